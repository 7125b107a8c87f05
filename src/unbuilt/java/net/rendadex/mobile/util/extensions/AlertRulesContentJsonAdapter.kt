/*
 * Maps AlertRulesContent to and from a JSON object whose only known key is alertRules. Moshi
 * resolves a List adapter from the parameterized type, and that adapter uses the element type's
 * own adapter for each entry. Unknown keys are skipped, and a null or absent alertRules throws.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [AlertRulesContent]
 */
public class AlertRulesContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertRulesContent>() {
  private val options: Options = Options.of("alertRules")

  /**
   * Types.newParameterizedType keeps the element type, which the plain List class would lose.
   */
  private val listAdapter: JsonAdapter<List<AlertRuleEnumerationResponseObject>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AlertRuleEnumerationResponseObject::class.java), emptySet(), "alertRules")

  override fun toString(): String {
    // 39 = 21 + 17 + 1 characters.
    return buildString(39) {
        append("GeneratedJsonAdapter(").append("AlertRulesContent")
        append(')') }
  }

  override fun fromJson(reader: JsonReader): AlertRulesContent {
    var alertRules: List<AlertRuleEnumerationResponseObject>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alertRules = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertRules",
            "alertRules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty JSON array is accepted and gives an empty list; only null or absence fails.
    return AlertRulesContent(
        alertRules = alertRules ?: throw Util.missingProperty("alertRules", "alertRules",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertRulesContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertRules")
    listAdapter.toJson(writer, value.alertRules)

    writer.endObject()
  }
}
