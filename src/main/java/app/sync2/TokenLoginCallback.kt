/*
 * Listens for the outcome of one sign-in attempt and turns it into UI on the main thread. Every
 * answer goes through answer(), which lets only the first one through, dismisses the progress
 * dialog and then runs the outcome. After an MFA code is verified, signInAgain starts a fresh
 * attempt with its own callback and dialog.
 */
package app.sync2

import adc.integration.AppTitleProvider
import adc.integration.Dialogs
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.camera2.SessionHeaderInterceptor
import cloudapi.ConnectionStatus
import dialogs.CancelableProgressDialog
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener
import net.rendadex.mobile.ui.cloud.MfaDialog
import org.koin.core.context.GlobalContext

/**
 * A sign-in started from the login form, with [dialog] showing meanwhile. The account calls [run]
 * once it is signed in and synced, or [onStatus] with the reason the sign-in stopped; the first
 * answer closes the dialog and the others are ignored. Signed in, the screen is done and closes.
 * An MFA challenge opens the MFA dialog, whose verified code signs in again with the same
 * [secret] (the password, or the identity provider's token); a denied client shows the cloud's
 * message; any other status shows its error dialog.
 */
class TokenLoginCallback(
    val context: Context,
    val dialog: CancelableProgressDialog,
    val resources: AppTitleProvider,
    val account: CloudAccount,
    val username: String,
    val secret: String,
    val method: LoginMethod
) : ConnectionStatusListener {

    companion object {
        @JvmField
        val log = Logger("TokenLoginCallback", 1)

        /** The length of the codes the MFA dialog asks for. */
        const val MFA_CODE_LENGTH = 6
    }

    /**
     * Set by the first answer and shared by run and onStatus, so a late second answer is dropped.
     */
    private val answered = AtomicBoolean(false)

    /**
     * Only an Activity context is finished; with any other context the dialog is just dismissed.
     */
    override fun run() = answer { (context as? Activity)?.finish() }

    override fun onStatus(status: ConnectionStatus, message: String?) = answer {
        log.i { "Sign-in stopped: $status" }
        when {
            status == ConnectionStatus.MfaChallenge ->
                MfaDialog(context, MFA_CODE_LENGTH, GlobalContext.get().get<SessionHeaderInterceptor>(), account) { signInAgain() }.apply {
                    show()
                    // Sized after show(), as the identity-provider dialog is: the layout's 0dp-wide views need a window width.
                    window?.setLayout((context.resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            // A denial without a message falls through to the generic error dialog for the status.
            status == ConnectionStatus.ClientLoginDenied && message != null -> Dialogs.createDialog(context, message).show()
            else -> Dialogs.createErrorDialog(context, status).show()
        }
    }

    private fun signInAgain() {
        val again = Dialogs.createConnectingDialog(context, account)
        // A new callback, not this one, because this one's answered flag is already set and would
        // drop the retry's answer.
        val callback = TokenLoginCallback(context, again, resources, account, username, secret, method)
        again.show()
        // Basic sends the password again and Token sends the identity provider's token, both with
        // the same username.
        if (method == LoginMethod.Basic) account.login(username, secret, callback) else account.loginWithToken(username, secret, callback)
    }

    // Answers come on network threads; the dialogs live on the main thread.
    private fun answer(then: () -> Unit) {
        // compareAndSet lets exactly one caller win, even when two network threads answer at once.
        if (!answered.compareAndSet(false, true)) return
        Handler(Looper.getMainLooper()).post {
            dialog.isDismissed = true
            dialog.dismiss()
            // Runs after the dismiss, so the next dialog never opens over the progress dialog.
            then()
        }
    }
}
