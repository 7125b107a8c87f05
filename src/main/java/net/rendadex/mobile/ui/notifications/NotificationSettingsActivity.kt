/*
 * Shows the account's alert rules in a list. onCreate sets the layout, attaches the adapter to the
 * rules RecyclerView, then starts the observer in the lifecycle scope that fills the adapter.
 */
package net.rendadex.mobile.ui.notifications

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationSettingsObserver
import app.sync.AlertRuleSyncer
import kotlinx.coroutines.launch
import logging.Logger
import net.rendadex.mobile.R
import org.koin.android.ext.android.inject
import screens.BaseActivity

/**
 * The notification settings: the account's alert rules, loaded from the database while the
 * screen's lifecycle runs (NotificationSettingsObserver) and listed by [adapter].
 */
class NotificationSettingsActivity : BaseActivity() {

    companion object {
        @JvmField
        val logger = Logger("NotificationSettingsActivity")
    }

    val alertRuleSyncer: AlertRuleSyncer by inject()
    val adapter = AlertRulesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_settings)
        // requireViewById throws when the layout has no rules view, so a layout without it fails
        // here, at start.
        requireViewById<RecyclerView>(R.id.rules).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // lifecycleScope cancels this coroutine when the activity is destroyed, which ends the
        // observation.
        lifecycleScope.launch { NotificationSettingsObserver(this@NotificationSettingsActivity).observe() }
    }
}
