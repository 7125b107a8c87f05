/*
 * Coroutine body that adds or clears FLAG_KEEP_SCREEN_ON on the window of the activity hosting the
 * owner fragment, depending on keepScreenOn. invoke builds a fresh instance through create and
 * runs invokeSuspend straight away. Because there is no suspension point, the whole change happens
 * in that one call. If the fragment has no activity, or the activity has no window, nothing
 * changes.
 */
package app.player;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

public final class KeepScreenOnSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean keepScreenOn;
    public final VideoPlayerFragment owner;

    public KeepScreenOnSetter(boolean keepScreenOn, VideoPlayerFragment owner, Continuation continuation) {
        super(2, continuation);
        this.keepScreenOn = keepScreenOn;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any window change.
        ResultKt.throwOnFailure(result);
        if (this.keepScreenOn) {
            Activity activity = this.owner.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        } else {
            Activity activity = this.owner.getActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeepScreenOnSetter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance, carrying the same flag and owner with the new
        // continuation.
        return new KeepScreenOnSetter(this.keepScreenOn, this.owner, continuation);
    }
}
