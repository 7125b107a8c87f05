/*
 * Gives typed access to the option row's title and checkbox. bind looks up each child in order
 * and, at the first missing one, leaves the labelled block to throw with that view's id.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of search_option_item.xml (hand-written as the generator would).
 */
public final class ItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView title;

    public final CheckBox checkBox;

    public ItemBinding(LinearLayout rootView, TextView title, CheckBox checkBox) {
        this.rootView = rootView;
        this.title = title;
        this.checkBox = checkBox;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBinding bind(View rootView) {
        int id;
        // break missingId jumps straight to the throw below, with id still naming the view that
        // was not found.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            // The row's root must be a LinearLayout, or this cast throws.
            return new ItemBinding((LinearLayout) rootView, title, checkBox);
        }
        // getResourceName gives the full package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
