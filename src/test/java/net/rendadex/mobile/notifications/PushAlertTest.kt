package net.rendadex.mobile.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.PersistableBundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cloud.AlertRoutes
import cloud.CloudStandIn
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import net.rendadex.mobile.R
import net.rendadex.mobile.account
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.column
import net.rendadex.mobile.openCloudSettings
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import net.rendadex.mobile.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push alerts against the cloud stand-in and the push service's stand-in: the device's
 * registration, an alert's message into the messaging service, and the alert notification its
 * job posts.
 */
@RunWith(RobolectricTestRunner::class)
class PushAlertTest {
    /**
     * Started per test instance, after Robolectric has created the app, and stopped after each
     * test.
     */
    private val cloud: CloudStandIn = startCloud()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    private fun token(): String? = FirebaseMessaging.getInstance().token.result

    /**
     * Each registration becomes one string of user name, device name and token, so a single
     * comparison checks all three.
     */
    private fun devices() = cloud.list("devices").map { "${it["username"]} ${it["name"]} ${it["token"]}" }

    /** Signs in, waits for the registration, pushes the alert and runs the messaging service as Android would. */
    private fun scheduledJob(alertId: String): Pair<String, JobInfo> {
        signIn("erin@acme.example", "erin-pass")
        awaitMain("the device's registration") { devices().isNotEmpty() }
        // single() also asserts that the push produced exactly one message id.
        val messageId = AlertRoutes.push(cloud, alertId).single()
        var started: Intent? = null
        // nextStartedService removes the intent from Robolectric's queue, so it is stored in
        // started as it is taken.
        awaitMain("the messaging service's start") { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals(CloudMessagingService::class.java.name, app.packageManager.resolveService(started!!, 0)?.serviceInfo?.name)
        Robolectric.buildService(CloudMessagingService::class.java, started).create().startCommand(0, 1)
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        awaitMain("the alert's job") { scheduler.allPendingJobs.isNotEmpty() }
        // single() fails if the message scheduled more or fewer than one job.
        return messageId to scheduler.allPendingJobs.single()
    }

    /** Runs the job as the job scheduler would and returns the notification it posts. */
    private fun posted(job: JobInfo): Notification {
        val service = Robolectric.buildService(NotificationHandlerService::class.java).create().get()
        // Only the job id, extras and expedited flag are carried into the parameters; the rest
        // stay null or false. onStartJob returns whether the job keeps running after it returns.
        val ongoing = service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, job.isExpedited, false, null, null, null))
        // An image to fetch keeps the job going until its fetch ends.
        assertEquals(!job.extras.getString("imageUrl").isNullOrBlank(), ongoing)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        awaitMain("the alert notification") { manager.getNotification(job.id) != null }
        // The job must have reported itself finished once its notification is up.
        assertTrue(shadowOf(service).isJobFinished)
        return manager.getNotification(job.id)
    }

    /**
     * Gives null for a text view that is not VISIBLE, so a null in an expected list asserts that
     * the view is hidden.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun signInRegistersTheDeviceAndSignOutDeregistersIt() {
        signIn("erin@acme.example", "erin-pass")
        val token = token()
        // The device is named by Build.MODEL and registered under the token the push library
        // currently holds.
        awaitMain("the device's registration") { devices() == listOf("erin@acme.example ${Build.MODEL} $token") }
        // The next sync fetches the subscriptions back: the device now gets every rule of the company.
        account().syncTask.callback.invoke()
        awaitMain("the enabled subscriptions") { column("SELECT id || ':' || enabled FROM alert_rules ORDER BY id") == listOf("after-hours:1", "dock-motion:1") }

        openCloudSettings().second.binding.actionButton.performClick()
        awaitMain("the deregistration") { devices().isEmpty() }
        // The token was deleted after the deregistration: the push service issues a new one.
        awaitMain("the deleted token") { token() != token }
    }

    @Test
    fun theNextSignInRegistersTheCurrentToken() {
        // The library keeps its service connection statically, and Robolectric keeps it from an
        // earlier test's app: this run starts without it, as a new process does.
        FcmBroadcastProcessor.reset()
        // Android binds the messaging service for a new token's event.
        val binder = Robolectric.buildService(CloudMessagingService::class.java).create().get().onBind(Intent("com.google.firebase.MESSAGING_EVENT"))
        // Binding to CloudMessagingService now yields this binder, so the new-token event reaches
        // the app's own service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, CloudMessagingService::class.java), binder)
        signIn("erin@acme.example", "erin-pass")
        awaitMain("the device's registration") { devices().isNotEmpty() }
        openCloudSettings().second.binding.actionButton.performClick()
        awaitMain("the deregistration") { devices().isEmpty() }

        signIn("alice@acme.example", "alice-pass")
        val current = token()
        // This uses in rather than equality, since only the registration under the current token
        // is required.
        awaitMain("the registration under the current token") { "alice@acme.example ${Build.MODEL} $current" in devices() }
    }

    @Test
    fun messageSchedulesTheAlertJob() {
        val (messageId, job) = scheduledJob("dock-1")
        // The job id is the message id's hash, so two messages with equal ids share one job id.
        assertEquals(messageId.hashCode(), job.id)
        assertEquals(messageId.hashCode(), job.extras.getInt("messageId"))
        assertEquals("Dock motion" to "wh-dock", job.extras.getString("alertEvent") to job.extras.getString("cameraId"))
        assertEquals(NotificationHandlerService::class.java.name, job.service.className)
        assertEquals(true to JobInfo.NETWORK_TYPE_ANY, job.isExpedited to job.networkType)
        // 3145728 is 3 × 1024 × 1024, a 3 MiB download estimate, against 1024 bytes of upload.
        assertEquals(3145728L to 1024L, job.estimatedNetworkDownloadBytes to job.estimatedNetworkUploadBytes)
    }

    @Test
    fun alertNotificationShowsTheSnapshotAndOpensTheVideo() {
        val (_, job) = scheduledJob("dock-1")
        val notification = posted(job)
        assertEquals("VideoAlerts", notification.channelId)
        // apply inflates the RemoteViews into real views, so their texts and visibility can be
        // read.
        val small = notification.contentView.apply(app, null)
        assertEquals(listOf("Dock motion (active)", "Warehouse, Dock"), listOf(small.text(R.id.m_notification_title), small.text(R.id.m_notification_subtitle)))
        val big = notification.bigContentView.apply(app, null)
        // The null entry means b_text is hidden for an alert without metadata.
        assertEquals(listOf("Dock motion (active)", "Acme North: Warehouse", "Dock", null), listOf(R.id.b_small_text, R.id.b_metadata, R.id.b_primary_metadata, R.id.b_text).map { big.text(it) })
        // The snapshot from the cloud's imageUrl, at its size.
        val snapshot = (big.requireViewById<ImageView>(R.id.b_image).drawable as BitmapDrawable).bitmap
        assertEquals(320 to 180, snapshot.width to snapshot.height)

        // The action and the notification itself open MainActivity in a new task with the whole payload.
        val action = notification.actions.single()
        assertEquals(app.getString(R.string.msg_view_video), action.title)
        assertEquals(action.actionIntent, notification.contentIntent)
        val intent = shadowOf(action.actionIntent).savedIntent
        assertEquals(MainActivity::class.java.name to "VIEW_VIDEO", intent.component!!.className to intent.action)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags)
        val payload = intent.getParcelableExtra("NotificationPayload", PersistableBundle::class.java)!!
        // startTime travels in the payload as a string, not a long.
        assertEquals(listOf("1735740000000", "wh-dock", "warehouse", "acme-north"), listOf("startTime", "cameraId", "locationId", "tenantId").map { payload.getString(it) })
        assertEquals(job.id, payload.getInt("messageId"))
    }

    @Test
    fun alertWithMetadataAndNoSnapshotPostsAtOnceWithItsFields() {
        val (_, job) = scheduledJob("gate-1")
        val big = posted(job).bigContentView.apply(app, null)
        // Not active: no suffix. Metadata: every field in b_text, blank pairs dropped, the single-line views hidden.
        assertEquals(listOf("Dock motion", null, null, "Tenant: Acme North\nLocation: Warehouse\nZone: North fence\nObject: Person",
            "Alert group: Perimeter", "01/01/2025, 9:00:00 AM CST"),
            listOf(R.id.b_small_text, R.id.b_metadata, R.id.b_primary_metadata, R.id.b_text, R.id.b_precinct, R.id.b_time).map { big.text(it) })
        assertEquals(View.GONE to View.GONE, big.requireViewById<View>(R.id.b_image).visibility to big.requireViewById<View>(R.id.b_divider).visibility)
    }

    @Test
    fun snapshotFetchStopsAfterSixAttemptsWithTheLauncherBackground() = runTest {
        val service = Robolectric.buildService(NotificationHandlerService::class.java).create().get()
        // A Kotlin companion object sits in a static field named Companion; making it accessible
        // allows reading it.
        val companion = NotificationHandlerService::class.java.getDeclaredField("Companion").apply { isAccessible = true }.get(null)
        // Seen through reflection, the suspend function takes a Continuation as its last
        // parameter.
        val fetch = companion.javaClass.getDeclaredMethod("fetchBitmap", NotificationHandlerService::class.java, String::class.java, Continuation::class.java)
        fetch.isAccessible = true
        // gate-1 has no snapshot: the cloud answers 404 each time.
        val image = suspendCoroutineUninterceptedOrReturn<Bitmap?> { fetch.invoke(companion, service, "${cloud.root}api/alerts/gate-1/snapshot", it) }
        // runTest skips delays, so 25,000 ms of virtual time passed over the attempts without the
        // test waiting.
        assertEquals(25_000L, currentTime)
        // After the failed attempts a 48 × 48 bitmap still comes back, rather than null.
        assertEquals(48 to 48, image!!.width to image.height)
        // An unusable URL returns null instead of the fallback bitmap.
        assertEquals(null, suspendCoroutineUninterceptedOrReturn<Bitmap?> { fetch.invoke(companion, service, "not a url", it) })
    }
}
