/*
 * Wraps only the player screen's LinearLayout root and exposes no child views, so getRoot is all
 * it offers.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_video_player.xml (hand-written as the generator would).
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {

    private final LinearLayout rootView;

    public ActivityVideoPlayerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
