/*
 * Keeps the search selection in step with the options list: for kind 0, a change in the owner
 * fragment's adapter copies the adapter's selected items into the fragment's view model, then
 * enables the hosting activity's next button only when at least one item is selected. A whole-list
 * change is sent to the range handler, and any other kind ignores both callbacks.
 */
package app.events.ui;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SearchOptionsBinding;

import net.rendadex.mobile.ui.search.SearchOptionsActivity;

/**
 * Kind 0 watches the search-options list of a SearchOptionsFragment. (Kind 1 was RecyclerView's
 * own data observer, which the real RecyclerView supplies.)
 */
public final class AdapterObserverTask extends RecyclerView.AdapterDataObserver {
    /**
     * Picks the behaviour; 0 handles the search options and any other value makes both callbacks
     * do nothing.
     */
    public final int kind;
    /**
     * For kind 0 this must be a SearchOptionsFragment, or the cast in onItemRangeChanged throws.
     */
    public final Object owner;

    public AdapterObserverTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                // The range arguments are never read, so (0, 0) only reuses the range handler for
                // a whole-list change.
                onItemRangeChanged(0, 0);
                return;
            default:
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeChanged(int positionStart, int itemCount) {
        switch (this.kind) {
            case 0:
                SearchOptionsFragment searchOptionsFragment = (SearchOptionsFragment) this.owner;
                SearchOptionsActivity searchOptionsActivity = (SearchOptionsActivity) searchOptionsFragment.getActivity();
                // A fragment with no activity gets null here, and then neither the selection nor
                // the button is updated.
                if (searchOptionsActivity != null) {
                    // The ticked sources are what the activity's search sends.
                    searchOptionsFragment.getViewModel().setSelection(searchOptionsFragment.getOptionsAdapter().getSelectedItems());
                    int size = searchOptionsFragment.getViewModel().getSelection().size();
                    SearchOptionsBinding binding = searchOptionsActivity.binding;
                    // The activity's binding is late-initialised, so reading it before it is set
                    // throws instead of going on with null.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((Button) binding.nextButton).setEnabled(size > 0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
