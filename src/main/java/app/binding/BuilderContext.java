/*
 * Binds one row of the home list. bind looks up the arm-state container, icon and text and the
 * title under the row's root. When all four exist, it wraps them together with the root, which
 * must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of account_list_row.xml (one row of the home list).
 */
public final class BuilderContext implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout armStateContainer;
    public final ImageView armStateIcon;
    public final TextView armStateText;
    public final TextView titleText;

    private BuilderContext(LinearLayout rootView, LinearLayout armStateContainer, ImageView armStateIcon, TextView armStateText, TextView titleText) {
        this.rootView = rootView;
        this.armStateContainer = armStateContainer;
        this.armStateIcon = armStateIcon;
        this.armStateText = armStateText;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BuilderContext bind(View rootView) {
        // id always holds the id of the latest lookup, so a failure names the first missing view.
        // Example: with armStateText absent, the message names armStateText and titleText is never
        // searched for.
        int id = R.id.armStateContainer;
        LinearLayout armStateContainer = ViewBindings.findChildViewById(rootView, id);
        if (armStateContainer != null) {
            id = R.id.armStateIcon;
            ImageView armStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (armStateIcon != null) {
                id = R.id.armStateText;
                TextView armStateText = ViewBindings.findChildViewById(rootView, id);
                if (armStateText != null) {
                    id = R.id.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root cast throws ClassCastException when the row's root is not a
                        // LinearLayout.
                        return new BuilderContext((LinearLayout) rootView, armStateContainer, armStateIcon, armStateText, titleText);
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with id still set to that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
