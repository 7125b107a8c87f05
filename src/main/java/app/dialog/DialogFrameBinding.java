/*
 * Looks up the container frame and the two buttons of the dialog frame layout once and keeps them
 * as fields. It gets the root either by inflating the layout or by binding an existing root. bind
 * fails fast and names the first required view that is missing, so a layout change shows up at
 * bind time rather than later as a null field.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of dialog_frame.xml (hand-written as the generator would).
 */
public final class DialogFrameBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final FrameLayout container;

    public final Button okButton;

    public final Button cancelButton;

    public DialogFrameBinding(LinearLayout rootView, FrameLayout container, Button okButton, Button cancelButton) {
        this.rootView = rootView;
        this.container = container;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFrameBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller places the
        // root view, for example as a dialog's content.
        return bind(inflater.inflate(R.layout.dialog_frame, null, false));
    }

    public static DialogFrameBinding bind(View rootView) {
        int id;
        // id always holds the last looked-up id, so a break leaves the missing view's id for the
        // message below.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws.
            return new DialogFrameBinding((LinearLayout) rootView, container, okButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
