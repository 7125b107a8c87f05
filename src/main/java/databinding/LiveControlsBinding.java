/*
 * Binds the row of eleven action buttons under a LinearLayout root. bind walks a fixed id array
 * and collects each Button into a parallel array, and the constructor spreads that array into
 * named fields by position. The id order and the constructor indices must match. For example,
 * ids[8] is export_button, its view lands in buttons[8], and buttons[8] becomes exportButton.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of live_controls.xml, the player's row of actions (hand-written as the generator
 * would).
 */
public final class LiveControlsBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button layoutButton;
    public final Button qualityButton;
    public final Button searchButton;
    public final Button goLiveButton;
    public final Button gestureButton;
    public final Button ptzHomeButton;
    public final Button presetButton;
    public final Button talkButton;
    public final Button exportButton;
    public final Button armDisarmButton;
    public final Button muteButton;

    /**
     * Expects an array of at least eleven found buttons. A shorter one throws
     * ArrayIndexOutOfBoundsException.
     */
    private LiveControlsBinding(LinearLayout rootView, Button[] buttons) {
        this.rootView = rootView;
        this.layoutButton = buttons[0];
        this.qualityButton = buttons[1];
        this.searchButton = buttons[2];
        this.goLiveButton = buttons[3];
        this.gestureButton = buttons[4];
        this.ptzHomeButton = buttons[5];
        this.presetButton = buttons[6];
        this.talkButton = buttons[7];
        this.exportButton = buttons[8];
        this.armDisarmButton = buttons[9];
        this.muteButton = buttons[10];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LiveControlsBinding bind(View rootView) {
        int[] ids = {R.id.layout_button, R.id.quality_button, R.id.search_button, R.id.go_live_button, R.id.gesture_button,
                R.id.ptz_home_button, R.id.preset_button, R.id.talk_button, R.id.export_button, R.id.arm_disarm_button, R.id.mute_button};
        Button[] buttons = new Button[ids.length];
        // Stops at the first absent id and names it. Buttons already found are dropped with the
        // half-filled array.
        for (int i = 0; i < ids.length; i++) {
            buttons[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (buttons[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new LiveControlsBinding((LinearLayout) rootView, buttons);
    }
}
