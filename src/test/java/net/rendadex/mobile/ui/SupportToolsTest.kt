/*
 * Opens Support Tools by a two-finger hold on the Cloud Settings form, then flips its switches and
 * chooses a custom cloud address. The first test checks that each choice lands in the preferences,
 * the account and the endpoint. The second checks that after Apply the next sign-in goes to the
 * newly chosen address, not to the cloud that startCloud() made.
 */
package net.rendadex.mobile.ui

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import cloud.CloudStandIn
import java.time.Duration
import net.rendadex.mobile.R
import net.rendadex.mobile.account
import net.rendadex.mobile.openCloudSettings
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.LoginState

/** Support Tools, opened by holding two fingers on the login form for five seconds. */
@RunWith(RobolectricTestRunner::class)
class SupportToolsTest {
    /**
     * Each test gets its own server here, and the tests point the app at it by entering its root
     * as the custom cloud target.
     */
    private val cloud = CloudStandIn().start()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    @Test
    fun switchesAndCloudTargetApply() {
        val (settings, form) = openCloudSettings()
        val touch = form.binding.touchLayout
        // Two pointers down, the second at a different spot, make the two-finger touch that the
        // layout waits on.
        touch.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        touch.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN, 20f, 20f, 0))
        // Five seconds of looper time let the hold complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Held for 5 s, the layout takes the rest of the gesture from the form.
        assertTrue(touch.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20f, 20f, 0)))
        // The hold started SupportToolsActivity from Cloud Settings; its intent is used to build
        // that activity.
        val intent = shadowOf(settings).nextStartedActivity
        val tools = Robolectric.buildActivity(SupportToolsActivity::class.java, intent).setup().get()
        val prefs = tools.getSharedPreferences("oe_prefs", 0)

        // Each switch starts off and is clicked once, which turns it on.
        for (switch in listOf(tools.binding.debugCameraSwitch, tools.binding.debugNVRReconnectSwitch, tools.binding.debugArmDisarmSwitch,
                tools.binding.rspEnabledSwitch, tools.binding.hrtEnabledSwitch, tools.binding.debugTwoWaySwitch)) switch.performClick()
        assertEquals(listOf(true, true, true), listOf("debug_camera_refresh", "debug_nvr_reconnect", "debug_arm_disarm_tutorial").map { prefs.getBoolean(it, false) })
        assertTrue(account().rspEnabled && account().hrtEnabled)
        // The two-way debug switch went through the native call (an unlinked one would throw).
        assertTrue(SupportToolsActivity.debugEnabled)

        (tools.binding.cloudTarget.getChildAt(4) as Button).performClick()
        assertEquals(View.VISIBLE, tools.binding.customCloudTarget.visibility)
        tools.binding.customCloudTarget.setText(cloud.root)
        shadowOf(tools).clickMenuItem(R.id.apply)
        // Apply saves the choices and closes the screen.
        assertTrue(tools.isFinishing)
        assertEquals(4 to cloud.root, prefs.getInt("cloud_api_target", 0) to prefs.getString("cloud_api_custom_target", null))
        assertEquals(cloud.root, account().endpoint.urlBuilder().build().toString())
    }

    @Test
    fun aNewCustomAddressIsWhereTheNativeLoginGoes() {
        val old = startCloud()
        // The new address's cloud knows a password the old one does not.
        (cloud.find("users", "alice@acme.example", "username")!!)["password"] = "new-pass"
        val tools = Robolectric.buildActivity(SupportToolsActivity::class.java).setup().get()
        tools.binding.customCloudTarget.setText(cloud.root)
        shadowOf(tools).clickMenuItem(R.id.apply)

        signIn("alice@acme.example", "new-pass")
        assertEquals(LoginState.LoggedIn, account().loginState())
        // The extra cloud is stopped here, since stop() only stops the one held in the field.
        old.stop()
    }
}
