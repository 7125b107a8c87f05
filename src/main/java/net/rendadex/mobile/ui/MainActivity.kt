/*
 * Hosts the home account list and turns an incoming link or notification payload into video
 * playback. It can also reopen the last played location when the app starts. The Android lifecycle
 * drives it in order: onCreate refreshes the login token and picks the first fragment, onStart
 * reads the intent and sets the shared connectionState, and onResume calls connectIfReady,
 * directly or after the startup screen is replaced. connectionState lives in the companion, so it
 * outlives any one activity instance and decides whether an automatic reconnect may still happen.
 */
package net.rendadex.mobile.ui

import session.LoginState
import adc.integration.AdIntegration
import adc.integration.Dialogs
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.account.ui.CloudAccountFragment
import app.event.AdcIntegrationEventInfo
import app.event.AlertEventInfo
import app.event.EventInfo
import app.event.Site
import app.event.VideoSourceSelector
import data.CameraStore
import app.ui.handlers.MainActivityClickListener
import app.ui.handlers.ShowFragmentLambda
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import logintokens.TokenLoginCallback
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.ui.player.VideoPlayerActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.parameter.parametersOf
import playback.StartPlaybackTask
import screens.BaseActivity
import screens.ConnectionState
import startup.StartupFragment

class MainActivity : BaseActivity() {

    companion object {
        val logger = Logger("MainActivity", 1)

        /**
         * Shared by every instance and kept across activity recreation; onStart moves it to
         * CanConnect only from None, and connectIfReady consumes CanConnect.
         */
        var connectionState: ConnectionState = ConnectionState.None
        /**
         * Not tied to this activity's lifecycle, so work launched here can run after the activity
         * is finishing, which is why onResume re-checks state before committing.
         */
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    override fun positiveClickListener(): DialogInterface.OnClickListener = MainActivityClickListener(this, 1)
    override fun negativeClickListener(): DialogInterface.OnClickListener = MainActivityClickListener(this, 0)
    /**
     * Each dependency is resolved from Koin on its first .value access, not when the activity is
     * built.
     */
    val cloudAccountLazy: Lazy<CloudAccount> = inject()
    val videoSourceLazy: Lazy<VideoSourceSelector> = inject()
    val cameraStoreLazy: Lazy<CameraStore> = inject()

    /**
     * Proceeds only from CanConnect and switches to DidConnect before doing anything else. Later
     * onResume calls therefore do nothing. A missing or blank saved location id opens nothing, and
     * so does a location that findLocation cannot find.
     */
    fun connectIfReady() {
        if (connectionState != ConnectionState.CanConnect)
            return

        connectionState = ConnectionState.DidConnect
        val locationId = getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getString(
            "reconnect_last_location_id",
            ""
        )
        if (!locationId.isNullOrBlank()) {
            // Runs in lifecycleScope, so the lookup is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                // Reopens the location last played, as if it had been tapped in the list
                cameraStoreLazy.value.findLocation(locationId)?.let { openVideoPlayer(it, Bundle()) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate, because fragments restored from saved state are created
        // during that call.
        supportFragmentManager.fragmentFactory = KoinFragmentFactory()
        super.onCreate(savedInstanceState)
        // Refreshes the login asynchronously for any state other than LoggedOut; the callback
        // handles the response off this call path.
        if (currentAccount().loginState() != LoginState.LoggedOut) {
            val cloudAccount = currentAccount()
            val headers = cloudAccount.authorizationHeader(null)
            val request = cloudAccount.buildLoginMessageRequest(headers)
            cloudAccount.httpClient.newCall(
                request
            ).enqueue(TokenLoginCallback(cloudAccount, null, 8, false))
        }

        setContentView(R.layout.activity_main)
        // A null bundle means a fresh creation; on recreation the fragment manager restores the
        // fragment itself, and only its listener, which is a plain field, must be re-attached.
        if (savedInstanceState == null) {
            if (ContextCompat.getDrawable(app(), R.drawable.startup_image) != null) {
                // The startup screen appears only if the drawable exists and the application flag
                // is set. The flag is cleared here, so later creations in the same process go
                // straight to the home list. The early return leaves the swap to onResume.
                if ((application as APXApplication).started) {
                    (application as APXApplication).started = false
                    supportFragmentManager.beginTransaction()
                        .add(R.id.nav_host_fragment, StartupFragment())
                        .commit()
                    return
                }
            }
            val homeList = CloudAccountFragment.newInstance(null)
            homeList.listener = ShowFragmentLambda(this, 0)
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, homeList)
                .commit()
        } else {
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let {
                if (it is CloudAccountFragment) {
                    it.listener = ShowFragmentLambda(this, 1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumed && supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is StartupFragment) {
            val homeList = CloudAccountFragment.newInstance(null)
            homeList.listener = ShowFragmentLambda(this, 2)
            scope.launch {
                // The startup screen stays up briefly before the home list replaces it; then the
                // last location may reconnect, as on a resume without the startup screen
                delay(2000)
                // Skipping the commit when the activity is finishing or its state is saved avoids
                // the IllegalStateException a commit after onSaveInstanceState would throw.
                if (!isFinishing && !supportFragmentManager.isStateSaved) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.nav_host_fragment, homeList)
                        .commit()
                    connectIfReady()
                }
            }
        } else {
            connectIfReady()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set when the intent carried a link or a notification payload
        var hadPayload = true

        // A data string that URL rejects gives null here, so the notification payload is checked
        // next.
        val url = try {
            URL(intent.dataString)
        } catch (_: MalformedURLException) {
            null
        }

        val notificationPayload =
            intent.extras?.get("NotificationPayload") as? PersistableBundle
        val eventInfo: EventInfo?
        if (url != null) {
            // Clear out the intent data
            intent.data = null
            // Only these two paths are recognised; any other path leaves eventInfo null while
            // hadPayload stays true, which leads to the unavailable dialog.
            eventInfo = when (url.path) {
                "/video/redirect" -> {
                    val queries: MutableMap<String, String> = HashMap()
                    for (param in url.query?.split(*charArrayOf()).orEmpty()) {
                        val pair = param.split(*charArrayOf())
                        queries[pair[0]] = pair[1]
                    }
                    val startTime = queries[""]?.toLong()
                    // cams is a comma list whose first entry is the camera; for example cams=a,b
                    // gives cameraId a and shared true.
                    val cams = queries["cams"]?.split(",")
                    val cameraId = cams?.first()
                    val shared = cams != null && cams.size > 1
                    val locationId = queries["locationId"]
                    val tenantId = queries[""]
                    // A link without both a location and a tenant gives no event and shows the
                    // playback-unavailable dialog.
                    if (locationId != null && tenantId != null) {
                        AlertEventInfo(cameraId, startTime, locationId, tenantId, shared)
                    } else {
                        null
                    }
                }

                "/device/video" -> {
                    val queries: MutableMap<String, String> = HashMap()
                    for (param in url.query?.split(*charArrayOf()).orEmpty()) {
                        val pair = param.split(*charArrayOf())
                        queries[pair[0]] = pair[1]
                    }
                    val first = queries[""]
                    val second = queries[""]
                    val third = queries[""]
                    val fourth = queries[""]
                    if (first != null && second != null && third != null && fourth != null) {
                        AdcIntegrationEventInfo(first, second, third, fourth)
                    } else {
                        null
                    }
                }

                else -> null
            }
        } else if (notificationPayload != null) {
            intent.removeExtra("NotificationPayload")
            val startTime = notificationPayload.getString("startTime")
                ?.toLongOrNull()
            val cameraId = notificationPayload.getString("cameraId")
            val locationId = notificationPayload.getString("locationId")
            val tenantId = notificationPayload.getString("tenantId")
            // All four conditions are needed: startTime must parse and be non-zero, and locationId
            // and tenantId must be non-empty. cameraId may be null. For example, startTime "abc"
            // parses to null and leads to the dialog.
            eventInfo = if (startTime != null && startTime != 0L && !locationId.isNullOrEmpty() && !tenantId.isNullOrEmpty()) {
                AlertEventInfo(
                    cameraId, startTime, locationId, tenantId, false
                )
            } else {
                null
            }
        } else {
            hadPayload = false
            eventInfo = null
        }
        // Any payload, valid or not, sets CannotConnect, so an explicit link or notification
        // always wins over the automatic reconnect.
        if (hadPayload) {
            connectionState = ConnectionState.CannotConnect
            if (eventInfo != null) {
                val integration = get<AdIntegration> { parametersOf(this) }
                integration.mainActivity = this
                // Null when there is no payload bundle; a bundle without messageId gives 0, the
                // getInt default.
                integration.notificationId = notificationPayload?.getInt("messageId")
                // StartPlaybackTask runs on the IO dispatcher inside the integration's own scope.
                integration.launch(
                    Dispatchers.IO,
                    block = StartPlaybackTask(eventInfo, integration)
                )
            } else {
                Dialogs.createDialogFromResource(this, R.string.playback_unavailable_alert).show()
            }
        } else if (connectionState == ConnectionState.None && getSharedPreferences(
                "oe_prefs",
                Context.MODE_PRIVATE
            ).getBoolean("reconnect_last_recorder_enabled", false)
        ) {
            connectionState = ConnectionState.CanConnect
        } else {
            connectionState = ConnectionState.CannotConnect
        }
    }

    /**
     * Ignored unless the activity is resumed. The site is handed over through the injected
     * selector, not the intent, and only the given extras travel in the intent.
     */
    fun openVideoPlayer(videoSource: Site, extras: Bundle) {

        if (!this@MainActivity.resumed) {
            return
        }
        with(videoSourceLazy.value) {
            this.videoSource = videoSource
        }
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing player in the task to the front and clears
        // any activities above it, instead of stacking a second copy.
        val intent = Intent(this, VideoPlayerActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtras(extras)
        startActivity(intent)
    }
}
