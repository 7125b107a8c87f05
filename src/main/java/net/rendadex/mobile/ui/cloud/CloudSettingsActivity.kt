/*
 * Shows the cloud settings layout and installs a window-insets listener on its settings container.
 * The container's padding is read once and passed to InsetsPaddingListener together with the fixed
 * argument 2.
 */
package net.rendadex.mobile.ui.cloud

import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import screens.BaseActivity
import net.rendadex.mobile.R
import app.player.InsetsPaddingListener

class CloudSettingsActivity : BaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cloud_settings_activity)
        val settings = requireViewById<LinearLayout>(R.id.settings)
        
        // Read from the inflated layout before the listener is registered below.
        val initialPaddingTop = settings.paddingTop
        val initialPaddingBottom = settings.paddingBottom
        val initialPaddingLeft = settings.paddingLeft
        val initialPaddingRight = settings.paddingRight
        
        // ViewCompat registers the listener through AndroidX, so it works the same way across the
        // supported API levels.
        ViewCompat.setOnApplyWindowInsetsListener(
            settings,
            InsetsPaddingListener(
                initialPaddingLeft,
                initialPaddingTop,
                initialPaddingRight,
                initialPaddingBottom,
                2
            )
        )
    }
}
