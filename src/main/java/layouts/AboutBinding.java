/*
 * Binds the about screen: a button and the version text under a LinearLayout root. inflate builds
 * the layout without a parent, and bind finds both views below the root, returning a binding only
 * when both exist.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of about.xml.
 */
public final class AboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final TextView versionText;

    private AboutBinding(LinearLayout rootView, Button button, TextView versionText) {
        this.rootView = rootView;
        this.button = button;
        this.versionText = versionText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.about, null, false));
    }

    /**
     * Uses nested checks instead of a labelled block. id is advanced before each lookup, so
     * falling through names the button when it is missing and the version text otherwise.
     */
    public static AboutBinding bind(View rootView) {
        int id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText != null) {
                return new AboutBinding((LinearLayout) rootView, button, versionText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
