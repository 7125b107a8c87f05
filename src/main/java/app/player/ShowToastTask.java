package app.player;

import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

/**
 * Coroutine body that shows a toast for the given string resource over the fragment's activity.
 */
public final class ShowToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayerFragment this$0;
    public final int $messageRes;

    public ShowToastTask(VideoPlayerFragment cameraGridFragment, int i, Continuation continuation) {
        super(2, continuation);
        this.this$0 = cameraGridFragment;
        this.$messageRes = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastTask(this.this$0, this.$messageRes, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        ShowToastTask task = (ShowToastTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.this$0.getActivity(), this.$messageRes, 0).show();
        return Unit.INSTANCE;
    }
}
