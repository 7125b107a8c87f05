/*
 * Recomputes the fragment's empty state whenever the adapter reports a full change, an insertion
 * or a removal. Item-changed and move notifications do not trigger it, and the positions and
 * counts are ignored.
 */
package app.account.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAttachListener extends RecyclerView.AdapterDataObserver {
    public final View view;
    public final CloudAccountFragment fragment;

    public ViewAttachListener(CloudAccountFragment cloudAccountFragment, View view) {
        this.view = view;
        this.fragment = cloudAccountFragment;
    }

    @Override
    public final void onChanged() {
        View view = this.view;
        // Throws NullPointerException if the view given to the constructor was null.
        Intrinsics.checkNotNull(view);
        CloudAccountFragment.updateEmptyState(this.fragment, view);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        View view = this.view;
        Intrinsics.checkNotNull(view);
        CloudAccountFragment.updateEmptyState(this.fragment, view);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        CloudAccountFragment.updateEmptyState(this.fragment, this.view);
    }
}
