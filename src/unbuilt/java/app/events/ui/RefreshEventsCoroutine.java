/*
 * Runs a single step: it calls EventListFragment.showResults on the captured fragment and returns
 * the shared unit value. Each invocation first builds a fresh instance with the given completion.
 */
package app.events.ui;

public final class RefreshEventsCoroutine extends C2.i implements K2.c_2 {
    public final EventListFragment $this_refreshEventsAndResetUIState;

    public RefreshEventsCoroutine(EventListFragment eventListFragment, A2.d_2 completion) {
        super(completion);
        this.$this_refreshEventsAndResetUIState = eventListFragment;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        // Of the two arguments, the second becomes the completion and the first is only cast.
        return ((RefreshEventsCoroutine) n((A2.d_2) obj2, (d4.A_2) obj)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object obj) {
        return new RefreshEventsCoroutine(this.$this_refreshEventsAndResetUIState, completion);
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        EventListFragment.showResults(this.$this_refreshEventsAndResetUIState);
        return w2.x_2.a;
    }
}
