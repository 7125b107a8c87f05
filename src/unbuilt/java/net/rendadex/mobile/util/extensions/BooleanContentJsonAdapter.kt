/*
 * Maps BooleanContent to and from a JSON object with the single required key content. fromJson
 * skips unknown keys and throws if content is null or never appears. toJson refuses a null value
 * instead of writing JSON null.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BooleanContent]
 */
public class BooleanContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BooleanContent>() {
  private val options: Options = Options.of("content")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "content")

  override fun toString(): String {
    // 36 = 21 + 14 + 1 characters.
    return buildString(36) {
        append("GeneratedJsonAdapter(").append("BooleanContent")
        append(')') }
  }

  override fun fromJson(reader: JsonReader): BooleanContent {
    var content: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate content keys are allowed; the last one read wins.
        0 -> content = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves content null, so missingProperty throws here.
    return BooleanContent(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BooleanContent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    booleanAdapter.toJson(writer, value.content)

    writer.endObject()
  }
}
