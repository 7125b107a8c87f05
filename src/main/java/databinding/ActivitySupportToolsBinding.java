/*
 * Holds the support tools screen's views for its activity. It has no lookup of its own: the public
 * constructor stores the views it is given and checks none of them, so whoever builds it must pass
 * views that were already found.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import net.rendadex.mobile.ui.util.SegmentedControl;

/**
 * View binding of activity_support_tools.xml.
 */
public final class ActivitySupportToolsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Switch hrtEnabledSwitch;
    public final Switch debugArmDisarmSwitch;
    public final Switch debugCameraSwitch;
    public final EditText customCloudTarget;
    public final Switch rspEnabledSwitch;
    public final Switch debugNVRReconnectSwitch;
    public final Switch debugTwoWaySwitch;
    public final SegmentedControl cloudTarget;

    /**
     * Arguments are stored exactly as passed; the caller is responsible for finding each view and
     * for passing non-null ones.
     */
    public ActivitySupportToolsBinding(LinearLayout rootView, Switch hrtEnabledSwitch, Switch debugArmDisarmSwitch, Switch debugCameraSwitch, EditText customCloudTarget, Switch rspEnabledSwitch, Switch debugNVRReconnectSwitch, Switch debugTwoWaySwitch, SegmentedControl cloudTarget) {
        this.rootView = rootView;
        this.hrtEnabledSwitch = hrtEnabledSwitch;
        this.debugArmDisarmSwitch = debugArmDisarmSwitch;
        this.debugCameraSwitch = debugCameraSwitch;
        this.customCloudTarget = customCloudTarget;
        this.rspEnabledSwitch = rspEnabledSwitch;
        this.debugNVRReconnectSwitch = debugNVRReconnectSwitch;
        this.debugTwoWaySwitch = debugTwoWaySwitch;
        this.cloudTarget = cloudTarget;
    }

    /**
     * Returns the LinearLayout passed as rootView, typed narrowly so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
