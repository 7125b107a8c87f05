/*
 * Shows a short toast with a string resource over the player fragment's activity, as a coroutine
 * body. invoke builds a fresh copy through create, runs invokeSuspend once and returns Unit, since
 * the body never suspends.
 */
package app.player;

import android.widget.Toast;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

public final class ShowToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayerFragment fragment;
    /**
     * String resource id, passed unchanged to Toast.makeText.
     */
    public final int messageRes;

    public ShowToastTask(VideoPlayerFragment fragment, int messageRes, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.messageRes = messageRes;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastTask(this.fragment, this.messageRes, continuation);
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
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in as the resume value before any UI work.
        ResultKt.throwOnFailure(result);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.fragment.getActivity(), this.messageRes, 0).show();
        return Unit.INSTANCE;
    }
}
