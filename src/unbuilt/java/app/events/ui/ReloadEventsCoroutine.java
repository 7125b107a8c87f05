/*
 * Runs a single step that calls EventListFragment.showResults on the captured fragment; invoking
 * it builds a new instance bound to the given completion and runs it at once.
 */
package app.events.ui;

public final class ReloadEventsCoroutine extends C2.i implements K2.c_2 {
    public final EventListFragment $this_reloadEventsAndResetUIState;

    public ReloadEventsCoroutine(EventListFragment eventListFragment, A2.d_2 completion) {
        super(completion);
        this.$this_reloadEventsAndResetUIState = eventListFragment;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        // Only the second argument is kept, as the completion of the new instance.
        return ((ReloadEventsCoroutine) n((A2.d_2) obj2, (d4.A_2) obj)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object obj) {
        return new ReloadEventsCoroutine(this.$this_reloadEventsAndResetUIState, completion);
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        EventListFragment.showResults(this.$this_reloadEventsAndResetUIState);
        return w2.x_2.a;
    }
}
