/*
 * Holds the cloud sign-in state and drives the login and data requests against the cloud API.
 * Username, token and MFA token live in SecureStore and are mirrored in fields, and each token
 * change re-runs the native init so native code sees the current credentials. Password login sends
 * Basic credentials to the login message endpoint and keeps the listener and username in pending
 * fields until onLoginDone reports the outcome. On success, onLoggedIn fetches companies,
 * registers push and schedules the periodic sync. Failed HTTP responses are mapped to a
 * ConnectionStatus in handleFailure, and an Unauthorized status clears the token and notifies the
 * session listeners.
 */
package net.rendadex.mobile.cloud

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Base64

import androidx.annotation.Keep

import auth.LoginResultCallback

import calls.LoginMessageCallback

import cloudapi.CloudProviders
import cloudapi.ConnectionStatus
import cloudapi.PushAccountProvider
import cloudapi.StatusListener

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import data.CameraStore

import headers.Header

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import logging.Logger

import logintokens.TokenLoginCallback

import app.event.Tenant
import app.event.EndUser

import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.net.CloudConnectError
import net.rendadex.mobile.net.ConnectionStatusListener
import net.rendadex.mobile.net.HttpClientFactory
import net.rendadex.mobile.util.extensions.ClientLoginAccountLockedResponse
import net.rendadex.mobile.util.extensions.ClientLoginResponse
import net.rendadex.mobile.util.extensions.GenericContent

import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

import okio.BufferedSource

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

import prefs.SettingsStore

import requests.withHeader

import responses.AccountResponseCallback

import adc.integration.LocationSyncManager

import security.SecureStore

import session.AccountTasks
import session.CloudEndpoint
import session.LoginState
import session.RequestCanceler
import session.SessionListener

import screens.BaseActivity
import app.ui.handlers.ActivityRunnable

import app.camera2.PushRegistrar
import app.camera2.SessionHeaderInterceptor

import app.sync.AlertRuleSyncer
import app.sync.TenantSyncer

/**
 * Implements StatusListener so it can act as the fallback failure listener in fetchCompanies. It
 * implements RequestCanceler so all queued HTTP calls can be dropped at once.
 */
class CloudAccount(
    val app: APXApplication,
    val secureStore: SecureStore,
    val endpoint: CloudEndpoint,
    settings: SettingsStore,
    val tenantSyncer: TenantSyncer,
    val cameraStore: CameraStore,
    val alertRuleSyncer: AlertRuleSyncer,
    val pushSubscriptions: PushRegistrar
)
    : KoinComponent, PushAccountProvider, StatusListener, RequestCanceler {

    companion object {
        val logger = Logger("CloudAccount", 1)
    }

    /**
     * Read once at construction, so a change to the pref only affects an account created later.
     * When set, syncTask uses a 10 s interval instead of 60 s.
     */
    var debugSyncInterval = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("debug_ows_sync_interval", false)
    /**
     * When set, buildLoginMessageRequest sends protoVer -1 instead of 2.
     */
    var debugMfa = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("debug_ows_mfa", false)

    /** Support Tools' RSP and HRT switches, kept in oe_prefs like the other support flags. */
    var rspEnabled: Boolean
        get() = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("ows_rsp_enabled", false)
        set(value) = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit().putBoolean("ows_rsp_enabled", value).apply()
    /**
     * Both switches read and write SharedPreferences on every access, so there is no cached copy
     * to go stale. The setter's apply writes to disk asynchronously.
     */
    var hrtEnabled: Boolean
        get() = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).getBoolean("ows_hrt_enabled", false)
        set(value) = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit().putBoolean("ows_hrt_enabled", value).apply()

    // Openeye Web Service username and token
    var username: String = secureStore.get("ows_username") ?: ""
    /**
     * The token is keyed by the username, so this initializer depends on username being read on
     * the line above.
     */
    var token: String = secureStore.get(username) ?: ""

    // MFA login token
    var mfaToken: String = secureStore.get("mfa_login_token") ?: ""

    /**
     * Lazy provider. Each init call reads value and casts it to String, so a provider yielding
     * anything else fails construction with ClassCastException.
     */
    val softwareVersion = lazy(CloudProviders(11))
    /**
     * The empty exception handler swallows uncaught failures from coroutines in this scope.
     * SupervisorJob keeps one failure from cancelling the rest, including the endpoint collector
     * started in init.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineName("CloudAccountScope") + CoroutineExceptionHandler { _, _ -> }
    )

    /**
     * Interval in milliseconds: 10000 (10 s) with the debug flag, otherwise 60000 (1 min).
     */
    var syncTask = LocationSyncManager(if (debugSyncInterval) 10000L else 60000L, true, AccountTasks(this, 1))
    var company: Tenant? = null
    val httpClient = HttpClientFactory.create()
    val moshi: Moshi = Moshi.Builder().build()

    /**
     * Set by login and cleared by the native-result onLoginDone. Only one password login can be
     * pending: a second login overwrites the first one's listener and username.
     */
    var pendingListener: ConnectionStatusListener? = null
    var pendingUsername: String? = null

    // Native login handler awaiting release
    var loginHandler: Long? = null

    private external fun initiateCloudLoginSession(statusCallback: ConnectionStatusListener)
    private external fun deleteLoginHandler(pointer: Long)

    /**
     * AuthFailed maps to Unauthorized. NoError with a non-empty token stores the pending username
     * and token, then calls onLoggedIn. Anything else, including NoError with an empty token,
     * reports Error. The handler pointer is released by posting to the main looper, and the
     * pending fields are cleared so a later result cannot reach this listener.
     */
    @Keep
    private fun onLoginDone(error: Int, token: String) {
        if (error == CloudConnectError.AuthFailed.value) {
            pendingListener?.onStatus(ConnectionStatus.Unauthorized, "Unauthorized")
        } else if (error == CloudConnectError.NoError.value && token.isNotEmpty()) {
            // With no pending username the token is not stored, yet onLoggedIn below still runs.
            pendingUsername?.let {
                storeUsername(it)
                storeToken(token)
            }
            onLoggedIn(pendingListener)
        } else {
            pendingListener?.onStatus(ConnectionStatus.Error, "Failed to retrieve login token.")
        }
        loginHandler?.let { pointer ->
            Handler(Looper.getMainLooper()).post { releaseLoginHandler(pointer) }
        }
        pendingListener = null
        pendingUsername = null
    }

    /**
     * Overload taking an outcome that is already decided. Failure reports Unauthorized with no
     * message.
     */
    @Keep
    fun onLoginDone(success: Boolean, statusListener: ConnectionStatusListener?) {
        if (success) {
            onLoggedIn(statusListener)
        } else {
            statusListener?.onStatus(ConnectionStatus.Unauthorized, null)
        }
    }

    external fun getAuthToken(username: String, password: String): Long
    external fun updateSessionId(sessionId: String)
    private external fun updateMfaToken(mfaToken: String)
    external fun getSessionHeaders(): HashMap<String, String>
    private external fun init(cloudApiRoot: String, authToken: String, softver: String, userAgent: String)

    /**
     * The collector re-initializes native code with the new API root on each endpoint change. The
     * direct init below covers the current endpoint and token so native calls work before any
     * change arrives.
     */
    init {
        endpoint.changes.onEach {
            init(endpoint.urlBuilder().toString(), token, softwareVersion.value as String, SessionHeaderInterceptor.userAgent)
        }.launchIn(scope)
        // Lets the push registrar build authorization headers from this account, as fetchCompanies
        // does through push.account.
        pushSubscriptions.account = this
        init(endpoint.urlBuilder().toString(), token, softwareVersion.value as String, SessionHeaderInterceptor.userAgent)
        updateMfaToken(mfaToken)
    }

    /**
     * onStatus casts each entry to BaseActivity and runs UI work on it, so listeners added here
     * have to be activities of that type.
     */
    val sessionListeners = ArrayList<SessionListener>()

    /**
     * Frees the native login handler and clears the stored pointer. onLoginDone posts this call to
     * the main looper.
     */
    fun releaseLoginHandler(pointer: Long) {
        deleteLoginHandler(pointer)
        loginHandler = null
    }

    /**
     * Parses a GenericContent wrapping ClientLoginResponse. A body that fails with IOException
     * counts as not allowed with no message. A denial with a non-blank message also goes to the
     * listener as ClientLoginDenied before the result callback receives the boolean.
     */
    fun handleClientLoginResponse(source: BufferedSource, listener: ConnectionStatusListener?, result: LoginResultCallback) {
        var allowed = false
        val type = Types.newParameterizedType(GenericContent::class.java, ClientLoginResponse::class.java)
        val content = try {
            moshi.adapter<GenericContent<ClientLoginResponse>>(type).fromJson(source)
        } catch (e: IOException) {
            null
        }
        val message: String?
        if (content != null) {
            val response = content.data
            allowed = response.allowed
            message = response.message
        } else {
            message = null
        }
        if (!allowed && message != null && !message.isBlank() && listener != null) {
            listener.onStatus(ConnectionStatus.ClientLoginDenied, message)
        }
        result.onResult(allowed)
    }

    /**
     * Only Unauthorized is acted on. It stops the periodic sync and clears the token, which
     * re-runs the native init with an empty token. It then has each session activity run
     * ActivityRunnable with argument 0 on its UI thread.
     */
    override fun onStatus(status: ConnectionStatus, message: String?) {
        if (status == ConnectionStatus.Unauthorized) {
            syncTask.cancel()
            storeToken("")
            for (listener in sessionListeners) {
                val activity = listener as BaseActivity
                activity.runOnUiThread(ActivityRunnable(activity, 0))
            }
        }
    }

    fun isLoggedIn() = username.isNotEmpty() && token.isNotEmpty()

    /**
     * Example: a username set with an empty token, as left by onStatus clearing the token, gives
     * Expired. An empty username gives LoggedOut whatever the token holds.
     */
    fun loginState() = when {
        isLoggedIn() -> LoginState.LoggedIn
        username.isNotEmpty() && token.isEmpty() -> LoginState.Expired
        else -> LoginState.LoggedOut
    }

    /**
     * An empty username removes the stored key rather than saving a blank value.
     */
    fun storeUsername(username: String) {
        this.username = username
        if (username.isEmpty()) {
            secureStore.remove("ows_username")
        } else {
            secureStore.put("ows_username", username)
        }
    }

    /**
     * Keyed by the current username, so when both change, call storeUsername first, as
     * loginWithToken and the startup migration do. Clearing removes only the entry under the
     * current username, and the init call gives native code the new token.
     */
    fun storeToken(token: String) {
        this.token = token
        if (token.isEmpty()) {
            secureStore.remove(username)
        }
        else {
            secureStore.put(username, token)
        }
        init(endpoint.urlBuilder().toString(), token, softwareVersion.value as String, SessionHeaderInterceptor.userAgent)
    }

    /**
     * Also passes the MFA token to native code, including an empty one after removal.
     */
    fun storeMfaToken(mfaToken: String) {
        this.mfaToken = mfaToken
        if (mfaToken.isEmpty()) {
            secureStore.remove("mfa_login_token")
        } else {
            secureStore.put("mfa_login_token", mfaToken)
        }
        updateMfaToken(mfaToken)
    }

    /**
     * Companies failures go to onDone, or to this account's own onStatus when onDone is null,
     * where an Unauthorized result logs the user out. The push subscriptions request runs
     * alongside it on the scope, built from the registrar's endpoint and the header of
     * push.account, which init sets to this account.
     */
    fun fetchCompanies(listener: ConnectionStatusListener?, onDone: ConnectionStatusListener?) {
        val failureListener: StatusListener = onDone ?: this
        val url = endpoint.urlBuilder().addPathSegments("api/companies").build()
        val builder = Request.Builder()
        builder.url(url)
        builder.withHeader(authorizationHeader(null))
        val request = builder.build()
        httpClient.newCall(request).enqueue(AccountResponseCallback(this, listener, failureListener, 15))

        // Fetch the push subscriptions of this device
        val push = pushSubscriptions
        val subscriptionsUrl = push.endpoint.urlBuilder()
            .addPathSegments("api/push/subscriptions")
            .addQueryParameter("deviceToken", push.deviceToken)
            .build()
        val subscriptionsBuilder = Request.Builder()
        subscriptionsBuilder.url(subscriptionsUrl)
        subscriptionsBuilder.withHeader(push.account?.authorizationHeader(null))
        val subscriptionsRequest = subscriptionsBuilder.build()
        scope.launch { push.fetchSubscriptions(subscriptionsRequest) }
    }

    /**
     * Credentials are stored before the request is built because authorizationHeader reads the
     * token field.
     */
    fun loginWithToken(username: String, token: String, callback: ConnectionStatusListener) {
        storeUsername(username)
        storeToken(token)
        val request = buildLoginMessageRequest(authorizationHeader(null))
        httpClient.newCall(request).enqueue(TokenLoginCallback(this, callback, 8, false))
    }

    /**
     * Example: token abc with suffix 42 gives X-Bearer abc;42, and a null suffix gives X-Bearer
     * abc.
     */
    fun authorizationHeader(suffix: String?): Header {
        val credentials = if (suffix == null) token else "$token;$suffix"
        return Header("Authorization", "X-Bearer $credentials")
    }

    /**
     * Username and password are joined with a colon, Base64-encoded without line breaks and sent
     * as Basic auth. The pending fields let onLoginDone store the username once a token comes
     * back.
     */
    fun login(username: String, password: String, callback: ConnectionStatusListener) {
        pendingListener = callback
        pendingUsername = username
        val base = """$username:$password""".toByteArray()
        val creds = Base64.encodeToString(base, Base64.NO_WRAP)
        val request = buildLoginMessageRequest(Header("Authorization", "Basic $creds"))
        httpClient.newCall(request).enqueue(LoginMessageCallback(this, callback, username, password))
    }

    /**
     * Push registration runs in a standalone IO scope, not tied to this account's scope or its
     * exception handler.
     */
    fun onLoggedIn(listener: ConnectionStatusListener?) {
        fetchCompanies(listener, listener)
        CoroutineScope(Dispatchers.IO).launch { pushSubscriptions.register() }
        syncTask.schedule()
    }

    /**
     * Form fields describe the client to the server. osArch uses !! and throws if the os.arch
     * system property is absent. The tag marks the call as an account request.
     */
    fun buildLoginMessageRequest(authorization: Header): Request {
        val form = FormBody.Builder()
            .add("protoVer", if (debugMfa) "-1" else "2")
            .add("oem", "AvertX")
            .add("mfg", "AvertX")
            .add("prodLine", "APX")
            .add("prod", "Mobile-Android")
            .add("softVer", "3.1.2")
            .add("os", "Android")
            .add("osArch", System.getProperty("os.arch")!!)
            .add("osVer", Build.VERSION.SDK_INT.toString())
            .build()
        val url = endpoint.urlBuilder().addPathSegments("api/client/login/message").build()
        val builder = Request.Builder()
        builder.url(url)
        builder.method("POST", form)
        builder.withHeader(authorization)
        builder.tag("cloudAccountRequest")
        return builder.build()
    }

    /**
     * Passes the end user's tenant id as the suffix of the authorization header, and asks for
     * ptags=1.
     */
    fun fetchLocations(endUser: EndUser, listener: ConnectionStatusListener?) {
        val url = endpoint.urlBuilder()
            .addPathSegments("api/locations")
            .addQueryParameter("ptags", "1")
            .build()
        val builder = Request.Builder()
        builder.url(url)
        builder.withHeader(authorizationHeader(endUser.tenantId))
        val request = builder.build()
        httpClient.newCall(request).enqueue(AccountResponseCallback(this, endUser, listener, 14))
    }

    /**
     * A null response, as on a network error, or an HTTP code missing from byCode gives Error. For
     * Unauthorized, the WWW-Authenticate header refines the status: X-MFA-CONFIG is checked first
     * because it also contains X-MFA, so that header yields MfaConfig, while X-MFA alone yields
     * MfaChallenge. For Forbidden, a JSON body with locked true yields AccountLocked.
     */
    fun handleFailure(response: Response?, e: IOException?, listener: StatusListener?) {
        var status = if (response != null) {
            ConnectionStatus.byCode[response.code] ?: ConnectionStatus.Error
        } else {
            ConnectionStatus.Error
        }
        if (status == ConnectionStatus.Unauthorized) {
            val authenticate = response?.header("WWW-Authenticate")
            status = if (authenticate != null && authenticate.contains("X-MFA-CONFIG", true)) {
                ConnectionStatus.MfaConfig
            } else if (authenticate != null && authenticate.contains("X-MFA", true)) {
                ConnectionStatus.MfaChallenge
            } else {
                ConnectionStatus.Unauthorized
            }
        } else if (status == ConnectionStatus.Forbidden && response != null) {
            val source = response.body?.source()
            if (source != null) {
                // An empty or unreadable body leaves the status Forbidden.
                val lockedResponse = try {
                    moshi.adapter(ClientLoginAccountLockedResponse::class.java).fromJson(source)
                } catch (e: IOException) {
                    null
                }
                if (lockedResponse != null && lockedResponse.locked) {
                    status = ConnectionStatus.AccountLocked
                }
            }
        }
        listener?.onStatus(status, null)
    }

    /**
     * Cancels every queued and running call on this client's dispatcher, including login and
     * companies requests.
     */
    override fun cancelAllRequests() = httpClient.dispatcher.cancelAll()

    /**
     * Resolves from the global Koin context that APXApplication.onCreate starts.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
