/*
 * Reacts to scroll state changes for an EventListFragment, with the behaviour chosen by kind. Kind
 * 0 waits for the list to come to rest, moves the adapter's highlighted row to the fragment's
 * scrollPosition and starts a search; kind 1 cancels the fragment's refresh timer on any state
 * change.
 */
package app.events.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;

/**
 * Kinds 0 and 1 react to scroll state changes with an EventListFragment owner.
 */
public final class EventScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public EventScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // The view's current state is checked rather than newState, so dragging and
                // settling changes do nothing here.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    EventListFragment eventListFragment = (EventListFragment) owner;
                    EventListAdapter eventListAdapter = eventListFragment.eventListAdapter;
                    // eventListAdapter is late-initialised, so an idle event that arrives before
                    // it is set throws.
                    if (eventListAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventListAdapter");
                        throw null;
                    }
                    // findSnapView in EventSnapHelper writes scrollPosition, so this is the row
                    // the list snapped to.
                    int position = eventListFragment.scrollPosition;
                    // notifyItemChanged gets the old index before it is overwritten, so both the
                    // previous and the new position receive it.
                    eventListAdapter.notifyItemChanged(eventListAdapter.selectedIndex);
                    eventListAdapter.selectedIndex = position;
                    eventListAdapter.notifyItemChanged(position);
                    EventListFragment.startSearch(eventListFragment);
                    break;
                }
                break;
            case 1:
                // Any state change, including the start of a drag, stops the timer, and a null
                // timer is skipped; a cancelled java.util.Timer cannot take new tasks.
                Timer timer = ((EventListFragment) owner).refreshTimer;
                if (timer != null) {
                    timer.cancel();
                    break;
                }
                break;
            default:
                break;
        }
    }
}
