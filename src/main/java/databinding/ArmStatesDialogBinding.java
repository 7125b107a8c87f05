/*
 * Holds the arm-state dialog's views as final fields for the code that fills them. It does no
 * lookup itself, so the views it exposes are exactly the ones given to its constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of arm_states_dialog.xml, built by ArmStateHolder.
 */
public final class ArmStatesDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout actionButton;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final ImageView stateIcon;
    public final TextView lastChangedText;
    public final FrameLayout progressLayout;
    public final TextView errorText;

    /**
     * Public and unchecked: every view, root included, is stored as passed, so the caller must
     * have found each one.
     */
    public ArmStatesDialogBinding(FrameLayout rootView, LinearLayout actionButton, ImageView actionIcon, TextView actionText, ImageView stateIcon, TextView lastChangedText, FrameLayout progressLayout, TextView errorText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.stateIcon = stateIcon;
        this.lastChangedText = lastChangedText;
        this.progressLayout = progressLayout;
        this.errorText = errorText;
    }

    /**
     * Returns the FrameLayout passed as rootView, typed narrowly so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
