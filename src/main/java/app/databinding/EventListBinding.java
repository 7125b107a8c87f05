/*
 * Holds the views of the event list layout alongside its root: the container, the three
 * guidelines, both recycler views, the marker, the frame and the progress bar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of event_list.xml (hand-written as the generator would; the fragment looks the
 * views up itself).
 */
public final class EventListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final RecyclerView eventList;

    public final View marker;

    public final FrameLayout frame;

    public final ProgressBar progressBar;

    public final RecyclerView timeline;

    public final Guideline guidelineTop;

    /**
     * Stores every view as given, with no null checks. There is no bind method, so the caller must
     * find each view itself, and a wrong or null view shows up only when it is used.
     */
    public EventListBinding(ConstraintLayout rootView, ConstraintLayout container, Guideline guidelineEnd, Guideline guidelineStart, RecyclerView eventList, View marker, FrameLayout frame, ProgressBar progressBar, RecyclerView timeline, Guideline guidelineTop) {
        this.rootView = rootView;
        this.container = container;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.eventList = eventList;
        this.marker = marker;
        this.frame = frame;
        this.progressBar = progressBar;
        this.timeline = timeline;
        this.guidelineTop = guidelineTop;
    }

    /**
     * Returns rootView, the layout root, which is kept separately from container.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
