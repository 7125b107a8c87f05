/*
 * Updates the fragment's arm/disarm button as a coroutine body. The icon and the colour filter are
 * each set only when their value is non-null, and the button is then made visible. j builds a
 * fresh copy through n with the given continuation, runs q once and returns the same w2.x_2.a
 * object q ends with.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.widget.ImageButton;

import app.databinding.FragmentBinding;
import app.databinding.PlayerActionsBinding;

public final class UpdateButtonIconTask extends C2.i implements K2.c_2 {
    public final CameraGridFragment fragment;
    /**
     * A null value leaves the button's current image in place.
     */
    public final Integer iconRes;
    /**
     * When set, the value goes straight to setColorFilter(int), which takes a colour value.
     */
    public final Integer tintRes;

    public UpdateButtonIconTask(CameraGridFragment cameraGridFragment, Integer iconRes, Integer tintRes, A2.d_2 continuation) {
        super(continuation);
        this.fragment = cameraGridFragment;
        this.iconRes = iconRes;
        this.tintRes = tintRes;
    }

    @Override
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        return new UpdateButtonIconTask(this.fragment, this.iconRes, this.tintRes, continuation);
    }

    @Override
    public final Object j(Object coroutineScope, Object continuation) {
        d4.A_2 scope = (d4.A_2) coroutineScope;
        UpdateButtonIconTask task = (UpdateButtonIconTask) n((A2.d_2) continuation, scope);
        w2.x_2 unit = w2.x_2.a;
        task.q(unit);
        return unit;
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 coroutineSingletons = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        FragmentBinding fragmentBinding = this.fragment.binding;
        // The fragment's binding must still exist; this check throws otherwise.
        Intrinsics.checkNotNull(fragmentBinding);
        ImageButton imageButton = ((PlayerActionsBinding) fragmentBinding.playerActions).armDisarmButton;
        Integer iconRes = this.iconRes;
        if (iconRes != null) {
            imageButton.setImageResource(iconRes.intValue());
        }
        Integer tintRes = this.tintRes;
        if (tintRes != null) {
            imageButton.setColorFilter(tintRes.intValue());
        }
        Intrinsics.checkNotNull(imageButton);
        // Visibility 0 is View.VISIBLE, applied whether or not either value was given.
        imageButton.setVisibility(0);
        return w2.x_2.a;
    }
}
