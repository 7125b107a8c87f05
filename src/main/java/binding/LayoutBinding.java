/*
 * Carries the three views and the kind they were built for. Its root is a public field, and
 * getRoot returns that same field. The constructor stores the views without any lookup.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a root with a button, an image and a text; kind names the layout (7 is the
 * arm/disarm tutorial, arm_disarm_tutorial.xml).
 */
public final class LayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final View button;
    public final View image;
    public final View text;
    public final int kind;

    public LayoutBinding(LinearLayout root, View button, View image, View text, int kind) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
