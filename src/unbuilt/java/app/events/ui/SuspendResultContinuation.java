/*
 * Continuation used by EventListAdapter.loadMore: when resumed it stores the result, sets the sign
 * bit of state and calls loadMore again with itself, so the suspended call carries on.
 */
package app.events.ui;

public final class SuspendResultContinuation extends C2.c_2 {
    public EventListAdapter adapter;
    public Object result;
    public int state;
    public final EventListAdapter owner;

    public SuspendResultContinuation(EventListAdapter eventListAdapter, C2.c_2 completion) {
        super(completion);
        this.owner = eventListAdapter;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return EventListAdapter.loadMore(this.owner, this);
    }
}
