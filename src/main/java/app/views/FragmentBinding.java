/*
 * Gives typed access to the account list's empty-state text and list. inflate builds the layout
 * and hands it to bind, which finds both children or throws naming the first one that is missing.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of fragment_account_list.xml.
 */
public final class FragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    /**
     * Private: instances come only from bind, after both views are found.
     */
    private FragmentBinding(FrameLayout rootView, TextView emptyText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's own FrameLayout, then added by hand;
        // parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBinding bind(View rootView) {
        // id tracks the view being sought, so the exception names it; e.g. a missing recyclerView
        // reports R.id.recyclerView.
        int id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The layout's root must be a FrameLayout, or this cast throws.
                return new FragmentBinding((FrameLayout) rootView, emptyText, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
