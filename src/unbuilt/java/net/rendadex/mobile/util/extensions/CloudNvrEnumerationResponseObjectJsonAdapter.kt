/*
 * Converts CloudNvrEnumerationResponseObject to and from a JSON object with four required keys.
 * Three member adapters are resolved from the Moshi instance once, at construction: a string
 * adapter shared by id and name, a parameterized List<String> adapter and an Int adapter. fromJson
 * accepts keys in any order and skips unknown ones. Every property must appear with a non-null
 * value, or a JsonDataException is thrown; after that the constructor is called directly. toJson
 * writes the keys in declaration order.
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
 * GeneratedJsonAdapter for [CloudNvrEnumerationResponseObject]
 */
public class CloudNvrEnumerationResponseObjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CloudNvrEnumerationResponseObject>() {
  /**
   * This order fixes the selectName indices 0 to 3 handled in fromJson.
   */
  private val options: Options = Options.of("id", "name",
      "permissionTags", "rvtSeconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Parameterized so that the String element type is kept for each tag.
   */
  private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "permissionTags")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rvtSeconds")

  override fun toString(): String {
    // 55 = 21 + 33 + 1 characters.
    return buildString(55) {
        append("GeneratedJsonAdapter(").append("CloudNvrEnumerationResponseObject")
        append(')') }
  }

  override fun fromJson(reader: JsonReader): CloudNvrEnumerationResponseObject {
    var id: String? = null
    var name: String? = null
    var permissionTags: List<String>? = null
    var rvtSeconds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> permissionTags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissionTags",
            "permissionTags", reader)
        // A JSON number that does not fit an Int is rejected by intAdapter before this null check.
        3 -> rvtSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rvtSeconds",
            "rvtSeconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"x","name":"y","permissionTags":[],"rvtSeconds":30} builds an entry with no
    // tags; without rvtSeconds the call throws here.
    return CloudNvrEnumerationResponseObject(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        permissionTags = permissionTags ?: throw Util.missingProperty("permissionTags", "permissionTags",
            reader),
        rvtSeconds = rvtSeconds ?: throw Util.missingProperty("rvtSeconds", "rvtSeconds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CloudNvrEnumerationResponseObject?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The private id is read through getId().
    stringAdapter.toJson(writer, value.getId())

    writer.name("name")
    stringAdapter.toJson(writer, value.name)

    writer.name("permissionTags")
    listAdapter.toJson(writer, value.permissionTags)

    writer.name("rvtSeconds")
    intAdapter.toJson(writer, value.rvtSeconds)

    writer.endObject()
  }
}
