package net.rendadex.mobile.cloud

import cloud.CloudStandIn
import net.rendadex.mobile.account
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.column
import net.rendadex.mobile.openCloudSettings
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.LoginState

/** The account's sync after sign-in and on its repeating task, into the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class AccountSyncTest {
    /**
     * Started when JUnit creates the test instance, once per test, after Robolectric has created
     * the app.
     */
    private val cloud: CloudStandIn = startCloud()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    @Test
    fun syncStoresTheAccountAndAnExpiredTokenEndsTheSession() {
        signIn("erin@acme.example", "erin-pass")
        // SQLite's || joins the columns, so one string per row checks them all.
        assertEquals(listOf("acme-north:Acme North:END_USER"), column("SELECT tenantId || ':' || name || ':' || type FROM tenants"))
        assertEquals(listOf("warehouse:Warehouse:SomeDevicesReachable:ARMED"),
            column("SELECT id || ':' || name || ':' || reachabilityStatus || ':' || armState FROM locations"))
        // The push subscriptions are fetched beside the locations; they may land a moment later.
        awaitMain("the alert rules") { column("SELECT id FROM alert_rules ORDER BY id") == listOf("after-hours", "dock-motion") }
        assertTrue(account().syncTask.job!!.isActive)

        // The cloud changes; the repeating task's next run brings the change in.
        val warehouse = cloud.find("locations", "warehouse")!!
        warehouse["name"] = "Main Warehouse"
        ((warehouse["recorders"] as List<*>)[1] as MutableMap<String, Any?>)["online"] = true
        account().syncTask.callback.invoke()
        awaitMain("the changed location") { column("SELECT name || ':' || reachabilityStatus FROM locations") == listOf("Main Warehouse:AllDevicesReachable") }

        // Once the token has expired the cloud answers 401: the session ends on the open screen.
        val (activity, _) = openCloudSettings()
        cloud.clockOffsetMillis = 2 * 3600 * 1000L
        account().syncTask.callback.invoke()
        awaitMain("the expired state") { account().loginState() == LoginState.Expired }
        // Only the token is dropped and the username stays, which is what makes the state Expired
        // rather than LoggedOut.
        assertEquals("erin@acme.example", account().username)
        awaitMain("the sign-in prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Your Rendadex session has ended. Sign in again?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // The repeating task's job is cleared once the session ends.
        assertEquals(null, account().syncTask.job)
        assertTrue(!activity.isFinishing)
    }
}
