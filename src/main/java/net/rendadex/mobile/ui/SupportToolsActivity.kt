/*
 * Shows a support screen of debug switches and a cloud-target picker. onCreate binds each view by
 * hand and throws if any required view is missing. It then loads each switch's current value
 * before attaching its change listener. A new segment choice is only held in the cloudTarget field
 * until the Apply menu item writes it, together with any custom target text, to the endpoint and
 * preferences. The two-way debug flag is kept in the companion and also passed to native code.
 */
package net.rendadex.mobile.ui

import accounts.CloudTarget
import session.CloudEndpoint
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Switch
import androidx.viewbinding.ViewBindings
import databinding.ActivitySupportToolsBinding
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.ui.util.SegmentedControl
import org.koin.android.ext.android.inject
import screens.BaseActivity
import screens.SupportSwitchListener
import listeners.SegmentSelectionListener

class SupportToolsActivity : BaseActivity(), SegmentSelectionListener {

    companion object {
        /**
         * Starts false and lives for the process, so the two-way switch shows the last value set
         * through setDebugEnabled.
         */
        @JvmField
        var debugEnabled: Boolean = false

        /**
         * Updates the static flag and the native side together, so the switch state seen on the
         * next visit matches what native code was given.
         */
        @JvmStatic
        fun setDebugEnabled(activity: SupportToolsActivity, enabled: Boolean) {
            debugEnabled = enabled
            activity.setDebugTwoWay(enabled)
        }
    }

    /**
     * Implemented natively; the library providing it must be loaded before the first call, or
     * UnsatisfiedLinkError is thrown.
     */
    private external fun setDebugTwoWay(enabled: Boolean)

    lateinit var binding: ActivitySupportToolsBinding
    val applicationLazy: Lazy<APXApplication> = inject()
    val endpointLazy: Lazy<CloudEndpoint> = inject()
    /**
     * Pending selection, seeded from the endpoint when the activity is constructed; this also
     * forces the endpoint to resolve at construction time.
     */
    var cloudTarget = endpointLazy.value.target.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_support_tools, null, false)
        // Id of the first view that could not be found, reported in the error below
        var missingId = R.id.hrtEnabledSwitch
        val hrtEnabledSwitch = ViewBindings.findChildViewById<Switch>(view, R.id.hrtEnabledSwitch)
        if (hrtEnabledSwitch != null) {
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            val rootLayout = view as LinearLayout
            missingId = R.id.debugArmDisarmSwitch
            val debugArmDisarmSwitch = ViewBindings.findChildViewById<Switch>(view, R.id.debugArmDisarmSwitch)
            if (debugArmDisarmSwitch != null) {
                missingId = R.id.debugCameraSwitch
                val debugCameraSwitch = ViewBindings.findChildViewById<Switch>(view, R.id.debugCameraSwitch)
                if (debugCameraSwitch != null) {
                    missingId = R.id.customCloudTarget
                    val customCloudTarget = ViewBindings.findChildViewById<EditText>(view, R.id.customCloudTarget)
                    if (customCloudTarget != null) {
                        missingId = R.id.rspEnabledSwitch
                        val rspEnabledSwitch = ViewBindings.findChildViewById<Switch>(view, R.id.rspEnabledSwitch)
                        if (rspEnabledSwitch != null) {
                            missingId = R.id.debugNVRReconnectSwitch
                            val debugNVRReconnectSwitch = ViewBindings.findChildViewById<Switch>(view, R.id.debugNVRReconnectSwitch)
                            if (debugNVRReconnectSwitch != null) {
                                missingId = R.id.debugTwoWaySwitch
                                val debugTwoWaySwitch = ViewBindings.findChildViewById<Switch>(view, R.id.debugTwoWaySwitch)
                                if (debugTwoWaySwitch != null) {
                                    missingId = R.id.cloudTarget
                                    val cloudTargetControl = ViewBindings.findChildViewById<SegmentedControl>(view, R.id.cloudTarget)
                                    if (cloudTargetControl != null) {
                                        binding = ActivitySupportToolsBinding(
                                            rootLayout,
                                            hrtEnabledSwitch,
                                            debugArmDisarmSwitch,
                                            debugCameraSwitch,
                                            customCloudTarget,
                                            rspEnabledSwitch,
                                            debugNVRReconnectSwitch,
                                            debugTwoWaySwitch,
                                            cloudTargetControl
                                        )

                                        setContentView(rootLayout)

                                        // The segment index is the target's id, the same number
                                        // onSegmentSelected looks up in CloudTarget.byId.
                                        binding.cloudTarget.selectSegment(null, cloudTarget.id)
                                        binding.cloudTarget.selectionListener = this
                                        // The custom address field is shown and filled from
                                        // preferences only for the Custom target.
                                        if(cloudTarget == CloudTarget.Custom) {
                                            binding.customCloudTarget.visibility = View.VISIBLE
                                            binding.customCloudTarget.setText(applicationLazy.value.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getString(
                                                    "cloud_api_custom_target", ""
                                                ))
                                        }

                                        // Each of these debug flags defaults to false when the
                                        // preference has never been written.
                                        binding.debugCameraSwitch.isChecked = this.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("debug_camera_refresh", false)
                                        binding.debugNVRReconnectSwitch.isChecked = this.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("debug_nvr_reconnect", false)
                                        binding.debugArmDisarmSwitch.isChecked = this.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("debug_arm_disarm_tutorial", false)

                                        // Each switch gets its own listener index. The listeners
                                        // are attached only after isChecked is set, so loading the
                                        // stored values does not fire them.
                                        binding.debugCameraSwitch.setOnCheckedChangeListener(SupportSwitchListener(this, 0))
                                        binding.debugNVRReconnectSwitch.setOnCheckedChangeListener(SupportSwitchListener(this, 1))
                                        binding.debugArmDisarmSwitch.setOnCheckedChangeListener(SupportSwitchListener(this, 2))

                                        // These two values come from the current account, not from
                                        // preferences.
                                        binding.rspEnabledSwitch.isChecked = currentAccount().rspEnabled
                                        binding.rspEnabledSwitch.setOnCheckedChangeListener(SupportSwitchListener(this, 3))
                                        binding.hrtEnabledSwitch.isChecked = currentAccount().hrtEnabled
                                        binding.hrtEnabledSwitch.setOnCheckedChangeListener(SupportSwitchListener(this, 4))
                                        binding.debugTwoWaySwitch.isChecked = debugEnabled
                                        binding.debugTwoWaySwitch.setOnCheckedChangeListener(SupportSwitchListener(this, 5))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_support_tools, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.apply -> {
                // The custom text is saved only while Custom is selected; choosing another target
                // leaves the stored custom address untouched.
                if(cloudTarget == CloudTarget.Custom) {
                    val targetValue = binding.customCloudTarget.text.toString()
                    with(applicationLazy.value.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit()) {
                        putString("cloud_api_custom_target", targetValue)
                        apply()
                    }
                }
                // The new target is set on the endpoint and its id persisted. Leaving without
                // Apply discards the selection.
                with(endpointLazy.value) {
                    val cloudTarget = this@SupportToolsActivity.cloudTarget
                    this.target.value = cloudTarget
                    with(this.context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit()) {
                        putInt("cloud_api_target", cloudTarget.id)
                        apply()
                    }
                }
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSegmentSelected(button: Button?, index: Int) {
        // An index with no matching target falls back to Production. The custom field is shown
        // only for Custom and removed from layout otherwise.
        cloudTarget = CloudTarget.byId[index] ?: CloudTarget.Production
        if(cloudTarget == CloudTarget.Custom) {
            binding.customCloudTarget.visibility = View.VISIBLE
        } else {
            binding.customCloudTarget.visibility = View.GONE
        }
    }
}
