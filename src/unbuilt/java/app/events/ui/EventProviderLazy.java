/*
 * Supplies one value for an EventListFragment, chosen by kind: the event type read from the
 * fragment's argument bundle, either of the two scroll listeners, the snap helper, a value made
 * from the fragment's layout manager, or the stored search response. For the listener and
 * snap-helper kinds, every call to a() builds a new instance.
 */
package app.events.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.BaseBundle;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class EventProviderLazy implements K2.a_2 {
    public final int kind;
    public final EventListFragment fragment;

    public EventProviderLazy(EventListFragment eventListFragment, int kind) {
        this.kind = kind;
        this.fragment = eventListFragment;
    }

    @Override // K2.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                EventListFragment eventListFragment = this.fragment;
                logging.Logger logger = EventListFragment.LOG;
                // A missing bundle or an unknown code falls back to Motion; getInt returns 0 for
                // an absent key, so code 0 is looked up in that case.
                BaseBundle baseBundle = eventListFragment.s;
                if (baseBundle != null) {
                    EventType eventType = (EventType) EventType.byCode.get(baseBundle.getInt("EventSearchEventType"));
                    if (eventType != null) {
                        return eventType;
                    }
                }
                return EventType.Motion;
            case 1:
                EventListFragment eventListFragment2 = this.fragment;
                logging.Logger logger2 = EventListFragment.LOG;
                // Kind 1 gives the listener that cancels the timer, and kind 3 gives the listener
                // that acts once scrolling stops.
                return new EventScrollListener(1, eventListFragment2);
            case 2:
                EventListFragment eventListFragment3 = this.fragment;
                // layoutManager must be set before this kind is requested, or the late-init check
                // throws.
                LinearLayoutManager linearLayoutManager = eventListFragment3.layoutManager;
                if (linearLayoutManager != null) {
                    return new h0.D(linearLayoutManager, 1);
                }
                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                throw null;
            case 3:
                EventListFragment eventListFragment4 = this.fragment;
                logging.Logger logger3 = EventListFragment.LOG;
                return new EventScrollListener(0, eventListFragment4);
            case 4:
                EventListFragment eventListFragment5 = this.fragment;
                logging.Logger logger4 = EventListFragment.LOG;
                return new EventSnapHelper(eventListFragment5);
            default:
                EventListFragment eventListFragment6 = this.fragment;
                BaseBundle bundle = eventListFragment6.s;
                // Every kind other than 0 to 4 lands here, and a missing or null response throws
                // instead of returning null.
                Object response = bundle != null ? bundle.get("EventSearchResponse") : null;
                if (response != null) {
                    return response;
                }
                throw new IllegalStateException("Required argument must not be null");
        }
    }
}
