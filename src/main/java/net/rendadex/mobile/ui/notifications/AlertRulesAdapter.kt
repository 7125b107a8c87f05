/*
 * Binds each alert rule to a row whose root view is a CompoundButton, which shows the rule's name
 * and its checked state.
 */
package net.rendadex.mobile.ui.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.event.AlertRule
import net.rendadex.mobile.R

/**
 * One row per alert rule: its name and whether it is enabled, as the alert_rules table holds
 * them. Nothing changes a rule, so the rows take no taps.
 */
class AlertRulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting the list does not notify the adapter; the caller must call a notify method
     * afterwards for the rows to change.
     */
    var rules: List<AlertRule> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.alert_rule_row, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The row layout's root must be a CompoundButton, or this cast throws ClassCastException.
        val row = holder.itemView as CompoundButton
        row.text = rules[position].name
        row.isChecked = rules[position].enabled
    }

    override fun getItemCount() = rules.size
}
