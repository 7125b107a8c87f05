package net.rendadex.mobile

import accounts.CloudTarget
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.room.util.performBlocking
import app.locations.CloudEventSource
import cloud.CloudStandIn
import data.CameraStore
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.data.database.ApexMobileDatabase
import net.rendadex.mobile.ui.cloud.CloudLoginForm
import net.rendadex.mobile.ui.MainActivity
import net.rendadex.mobile.ui.cloud.CloudSettingsActivity
import net.rendadex.mobile.ui.player.CameraPlayerView
import net.rendadex.mobile.ui.player.VideoPlayerActivity
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.CloudEndpoint

/**
 * Starts the cloud stand-in on a free port of 127.0.0.1 and points the running app at it through
 * its own setting, as Support Tools' Apply does: cloud target Custom with cloud_api_custom_target.
 */
fun startCloud(): CloudStandIn {
    val cloud = CloudStandIn().start()
    // The preference is written for later reads, and the live target of the CloudEndpoint already
    // held in Koin is set as well.
    RuntimeEnvironment.getApplication().getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit()
        .putString("cloud_api_custom_target", cloud.root).putInt("cloud_api_target", CloudTarget.Custom.id).commit()
    GlobalContext.get().get<CloudEndpoint>().target.value = CloudTarget.Custom
    return cloud
}

fun account(): CloudAccount = GlobalContext.get().get()

/** Runs the main thread's tasks until [done] holds, while the network and the native login answer. */
fun awaitMain(what: String, done: () -> Boolean) {
    // This allows at most 500 rounds of idle plus a 20 ms sleep, about 10 s of sleeping, before
    // the failure.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked after each idle, so one already true still costs one pass over
        // the main looper's tasks.
        if (done()) return
        Thread.sleep(20)
    }
    fail("Timed out waiting for $what")
}

/** One column of the app's database, read off the main thread as the app reads it. */
fun column(sql: String): List<String> {
    val db = GlobalContext.get().get<ApexMobileDatabase>()
    return Executors.newSingleThreadExecutor().submit<List<String>> {
        // The query is read-only and runs outside a transaction on the executor's thread; get()
        // waits for the rows, collecting column 0 of each.
        performBlocking(db, true, false) { conn ->
            conn.prepare(sql).use { stmt -> ArrayList<String>().apply { while (stmt.step()) add(stmt.getText(0)) } }
        }
    }.get()
}

fun openCloudSettings(): Pair<CloudSettingsActivity, CloudLoginForm> {
    val activity = Robolectric.buildActivity(CloudSettingsActivity::class.java).setup().get()
    // setup() drives the activity through create, start and resume before the form is looked up.
    return activity to activity.requireViewById<CloudLoginForm>(R.id.cloudLoginForm)
}

/** Types the user name and taps Sign in; with no identity provider the form asks for the password. */
fun enterUsername(form: CloudLoginForm, username: String) {
    form.binding.usernameField.setText(username)
    form.binding.loginButton.performClick()
}

/** Signs in on Cloud Settings as a user would, and waits until the signed-in account is synced. */
fun signIn(username: String, password: String): CloudSettingsActivity {
    val (activity, form) = openCloudSettings()
    enterUsername(form, username)
    // The password field appears only after the first tap; the second tap submits both fields.
    awaitMain("the password field") { form.binding.passwordField.isShown }
    form.binding.passwordField.setText(password)
    form.binding.loginButton.performClick()
    awaitMain("the signed-in screen to close") { activity.isFinishing }
    return activity
}

/**
 * Opens [locationId] in the player as the home list does (MainActivity.openVideoPlayer) and waits
 * until the player has read the location's recorders and cameras and laid out their panes.
 */
fun openPlayer(locationId: String): VideoPlayerActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The lookup is a suspend call, run with runBlocking on a worker thread; !! fails the test if
    // the location is unknown.
    val location = Executors.newSingleThreadExecutor().submit<CloudEventSource> {
        runBlocking { GlobalContext.get().get<CameraStore>().findLocation(locationId) }
    }.get()!!
    main.openVideoPlayer(location, Bundle())
    // openVideoPlayer only starts an intent, so the player is built from that recorded intent to
    // get the same extras.
    val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    val grid = player.videoPlayerFragment.binding!!.cameraGrid
    awaitMain("the player's cameras") { (0 until grid.childCount).any { grid.getChildAt(it) is CameraPlayerView } }
    return player
}
