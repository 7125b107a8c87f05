/*
 * Binds one camera row: bind finds the check box and the name text under the root and wraps them,
 * and fails when either is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of item_camera.xml (hand-written as the generator would).
 */
public final class ItemCameraBinding implements ViewBinding {

    /**
     * Public here, so callers can read the root directly as well as through getRoot.
     */
    public final LinearLayout rootView;

    public final CheckBox checkBox;

    public final TextView nameText;

    private ItemCameraBinding(LinearLayout rootView, CheckBox checkBox, TextView nameText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemCameraBinding bind(View rootView) {
        // id tracks the current lookup, so a missing checkBox makes the message name checkBox, and
        // nameText is then never searched for.
        int id = R.id.checkBox;
        CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
                // The cast throws ClassCastException when the root is not a LinearLayout.
                return new ItemCameraBinding((LinearLayout) rootView, checkBox, nameText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
