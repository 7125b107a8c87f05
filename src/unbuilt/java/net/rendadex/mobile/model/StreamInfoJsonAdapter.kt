/*
 * Maps StreamInfo to and from a JSON object with logicalName and streamUrl keys. Both keys are
 * optional, so fromJson always builds an object and leaves a field null when its key is missing or
 * its value is null. An empty JSON object therefore gives a StreamInfo whose isComplete is false.
 */
package net.rendadex.mobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StreamInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StreamInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("logicalName", "streamUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logicalName")

  override fun fromJson(reader: JsonReader): StreamInfo {
    var logicalName: String? = null
    var streamUrl: String? = null
    reader.beginObject()
    // Unknown keys are skipped, and a key repeated later overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logicalName = nullableStringAdapter.fromJson(reader)
        1 -> streamUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StreamInfo(
        logicalName = logicalName,
        streamUrl = streamUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: StreamInfo?) {
    // A null StreamInfo throws; use nullSafe() to write JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logicalName")
    nullableStringAdapter.toJson(writer, value.logicalName)
    writer.name("streamUrl")
    nullableStringAdapter.toJson(writer, value.streamUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StreamInfo)"
}
