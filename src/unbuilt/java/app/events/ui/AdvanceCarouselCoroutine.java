package app.events.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.events.databinding.EventListBinding;

/**
 * Moves the carousel to the current step, then advances the step for the next run.
 */
public final class AdvanceCarouselCoroutine extends C2.i implements K2.c_2 {
    public final EventListFragment $this_advanceCarousel;

    public AdvanceCarouselCoroutine(EventListFragment eventListFragment, A2.d_2 completion) {
        super(completion);
        this.$this_advanceCarousel = eventListFragment;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        return ((AdvanceCarouselCoroutine) n((A2.d_2) obj2, (d4.A_2) obj)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object obj) {
        return new AdvanceCarouselCoroutine(this.$this_advanceCarousel, completion);
    }

    @Override
    public final Object q(Object obj) {
        RecyclerView recyclerView;
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        EventListFragment eventListFragment = this.$this_advanceCarousel;
        EventListBinding binding = eventListFragment.binding;
        // Without a binding or carousel, the carousel call is skipped, but the step still
        // advances.
        if (binding != null && (recyclerView = (RecyclerView) binding.carousel) != null) {
            recyclerView.i0(eventListFragment.animationStep);
        }
        // The step wraps to 0 on reaching the timeline's item count. With 4 items it runs 0, 1, 2,
        // 3, 0, and an empty timeline keeps it at 0.
        int step = eventListFragment.animationStep + 1;
        eventListFragment.animationStep = step;
        if (step >= eventListFragment.timelineAdapter.a()) {
            eventListFragment.animationStep = 0;
        }
        return w2.x_2.a;
    }
}
