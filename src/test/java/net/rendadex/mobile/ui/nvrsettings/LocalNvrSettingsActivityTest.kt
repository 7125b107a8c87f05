/*
 * Tests the local recorder settings screen under Robolectric. An NvrInfo extra fills the form, and
 * submitting saves a row in the Room database's local_devices table and closes the screen. A
 * failed save shows a status dialog, and a blank required field is refused. Leaving the screen
 * writes either a site preference or the recorder. Each test builds the screen with start, drives
 * it with submit and reads results back through storedRecorders and siteSettings. awaitMain waits
 * for the saves, which finish off the main thread.
 */
package net.rendadex.mobile.ui.nvrsettings

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.room.util.performBlocking
import cloudapi.ConnectionStatus
import model.NvrInfo
import net.rendadex.mobile.data.database.ApexMobileDatabase
import net.rendadex.mobile.awaitMain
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
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LocalNvrSettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Its id 7 becomes the key, and "admin" the value, that leaving the screen unsaved writes to
     * the oe_site preferences.
     */
    private val frontDoor = NvrInfo(7, "Front door", "10.0.0.5", 8080, "admin", "secret")

    @After
    fun stopApp() {
        stopKoin()
    }

    private fun start(nvr: NvrInfo?): ActivityController<LocalNvrSettingsActivity> {
        val intent = Intent(app, LocalNvrSettingsActivity::class.java)
        // With no extra the screen is adding a new recorder and shows the "New recorder" subtitle.
        if (nvr != null) intent.putExtra("NvrInfo", nvr)
        return Robolectric.buildActivity(LocalNvrSettingsActivity::class.java, intent).setup()
    }

    /** Fills the form of [controller]'s screen with [name], [host] and [port] and submits it. */
    private fun submit(controller: ActivityController<LocalNvrSettingsActivity>, name: String, host: String, port: String = "8080") = with(controller.get().binding) {
        // The this. prefix is needed because the parameters name, host and port shadow the
        // binding's views of the same names.
        this.name.setText(name)
        this.host.setText(host)
        this.port.setText(port)
        site.setText("admin")
        extra.setText("secret")
        // The click only starts the save, so callers wait with awaitMain before reading the
        // database.
        submit.performClick()
    }

    /** Runs the main looper until [done], while the saves' own threads work. */
    /** The local_devices rows as "id name host lastResolvedIp port username password". */
    private fun storedRecorders(): List<String> {
        // The database comes from the Koin graph the activity uses, so the rows are the ones the
        // screen wrote.
        val db = GlobalContext.get().get<ApexMobileDatabase>()
        // The blocking query runs on its own worker thread, and the test thread waits on the
        // future's get().
        val reader = Executors.newSingleThreadExecutor()
        try {
            return reader.submit<List<String>> {
                // Read-only and not in a transaction. Each row's seven columns are joined by
                // spaces, and a null column prints as "null", so a recorder never resolved shows
                // "null" for lastResolvedIp.
                performBlocking(db, true, false) { conn ->
                    conn.prepare("SELECT * FROM local_devices").use { stmt ->
                        generateSequence { if (stmt.step()) (0 until 7).joinToString(" ") { if (stmt.isNull(it)) "null" else stmt.getText(it) } else null }.toList()
                    }
                }
            }.get()
        } finally {
            // In finally, so the worker thread ends even when the query throws.
            reader.shutdown()
        }
    }

    /**
     * Every entry in the oe_site preferences, keyed by recorder id.
     */
    private fun siteSettings() = app.getSharedPreferences("oe_site", Context.MODE_PRIVATE).all

    @Test
    fun aRecorderExtraFillsTheFormAndNoneShowsTheNewRecorderSubtitle() {
        val editing = start(frontDoor)
        val edit = editing.get()
        with(edit.binding) {
            assertEquals(listOf("Front door", "10.0.0.5", "8080", "admin", "secret"),
                listOf(name, host, port, site, extra).map { it.text.toString() })
        }
        assertEquals("Recorder settings: Front door", edit.supportActionBar!!.subtitle)
        // The first screen is paused and stopped before the second is built, so the two never run
        // at once.
        editing.pause().stop()
        val adding = start(null)
        assertEquals("", adding.get().binding.name.text.toString())
        assertEquals("New recorder", adding.get().supportActionBar!!.subtitle)
        adding.pause().stop()
    }

    @Test
    fun submitSavesTheRecorderAndClosesTheScreen() {
        val controller = start(null)
        submit(controller, "Garage", "localhost")
        awaitMain("the screen to close") { controller.get().isFinishing }
        assertEquals(listOf("1 Garage localhost 127.0.0.1 8080 admin secret"), storedRecorders())
        controller.pause().stop()
        // The save gave the screen's hold on the repository back, and leaving gives none more.
        assertEquals(0, controller.get().nvrRepository.value.refCount.count)
        // An empty port is no explicit port.
        val noPort = start(null)
        submit(noPort, "Shed", "localhost", port = "")
        awaitMain("the second screen to close") { noPort.get().isFinishing }
        // The second row has id 2 and port 0, because the empty port field is saved as 0.
        assertEquals("2 Shed localhost 127.0.0.1 0 admin secret", storedRecorders()[1])
    }

    @Test
    fun aFailedSaveShowsItsStatus() {
        val controller = start(null)
        submit(controller, "Garage", "nvr.invalid")
        // A null dialog gives null, not false, so this waits until a progress dialog exists and
        // has been hidden.
        awaitMain("the progress to close") { controller.get().progressDialog?.isShowing == false }
        assertEquals("The cloud service could not complete the request. Please try again later.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The screen stays open after the failure and stores nothing.
        assertFalse(controller.get().isFinishing)
        assertEquals(emptyList<String>(), storedRecorders())
        controller.pause().stop()
    }

    @Test
    fun anEmptyRequiredFieldIsRefused() {
        val controller = start(null)
        // A name of one space counts as empty.
        submit(controller, " ", "localhost")
        // Runs queued main-looper work, so any validation posted by the click has happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("This field is required", controller.get().binding.name.error)
        // No progress dialog means no save was started.
        assertNull(controller.get().progressDialog)
        controller.pause().stop()
    }

    @Test
    fun leavingWritesTheSiteSettingBack() {
        // Leaving an edited recorder without submitting stores no recorder, but writes its site
        // value under its id.
        start(frontDoor).pause().stop()
        assertEquals(mapOf("7" to "admin"), siteSettings())
        assertEquals(emptyList<String>(), storedRecorders())
    }

    @Test
    fun leavingSavesOnceOnlyWhileASaveIsUnfinished() {
        // Saved through the form: leaving writes nothing more.
        val saved = start(frontDoor)
        submit(saved, "Front door", "localhost")
        awaitMain("the screen to close") { saved.get().isFinishing }
        saved.pause().stop()
        assertEquals(listOf("7 Front door localhost 127.0.0.1 8080 admin secret"), storedRecorders())
        // After a completed save, leaving the screen writes no site preference.
        assertEquals(emptyMap<String, Any>(), siteSettings())
        // Left while adding: the screen's recorder is saved as it came.
        val leaving = start(NvrInfo(9, "Back door", "10.0.0.9", 8081, "guest", "pw"))
        // Forcing adding makes leaving the screen save the recorder as the extra gave it. No
        // address was resolved, so lastResolvedIp stays null.
        leaving.get().adding = true
        leaving.pause().stop()
        // That save also finishes off the main thread, so the test waits for the second row.
        awaitMain("the second recorder") { storedRecorders().size == 2 }
        assertEquals("9 Back door 10.0.0.9 null 8081 guest pw", storedRecorders()[1])
        assertEquals(emptyMap<String, Any>(), siteSettings())
    }

    @Test
    fun progressStatusesUpdateTheDialogAndFailuresReplaceIt() {
        val controller = start(null)
        val activity = controller.get()
        // The dialog is made and shown by hand, so onStatusChanged has one to update without a
        // real save.
        val dialog = adc.integration.Dialogs.createProgressDialog(activity, {}, "Saving")
        activity.progressDialog = dialog.also { it.show() }
        activity.onStatusChanged(ConnectionStatus.Connecting)
        assertEquals("Connecting…", shadowOf(dialog).message)
        // A status with no text of its own shows its name, and the dialog stays up.
        activity.onStatusChanged(ConnectionStatus.NotFound)
        assertEquals("NotFound", shadowOf(dialog).message)
        assertTrue(dialog.isShowing)
        activity.onStatusChanged(ConnectionStatus.Unauthorized)
        // Lets any main-looper work queued by the failure run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        val shown: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("The user name or password is incorrect.", shadowOf(shown).message)
        controller.pause().stop()
    }
}
