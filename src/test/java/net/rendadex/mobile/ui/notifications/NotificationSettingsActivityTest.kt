/*
 * Checks that the notification settings screen lists the signed-in account's alert rules against a
 * CloudStandIn cloud, with each row ticked only when the cloud keeps that rule for the device. It
 * also checks that a rule renamed in the cloud reaches the list. The test changes the cloud's
 * records in place, then invokes the account's sync task callback itself, so the change is pulled
 * into the alert_rules table before the screen is checked.
 */
package net.rendadex.mobile.ui.notifications

import android.content.Intent
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudStandIn
import net.rendadex.mobile.R
import net.rendadex.mobile.account
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.column
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        // Clears the global Koin context so the next test can start its own.
        stopKoin()
    }

    @Test
    fun listsTheAccountsAlertRulesAndFollowsTheSync() {
        signIn("erin@acme.example", "erin-pass")
        // The device is registered for all of Acme's rules; in the cloud it keeps the dock's only,
        // which the next sync brings into the table.
        awaitMain("the device's registration") { column("SELECT id FROM alert_rules").size == 2 && cloud.list("devices").isNotEmpty() }
        cloud.list("devices").single()["rules"] = listOf("dock-motion")
        // Runs the sync on the test thread, without waiting for any schedule.
        account().syncTask.callback.invoke()

        val intent = Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity::class.java)
        // setup() takes the activity through create, start and resume, so the list is attached
        // before rows() reads it.
        val list = Robolectric.buildActivity(NotificationSettingsActivity::class.java, intent).setup().get()
            .requireViewById<RecyclerView>(R.id.rules)
        // Each row as "name:enabled".
        fun rows() = (0 until list.childCount).map { (list.getChildAt(it) as CompoundButton).run { "$text:$isChecked" } }
        // Only Dock motion is ticked, because the device now keeps only dock-motion.
        awaitMain("the alert rules") { rows() == listOf("After-hours entry:false", "Dock motion:true") }

        // The cloud renames a rule; the account's next sync brings the name into the table and the list.
        cloud.find("alertRules", "dock-motion")!!["name"] = "Loading dock motion"
        account().syncTask.callback.invoke()
        awaitMain("the renamed rule") { rows() == listOf("After-hours entry:false", "Loading dock motion:true") }
    }
}
