/*
 * Reads and writes GenericContent as an object with the single name "content". The value is
 * handled by whatever adapter Moshi supplies for the type argument in types[0]. Unknown names are
 * skipped. A missing "content" is an error, but an explicit null is accepted as the data.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * GeneratedJsonAdapter for [GenericContent]; [types] holds the one type argument.
 */
public class GenericContentJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<GenericContent<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * The array must hold at least one type; an empty one ends construction with an index error.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(GenericContent)"

  override fun fromJson(reader: JsonReader): GenericContent<T> {
    var data: T? = null
    // Tracked apart from data because null is a legal value of T, and only this flag tells a
    // missing field from {"content": null}.
    var dataSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = tNullableAnyAdapter.fromJson(reader)
          dataSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The error names both the Kotlin property "data" and the JSON name "content".
    if (!dataSet) throw Util.missingProperty("data", "content", reader)
    // data is null here only when the JSON held null, and the cast passes that through for a
    // nullable T.
    @Suppress("UNCHECKED_CAST")
    return GenericContent(data = data as T)
  }

  override fun toJson(writer: JsonWriter, value: GenericContent<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    tNullableAnyAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
