package app.player;

import android.widget.Toast;

/**
 * Coroutine body that shows a toast for the given string resource over the fragment's activity.
 */
public final class ShowToastTask extends C2.i implements K2.c_2 {
    public final CameraGridFragment this$0;
    public final int $messageRes;

    public ShowToastTask(CameraGridFragment cameraGridFragment, int i, A2.d_2 continuation) {
        super(continuation);
        this.this$0 = cameraGridFragment;
        this.$messageRes = i;
    }

    @Override
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        return new ShowToastTask(this.this$0, this.$messageRes, continuation);
    }

    @Override
    public final Object j(Object coroutineScope, Object continuation) {
        d4.A_2 scope = (d4.A_2) coroutineScope;
        ShowToastTask task = (ShowToastTask) n((A2.d_2) continuation, scope);
        w2.x_2 unit = w2.x_2.a;
        task.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 coroutineSingletons = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.this$0.l(), this.$messageRes, 0).show();
        return w2.x_2.a;
    }
}
