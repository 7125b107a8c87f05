/*
 * Reads and writes ClientLoginResponse as a JSON object with the names "allowed" and "message".
 * fromJson walks the object's names, matches each by its index in options, skips names it does not
 * know, and builds the response once the object is closed. toJson writes both names in a fixed
 * order. "allowed" must be present and non-null, while "message" may be absent or null.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ClientLoginResponse]
 */
public class ClientLoginResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientLoginResponse>() {
  /**
   * The indexes of these names, 0 and 1, are the cases fromJson matches on, so reordering them
   * would send each value to the other field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowed", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "allowed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun toString(): String = "GeneratedJsonAdapter(ClientLoginResponse)"

  override fun fromJson(reader: JsonReader): ClientLoginResponse {
    // Left nullable so that a name never seen can be told apart from one that was read.
    var allowed: Boolean? = null
    var message: String? = null
    reader.beginObject()
    // A name that appears twice keeps its last value, because each match overwrites the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for "allowed" fails here at once with unexpectedNull, while a missing
        // name fails only after the object ends.
        0 -> allowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowed", "allowed", reader)
        // An absent message and an explicit null both end as null.
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientLoginResponse(
        allowed = allowed ?: throw Util.missingProperty("allowed", "allowed", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: ClientLoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowed")
    booleanAdapter.toJson(writer, value.allowed)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
