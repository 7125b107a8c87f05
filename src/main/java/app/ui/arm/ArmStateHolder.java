/*
 * Shows a location's current arm state and a button for the state offered in its place, and binds
 * both into views held by binding. The constructor fixes the current and offered states from the
 * location. onCreateView inflates the layout and builds binding. bindState then fills the icons,
 * colours, status text and last-change time, and attaches the click listener. ControlsUpdater also
 * reads binding and the fields here after an action finishes. Views are touched only while binding
 * is non-null.
 */
package app.ui.arm;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.locations.LocationArmState;
import app.locations.CloudEventSource;

import databinding.ArmStatesDialogBinding;

import dialog.BaseDialog;

import listeners.DialogClickListener;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import net.rendadex.mobile.R;

/**
 * Dialog showing a location's arm state and a button offering another state. binding exists only
 * between onCreateView and onDestroyView, so bindState needs a live view.
 */
public final class ArmStateHolder extends BaseDialog {
    public static final Logger TAG = new Logger(ArmStateHolder.class.getSimpleName(), 1);
    /**
     * Every use goes through Intrinsics.checkNotNull, which throws NullPointerException when the
     * view is gone. So bindState, or a ControlsUpdater run, must happen between onCreateView and
     * onDestroyView.
     */
    public ArmStatesDialogBinding binding;
    public final Context context;
    public final LocationArmState offeredState;
    public final CloudEventSource location;
    public final LocationArmState armState;
    // Run once the offered state has been sent
    public Function0 onConfirm;

    public ArmStateHolder(Context context, CloudEventSource location) {
        // Only location is null-checked; context is stored unchecked. armState is read once here,
        // so a later change to location.armState is not seen by this dialog.
        Intrinsics.checkNotNullParameter(location, "location");
        this.context = context;
        this.location = location;
        this.armState = location.armState;
        // the state offered by the action button
        int ordinal = this.armState.ordinal();
        // Ordinal 0 maps to NONE, 1 to DISARMED, 2 to ARMED. Any other ordinal throws, so a new
        // LocationArmState constant needs this switch and the one in bindState updated.
        LocationArmState state;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                state = LocationArmState.ARMED;
            } else {
                state = LocationArmState.DISARMED;
            }
        } else {
            state = LocationArmState.NONE;
        }
        this.offeredState = state;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping binding releases the destroyed view tree; later view access throws instead of
        // writing to detached views.
        this.binding = null;
    }

    @Override // dialog.BaseDialog
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, so viewGroup only supplies layout params and the view is returned
        // unattached.
        View view = layoutInflater.inflate(R.layout.arm_states_dialog, viewGroup, false);
        // id always holds the view id being looked up, so when a lookup returns null the exception
        // below names that view. For example, a layout without arm_progress_bar reports that
        // resource name.
        int id = R.id.arm_action_button;
        LinearLayout actionButton = (LinearLayout) ViewBindings.findChildViewById(view, R.id.arm_action_button);
        if (actionButton != null) {
            id = R.id.arm_action_icon;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.arm_action_icon);
            if (actionIcon != null) {
                id = R.id.arm_action_text;
                TextView actionText = (TextView) ViewBindings.findChildViewById(view, R.id.arm_action_text);
                if (actionText != null) {
                    id = R.id.arm_state_icon;
                    ImageView stateIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.arm_state_icon);
                    if (stateIcon != null) {
                        id = R.id.arm_last_changed_text;
                        TextView lastChangedText = (TextView) ViewBindings.findChildViewById(view, R.id.arm_last_changed_text);
                        if (lastChangedText != null) {
                            id = R.id.arm_progress_layout;
                            FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.arm_progress_layout);
                            if (progressLayout != null) {
                                id = R.id.arm_progress_bar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.arm_progress_bar);
                                if (progressBar != null) {
                                    id = R.id.arm_status_text;
                                    TextView errorText = (TextView) ViewBindings.findChildViewById(view, R.id.arm_status_text);
                                    if (errorText != null) {
                                        id = R.id.arm_state_container;
                                        // The state container must be present for the binding to
                                        // be built, though it is not among the views passed to the
                                        // binding.
                                        LinearLayout stateContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.arm_state_container);
                                        if (stateContainer != null) {
                                            // The layout root is cast to FrameLayout; a different
                                            // root type throws ClassCastException here.
                                            FrameLayout root = (FrameLayout) view;
                                            this.binding = new ArmStatesDialogBinding(root, actionButton, actionIcon, actionText, stateIcon, lastChangedText, progressLayout, errorText);
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // dialog.BaseDialog
    public final void bindState() {
        LocationArmState currentState = this.armState;
        // With no icon resource, the state icon keeps its layout image, but the tint below is
        // still applied.
        Number iconRes = currentState.getIconRes();
        if (iconRes != null) {
            int iconResId = iconRes.intValue();
            ArmStatesDialogBinding stateIconBinding = this.binding;
            Intrinsics.checkNotNull(stateIconBinding);
            stateIconBinding.stateIcon.setImageResource(iconResId);
        }
        int colorRes = currentState.getColorRes();
        ArmStatesDialogBinding stateTintBinding = this.binding;
        Intrinsics.checkNotNull(stateTintBinding);
        Context context = this.context;
        stateTintBinding.stateIcon.setColorFilter(context.getColor(colorRes));
        LocationArmState targetState = this.offeredState;
        String label = targetState.getLabel();
        CloudEventSource cloudEventSource = this.location;
        // The status text is written only when the offered state has a label; otherwise it keeps
        // the layout's text.
        if (label != null) {
            ArmStatesDialogBinding errorTextBinding = this.binding;
            Intrinsics.checkNotNull(errorTextBinding);
            String template = context.getResources().getString(R.string.arm_status);
            Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
            String locationName = cloudEventSource.name;
            // The current state's ordinal picks the word shown: 0 gives null, 1 "Armed", 2
            // "Disarmed", and any other ordinal throws.
            int ordinal = currentState.ordinal();
            String currentLabel;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    currentLabel = "Disarmed";
                } else {
                    currentLabel = "Armed";
                }
            } else {
                currentLabel = null;
            }
            Object[] args = new Object[3];
            args[0] = locationName;
            args[1] = currentLabel;
            // Locale.ROOT keeps lowercasing the same on every device locale, so a label "Disarm"
            // becomes "disarm" everywhere.
            args[2] = label.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(args[2], "toLowerCase(...)");
            // The template receives location name, current word, then lowercased offered label, in
            // that order. For ordinal 0, a %s placeholder prints the null word as "null".
            String message = String.format(template, Arrays.copyOf(args, 3));
            errorTextBinding.errorText.setText(message);
        }
        Number lastChangeMicros = cloudEventSource.lastChangeMicros;
        // Micros are converted by truncating division: 1_700_999 µs becomes 1700 ms before
        // formatting. A null timestamp yields no text.
        String lastChange = lastChangeMicros != null ? cloudEventSource.lastChangeFormatter.format(TimeUnit.MICROSECONDS.toMillis(lastChangeMicros.longValue())) : null;
        // Visibility is set in both branches, so a repeated bindState after the timestamp changes
        // shows or hides the line correctly.
        if (lastChange != null) {
            ArmStatesDialogBinding lastChangedTextBinding = this.binding;
            Intrinsics.checkNotNull(lastChangedTextBinding);
            String lastChangeText = context.getResources().getString(R.string.arm_last_changed, lastChange);
            lastChangedTextBinding.lastChangedText.setText(lastChangeText);
            ArmStatesDialogBinding lastChangedShownBinding = this.binding;
            Intrinsics.checkNotNull(lastChangedShownBinding);
            lastChangedShownBinding.lastChangedText.setVisibility(View.VISIBLE);
        } else {
            ArmStatesDialogBinding lastChangedHiddenBinding = this.binding;
            Intrinsics.checkNotNull(lastChangedHiddenBinding);
            lastChangedHiddenBinding.lastChangedText.setVisibility(View.GONE);
        }
        int targetColorRes = targetState.getColorRes();
        ArmStatesDialogBinding actionTintBinding = this.binding;
        Intrinsics.checkNotNull(actionTintBinding);
        ColorStateList tint = ColorStateList.valueOf(context.getColor(targetColorRes));
        // ViewCompat applies the offered state's colour as the button's background tint.
        ViewCompat.setBackgroundTintList(actionTintBinding.actionButton, tint);
        Number targetIconRes = targetState.getIconRes();
        if (targetIconRes != null) {
            int targetIconResId = targetIconRes.intValue();
            ArmStatesDialogBinding actionIconBinding = this.binding;
            Intrinsics.checkNotNull(actionIconBinding);
            actionIconBinding.actionIcon.setImageResource(targetIconResId);
        }
        ArmStatesDialogBinding actionTextBinding = this.binding;
        Intrinsics.checkNotNull(actionTextBinding);
        // A null label sets empty text rather than leaving the previous label.
        actionTextBinding.actionText.setText(targetState.getLabel());
        ArmStatesDialogBinding actionClickBinding = this.binding;
        Intrinsics.checkNotNull(actionClickBinding);
        // The listener gets this dialog and the code 1; what a click does is decided inside
        // DialogClickListener.
        DialogClickListener clickListener = new DialogClickListener(1, this);
        actionClickBinding.actionButton.setOnClickListener(clickListener);
    }
}
