/*
 * Binds the video player fragment's layout, including two nested bindings for the playback
 * controls and the live action row. bind looks up the grid, both control containers, the muted
 * indicator and the time button in that order. It hands the containers to PlayControlsBinding.bind
 * and LiveControlsBinding.bind, which each search only inside their own container. Because of
 * that, an id repeated in both, such as mute_button, resolves to two separate buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of fragment_video_player.xml (hand-written as the generator would).
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final RecyclerView cameraGrid;
    public final PlayControlsBinding controls;
    public final LiveControlsBinding liveControls;
    public final ImageView mutedIndicator;
    public final Button timeButton;

    private FragmentVideoPlayerBinding(LinearLayout rootView, RecyclerView cameraGrid, PlayControlsBinding controls,
                                       LiveControlsBinding liveControls, ImageView mutedIndicator, Button timeButton) {
        this.rootView = rootView;
        this.cameraGrid = cameraGrid;
        this.controls = controls;
        this.liveControls = liveControls;
        this.mutedIndicator = mutedIndicator;
        this.timeButton = timeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates against parent with attachToParent false, so the root gets layout params from
     * parent, and then adds it by hand when asked. attachToParent true with a null parent throws
     * NullPointerException at addView.
     */
    public static FragmentVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVideoPlayerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.camera_grid;
            RecyclerView cameraGrid = ViewBindings.findChildViewById(rootView, id);
            if (cameraGrid == null) break missingId;
            id = R.id.controls;
            // The controls container is bound at once, so a view missing inside it throws from
            // PlayControlsBinding.bind with that inner id, before live_controls is even looked up.
            View controls = ViewBindings.findChildViewById(rootView, id);
            if (controls == null) break missingId;
            PlayControlsBinding bindingControls = PlayControlsBinding.bind(controls);
            id = R.id.live_controls;
            View liveControls = ViewBindings.findChildViewById(rootView, id);
            if (liveControls == null) break missingId;
            id = R.id.muted_indicator;
            ImageView mutedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mutedIndicator == null) break missingId;
            id = R.id.time_button;
            Button timeButton = ViewBindings.findChildViewById(rootView, id);
            if (timeButton == null) break missingId;
            // LiveControlsBinding.bind runs only here, after every outer view is found, and its
            // own missing-view exception propagates unchanged.
            return new FragmentVideoPlayerBinding((LinearLayout) rootView, cameraGrid, bindingControls, LiveControlsBinding.bind(liveControls), mutedIndicator, timeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
