/*
 * Runs a custom login view for the cloud account and its login, identity-provider, logout and
 * password-reset actions. The constructor inflates the binding, reads the mode attribute and wires
 * the listeners. It then calls applyState with the account's current login state, which sets field
 * contents, enablement and visibility. submit validates the fields and then either starts a basic
 * login through the account or requests the identity-provider list for the username.
 * onLoginResponse maps an HTTP response to a ConnectionStatus and posts it to the view's handler,
 * and the companion's static helpers handle logout and the reset page.
 */
package net.rendadex.mobile.ui.cloud

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import logging.Logger
import cloudapi.ConnectionStatus
import gateway.PushTokenListener
import player.PlayerShowListener
import app.dispatch.MixedTaskRunnable
import adc.integration.AppTitleProvider
import adc.integration.Dialogs
import databinding.CloudLoginBinding
import callbacks.FormCallback
import app.sync2.AccountRefresher
import app.sync2.LoginMethod
import session.LoginState
import app.sync2.TokenLoginCallback
import kotlinx.coroutines.launch
import net.rendadex.mobile.R
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.model.IdentityProviderInfo
import net.rendadex.mobile.net.HttpClientFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging

class CloudLoginForm : ConstraintLayout, KoinComponent {


    @Keep
    enum class CloudLoginMethod {
        None, WebServices, IdentityProvider
    }

    private val accountHolder by inject<CloudAccount>()
    private val cloudAccount
        get() = accountHolder

    /**
     * Evaluated again on every access, so the query parameter that submit adds goes only onto the
     * builder returned by that one access.
     */
    private val identityProviderUrl
        get() = cloudAccount.endpoint.urlBuilder().apply {
            addPathSegments("api/fidm/providers")
        }

    private val titleProviderHolder by inject<AppTitleProvider>()

    private val titleProvider
        get() = titleProviderHolder

    /**
     * While this is false, each applyState call overwrites the username field with savedUsername;
     * once it is true, the typed text is left as it is.
     */
    @JvmField
    var initialized = false

    private var mode = LoginMode.Login
    /**
     * Read while the view is being constructed, so the lazily injected account is resolved at that
     * point through the global context that getKoin returns.
     */
    @JvmField
    var savedUsername = cloudAccount.username
    @JvmField
    var savedPassword = cloudAccount.token

    lateinit var binding: CloudLoginBinding

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        val touchInterceptListener = SupportToolsClickAction(this)
        binding = CloudLoginBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.loginButton.setOnClickListener { submit() }
        binding.actionButton.setOnClickListener { logout(this) }
        binding.actionButton.text = context.getString(
            R.string.action_button_text, titleProvider.getTitle()
        )

        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CloudLoginForm, 0, 0
        )
        try {
            binding.loginButton.setBackgroundColor(
                titleProvider.app.resources.getColor(
                    R.color.cloud_login_button_background, null
                )
            )
            binding.loginButton.setTextColor(
                titleProvider.app.resources.getColor(
                    R.color.white, null
                )
            )
            // The attribute defaults to 0; any integer that byValue does not map falls back to
            // LoginMode.Login.
            mode = LoginMode.byValue[array.getInt(R.styleable.CloudLoginForm_mode, 0)]
                ?: LoginMode.Login
            // applyState later keeps loginGroup hidden in this mode as well, because it shows that
            // group only in Login mode.
            if (mode == LoginMode.Settings) {
                binding.formContainer.setBackgroundColor(Color.TRANSPARENT)
                binding.loginGroup.visibility = View.GONE
                binding.settingsHint.visibility = View.VISIBLE
                binding.usernameField.hint = null
                binding.passwordField.hint = null
                binding.usernameField.setTextColor(Color.WHITE)
                binding.passwordField.setTextColor(Color.WHITE)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a colour lookup
            // above throws.
            array.recycle()
        }

        // Gives touchLayout a 5000 ms delay and the listener created at the start of the
        // constructor.
        binding.touchLayout.delayTimeMs = 5000L
        binding.touchLayout.callback = touchInterceptListener

        // Only the username field gets a focus listener and a text watcher; both fields get a
        // validator, which submit calls, and an editor-action listener.
        binding.usernameField.apply {
            validator = FieldValidator(this, context, 0)
            setOnFocusChangeListener(CloudLoginFocusListener(this@CloudLoginForm))
            addTextChangedListener(LoginResetWatcher(this@CloudLoginForm))
            setOnEditorActionListener(EditorActionListener(this@CloudLoginForm, 0))
        }
        binding.passwordField.apply {
            validator = FieldValidator(this, context, 1)
            setOnEditorActionListener(EditorActionListener(this@CloudLoginForm, 1))
        }
        binding.forgotPasswordButton.setOnClickListener { openForgotPassword(this) }
        // Brings the widgets in line with the stored account's state on creation, with no extra
        // login path forced open.
        applyState(cloudAccount.loginState(), CloudLoginMethod.None)
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Only logs and posts here; no widget is touched, so every UI change happens in the posted
     * task.
     */
    fun onLoginResponse(response: Response?) {
        log.d { "Login response: $response" }
        val status = if (response != null) {
            ConnectionStatus.byCode[response.code] ?: ConnectionStatus.Error
        } else {
            ConnectionStatus.Error
        }
        // Both a null response and an unknown code become ConnectionStatus.Error. The resulting status is
        // handled later through the view's handler.
        handler.post(MixedTaskRunnable(14, this, status))
    }

    /**
     * LoggedIn disables both fields, hides loginButton and shows actionButton and
     * webServicesGroup. LoggedOut enables the fields, hides actionButton and shows loginButton,
     * with webServicesGroup shown only when forceShow is WebServices. Any other state enables the
     * fields and shows both buttons. For example, (LoggedOut, WebServices) shows the web-services
     * group, focuses the password field and puts the app title string on the login button.
     */
    fun applyState(state: LoginState, forceShow: CloudLoginMethod) {
        if (!initialized) {
            binding.usernameField.setText(savedUsername)
        }

        binding.usernameField.isEnabled = state != LoginState.LoggedIn

        // Shows at most the first 14 characters of the saved token: a 40-character token fills the
        // field with 14 characters, a 6-character one with all 6, and an empty one clears it.
        binding.passwordField.setText(savedPassword.substring(0, savedPassword.length.coerceAtMost(14)))
        binding.passwordField.isEnabled = state != LoginState.LoggedIn
        binding.webServicesGroup.visibility = when (state) {
            LoginState.LoggedIn -> View.VISIBLE
            else -> when (forceShow) {
                CloudLoginMethod.WebServices -> View.VISIBLE
                else -> View.GONE
            }
        }

        // Applied again on every call, so Settings mode keeps loginGroup hidden after any state
        // change.
        binding.loginGroup.visibility = if (mode == LoginMode.Login) View.VISIBLE else View.GONE

        if (forceShow == CloudLoginMethod.WebServices) {
            binding.passwordField.requestFocus()
        }

        binding.loginButton.visibility = when (state) {
            LoginState.LoggedIn -> View.GONE
            else -> View.VISIBLE
        }
        binding.actionButton.visibility = when (state) {
            LoginState.LoggedOut -> View.GONE
            else -> View.VISIBLE
        }
        // When logged in, the button is hidden, so its label is left unchanged.
        if (state != LoginState.LoggedIn) {
            binding.loginButton.text = when (forceShow) {
                CloudLoginMethod.WebServices -> context.getString(
                    R.string.cloud_webservices_login_button_text, titleProvider.getTitle()
                )
                else -> context.getString(R.string.cloud_login_button_text)
            }
        }
    }

    /**
     * Stops silently if the username fails validation. With a valid username, savedUsername is
     * updated first. A valid password then starts a Basic login, with a connecting dialog shown
     * before the request. An invalid password instead asks the server for the identity providers
     * of that username.
     */
    fun submit() {
        val username = binding.usernameField
        if (username.validator(username.text.toString())) {
            savedUsername = username.text.toString()
            val password = binding.passwordField
            if (password.validator(password.text.toString())) {
                log.d { "logIn" }
                // The same dialog instance is shown here and passed to TokenLoginCallback.
                val connectingDialog = Dialogs.createConnectingDialog(context, cloudAccount)
                val loginTask = TokenLoginCallback(
                    context,
                    connectingDialog,
                    titleProvider,
                    cloudAccount,
                    username.text.toString(),
                    password.text.toString(),
                    LoginMethod.Basic
                )
                connectingDialog.show()
                cloudAccount.login(username.text.toString(), password.text.toString(), loginTask)
            } else {
                log.d { "getIdentityProviderList" }
                val url = identityProviderUrl
                // For example, username user1 gives the providers path with ?user=user1, and
                // OkHttp percent-encodes the value.
                url.addQueryParameter("user", username.text.toString())
                // enqueue runs the call asynchronously, so the keyboard is hidden right away and
                // FormCallback receives the result later.
                HttpClientFactory.getDefaultClient().newCall(
                    Request.Builder().url(url.build()).get().build()
                ).enqueue(FormCallback(0, this))
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * All WebView cookies are removed before the provider's embedded login page loads, so no
     * earlier web session carries over into this dialog.
     */
    fun showIdentityProviderDialog(provider: IdentityProviderInfo) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.identity_provider_login_dialog)
        val webView = dialog.requireViewById<WebView>(R.id.webView)
        CookieManager.getInstance().removeAllCookies(null)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = XAuthRedirectClient(dialog, this)
        webView.loadUrl(provider.clientEmbedLoginUrl)

        dialog.setOnShowListener(PlayerShowListener(this, webView, 1))

        dialog.show()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // Sized after show() to 90% of each display dimension, truncated to whole pixels; for
        // example, a 1080x2400 display gives 972x2160.
        dialog.window?.setLayout((displayMetrics.widthPixels * 0.9).toInt(), (displayMetrics.heightPixels * 0.9).toInt())
    }

    companion object {

        @JvmField
        val log = Logger("CloudLoginForm", 1)

        /**
         * Order matters here. The username and push registry are read before storeUsername clears
         * them, so the token listener gets the departing account. savedUsername and savedPassword
         * are blanked before applyState, so the password field is emptied. The username field is
         * rewritten only while initialized is still false.
         */
        @JvmStatic
        fun logout(form: CloudLoginForm) {
            log.i { "user logout" }
            val cloudAccount = form.cloudAccount

            // Cancelled before any credentials are cleared below.
            cloudAccount.syncTask.cancel()

            // Unregister this device's push token for the account being logged out
            val username = cloudAccount.username
            val pushRegistry = cloudAccount.pushSubscriptions
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(PushTokenListener(0, username, pushRegistry))

            // Empty strings, not nulls, mark the cleared token, username and MFA token.
            cloudAccount.storeToken("")
            cloudAccount.storeUsername("")
            cloudAccount.storeMfaToken("")
            cloudAccount.company = null
            form.savedUsername = ""
            form.savedPassword = ""
            form.applyState(LoginState.LoggedOut, CloudLoginMethod.None)

            // Launched on the account's scope, so logout returns without waiting for the refresh.
            cloudAccount.scope.launch {
                AccountRefresher(cloudAccount).refresh()
            }
            // The edit extension applies the change asynchronously and removes just this one key.
            cloudAccount.app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE).edit {
                remove("reconnect_last_recorder_id")
            }
        }

        /** The form's account and title provider, for the Java tasks that run its login. */
        @JvmStatic
        fun accountOf(form: CloudLoginForm) = form.cloudAccount

        @JvmStatic
        fun titleProviderOf(form: CloudLoginForm) = form.titleProvider

        /**
         * Picks the base by the ordinal of the endpoint's target: ordinals 1, 2 and 3 each select
         * their own host, and any other ordinal falls back to the else branch. forgotPassword is
         * added after any path the base already has, and ACTION_VIEW hands the URL to whatever app
         * handles it.
         */
        @JvmStatic
        fun openForgotPassword(form: CloudLoginForm) {
            val context = form.context
            // Web portal of the selected server environment
            val baseUrl = when (form.cloudAccount.endpoint.target.value.ordinal) {
                1 -> "https://staging.cloud.example"
                2 -> "http://test.cloud.example/TestEnv"
                3 -> "https://test.cloud.example/TestEnv"
                else -> "https://connect.cloud.example"
            }
            val url = baseUrl.toHttpUrl().newBuilder()
            url.addPathSegment("forgotPassword")
            context.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url.toString())
            ))
        }
    }
}
