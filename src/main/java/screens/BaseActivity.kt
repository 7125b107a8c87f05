/*
 * The base screen: it joins the cloud account's session listeners from onResume until onPause, so
 * only the screen in front gets session events. It also exposes the injected account, application
 * and title provider. Each injected value is lazy and is resolved on its first use.
 */
package screens

import adc.integration.AppTitleProvider
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import app.ui.handlers.FinishClickListener
import common.ExportConfig
import net.rendadex.mobile.APXApplication
import net.rendadex.mobile.R
import net.rendadex.mobile.cloud.CloudAccount
import org.koin.android.ext.android.inject
import session.SessionListener

/**
 * The app's screens. While resumed a screen follows the cloud session: when the session ends
 * CloudAccount shows the sign-in prompt on it (app.ui.handlers.ActivityRunnable kind 0), whose
 * buttons are [positiveClickListener] and [negativeClickListener].
 */
open class BaseActivity : AppCompatActivity(), SessionListener {

    val accountLazy: Lazy<CloudAccount> = inject()
    val appLazy: Lazy<APXApplication> = inject()
    val titleProviderLazy: Lazy<AppTitleProvider> = inject()

    /**
     * Set after super.onResume and cleared before super.onPause, so isForeground is true only
     * between the two.
     */
    var resumed = false

    val isForeground: Boolean
        get() = resumed

    val titleProvider: AppTitleProvider
        get() = titleProviderLazy.value

    /** The app's configuration: the limits its resources set. */
    val appConfig: Any = object : ExportConfig {
        // Read from resources on every access rather than once.
        override val maxCameras: Int get() = resources.getInteger(R.integer.export_max_cameras)
    }

    fun currentAccount(): CloudAccount = accountLazy.value

    fun app(): APXApplication = appLazy.value

    // Positive: close and open Cloud Settings; negative: only close.
    open fun positiveClickListener(): DialogInterface.OnClickListener = FinishClickListener(this, 0)
    /**
     * Subclasses can override either listener to change what the prompt's buttons do.
     */
    open fun negativeClickListener(): DialogInterface.OnClickListener = FinishClickListener(this, 1)

    override fun onResume() {
        super.onResume()
        resumed = true
        // Registering here and removing in onPause keeps each screen in the listener set at most
        // once per resume.
        currentAccount().sessionListeners.add(this)
    }

    override fun onPause() {
        currentAccount().sessionListeners.remove(this)
        resumed = false
        super.onPause()
    }
}
