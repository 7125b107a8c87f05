/*
 * Runs one back press for the player fragment as a coroutine body. invoke builds a fresh copy
 * through create and runs invokeSuspend once, which pops the fragment manager's back stack when it
 * holds entries and otherwise passes the press to the hosting activity. If either step throws
 * IllegalStateException, the fragment's backPressPending flag is set instead of the press taking
 * effect.
 */
package app.player;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;

public final class BackPressTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPlayerFragment fragment;

    public BackPressTask(VideoPlayerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackPressTask(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        // A new instance is made on each call, carrying the fragment over with the caller's
        // continuation. The body never suspends, so Unit can be returned straight after it runs.
        BackPressTask task = (BackPressTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure handed in as the resume value is rethrown before any fragment work.
        ResultKt.throwOnFailure(result);
        try {
            // A positive back-stack count is popped. Only at zero does the hosting activity get
            // onBackPressed.
            FragmentManager manager = this.fragment.getFragmentManager();
            // A null manager counts as zero entries and leads to the activity branch, so manager
            // is only dereferenced when the count came from it.
            if ((manager != null ? manager.getBackStackEntryCount() : 0) > 0) {
                manager.popBackStack();
            } else {
                Activity activity = this.fragment.getActivity();
                // With no attached activity nothing happens, and Unit is still returned.
                if (activity != null) {
                    activity.onBackPressed();
                    return Unit.INSTANCE;
                }
            }
        } catch (IllegalStateException e) {
            // After the state is saved a back press throws; it is then done on the next resume.
            this.fragment.backPressPending = true;
        }
        return Unit.INSTANCE;
    }
}
