/*
 * Converts Sensor to and from a JSON object with six named fields. fromJson accepts keys in any
 * order, skips unknown ones and requires only id and name. The four optional fields end up null
 * whether the key is missing or its value is JSON null. toJson writes every field in a fixed
 * order.
 */
package net.rendadex.mobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SensorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Sensor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "cameraId",
      "parentId", "address", "imageOffset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by cameraId and parentId; unlike stringAdapter, it returns null for JSON null instead
   * of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cameraId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "address")

  override fun fromJson(reader: JsonReader): Sensor {
    var id: String? = null
    var name: String? = null
    var cameraId: String? = null
    var parentId: String? = null
    var address: Int? = null
    var imageOffset: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or name throws at once, while a missing key throws only after the
        // whole object has been read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> cameraId = nullableStringAdapter.fromJson(reader)
        3 -> parentId = nullableStringAdapter.fromJson(reader)
        4 -> address = nullableIntAdapter.fromJson(reader)
        5 -> imageOffset = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sensor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        cameraId = cameraId,
        parentId = parentId,
        address = address,
        imageOffset = imageOffset
    )
  }

  /**
   * Null optional fields are passed to the writer as null, so whether their keys appear depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Sensor?) {
    // Throws rather than writing null; wrap the adapter in nullSafe() to allow null values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("cameraId")
    nullableStringAdapter.toJson(writer, value.cameraId)
    writer.name("parentId")
    nullableStringAdapter.toJson(writer, value.parentId)
    writer.name("address")
    nullableIntAdapter.toJson(writer, value.address)
    writer.name("imageOffset")
    nullableIntAdapter.toJson(writer, value.imageOffset)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Sensor)"
}
