/*
 * Binds the date-time dialog layout: the two buttons and the frame that hosts the picker. Lookups
 * run in the order cancel, picker frame, ok. The first one missing stops binding with a
 * NullPointerException that carries its resource name. The constructor is private, so every
 * instance comes from inflate or bind with all three views present.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of date_time_dialog.xml (hand-written as the generator would).
 */
public final class DateTimeDialogBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final Button cancelButton;

    public final FrameLayout dateTimePickerFrame;

    public final Button okButton;

    private DateTimeDialogBinding(LinearLayout rootView, Button cancelButton, FrameLayout dateTimePickerFrame, Button okButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.dateTimePickerFrame = dateTimePickerFrame;
        this.okButton = okButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DateTimeDialogBinding inflate(LayoutInflater inflater) {
        // Inflated detached from any parent, so the caller attaches the root.
        return bind(inflater.inflate(R.layout.date_time_dialog, null, false));
    }

    public static DateTimeDialogBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out reports exactly the view that
        // was not found.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.date_time_picker_frame;
            FrameLayout dateTimePickerFrame = ViewBindings.findChildViewById(rootView, id);
            if (dateTimePickerFrame == null) {
                break missingId;
            }
            id = R.id.ok_button;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }
            // A root of any type other than LinearLayout makes this cast throw ClassCastException.
            return new DateTimeDialogBinding((LinearLayout) rootView, cancelButton, dateTimePickerFrame, okButton);
        }
        // Turns the id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
