/*
 * Drives MainActivity under Robolectric against a CloudStandIn server to check the home list, the
 * startup screen, the session-ended prompt, swipe-to-arm dialogs, the arm tutorial, and opening or
 * reconnecting to the video player. Each test signs in or seeds preferences, launches through
 * launch(), then reads the RecyclerView through rows(). rows() lays the list out at a fixed size
 * and flattens each row's visible texts, and awaitRows waits until the list matches. The main
 * looper is paused, so every step that posts work must idle it or wait through awaitMain before
 * asserting. Each test gets a new cloud from startCloud, and stop() shuts it down along with Koin.
 */
package net.rendadex.mobile.ui

import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.CloudAccountFragment
import app.event.VideoSourceSelector
import app.locations.CloudEventSource
import app.ui.arm.ArmStateHolder
import app.ui.arm.ArmTutorialHolder
import cloud.CloudStandIn
import net.rendadex.mobile.R
import net.rendadex.mobile.account
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.column
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import net.rendadex.mobile.ui.cloud.CloudSettingsActivity
import net.rendadex.mobile.ui.player.VideoPlayerActivity
import startup.StartupFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import screens.ConnectionState
import session.LoginState
import java.time.Duration

/** The main screen's jobs, from MainActivity's start, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new instance for every test, so each test starts its own cloud here and stop()
     * shuts it down.
     */
    private val cloud: CloudStandIn = startCloud()
    /**
     * The same preferences file the app reads; tests write flags here with commit() so they are
     * stored before the next launch.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("oe_prefs", 0)

    init {
        // Once per process, as on a device: each test is a new start of the app
        MainActivity.connectionState = ConnectionState.None
    }

    @After
    fun stop() {
        cloud.stop()
        // Koin's global context outlives the test, so it is stopped to let the next test's
        // application start it again.
        stopKoin()
    }

    /** Launches MainActivity and waits past the startup screen. */
    private fun launch(): ActivityController<MainActivity> {
        // setup() runs create, start and resume, but at this point the nav host still shows the
        // startup fragment.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Robolectric's main looper is paused, so advancing its clock by three seconds runs the
        // startup screen's delayed work; the first test shows the home is in place after this
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return controller
    }

    /**
     * Casts the nav host's current fragment, so calling this while the startup fragment is still
     * showing throws ClassCastException.
     */
    private fun MainActivity.home() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as CloudAccountFragment

    private fun MainActivity.list(): RecyclerView = home().requireView().requireViewById<RecyclerView>(R.id.recyclerView).apply {
        // Measuring and laying out at 480 by 800 pixels on every call makes the list bind its
        // current rows before childCount and getChildAt are read, so rows() sees data that arrived
        // since the last layout.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
    }

    /** The texts of each shown row, e.g. "Warehouse|Armed". */
    private fun MainActivity.rows(): List<String> = list().let { list ->
        (0 until list.childCount).map { i -> texts(list.getChildAt(i)).joinToString("|") }
    }

    /**
     * Walks the view tree depth first: a hidden view drops its whole subtree, a TextView gives its
     * text unless empty, and a group joins its children in order. A row with a title and a visible
     * state label gives ["Warehouse", "Armed"]; with the label hidden or blank it gives only
     * ["Warehouse"].
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Compares the whole list in order, so a missing, extra or reordered row keeps it waiting.
     */
    private fun MainActivity.awaitRows(vararg rows: String) = awaitMain("rows ${rows.toList()}") { rows() == rows.toList() }

    /**
     * Null while no fragment with that tag is attached.
     */
    private fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    /** Drags the row at [position] to the right as a finger would. */
    private fun MainActivity.swipe(position: Int) {
        val list = list()
        val row = list.getChildAt(position)
        // Touches at the vertical middle of the row so every event lands inside it.
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10f, y, 0))
        // Ten moves 10 ms apart, each 40 px further right: step 1 is at x = 50 and step 10 at x =
        // 410, the same x as the final up.
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, 10f + step * 40, y, 0))
        }
        // The up comes 110 ms after the down, so the whole drag covers 400 px in about a tenth of
        // a second.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 410f, y, 0))
        // One second of looper time lets the swipe settle and any dialog it opens show before the
        // caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Swipes the row at [position] until its arm dialog shows: a list refreshed mid-swipe drops the swipe, as on a device. */
    private fun MainActivity.swipeToDialog(position: Int): ArmStateHolder {
        // When the dialog is absent, the right side swipes the row and yields false, so awaitMain
        // checks again and each check without a dialog costs one more swipe; the loop ends on the
        // first check that finds it.
        awaitMain("the arm dialog") { dialog("ArmDisarmConfirmation") != null || false.also { swipe(position) } }
        // Looked up again after the wait, since the wait only yields a Boolean.
        return dialog("ArmDisarmConfirmation") as ArmStateHolder
    }

    @Test
    fun startShowsTheHomeAndAnEndedSessionAsksToSignIn() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Right after setup, before any looper time passes, the nav host still holds the startup
        // fragment.
        assertTrue(first.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is StartupFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Signed out: the empty home
        assertEquals(emptyList<String>(), first.get().rows())
        assertEquals("Nothing to show yet.", first.get().home().requireView().requireViewById<TextView>(R.id.emptyText).text.toString())
        // The activity is torn down but the process remains, and with it the
        // MainActivity.connectionState set in init.
        first.pause().stop().destroy()
        // The startup screen shows once per process
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Same process and no idling: the home is there straight from setup.
        assertTrue(second.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is CloudAccountFragment)
        second.pause().stop().destroy()

        signIn("erin@acme.example", "erin-pass")
        // Moves the cloud's clock two hours ahead (2 × 3600 × 1000 = 7,200,000 ms), after which
        // the signed-in session is reported as Expired below.
        cloud.clockOffsetMillis = 2 * 3600 * 1000L
        // The cloud answers once the screen is up, as over a network
        val main = synchronized(cloud) { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
        // Only dialogs built on this activity and still showing count, so alerts left over from
        // the first two launches are skipped; lastOrNull takes the newest.
        fun prompt() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { (it.context as ContextWrapper).baseContext == main && it.isShowing }
        awaitMain("the sign-in prompt") { prompt() != null }
        assertEquals(LoginState.Expired, account().loginState())
        assertEquals("Your Rendadex session has ended. Sign in again?", shadowOf(prompt()).message.toString())
        prompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click queues the activity start on the main looper; idling runs it before
        // nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CloudSettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun homeListsTenantsAndTheirLocations() {
        signIn("alice@acme.example", "alice-pass")
        // Removing this location from the cloud before launch leaves the first tenant with only
        // Warehouse.
        cloud.list("locations").removeIf { it["id"] == "storefront" }
        val main = launch().get()
        // Before any tenant is picked, the list is the account header followed by one row per
        // tenant.
        main.awaitRows("Rendadex", "Acme North", "Acme South")
        // Index 1 is the first tenant row, since index 0 is the header.
        main.list().getChildAt(1).performClick()
        main.awaitRows("Acme North", "Warehouse|Armed")
        // Back returns from the tenant's locations to the tenant list instead of leaving the
        // activity.
        main.onBackPressed()
        main.awaitRows("Rendadex", "Acme North", "Acme South")
        // A tenant with no locations
        main.list().getChildAt(2).performClick()
        // Waits both for the selection and for the local database to hold no locations for that
        // tenant, so the empty state below is not read before the sync has finished.
        awaitMain("the empty tenant") { main.home().selectedTenant?.name == "Acme South" && column("SELECT id FROM locations WHERE endUserId = 'acme-south'").isEmpty() }
        // Idles once more so the adapter's update after that sync reaches the views.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), main.rows())
        assertEquals("No locations", main.home().requireView().requireViewById<TextView>(R.id.emptyText).text.toString())
    }

    @Test
    fun loneTenantOpensByItselfAndTheTutorialShowsOnce() {
        signIn("erin@acme.example", "erin-pass")
        val main = launch().get()
        // With a single tenant the list goes straight to its locations under the header, with no
        // tenant rows.
        main.awaitRows("Rendadex", "Warehouse|Armed")
        val tutorial = main.dialog("ArmDisarmTutorial") as ArmTutorialHolder
        tutorial.requireView().requireViewById<View>(R.id.tutorial_button).performClick()
        // The tutorial button records that the tutorial was seen.
        assertTrue(prefs.getBoolean("arm_disarm_tutorial_shown", false))

        // A second launch in the same test reads the stored flag, so no tutorial is attached.
        val again = launch().get()
        again.awaitRows("Rendadex", "Warehouse|Armed")
        assertNull(again.dialog("ArmDisarmTutorial"))
        // Support Tools' debug switch shows it every time
        prefs.edit().putBoolean("debug_arm_disarm_tutorial", true).commit()
        val debug = launch().get()
        debug.awaitRows("Rendadex", "Warehouse|Armed")
        assertTrue(debug.dialog("ArmDisarmTutorial") is ArmTutorialHolder)
    }

    @Test
    fun swipeArmsAndDisarmsALocation() {
        // Marked as seen up front so the tutorial dialog does not show during the swipes.
        prefs.edit().putBoolean("arm_disarm_tutorial_shown", true).commit()
        signIn("erin@acme.example", "erin-pass")
        val main = launch().get()
        main.awaitRows("Rendadex", "Warehouse|Armed")
        // Row 1 is the location; row 0 is the header.
        val dialog = main.swipeToDialog(1)
        assertEquals("Warehouse is Armed. Do you want to disarm it?", dialog.binding.errorText.let { (it as TextView).text.toString() })
        assertTrue((dialog.binding.lastChangedText as TextView).text.startsWith("Last changed Dec 31, 2024"))
        assertEquals("Disarm", (dialog.binding.actionText as TextView).text.toString())
        // Sends the offered change, disarm here, to the cloud.
        dialog.binding.actionButton.performClick()
        main.awaitRows("Rendadex", "Warehouse|Disarmed")
        // On success the dialog removes itself and the row follows the new state.
        assertFalse(dialog.isAdded)
        assertEquals("DISARMED", cloud.find("locations", "warehouse")!!["armState"])

        // The location is gone from the cloud: the dialog shows why it failed
        cloud.list("locations").removeIf { it["id"] == "warehouse" }
        // The location is now Disarmed, so this dialog offers Arm, which is why the failure text
        // below speaks of arming.
        val failing = main.swipeToDialog(1)
        failing.binding.actionButton.performClick()
        awaitMain("the failure") { (failing.binding.errorText as TextView).text.toString() == "Could not arm Warehouse. Arm failed." }
        // On failure the dialog stays so the message can be read, and the row keeps the last known
        // state.
        assertTrue(failing.isAdded)
        assertEquals("Warehouse|Disarmed", main.rows()[1])
    }

    @Test
    fun selectingALocationOpensThePlayer() {
        signIn("erin@acme.example", "erin-pass")
        val main = launch().get()
        main.awaitRows("Rendadex", "Warehouse|Armed")
        main.list().getChildAt(1).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue of started activities.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // Masks the other flags so only the clear-top bit is checked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The chosen location becomes the source of the VideoSourceSelector held in the global
        // Koin context.
        assertEquals("warehouse", (GlobalContext.get().get<VideoSourceSelector>().videoSource as CloudEventSource).id)
        // Stored so a later start can reconnect to it, as the next test relies on.
        assertEquals("warehouse", prefs.getString("reconnect_last_location_id", null))
    }

    @Test
    fun resumingReconnectsToTheLastLocation() {
        signIn("erin@acme.example", "erin-pass")
        // Stored before launch, as if an earlier run had opened this location.
        prefs.edit().putString("reconnect_last_location_id", "warehouse").commit()
        val main = launch()
        // peek leaves the intent queued, so the wait does not consume it; the next line takes it.
        awaitMain("the player") { shadowOf(main.get()).peekNextStartedActivity() != null }
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        assertEquals("warehouse", (GlobalContext.get().get<VideoSourceSelector>().videoSource as CloudEventSource).id)
        // Only once per start of the app
        main.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun rowsShowArmStateAndReachability() {
        signIn("erin@acme.example", "erin-pass")
        prefs.edit().putBoolean("arm_disarm_tutorial_shown", true).commit()
        val main = launch().get()
        main.awaitRows("Rendadex", "Warehouse|Armed")
        val title = main.list().getChildAt(1).requireViewById<TextView>(R.id.titleText)
        // A TextView may have no typeface set, which is read here as NORMAL.
        assertEquals(Typeface.NORMAL, title.typeface?.style ?: Typeface.NORMAL)
        // No recorder reachable: the row is dimmed; no arm state: no label and no swipe
        val warehouse = cloud.find("locations", "warehouse")!!
        (warehouse["recorders"] as List<*>).forEach { (it as MutableMap<String, Any?>)["online"] = false }
        warehouse["armState"] = "NONE"
        // Runs the sync callback at once instead of waiting for its next run.
        account().syncTask.callback.invoke()
        // The state label is now empty, so texts() drops it and the row shows only its title.
        main.awaitRows("Rendadex", "Warehouse")
        val dimmed = main.list().getChildAt(1).requireViewById<TextView>(R.id.titleText)
        // An unreachable location's title turns italic and takes a colour other than the normal
        // row's.
        assertEquals(Typeface.ITALIC, dimmed.typeface.style)
        assertEquals(-7829368, dimmed.currentTextColor)
        // A plain swipe, not swipeToDialog, since that would keep swiping until awaitMain gave up
        // when no dialog can show.
        main.swipe(1)
        assertNull(main.dialog("ArmDisarmConfirmation"))
    }

    @Test
    fun armDialogOffersTheOtherState() {
        // Builds the dialog's holder directly on a location in a given state, without a screen,
        // and reads which state it offers.
        fun offered(state: app.locations.LocationArmState) =
            ArmStateHolder(RuntimeEnvironment.getApplication(), CloudEventSource("l", null, "L", "t", 30, "UTC", app.locations.ReachabilityStatus.Unknown, state, null)).offeredState
        // Each known state offers the other one, and NONE offers NONE.
        assertEquals(app.locations.LocationArmState.DISARMED, offered(app.locations.LocationArmState.ARMED))
        assertEquals(app.locations.LocationArmState.ARMED, offered(app.locations.LocationArmState.DISARMED))
        assertEquals(app.locations.LocationArmState.NONE, offered(app.locations.LocationArmState.NONE))
    }
}
