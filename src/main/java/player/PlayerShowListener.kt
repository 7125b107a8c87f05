/*
 * Moves focus to the web view each time the dialog appears, without looking at which dialog was
 * passed.
 */
package player

import android.content.DialogInterface
import android.webkit.WebView
import net.rendadex.mobile.ui.cloud.CloudLoginForm

/**
 * Kind 1: when the identity provider's sign-in dialog shows, its web page takes the focus so the
 * keyboard types into the provider's form.
 */
class PlayerShowListener(val form: CloudLoginForm, val webView: WebView, val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        webView.requestFocus()
    }
}
