/*
 * Tests the app's start-up upgrade of stored settings by running APXApplication.onCreate again on
 * prepared preferences. restart stops Koin, rewrites oe_prefs and calls onCreate, which then works
 * from last_update_check_version. Each test reads the results back through Koin's CloudAccount and
 * SecureStore and through the preferences.
 */
package net.rendadex.mobile

import android.app.NotificationManager
import android.content.Context
import android.util.Base64
import net.rendadex.mobile.cloud.CloudAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import security.SecureStore

@RunWith(RobolectricTestRunner::class)
class APXApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as APXApplication
    /**
     * This is the same preferences file the app reads, so edits here are what onCreate sees.
     */
    private val oePrefs = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE)

    // The legacy token as older versions stored it: Base64 of the token XOR-ed with the username.
    private fun legacyToken(token: String, username: String): String {
        // The username bytes repeat as the key: for tok-123 and alice, byte 5 is XOR-ed with
        // key[0] again. The username must not be empty, because the index is taken modulo its
        // length.
        val key = username.toByteArray()
        val bytes = token.toByteArray().mapIndexed { i, b -> (b.toInt() xor key[i % key.size].toInt()).toByte() }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    // Starts the app again as on an update from [stored] (null: a fresh install).
    private fun restart(stored: String?, edit: (android.content.SharedPreferences.Editor) -> Unit = {}) {
        // Koin must be stopped before onCreate runs again, so it can start its definitions afresh.
        stopKoin()
        // apply here is Kotlin's scope function, not Editor.apply. commit writes synchronously, so
        // onCreate reads the new values, and clear drops whatever an earlier restart left.
        oePrefs.edit().clear().apply { if (stored != null) putString("last_update_check_version", stored) }.also(edit).commit()
        app.onCreate()
    }

    // Koin is process-wide and Robolectric creates the app again for every test.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun startMovesTheLegacyLoginIntoTheSecureStore() {
        // 3.0.5.305000 is older than the version stamped afterwards, so the upgrade steps run.
        restart("3.0.5.305000") {
            it.putString("ows_username", "alice").putString("alice", legacyToken("tok-123", "alice"))
                .putString("mfa_login_token", "mfa-9").putString("reconnect_last_recorder_id", "r1")
        }
        val manager = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(manager.getNotificationChannel("VideoAlerts"))
        val account = GlobalContext.get().get<CloudAccount>()
        assertEquals("alice", account.username)
        assertEquals("tok-123", account.token)
        val secure = GlobalContext.get().get<SecureStore>()
        assertEquals("tok-123", secure.get("alice"))
        assertEquals("mfa-9", secure.get("mfa_login_token"))
        // Every legacy key is gone from the plain preferences, the recorder id included.
        for (key in listOf("ows_username", "alice", "mfa_login_token", "reconnect_last_recorder_id")) {
            assertFalse(key, oePrefs.contains(key))
        }
        assertEquals("3.1.2.312001", oePrefs.getString("last_update_check_version", null))
        // 3.0.5 is past the AutoReconnect milestone, so that flag is left alone.
        assertFalse(oePrefs.contains("reconnect_last_recorder_enabled"))
    }

    @Test
    fun theUpdateBlockRunsOncePerVersion() {
        // The stored version equals the one onCreate stamps, so nothing moves: the username stays
        // in plain preferences and the account stays empty.
        restart("3.1.2.312001") { it.putString("ows_username", "bob") }
        assertEquals("bob", oePrefs.getString("ows_username", null))
        assertEquals("", GlobalContext.get().get<CloudAccount>().username)
    }

    @Test
    fun aFreshInstallSkipsWhatIsAbsent() {
        restart(null)
        val account = GlobalContext.get().get<CloudAccount>()
        assertEquals("", account.username)
        assertNull(GlobalContext.get().get<SecureStore>().get("ows_username"))
        // The default passed is false, so true proves the fresh install wrote the flag.
        assertTrue(oePrefs.getBoolean("reconnect_last_recorder_enabled", false))
        assertEquals("3.1.2.312001", oePrefs.getString("last_update_check_version", null))
    }
}
