/*
 * Hides the arm/disarm button of a CameraGridFragment as a coroutine step that never suspends. n
 * builds a new task for the same fragment, bound to the given continuation. j calls n and then
 * runs q on that new task straight away with the unit value. q then reads the fragment's current
 * binding and returns unit.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.databinding.FragmentBinding;
import app.databinding.PlayerActionsBinding;

/**
 * Coroutine body that hides the arm/disarm button.
 */
public final class HideArmButtonTask extends C2.i implements K2.c_2 {
    /**
     * The fragment whose binding q reads; n passes the same fragment to every new task it builds.
     */
    public final CameraGridFragment fragment;

    public HideArmButtonTask(CameraGridFragment cameraGridFragment, A2.d_2 continuation) {
        super(continuation);
        this.fragment = cameraGridFragment;
    }

    @Override
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        // The second argument is not used, so the new task carries only the fragment and
        // continuation.
        return new HideArmButtonTask(this.fragment, continuation);
    }

    @Override
    public final Object j(Object coroutineScope, Object continuation) {
        d4.A_2 scope = (d4.A_2) coroutineScope;
        HideArmButtonTask task = (HideArmButtonTask) n((A2.d_2) continuation, scope);
        w2.x_2 unit = w2.x_2.a;
        task.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 coroutineSingletons = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        FragmentBinding fragmentBinding = this.fragment.binding;
        // Throws when the fragment's binding is null, so this step may run only while the fragment
        // holds a binding.
        Intrinsics.checkNotNull(fragmentBinding);
        View view = ((PlayerActionsBinding) fragmentBinding.playerActions).armDisarmButton;
        Intrinsics.checkNotNullExpressionValue(view, "playerActionsArmDisarmButton");
        // 8 is View.GONE, so the button also gives up its layout space. UpdateButtonIconTask shows
        // it again.
        view.setVisibility(8);
        return w2.x_2.a;
    }
}
