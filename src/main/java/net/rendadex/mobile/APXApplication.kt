/*
 * Sets up the app process once at launch: it starts the Koin container, installs the Bugsnag
 * error-reporting client with its plugins, loads the native libraries, registers the video alert
 * notification channel and runs one-time migrations. Koin has to start first, because the Bugsnag
 * error callback, the location and geofence stores and the cloud account are all fetched from it
 * with get. The migrations are keyed on a version string saved in oe_prefs. They run once after
 * the stored value differs from the hard-coded version, then are skipped on later launches.
 */
package net.rendadex.mobile

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager

import app.device.Dispatch
import app.device.store.LocationStore
import app.event.Version

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Client
import com.bugsnag.android.ManifestConfigLoader
import com.bugsnag.android.NdkPlugin

import errors.ErrorCallback

import geo.GeofenceClient

import geofencing.GeofenceMigrator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import logging.Logger

import migration.VersionMilestone

import net.rendadex.mobile.cloud.CloudAccount

import org.koin.android.ext.android.get
import org.koin.core.context.startKoin

import reporting.BugsnagCallbacks

import security.LegacyTokenDecoder

open class APXApplication : Application() {
    /**
     * Scope for background work started here. The SupervisorJob keeps one failed child, such as
     * the geofence migration, from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        val logger = Logger("APXApplication", 1)
    }

    var started = true

    override fun onCreate() {
        super.onCreate()

        // Must run before any get call below, since those resolve from the container started here.
        startKoin { Dispatch(11, this@APXApplication).invoke(this) }

        // Reads Bugsnag settings from the manifest meta-data. A missing or unreadable block stops
        // startup with IllegalStateException, so the app does not run without reporting.
        val config = try {
            ManifestConfigLoader().load(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData, null)
        } catch (e: Exception) {
            throw IllegalStateException("Bugsnag is unable to read config from manifest.", e)
        }

        val accountPlugin = get<ErrorCallback>()
        config.impl.plugins.add(accountPlugin)
        val ndkPlugin = NdkPlugin()
        config.impl.plugins.add(ndkPlugin)
        val reporterLogger = BugsnagCallbacks(15)
        config.impl.logger = reporterLogger
        // Guarded by the library's lock, so a second start leaves the existing client in place and
        // only logs a warning.
        synchronized(Bugsnag.lock) {
            if (Bugsnag.client == null) {
                Bugsnag.client = Client(this, config)
            } else {
                Bugsnag.getClient().logger.w("Multiple Bugsnag.start calls detected. Ignoring.")
            }
        }
        // These loads run before the migration block below resolves CloudAccount, whose init block
        // calls its external functions.
        System.loadLibrary("avutil")
        System.loadLibrary("swresample")
        System.loadLibrary("avcodec")
        System.loadLibrary("avformat")
        System.loadLibrary("swscale")
        System.loadLibrary("avfilter")
        System.loadLibrary("nativeclient")

        // IMPORTANCE_HIGH lets alerts on this channel appear as heads-up notifications. Creating a
        // channel that already exists again only updates its name and description.
        val notificationChannel = NotificationChannel(
            "VideoAlerts",
            getString(R.string.video_alerts),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = getString(R.string.push_notifications_from_openeye_cloud)

        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.createNotificationChannel(notificationChannel)

        // Handling migration of update settings
        val sharedPrefs = getSharedPreferences("oe_prefs", Context.MODE_PRIVATE)
        val lastUpdatedCheckVersion =
            Version.parse(sharedPrefs.getString("last_update_check_version", null) ?: "0.0.0.0")
        // Hard-coded current version. When the stored value differs, the block below runs once and
        // then saves this value, so the next launch skips it.
        val latestVersion = Version.parse("3.1.2.312001")

        logger.d { "lastUpdatedCheckVersion=$lastUpdatedCheckVersion; newVersion=$latestVersion" }
        // Only run on first update check
        if (lastUpdatedCheckVersion != latestVersion) {
            if (lastUpdatedCheckVersion.compareTo(VersionMilestone.AutoReconnect.version) < 0) {
                sharedPrefs.edit().putBoolean("reconnect_last_recorder_enabled", true).apply()
            }
            // Add code to run one-time just after a specific update here
            if (lastUpdatedCheckVersion.compareTo(VersionMilestone.Locations.version) < 0) {
                val geofenceMigrator = GeofenceMigrator(
                    this,
                    get<LocationStore>(),
                    get<GeofenceClient>()
                )
                // Launched in the background and not awaited, so the account and preferences work
                // below goes on while geofences migrate.
                scope.launch { geofenceMigrator.migrate() }
                // Moves the cloud login from plain oe_prefs into the account's secure store. The
                // username is stored first because storeToken keys the token by the account's
                // current username.
                val oldCamAcc = get<CloudAccount>()
                val oldPrefs = oldCamAcc.app.getSharedPreferences(
                    "oe_prefs",
                    Context.MODE_PRIVATE
                )
                val uname = oldPrefs.getString("ows_username", null)
                if (uname != null) {
                    oldCamAcc.storeUsername(uname)
                    // The legacy token was saved in oe_prefs under the username as its key, and it
                    // is decoded before it is stored.
                    val cloudtoken = oldPrefs.getString(oldCamAcc.username, null)
                    if (cloudtoken != null) {
                        oldCamAcc.storeToken(LegacyTokenDecoder.decode(cloudtoken, oldCamAcc.username))
                    }
                    val mfatoken = oldPrefs.getString("mfa_login_token", null)
                    if (mfatoken != null) {
                        oldCamAcc.storeMfaToken(mfatoken)
                    }
                }
                // Remove unnecessary SharedPrefs entries
                oldPrefs.edit().remove("ows_username").apply()
                // Uses the username now held by the account, which after storeUsername matches the
                // key the legacy token was saved under.
                oldPrefs.edit().remove(oldCamAcc.username).apply()
                oldPrefs.edit().remove("mfa_login_token").apply()
                sharedPrefs.edit().remove("reconnect_last_recorder_id").apply()
            }
            // Set new value
            sharedPrefs.edit().putString("last_update_check_version", latestVersion.toString())
                .apply()
        }
    }
}
