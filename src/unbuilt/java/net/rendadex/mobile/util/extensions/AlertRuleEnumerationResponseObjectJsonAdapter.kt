/*
 * Reads and writes AlertRuleEnumerationResponseObject as a JSON object with the required keys id,
 * name and enabled. fromJson collects each key into a nullable local in any order and skips
 * unknown keys. It then calls the constructor directly, because no parameter has a default. A JSON
 * null or a missing key throws.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [AlertRuleEnumerationResponseObject]
 */
public class AlertRuleEnumerationResponseObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertRuleEnumerationResponseObject>() {
  /**
   * The selectName indices 0 to 2 follow this order.
   */
  private val options: Options = Options.of("id", "name",
      "enabled")

  /**
   * Reused for both id and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun toString(): String {
    // 56 is the exact length: 21 + 34 + 1 characters.
    return buildString(56) {
        append("GeneratedJsonAdapter(").append("AlertRuleEnumerationResponseObject")
        append(')') }
  }

  override fun fromJson(reader: JsonReader): AlertRuleEnumerationResponseObject {
    var id: String? = null
    var name: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","name":"b"} reaches this point with enabled still null and throws for the
    // missing enabled property.
    return AlertRuleEnumerationResponseObject(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AlertRuleEnumerationResponseObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Read through getId() because the id property is private.
    stringAdapter.toJson(writer, value.getId())

    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)

    writer.endObject()
  }
}
