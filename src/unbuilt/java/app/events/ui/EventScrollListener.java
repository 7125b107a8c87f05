package app.events.ui;

import androidx.recyclerview.widget.RecyclerView;

import h0.V_2;

import java.util.Timer;

/**
 * Kinds 0 and 1 react to scroll state changes with an EventListFragment owner. Kind 2 reacts to
 * scroll movement with an h0.n_2 owner.
 */
public final class EventScrollListener extends V_2 {
    public final int kind;
    public final Object owner;

    public EventScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // h0.V_2
    public void a(RecyclerView recyclerView, int newState) {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0:
                // Acts only once scrolling has settled, so the selection and search follow the
                // item the list stopped on.
                if (recyclerView.getScrollState() == 0) {
                    EventListFragment eventListFragment = (EventListFragment) obj;
                    EventListAdapter eventListAdapter = eventListFragment.eventListAdapter;
                    if (eventListAdapter == null) {
                        L2.g.j("eventListAdapter");
                        throw null;
                    }
                    int position = eventListFragment.scrollPosition;
                    // g is called with the old index before it is overwritten, so both the
                    // previous and the new position receive it.
                    eventListAdapter.g(eventListAdapter.selectedIndex);
                    eventListAdapter.selectedIndex = position;
                    eventListAdapter.g(position);
                    EventListFragment.startSearch(eventListFragment);
                    break;
                }
                break;
            case 1:
                // Any state change stops auto refresh. A cancelled Timer cannot take new tasks, so
                // resuming needs a new Timer.
                Timer timer = ((EventListFragment) obj).refreshTimer;
                if (timer != null) {
                    timer.cancel();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override // h0.V_2
    public void b(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 2:
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                h0.n_2 scroller = (h0.n_2) this.owner;
                int verticalRange = scroller.s.computeVerticalScrollRange();
                int height = scroller.r;
                int minimum = scroller.a;
                // A direction needs a bar only if its content is longer than the view and the view
                // is at least the minimum size.
                scroller.t = verticalRange - height > 0 && height >= minimum;
                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int width = scroller.q;
                boolean horizontalNeeded = horizontalRange - width > 0 && width >= minimum;
                scroller.u = horizontalNeeded;
                boolean verticalNeeded = scroller.t;
                // With no bar needed, the state drops to 0 unless it is already 0. When a bar is
                // needed, only states 0 and 1 move to 1.
                if (!verticalNeeded && !horizontalNeeded) {
                    if (scroller.v != 0) {
                        scroller.j(0);
                        break;
                    }
                } else {
                    if (verticalNeeded) {
                        float verticalSize = height;
                        // The range exceeds the height here. For example, height 500, range 2000
                        // and offset 750 give l = (250 + 750) * 500 / 2000 = 250 and k = min(500,
                        // 250000 / 2000) = 125.
                        scroller.l = (int) ((verticalSize / 2.0f + verticalOffset) * verticalSize / verticalRange);
                        scroller.k = Math.min(height, (height * height) / verticalRange);
                    }
                    if (scroller.u) {
                        float horizontalSize = width;
                        scroller.o = (int) ((horizontalSize / 2.0f + horizontalOffset) * horizontalSize / horizontalRange);
                        scroller.n = Math.min(width, (width * width) / horizontalRange);
                    }
                    int state = scroller.v;
                    if (state == 0 || state == 1) {
                        scroller.j(1);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
