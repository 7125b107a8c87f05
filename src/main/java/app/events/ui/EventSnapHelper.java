/*
 * Settles the event list so that the chosen row's centre lines up with the fragment's scroll
 * target. findSnapView picks the child whose centerOffset is closest to computeScrollTarget and
 * stores its position in the fragment's scrollPosition; while the footer is shown, a snap onto the
 * last row moves back to the row before it. calculateDistanceToFinalSnap returns the vertical gap
 * still to close. findTargetSnapPosition turns a fling's velocity into a count of items away from
 * the snap view, using computeFlingDistance to convert pixels into items.
 */
package app.events.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.Objects;
import net.rendadex.mobile.R;

public final class EventSnapHelper extends SnapHelper {
    /**
     * Cached by findTargetSnapPosition for the current layout manager; null until the first fling
     * that needs that axis.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    public final EventListFragment fragment;

    public EventSnapHelper(EventListFragment eventListFragment) {
        this.fragment = eventListFragment;
    }

    /**
     * Turns a fling into a count of items. calculateScrollDistance gives pixels on each axis; the
     * axis with the larger magnitude is divided by the average item size over the attached
     * children. Example: children at positions 4 to 7 spanning 800 pixels give 200 pixels per
     * item, so a 650-pixel fling rounds to 3. With no children, or none with a position, the pixel
     * distance is returned unchanged.
     */
    public final int computeFlingDistance(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        int childCount = layoutManager.getChildCount();
        float pixelsPerItem = 1.0f;
        if (childCount != 0) {
            View firstView = null;
            View lastView = null;
            int firstPosition = Integer.MAX_VALUE;
            int lastPosition = Integer.MIN_VALUE;
            for (int index = 0; index < childCount; index++) {
                View child = layoutManager.getChildAt(index);
                int position = layoutManager.getPosition(child);
                // -1 is RecyclerView.NO_POSITION, and such children are left out of the
                // measurement.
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
                // Taking the smaller start and the larger end covers layouts in which the first
                // position is not drawn first.
                int start = Math.min(helper.getDecoratedStart(firstView), helper.getDecoratedStart(lastView));
                int span = Math.max(helper.getDecoratedEnd(firstView), helper.getDecoratedEnd(lastView)) - start;
                // A zero span keeps pixelsPerItem at 1.0, so the result stays in pixels.
                if (span != 0) {
                    pixelsPerItem = (span * 1.0f) / ((lastPosition - firstPosition) + 1);
                }
            }
        }
        // This guards the division, so a size that is not positive means no movement at all.
        if (pixelsPerItem <= 0.0f) {
            return 0;
        }
        // The sign of the chosen distance is kept, so a backward fling gives a negative count.
        return Math.round((Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1]) / pixelsPerItem);
    }

    @Override // SnapHelper
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        EventListFragment eventListFragment = this.fragment;
        // Only the vertical part is set. The value is the same child-centre-minus-target measure
        // that findSnapView minimises, so closing it puts the row exactly on the target.
        int[] distance = new int[]{0, eventListFragment.centerOffset(targetView) - eventListFragment.computeScrollTarget()};
        EventListFragment.LOG.getClass();
        return distance;
    }

    @Override // SnapHelper
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        int childCount = layoutManager.getChildCount();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int index = 0; index < childCount; index++) {
            View child = layoutManager.getChildAt(index);
            if (child != null) {
                EventListFragment eventListFragment = this.fragment;
                // Using the absolute value lets children on either side of the target compete
                // equally; on a tie the earlier child stays chosen because the comparison is
                // strict.
                int distance = Math.abs(eventListFragment.centerOffset(child) - eventListFragment.computeScrollTarget());
                logging.Logger logger = EventListFragment.LOG;
                eventListFragment.computeScrollTarget();
                logger.getClass();
                if (distance < closestDistance) {
                    closest = child;
                    closestDistance = distance;
                }
            }
        }
        logging.Logger logger = EventListFragment.LOG;
        TextView label;
        CharSequence text;
        if (closest != null && (label = (TextView) closest.findViewById(R.id.time_text_view)) != null) {
            text = label.getText();
        } else {
            text = null;
        }
        Objects.toString(text);
        logger.getClass();
        EventListFragment eventListFragment = this.fragment;
        // With no children, scrollPosition keeps its old value, and the footer check below still
        // runs on that value.
        if (closest != null) {
            eventListFragment.scrollPosition = layoutManager.getPosition(closest);
        }
        int scrollPosition = eventListFragment.scrollPosition;
        EventListAdapter eventListAdapter = eventListFragment.eventListAdapter;
        if (eventListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventListAdapter");
            throw null;
        }
        // Example: with 10 rows, the footer shown and row 9 closest, scrollPosition becomes 8 and
        // the view for row 8 is returned, or null if row 8 is not laid out.
        if (scrollPosition == eventListAdapter.getItemCount() - 1) {
            EventListAdapter footerAdapter = eventListFragment.eventListAdapter;
            if (footerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eventListAdapter");
                throw null;
            }
            // The last item is not a snap target while the footer is shown.
            if (footerAdapter.getShowFooter()) {
                int previous = eventListFragment.scrollPosition - 1;
                eventListFragment.scrollPosition = previous;
                closest = layoutManager.findViewByPosition(previous);
            }
        }
        return closest;
    }

    @Override // SnapHelper
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PointF vector;
        int delta;
        // -1 means no fling target: no ScrollVectorProvider layout manager, an empty list, no
        // snap view, or no direction vector.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }
        int snapPosition = layoutManager.getPosition(snapView);
        // The vector for the last position shows which way positions increase, and a negative
        // component below flips the item count.
        if (snapPosition == -1 || (vector = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1)) == null) {
            return -1;
        }
        boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
        int verticalDelta = 0;
        if (canScrollHorizontally) {
            // The helper is rebuilt when the layout manager changes, because an orientation helper
            // belongs to a single layout manager.
            if (this.horizontalHelper == null || this.horizontalHelper.getLayoutManager() != layoutManager) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // Only the horizontal velocity is passed, so vertical motion has no effect on this
            // axis.
            delta = computeFlingDistance(layoutManager, this.horizontalHelper, velocityX, 0);
            if (vector.x < 0.0f) {
                delta = -delta;
            }
        } else {
            delta = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null || this.verticalHelper.getLayoutManager() != layoutManager) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            verticalDelta = computeFlingDistance(layoutManager, this.verticalHelper, 0, velocityY);
            if (vector.y < 0.0f) {
                verticalDelta = -verticalDelta;
            }
        }
        // When both axes can scroll, the vertical count replaces the horizontal one.
        if (layoutManager.canScrollVertically()) {
            delta = verticalDelta;
        }
        // A fling too short to cover one item gives -1, so no fling target is chosen.
        if (delta == 0) {
            return -1;
        }
        // Example: a snap view at 5 with a count of 3 targets 8; with 7 items that clamps to 6,
        // and a count of -9 clamps to 0.
        int target = snapPosition + delta;
        if (target < 0) {
            target = 0;
        }
        int lastPosition = itemCount - 1;
        return target >= itemCount ? lastPosition : target;
    }
}
