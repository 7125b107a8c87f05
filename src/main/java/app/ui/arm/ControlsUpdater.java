/*
 * Runs a UI update for one of two targets, chosen by the constructor used. Mode 0 finishes an arm
 * dialog action: on true it closes the dialog, on false it shows an error state. Mode 1 enables or
 * disables the video step buttons. The target is stored as Object and cast in run according to the
 * mode the constructor fixed.
 */
package app.ui.arm;

import databinding.ArmStatesDialogBinding;
import databinding.PlayControlsBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import java.util.Locale;

import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.player.VideoPlayerControlsView;

public final class ControlsUpdater implements Runnable {
    public final Object target;
    public final boolean enabled;
    public final int mode;

    public ControlsUpdater(ArmStateHolder armStateHolder, boolean enabled) {
        this.mode = 0;
        this.target = armStateHolder;
        this.enabled = enabled;
    }

    public ControlsUpdater(boolean enabled, VideoPlayerControlsView videoPlayerControlsView) {
        this.mode = 1;
        this.enabled = enabled;
        this.target = videoPlayerControlsView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only mode 0 is handled specially; every other value runs the video branch.
        switch (this.mode) {
            case 0:
                ArmStateHolder armStateHolder = (ArmStateHolder) this.target;
                ArmStatesDialogBinding armBinding = armStateHolder.binding;
                Intrinsics.checkNotNull(armBinding);
                // The progress overlay is hidden in both outcomes, before success or failure is
                // handled.
                armBinding.progressLayout.setVisibility(View.GONE);
                if (this.enabled) {
                    // Success closes the dialog without changing its views.
                    armStateHolder.dismiss();
                    return;
                }
                ArmStatesDialogBinding stateIconBinding = armStateHolder.binding;
                Intrinsics.checkNotNull(stateIconBinding);
                stateIconBinding.stateIcon.setImageResource(R.drawable.arm_error_icon);
                ArmStatesDialogBinding stateTintBinding = armStateHolder.binding;
                Intrinsics.checkNotNull(stateTintBinding);
                Context context = armStateHolder.context;
                stateTintBinding.stateIcon.setColorFilter(context.getColor(R.color.arm_error));
                String label = armStateHolder.offeredState.getLabel();
                if (label != null) {
                    ArmStatesDialogBinding errorTextBinding = armStateHolder.binding;
                    Intrinsics.checkNotNull(errorTextBinding);
                    // Arguments are ordered lowercased offered label, location name, then the
                    // label as is, e.g. "disarm", name, "Disarm".
                    String errorMessage = String.format(context.getResources().getString(R.string.arm_action_failed), label.toLowerCase(Locale.ROOT), armStateHolder.location.name, label);
                    errorTextBinding.errorText.setText(errorMessage);
                    return;
                }
                return;
            default:
                boolean enable = this.enabled;
                VideoPlayerControlsView videoPlayerControlsView = (VideoPlayerControlsView) this.target;
                PlayControlsBinding binding = videoPlayerControlsView.binding;
                // binding is a lateinit property, so an unset value throws
                // UninitializedPropertyAccessException naming binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View primary = binding.playControlsStepForward;
                // Each step button is null-checked on its own, so a layout without one still
                // updates the other.
                if (primary != null) {
                    primary.setEnabled(enable);
                }
                PlayControlsBinding backwardBinding = videoPlayerControlsView.binding;
                if (backwardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View secondary = backwardBinding.playControlsStepBackward;
                if (secondary != null) {
                    secondary.setEnabled(enable);
                    return;
                }
                return;
        }
    }
}
