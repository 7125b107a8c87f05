/*
 * Handles the buttons of ExportOptionsActivity, one action per kind. Kinds 0 and 5 show
 * information dialogs whose neutral button is colored when they appear. Kind 1 packs the current
 * choices into an Intent and starts ExportActivity for a result. Kinds 2 and 3 open time selection
 * for the start or the end and record which one is being edited. Kind 4 shows or hides the
 * duration picker, and the default shows a dialog built from an inflated layout. Reading binding
 * or currentlySelectedCameras before the activity sets them throws
 * UninitializedPropertyAccessException.
 */
package app.player;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import adc.integration.AppTitleProvider;

import app.databinding.ActivityExportOptionsBinding;
import app.ui.actions.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

import net.rendadex.mobile.ui.player.ExportActivity;
import net.rendadex.mobile.ui.player.ExportOptionsActivity;

public final class ExportClickListener implements View.OnClickListener {
    public final int kind;
    public final ExportOptionsActivity activity;

    public ExportClickListener(ExportOptionsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExportOptionsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The message is a format string filled with the display name from the activity's
                // title provider; the neutral button's DialogClickListener2 of kind 1 takes no
                // action of its own.
                builder.setTitle(2131624069)
                        .setMessage(activity.getString(2131624070,
                                ((AppTitleProvider) activity.getTitleProvider()).getDisplayName()))
                        .setNeutralButton(2131623995, new DialogClickListener2(1));
                AlertDialog dialog = builder.create();
                // The show listener is attached before show so that it runs for this first display
                // and can reach the neutral button.
                dialog.setOnShowListener(new DialogShowListener2(dialog, activity, 1));
                dialog.show();
                return;
            }
            case 1: {
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                // The duration is truncated to whole seconds and narrowed to int: 90,999 ms
                // becomes 90, which ExportExtrasProvider reads back as an Integer.
                int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(activity.durationMs);
                ActivityExportOptionsBinding qualityBinding = activity.binding;
                if (qualityBinding == null) {
                    // throwUninitializedPropertyAccessException always throws; the following throw
                    // null only satisfies Java's flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The seek bar progress is passed unchanged as the quality extra.
                int progress = qualityBinding.qualitySeekBar.getProgress();
                ActivityExportOptionsBinding audioBinding = activity.binding;
                if (audioBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean withAudio = audioBinding.audioToggle.isChecked();
                // startTimestamp becomes the timestamp extra; ExportExtrasProvider accepts it only
                // if it arrives as a Long.
                Intent intent = new Intent(activity, ExportActivity.class).putExtra("timestamp", activity.startTimestamp)
                        .putExtra("duration", seconds);
                ArrayList cameras = activity.currentlySelectedCameras;
                if (cameras == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentlySelectedCameras");
                    throw null;
                }
                // The selected cameras travel as a single extra, which ExportExtrasProvider reads
                // back as any List.
                Intent cameraIntent = intent.putExtra("cameras", cameras).putExtra("quality", progress);
                ActivityExportOptionsBinding formatBinding = activity.binding;
                if (formatBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String videoType;
                // Format priority is mobile-compatible first, then high quality, otherwise
                // Original; with neither option checked, videoType is Original.
                if (formatBinding.mobileCompatibleOption.isChecked()) {
                    videoType = "MobileCompatible";
                } else {
                    ActivityExportOptionsBinding highQualityBinding = activity.binding;
                    if (highQualityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    videoType = highQualityBinding.highQualityOption.isChecked() ? "HighQuality" : "Original";
                }
                // audio is the toggle state read earlier, so the Intent carries all six extras
                // that ExportExtrasProvider requires.
                Intent exportIntent = cameraIntent.putExtra("videoType", videoType).putExtra("audio", withAudio);
                Intrinsics.checkNotNullExpressionValue(exportIntent, "putExtra(...)");
                // The outcome comes back to the activity's onActivityResult with request code
                // 1620.
                activity.startActivityForResult(exportIntent, 1620);
                return;
            }
            case 2:
                // selectTime receives the current start. editingStart is set only after that call
                // returns, so selectTime itself still sees the flag's previous value.
                activity.selectTime(activity.startTimestamp);
                activity.editingStart = true;
                return;
            case 3:
                // The same as the start case but for endTimestamp, and it clears editingStart.
                activity.selectTime(activity.endTimestamp);
                activity.editingStart = false;
                return;
            case 4: {
                ActivityExportOptionsBinding rootBinding = activity.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility 8 is View.GONE, 0 is View.VISIBLE and 4 is View.INVISIBLE. Only GONE
                // counts as hidden, so a picker that is merely INVISIBLE is treated as shown and
                // the next click hides it.
                View pickerRoot = (ConstraintLayout) rootBinding.durationPicker.root;
                Intrinsics.checkNotNullExpressionValue(pickerRoot, "getRoot(...)");
                // Toggles the duration picker; the first child of each picker is hidden when shown
                if (pickerRoot.getVisibility() == 8) {
                    ActivityExportOptionsBinding showBinding = activity.binding;
                    if (showBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) showBinding.durationPicker.root).setVisibility(0);
                    ActivityExportOptionsBinding hoursBinding = activity.binding;
                    if (hoursBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View hoursChild = ((NumberPicker) hoursBinding.durationPicker.hoursPicker).getChildAt(0);
                    if (hoursChild != null) {
                        // INVISIBLE rather than GONE keeps the child's space in the picker's
                        // layout.
                        hoursChild.setVisibility(4);
                    }
                    ActivityExportOptionsBinding minutesBinding = activity.binding;
                    if (minutesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View minutesChild = ((NumberPicker) minutesBinding.durationPicker.minutesPicker).getChildAt(0);
                    if (minutesChild != null) {
                        minutesChild.setVisibility(4);
                    }
                    ActivityExportOptionsBinding secondsBinding = activity.binding;
                    if (secondsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View secondsChild = ((NumberPicker) secondsBinding.durationPicker.secondsPicker).getChildAt(0);
                    if (secondsChild != null) {
                        secondsChild.setVisibility(4);
                    }
                    // Called on every opening, after the panel and the child views have been set
                    // up.
                    activity.updateDurationPickers();
                } else {
                    ActivityExportOptionsBinding hideBinding = activity.binding;
                    if (hideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout) hideBinding.durationPicker.root).setVisibility(8);
                }
                return;
            }
            case 5: {
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Built like kind 0, but the message is a plain string that takes no format
                // arguments.
                builder.setTitle(2131624078).setMessage(activity.getString(2131624079))
                        .setNeutralButton(2131623995, new DialogClickListener2(1));
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener2(dialog, activity, 0));
                dialog.show();
                return;
            }
            default: {
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                // The layout is inflated with no parent; setView then places its root inside the
                // dialog.
                View dialogView = LayoutInflater.from(activity).inflate(2131427381, null);
                AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView)
                        .setTitle(activity.getString(2131624080)).show();
                // A null result for id 2131231000 ends in a NullPointerException naming that
                // resource, so a layout without the view fails at once.
                View button = (Button) j1.g.i(dialogView, 2131231000);
                if (button == null) {
                    String resourceName = dialogView.getResources().getResourceName(2131231000);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                LinearLayout layout = (LinearLayout) dialogView;
                // ActionClickListener of kind 5 receives the already shown dialog that show
                // returned.
                button.setOnClickListener(new ActionClickListener(5, dialog));
                return;
            }
        }
    }
}
