/*
 * Signs in through Cloud Settings' login form against a CloudStandIn server, covering password
 * sign-in, refused attempts and their messages, an MFA code, an identity provider's web page, and
 * sign-out. The form reveals the password field only after a user name is accepted. Some users are
 * sent instead to an MFA dialog or a provider WebView, so each test waits with awaitMain for the
 * next screen before acting. Success is checked in three places: the account's loginState, the
 * local database read through column(), and the cloud's own records.
 */
package net.rendadex.mobile.ui.cloud

import android.app.AlertDialog
import android.app.ProgressDialog
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import cloud.CloudStandIn
import net.rendadex.mobile.R
import net.rendadex.mobile.account
import net.rendadex.mobile.awaitMain
import net.rendadex.mobile.column
import net.rendadex.mobile.enterUsername
import net.rendadex.mobile.openCloudSettings
import net.rendadex.mobile.signIn
import net.rendadex.mobile.startCloud
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import session.LoginState

/** The account's sign-in jobs, run from Cloud Settings' login form against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudSignInTest {
    /**
     * Set in start() so each test gets a new cloud, which stop() shuts down along with Koin.
     */
    private lateinit var cloud: CloudStandIn

    @Before
    fun start() {
        cloud = startCloud()
    }

    @After
    fun stop() {
        cloud.stop()
        stopKoin()
    }

    /**
     * Null when no alert has been shown or the latest one has no message.
     */
    private fun latestMessage(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun signInWithPassword() {
        val (_, form) = openCloudSettings()
        // An empty user name is refused by the form's validator, and nothing is sent.
        enterUsername(form, "")
        assertEquals(form.context.getString(R.string.invalid_email), form.binding.usernameField.error?.toString())
        // The password field stays hidden while the user name is not accepted.
        assertFalse(form.binding.passwordField.isShown)

        val activity = signIn("alice@acme.example", "alice-pass")
        assertTrue(activity.isFinishing)
        assertEquals(LoginState.LoggedIn, account().loginState())
        // The tenants are synced into the local database and come back in name order.
        assertEquals(listOf("Acme North", "Acme South"), column("SELECT name FROM tenants ORDER BY name"))

        // Opened again, Cloud Settings shows the signed-in account.
        val (_, signedIn) = openCloudSettings()
        assertEquals("alice@acme.example", signedIn.binding.usernameField.text.toString())
        // Once signed in, the name is locked and the login button gives way to a sign-out action.
        assertFalse(signedIn.binding.usernameField.isEnabled)
        assertEquals(View.GONE, signedIn.binding.loginButton.visibility)
        assertEquals("Sign out of Rendadex", signedIn.binding.actionButton.text.toString())
    }

    @Test
    fun refusedSignInsShowWhy() {
        val (_, form) = openCloudSettings()
        enterUsername(form, "alice@acme.example")
        awaitMain("the password field") { form.binding.passwordField.isShown }
        // With the password field shown, each attempt is typed into both fields and sent once.
        fun attempt(username: String, password: String): String? {
            form.binding.usernameField.setText(username)
            form.binding.passwordField.setText(password)
            // Remembering the newest dialog before the click lets the wait skip it, so an error
            // from the previous attempt is not read again.
            val before = ShadowAlertDialog.getLatestAlertDialog()
            form.binding.loginButton.performClick()
            // The progress dialog shown while the request runs is also an alert, so it is excluded
            // too.
            awaitMain("the error dialog") { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it != before && it !is ProgressDialog && it.isShowing } }
            return latestMessage()
        }
        assertEquals(form.context.getString(R.string.error_unauthorized), attempt("alice@acme.example", "wrong"))
        // This user's password is right, but the account is refused as locked.
        assertEquals(form.context.getString(R.string.error_account_locked), attempt("carol@acme.example", "carol-pass"))
        // The cloud refuses this client version with its own message.
        (cloud.state["clients"] as MutableMap<String, Any?>)["minSoftVer"] = "9.0"
        assertEquals("Mobile-Android 3.1.2 is no longer supported. Update to 9.0 or later.", attempt("alice@acme.example", "alice-pass"))
        assertEquals(LoginState.LoggedOut, account().loginState())
    }

    @Test
    fun mfaCodeSignsIn() {
        val (activity, form) = openCloudSettings()
        enterUsername(form, "bob@acme.example")
        awaitMain("the password field") { form.binding.passwordField.isShown }
        form.binding.passwordField.setText("bob-pass")
        form.binding.loginButton.performClick()
        // The same list object is read again in the waits below, so its size grows as the cloud
        // sends codes.
        val outbox = cloud.list("outbox")
        awaitMain("the MFA dialog and its code") { ShadowDialog.getLatestDialog() is MfaDialog && outbox.size == 1 }
        val dialog = ShadowDialog.getLatestDialog() as MfaDialog
        assertEquals("Enter the 6-character code we sent you.", dialog.binding.mfaLoginMessage.text.toString())
        // The first code goes to the user's e-mail, which the outbox records in masked form.
        assertEquals("b***@acme.example", outbox[0]["to"])

        // Another way: the code goes to the phone.
        dialog.binding.mfaAlternateMethod.performClick()
        // Asking for another way sends a second code while the same dialog stays open.
        awaitMain("the alternate code") { outbox.size == 2 }
        assertEquals("+1 555 0142", outbox[1]["to"])

        dialog.binding.codeInput.setText("ZZZZZZ")
        dialog.binding.submitButton.performClick()
        // A wrong code keeps the dialog open and shows the invalid-code message.
        awaitMain("the invalid code message") { dialog.binding.mfaLoginInvalidCode.visibility == View.VISIBLE }

        // The second, alternate code is the one entered, and it is accepted.
        dialog.binding.codeInput.setText(outbox[1]["code"] as String)
        dialog.binding.submitButton.performClick()
        awaitMain("the signed-in screen to close") { activity.isFinishing }
        assertFalse(dialog.isShowing)
        assertEquals(LoginState.LoggedIn, account().loginState())
        // The MFA token from this sign-in is kept in the secure store and is one the cloud has
        // recorded for the user.
        assertEquals(account().mfaToken, account().secureStore.get("mfa_login_token"))
        assertTrue(account().mfaToken in (cloud.find("users", "bob@acme.example", "username")!!["mfaTokens"] as List<*>))
    }

    @Test
    fun identityProviderSignsIn() {
        val (activity, form) = openCloudSettings()
        enterUsername(form, "dave@globex.example")
        // This user's name leads to an identity provider, shown in a dialog that holds a WebView.
        awaitMain("the provider dialog") { ShadowDialog.getLatestDialog()?.findViewById<WebView>(R.id.webView) != null }
        val webView = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView).lastLoadedUrl
        // The page's address is the cloud root plus the provider's login path, with the user name
        // URL-encoded.
        assertEquals("${cloud.root}fidm/globex/login?user=dave%40globex.example", page)

        // The user signs in on the provider's page, which sends the browser to the token redirect.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val body = FormBody.Builder().add("username", "dave@globex.example").add("password", "dave-pass").build()
        val redirect = browser.newCall(Request.Builder().url(page).post(body).build()).execute().use { it.header("Location")!! }
        // Models the browser following that redirect in the main frame.
        val navigation = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client handles the redirect itself, returning true, and completes the sign-in from
        // it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, navigation))

        awaitMain("the signed-in screen to close") { activity.isFinishing }
        assertEquals(LoginState.LoggedIn, account().loginState())
        assertEquals("dave@globex.example", account().username)
        // Only this provider user's location is synced.
        assertEquals(listOf("Lobby"), column("SELECT name FROM locations"))
    }

    @Test
    fun signOutClearsTheAccountAndForgotPasswordOpensThePortal() {
        signIn("erin@acme.example", "erin-pass")
        val (activity, form) = openCloudSettings()
        // A stored reconnect target, so the test can check that sign-out removes it.
        activity.getSharedPreferences("oe_prefs", 0).edit().putString("reconnect_last_recorder_id", "wh-nvr").commit()

        form.binding.actionButton.performClick()
        // Sign-out clears the local tables asynchronously, so the test waits for both to be empty
        // before checking.
        awaitMain("the account's data to go") { column("SELECT id FROM alert_rules").isEmpty() && column("SELECT tenantId FROM tenants").isEmpty() }
        assertEquals(LoginState.LoggedOut, account().loginState())
        // Both tokens are reset to empty strings, not null.
        assertEquals("" to "", account().token to account().mfaToken)
        assertFalse(activity.getSharedPreferences("oe_prefs", 0).contains("reconnect_last_recorder_id"))
        // The account's sync job is dropped.
        assertEquals(null, account().syncTask.job)
        assertEquals(View.GONE, form.binding.actionButton.visibility)
        assertTrue(form.binding.usernameField.isEnabled)

        form.binding.forgotPasswordButton.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Forgot password opens the portal page through a VIEW intent.
        assertEquals("android.intent.action.VIEW" to "https://connect.cloud.example/forgotPassword", intent.action to intent.dataString)
    }

    @Test
    fun aSignOutLeavesNothingTheNextSignInReads() {
        // A user of another company with two tenants, none of them the previous user's
        cloud.list("tenants").addAll(listOf(mutableMapOf("id" to "initech-east", "name" to "Initech East"), mutableMapOf("id" to "initech-west", "name" to "Initech West")))
        cloud.list("companies").add(mutableMapOf("id" to "initech", "name" to "Initech", "tenants" to mutableListOf("initech-east", "initech-west")))
        cloud.list("users").add(mutableMapOf("username" to "gina@initech.example", "password" to "gina-pass", "company" to "initech"))
        signIn("erin@acme.example", "erin-pass")
        // The second item of the pair is the form; its action button signs out.
        openCloudSettings().second.binding.actionButton.performClick()
        awaitMain("the sign-out") { column("SELECT tenantId FROM tenants").isEmpty() }

        // The screen closes only when the sign-in and its sync succeed.
        signIn("gina@initech.example", "gina-pass")
        // Only the new user's tenants may be present; a row left from the previous user would make
        // the lists differ and the wait fail.
        awaitMain("the new tenants") { column("SELECT name FROM tenants ORDER BY name") == listOf("Initech East", "Initech West") }
    }
}
