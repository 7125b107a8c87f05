package app.events.ui;

import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import h0.Q_2;
import h0.c0_2;
import h0.l0_2;

import java.util.Objects;

/**
 * Snaps the list so the child nearest the fragment's scroll target comes to rest there. Only a
 * vertical distance is ever produced.
 */
public final class EventSnapHelper extends l0_2 {
    public h0.D verticalHelper;
    public h0.D horizontalHelper;
    public final EventListFragment fragment;

    public EventSnapHelper(EventListFragment eventListFragment) {
        this.fragment = eventListFragment;
    }

    /**
     * Converts a fling into a signed item count: the scroller's final fling distance divided by
     * the average size of the attached children. For example, positions 4..6 spanning 600 px give
     * 200 px per item, so a 1000 px fling becomes 5.
     */
    public final int computeFlingDistance(Q_2 layoutManager, h0.D helper, int velocityX, int velocityY) {
        int[] distances = {0, 0};
        this.b.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        distances[0] = this.b.getFinalX();
        distances[1] = this.b.getFinalY();
        int childCount = layoutManager.v();
        float f = 1.0f;
        if (childCount != 0) {
            View firstView = null;
            View lastView = null;
            int firstPosition = Integer.MAX_VALUE;
            int lastPosition = Integer.MIN_VALUE;
            for (int index = 0; index < childCount; index++) {
                View child = layoutManager.u(index);
                int position = Q_2.D(child);
                // Children without an adapter position (-1) are left out of the span.
                if (position != -1) {
                    if (position < firstPosition) {
                        firstPosition = position;
                        firstView = child;
                    }
                    if (position > lastPosition) {
                        lastPosition = position;
                        lastView = child;
                    }
                }
            }
            if (firstView != null && lastView != null) {
                int start = Math.min(helper.e(firstView), helper.e(lastView));
                int span = Math.max(helper.b(firstView), helper.b(lastView)) - start;
                // A zero span keeps f at 1.0, so the result stays in pixels.
                if (span != 0) {
                    f = (span * 1.0f) / ((lastPosition - firstPosition) + 1);
                }
            }
        }
        if (f <= 0.0f) {
            return 0;
        }
        // The axis that moved farther wins. Ties go to Y.
        return Math.round((Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1]) / f);
    }

    @Override // h0.l0_2
    public final int[] b(Q_2 layoutManager, View targetView) {
        L2.g.e(layoutManager, "layoutManager");
        L2.g.e(targetView, "targetView");
        Z2.A_2 logger = EventListFragment.LOG;
        EventListFragment eventListFragment = this.fragment;
        // X is always 0. Y is the target's center offset minus the fragment's scroll target.
        int[] distance = new int[]{0, eventListFragment.centerOffset(targetView) - eventListFragment.computeScrollTarget()};
        EventListFragment.LOG.getClass();
        return distance;
    }

    @Override // h0.l0_2
    public final View d(Q_2 layoutManager) {
        int childCount = layoutManager.v();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < childCount; index++) {
            View child = layoutManager.u(index);
            if (child != null) {
                Z2.A_2 logger = EventListFragment.LOG;
                EventListFragment eventListFragment = this.fragment;
                // Every child is measured against the same target. The strict comparison keeps the
                // earlier child on ties.
                int distance = Math.abs(eventListFragment.centerOffset(child) - eventListFragment.computeScrollTarget());
                Z2.A_2 logger2 = EventListFragment.LOG;
                eventListFragment.computeScrollTarget();
                logger2.getClass();
                if (distance < closestDistance) {
                    closest = child;
                    closestDistance = distance;
                }
            }
        }
        Z2.A_2 logger3 = EventListFragment.LOG;
        TextView label;
        CharSequence text;
        if (closest != null && (label = (TextView) closest.findViewById(2131230941)) != null) {
            text = label.getText();
        } else {
            text = null;
        }
        Objects.toString(text);
        logger3.getClass();
        EventListFragment eventListFragment2 = this.fragment;
        // When no child is found, scrollPosition keeps its previous value.
        if (closest != null) {
            eventListFragment2.scrollPosition = Q_2.D(closest);
        }
        int scrollPosition = eventListFragment2.scrollPosition;
        EventListAdapter eventListAdapter = eventListFragment2.eventListAdapter;
        if (eventListAdapter == null) {
            L2.g.j("eventListAdapter");
            throw null;
        }
        if (scrollPosition == eventListAdapter.a() - 1) {
            EventListAdapter eventListAdapter2 = eventListFragment2.eventListAdapter;
            if (eventListAdapter2 == null) {
                L2.g.j("eventListAdapter");
                throw null;
            }
            // The last item is not a snap target while the footer is shown.
            if (eventListAdapter2.hasFooter) {
                // The stored position and the returned view both step back by one.
                int previous = eventListFragment2.scrollPosition - 1;
                eventListFragment2.scrollPosition = previous;
                closest = layoutManager.q(previous);
            }
        }
        return closest;
    }

    @Override // h0.l0_2
    public final int e(Q_2 layoutManager, int velocityX, int velocityY) {
        PointF vector;
        int delta;
        // -1 means no fling target. It covers layout managers that are not c0_2, an empty list, no
        // snap view, or no direction vector.
        if (!(layoutManager instanceof c0_2)) {
            return -1;
        }
        int itemCount = layoutManager.y();
        if (itemCount == 0) {
            return -1;
        }
        View snapView = d(layoutManager);
        if (snapView == null) {
            return -1;
        }
        int snapPosition = Q_2.D(snapView);
        if (snapPosition == -1 || (vector = ((c0_2) layoutManager).a(itemCount - 1)) == null) {
            return -1;
        }
        boolean canScrollHorizontally = layoutManager.d();
        int verticalDelta = 0;
        if (canScrollHorizontally) {
            // Helpers are cached and rebuilt only when the layout manager changes.
            if (this.horizontalHelper == null || this.horizontalHelper.a != layoutManager) {
                this.horizontalHelper = new h0.D(layoutManager, 0);
            }
            delta = computeFlingDistance(layoutManager, this.horizontalHelper, velocityX, 0);
            // The delta is negated when the vector toward the last item points the negative way.
            if (vector.x < 0.0f) {
                delta = -delta;
            }
        } else {
            delta = 0;
        }
        if (layoutManager.e()) {
            if (this.verticalHelper == null || this.verticalHelper.a != layoutManager) {
                this.verticalHelper = new h0.D(layoutManager, 1);
            }
            verticalDelta = computeFlingDistance(layoutManager, this.verticalHelper, 0, velocityY);
            if (vector.y < 0.0f) {
                verticalDelta = -verticalDelta;
            }
        }
        // When vertical scrolling is possible, its delta replaces the horizontal one, so only one
        // axis counts.
        if (layoutManager.e()) {
            delta = verticalDelta;
        }
        if (delta == 0) {
            return -1;
        }
        // Clamped to 0..itemCount-1. For example, snap at 8, delta 5 and 10 items gives 9.
        int target = snapPosition + delta;
        if (target < 0) {
            target = 0;
        }
        int lastPosition = itemCount - 1;
        return target >= itemCount ? lastPosition : target;
    }
}
