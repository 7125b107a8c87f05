package net.rendadex.mobile.ui

import accounts.LoginState
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.lifecycle.lifecycleScope
import callbacks.LoginCallback
import home.HomeFragment
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.ui.player.VideoPlayerActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.parameter.parametersOf
import playback.Alerts
import playback.ContextHolder
import playback.PostStartController
import playback.SessionState
import playback.StartPlaybackTask
import screens.BaseActivity
import screens.ConnectionState
import screens.DialogClickListener
import screens.HomeCallback
import screens.ReconnectTask
import screens.ShowHomeTask
import startup.StartupFragment
import video.AlertVideoRequest
import video.DeviceVideoRequest
import video.PlaybackRequest
import video.VideoSource
import video.VideoSourceHolder

class MainActivity : BaseActivity() {

    companion object {
        val logger = Logger("MainActivity", 1)

        var connectionState: ConnectionState = ConnectionState.None
        val scope = CoroutineScope(Dispatchers.Main + d4.C_2.b())
    }

    override fun positiveClickListener(): DialogInterface.OnClickListener = DialogClickListener(this, 0)
    override fun negativeClickListener(): DialogInterface.OnClickListener = DialogClickListener(this, 1)
    val sessionState = SessionState()
    val cloudAccountLazy: Lazy<CloudAccount> = inject()
    val videoSourceLazy: Lazy<VideoSourceHolder> = inject()

    fun connectIfReady() {
        if (connectionState != ConnectionState.CanConnect)
            return

        connectionState = ConnectionState.DidConnect
        val rulesetId = getSharedPreferences("oe_prefs", 0).getString(
            "reconnect_last_location_id",
            ""
        )
        if (!rulesetId.isNullOrBlank()) {
            lifecycleScope.launch(block = ReconnectTask(this, rulesetId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.fragmentFactory = KoinFragmentFactory()
        super.onCreate(savedInstanceState)
        if (currentAccount().loginState != LoginState.LoggedOut) {
            val cloudAccount = currentAccount()
            val headers = cloudAccount.buildAuthHeader(null)
            val request = cloudAccount.buildLoginRequest(headers)
            i5.i(
                cloudAccount.httpClient,
                request
            ).f(LoginCallback(cloudAccount))
        }

        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            if (z.a_2.b((contextHolder() as ContextHolder).context, 2131165351) != null) {
                if ((application as APXApplication).showStartup) {
                    (application as APXApplication).showStartup = false
                    supportFragmentManager.beginTransaction()
                        .add(R.id.nav_host_fragment, StartupFragment())
                        .commit()
                    return
                }
            }
            val provider = HomeFragment.newInstance(null)
            provider.listener = HomeCallback(this, 0)
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, provider)
                .commit()
        } else {
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.let {
                if (it is HomeFragment) {
                    it.listener = HomeCallback(this, 1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (resumed && supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is StartupFragment) {
            val provider = HomeFragment.newInstance(null)
            provider.listener = HomeCallback(this, 2)
            scope.launch(block = ShowHomeTask(this, provider))
        } else {
            connectIfReady()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set when the intent carried a link or a notification payload
        var hadPayload = true

        val url = try {
            URL(intent.dataString)
        } catch (_: MalformedURLException) {
            null
        }

        val storedAlertParams =
            intent.extras?.get("NotificationPayload") as? PersistableBundle
        val sourceRequest: PlaybackRequest?
        if (url != null) {
            // Clear out the intent data
            intent.data = null
            sourceRequest = when (url.path) {
                "/video/redirect" -> {
                    val queries: MutableMap<String, String> = HashMap()
                    for (param in url.query.split(*charArrayOf())) {
                        val pair = param.split(*charArrayOf())
                        queries[pair[0]] = pair[1]
                    }
                    val startTime = queries[""]?.toLong()
                    val cams = queries["cams"]?.split(",")
                    val cameraId = cams?.first()
                    val shared = cams != null && cams.size > 1
                    val locationId = queries["locationId"]
                    val tenantId = queries[""]
                    if (locationId != null && tenantId != null) {
                        AlertVideoRequest(cameraId, startTime, locationId, tenantId, shared)
                    } else {
                        null
                    }
                }

                "/device/video" -> {
                    val queries: MutableMap<String, String> = HashMap()
                    for (param in url.query.split(*charArrayOf())) {
                        val pair = param.split(*charArrayOf())
                        queries[pair[0]] = pair[1]
                    }
                    val first = queries[""]
                    val second = queries[""]
                    val third = queries[""]
                    val fourth = queries[""]
                    if (first != null && second != null && third != null && fourth != null) {
                        DeviceVideoRequest(first, second, third, fourth)
                    } else {
                        null
                    }
                }

                else -> null
            }
        } else if (storedAlertParams != null) {
            intent.removeExtra("NotificationPayload")
            val endTime = storedAlertParams.getString("startTime")
                ?.toLongOrNull()
            val cameraId = storedAlertParams.getString("cameraId")
            val rulesetId = storedAlertParams.getString("locationId")
            val tenantId = storedAlertParams.getString("tenantId")
            sourceRequest = if (endTime != null && endTime != 0L && !rulesetId.isNullOrEmpty() && !tenantId.isNullOrEmpty()) {
                AlertVideoRequest(
                    cameraId, endTime, rulesetId, tenantId, false
                )
            } else {
                null
            }
        } else {
            hadPayload = false
            sourceRequest = null
        }
        if (hadPayload) {
            connectionState = ConnectionState.CannotConnect
            if (sourceRequest != null) {
                val postStartController = get<PostStartController> { parametersOf(this) }
                postStartController.activity = this
                postStartController.retryCount = storedAlertParams?.getInt("messageId")
                postStartController.launch(
                    Dispatchers.IO,
                    block = StartPlaybackTask(sourceRequest, postStartController)
                )
            } else {
                Alerts.create(this, R.string.playback_unavailable_alert).show()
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

    fun openVideoPlayer(videoSource: VideoSource, shortcut: Bundle) {

        if (!this@MainActivity.resumed) {
            return
        }
        with(videoSourceLazy.value) {
            this.videoSource = videoSource
        }
        val intent = Intent(this, VideoPlayerActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtras(shortcut)
        startActivity(intent)
    }
}
