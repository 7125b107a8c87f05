package app.player;

/**
 * Coroutine body that performs a back press for the grid fragment.
 */
public final class BackPressTask extends C2.i implements K2.c_2 {
    public final CameraGridFragment this$0;

    public BackPressTask(CameraGridFragment cameraGridFragment, A2.d_2 continuation) {
        super(continuation);
        this.this$0 = cameraGridFragment;
    }

    @Override
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        return new BackPressTask(this.this$0, continuation);
    }

    @Override
    public final Object j(Object coroutineScope, Object continuation) {
        d4.A_2 scope = (d4.A_2) coroutineScope;
        BackPressTask task = (BackPressTask) n((A2.d_2) continuation, scope);
        w2.x_2 unit = w2.x_2.a;
        task.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 coroutineSingletons = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        try {
            // A positive count from G is handled by G. Only at zero does the hosting activity get
            // onBackPressed.
            if ((this.this$0.G != null ? this.this$0.G.H() : 0) > 0) {
                if (this.this$0.G != null) {
                    this.this$0.G.T();
                }
            } else {
                d.l_2 l = this.this$0.l();
                if (l != null) {
                    l.onBackPressed();
                    return w2.x_2.a;
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException here is caught, and the only effect is setting isResumed.
            this.this$0.isResumed = true;
        }
        return w2.x_2.a;
    }
}
