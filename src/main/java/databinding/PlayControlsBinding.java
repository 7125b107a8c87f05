/*
 * Binds the playback control panel, whose root view is the custom controls view itself. bind looks
 * up thirteen descendants in a fixed order, from the mute button through the step buttons. It
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * The root is exposed twice, as getRoot and as playControls, because findChildViewById searches
 * only below the root and so never returns the root. FragmentVideoPlayerBinding builds this from
 * its controls container, so that container must be a VideoPlayerControlsView.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.player.VideoPlayerControlsView;

/**
 * View binding of play_controls.xml, whose root is the VideoPlayerControlsView (hand-written as the
 * generator would).
 */
public final class PlayControlsBinding implements ViewBinding {

    private final VideoPlayerControlsView rootView;
    public final Button muteButton;
    /**
     * Same object as rootView, assigned in the constructor rather than looked up, so the two
     * references always agree.
     */
    public final VideoPlayerControlsView playControls;
    public final LinearLayout playControlsActions;
    public final LinearLayout playControlsBar;
    public final ImageButton playControlsForward;
    /**
     * Required like every other view here: a layout without play_controls_landscape_actions or
     * play_controls_landscape_audio makes bind throw, whatever the orientation.
     */
    public final LinearLayout playControlsLandscapeActions;
    public final LinearLayout playControlsLandscapeAudio;
    public final ImageButton playControlsPause;
    public final ImageButton playControlsReverse;
    public final TextView playControlsSpeed;
    public final ImageButton playControlsSpeedDown;
    public final ImageButton playControlsSpeedUp;
    public final ImageButton playControlsStepBackward;
    public final ImageButton playControlsStepForward;

    /**
     * No playControls argument is taken because it is derived from rootView. Adding a view means
     * adding a parameter, a field and a lookup in bind, all in matching order.
     */
    private PlayControlsBinding(VideoPlayerControlsView rootView, Button muteButton, LinearLayout playControlsActions, LinearLayout playControlsBar, ImageButton playControlsForward, LinearLayout playControlsLandscapeActions, LinearLayout playControlsLandscapeAudio, ImageButton playControlsPause, ImageButton playControlsReverse, TextView playControlsSpeed, ImageButton playControlsSpeedDown, ImageButton playControlsSpeedUp, ImageButton playControlsStepBackward, ImageButton playControlsStepForward) {
        this.rootView = rootView;
        this.muteButton = muteButton;
        this.playControls = rootView;
        this.playControlsActions = playControlsActions;
        this.playControlsBar = playControlsBar;
        this.playControlsForward = playControlsForward;
        this.playControlsLandscapeActions = playControlsLandscapeActions;
        this.playControlsLandscapeAudio = playControlsLandscapeAudio;
        this.playControlsPause = playControlsPause;
        this.playControlsReverse = playControlsReverse;
        this.playControlsSpeed = playControlsSpeed;
        this.playControlsSpeedDown = playControlsSpeedDown;
        this.playControlsSpeedUp = playControlsSpeedUp;
        this.playControlsStepBackward = playControlsStepBackward;
        this.playControlsStepForward = playControlsStepForward;
    }

    @Override
    public VideoPlayerControlsView getRoot() {
        return rootView;
    }

    /**
     * rootView must be a VideoPlayerControlsView. Any other view passes the lookups and then fails
     * the cast at construction with ClassCastException. id is set before each lookup, so a break
     * reports the view that was being sought.
     */
    public static PlayControlsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.mute_button;
            // mute_button is also an id in the live action row. This lookup is scoped to this
            // root, so it finds the copy inside the controls panel.
            Button muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) break missingId;
            id = R.id.play_controls_actions;
            LinearLayout playControlsActions = ViewBindings.findChildViewById(rootView, id);
            if (playControlsActions == null) break missingId;
            id = R.id.play_controls_bar;
            LinearLayout playControlsBar = ViewBindings.findChildViewById(rootView, id);
            if (playControlsBar == null) break missingId;
            id = R.id.play_controls_forward;
            ImageButton playControlsForward = ViewBindings.findChildViewById(rootView, id);
            if (playControlsForward == null) break missingId;
            id = R.id.play_controls_landscape_actions;
            LinearLayout playControlsLandscapeActions = ViewBindings.findChildViewById(rootView, id);
            if (playControlsLandscapeActions == null) break missingId;
            id = R.id.play_controls_landscape_audio;
            LinearLayout playControlsLandscapeAudio = ViewBindings.findChildViewById(rootView, id);
            if (playControlsLandscapeAudio == null) break missingId;
            id = R.id.play_controls_pause;
            ImageButton playControlsPause = ViewBindings.findChildViewById(rootView, id);
            if (playControlsPause == null) break missingId;
            id = R.id.play_controls_reverse;
            ImageButton playControlsReverse = ViewBindings.findChildViewById(rootView, id);
            if (playControlsReverse == null) break missingId;
            id = R.id.play_controls_speed;
            // The speed indicator is a TextView, not a button, so any TextView subclass at that id
            // binds.
            TextView playControlsSpeed = ViewBindings.findChildViewById(rootView, id);
            if (playControlsSpeed == null) break missingId;
            id = R.id.play_controls_speed_down;
            ImageButton playControlsSpeedDown = ViewBindings.findChildViewById(rootView, id);
            if (playControlsSpeedDown == null) break missingId;
            id = R.id.play_controls_speed_up;
            ImageButton playControlsSpeedUp = ViewBindings.findChildViewById(rootView, id);
            if (playControlsSpeedUp == null) break missingId;
            id = R.id.play_controls_step_backward;
            ImageButton playControlsStepBackward = ViewBindings.findChildViewById(rootView, id);
            if (playControlsStepBackward == null) break missingId;
            id = R.id.play_controls_step_forward;
            ImageButton playControlsStepForward = ViewBindings.findChildViewById(rootView, id);
            if (playControlsStepForward == null) break missingId;
            return new PlayControlsBinding((VideoPlayerControlsView) rootView, muteButton, playControlsActions, playControlsBar, playControlsForward, playControlsLandscapeActions, playControlsLandscapeAudio, playControlsPause, playControlsReverse, playControlsSpeed, playControlsSpeedDown, playControlsSpeedUp, playControlsStepBackward, playControlsStepForward);
        }
        // Reached only by a break. getResourceName turns the numeric id into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
