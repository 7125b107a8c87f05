/*
 * Moshi-mapped wrapper holding a required list of alert rule entries.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertRulesContent(
    val alertRules: List<AlertRuleEnumerationResponseObject>
)
