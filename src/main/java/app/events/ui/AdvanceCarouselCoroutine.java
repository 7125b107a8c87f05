/*
 * Moves the event timeline on by one item each time it runs: it smooth-scrolls to the fragment's
 * animationStep, then increments the step and wraps it to 0 once it reaches the timeline adapter's
 * item count. The step is kept on the fragment, so each new run picks up where the last one
 * stopped.
 */
package app.events.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EventListBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdvanceCarouselCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventListFragment fragment;

    public AdvanceCarouselCoroutine(EventListFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh instance bound to the given continuation and runs it straight away; the
        // first argument is ignored.
        return ((AdvanceCarouselCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AdvanceCarouselCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RecyclerView recyclerView;
        ResultKt.throwOnFailure(result);
        EventListFragment eventListFragment = this.fragment;
        EventListBinding binding = eventListFragment.binding;
        // With no binding or no timeline view the scroll is skipped, but the step below still
        // advances.
        if (binding != null && (recyclerView = (RecyclerView) binding.timeline) != null) {
            recyclerView.smoothScrollToPosition(eventListFragment.animationStep);
        }
        int step = eventListFragment.animationStep + 1;
        eventListFragment.animationStep = step;
        // Example: with 3 items the steps go 0, 1, 2 and then wrap to 0; an empty adapter resets
        // the step to 0 on every run.
        if (step >= eventListFragment.timelineAdapter.getItemCount()) {
            eventListFragment.animationStep = 0;
        }
        return Unit.INSTANCE;
    }
}
