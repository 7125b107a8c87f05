/*
 * Resets an EventListAdapter for a new search response: it clears the isLoading and hasFooter
 * flags, passes the current event count to the adapter's observable, and, when the response has
 * content, adds its events and passes the start and size of the added block.
 */
package app.events.ui;

import app.event.EventSearchResponse;

import java.util.Objects;
import java.util.Set;

public final class ResetSearchStateCoroutine extends C2.i implements K2.c_2 {
    public final EventSearchResponse response;
    public final EventListAdapter adapter;

    public ResetSearchStateCoroutine(EventSearchResponse eventSearchResponse, EventListAdapter eventListAdapter, A2.d_2 completion) {
        super(completion);
        this.response = eventSearchResponse;
        this.adapter = eventListAdapter;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        return ((ResetSearchStateCoroutine) n((A2.d_2) obj2, (d4.A_2) obj)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object obj) {
        EventSearchResponse eventSearchResponse = this.response;
        return new ResetSearchStateCoroutine(eventSearchResponse, this.adapter, completion);
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        logging.Logger logger = EventListAdapter.LOGGER;
        EventSearchResponse eventSearchResponse = this.response;
        Objects.toString(eventSearchResponse);
        logger.getClass();
        EventListAdapter eventListAdapter = this.adapter;
        eventListAdapter.isLoading = false;
        eventListAdapter.hasFooter = false;
        Set set = eventListAdapter.events;
        set.size();
        h0.I_2 observable = eventListAdapter.n;
        // The size is read before addEvents runs, so it is the count from before this response.
        observable.e(set.size());
        // An empty response changes nothing beyond the flag reset and the call above.
        if (!eventSearchResponse.content.isEmpty()) {
            int addEvents = eventListAdapter.addEvents(eventSearchResponse);
            if (addEvents > 0) {
                // Example: if addEvents returns 3 and the set then holds 7 events, the block
                // starts at 4 and has 3 items; a return of 0 passes nothing.
                observable.d(set.size() - addEvents, addEvents);
            }
        }
        return w2.x_2.a;
    }
}
