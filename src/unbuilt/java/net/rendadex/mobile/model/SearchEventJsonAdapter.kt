/*
 * Reads and writes a SearchEvent as a JSON object with eight named fields, using one shared string
 * adapter and one long adapter for every value. fromJson gathers values into locals in any key
 * order and records in a bit mask which of the five defaulted parameters appeared. It then calls
 * the constructor directly when all five appeared, or otherwise calls the Kotlin defaults
 * constructor by reflection, passing that mask. The reflected constructor is looked up once and
 * cached for later calls. toJson writes all eight fields in a fixed order.
 */
package net.rendadex.mobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchEvent>() {
  /**
   * The index of each name here is the number matched in fromJson's when branches, so reordering
   * the names means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceId", "sourceName",
      "cameraId", "startTime", "endTime", "imageOffset", "eventType", "eventInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "startTime")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads racing here
   * may both look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SearchEvent>? = null

  override fun fromJson(reader: JsonReader): SearchEvent {
    var sourceId: String? = null
    var sourceName: String? = null
    var cameraId: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    // Primitive with a placeholder of 0; when the key is absent its bit stays set and the defaults
    // constructor replaces the 0.
    var imageOffset: Long = 0L
    var eventType: String? = null
    var eventInfo: String? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Fields without a mask bit (sourceId, startTime and endTime) are required: an explicit
        // JSON null fails here, and a missing key fails after the loop. A repeated key simply
        // overwrites the earlier value, and clearing its bit again changes nothing.
        0 -> sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
            "sourceId", reader)
        1 -> {
          sourceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceName",
              "sourceName", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          cameraId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cameraId",
              "cameraId", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        4 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        5 -> {
          imageOffset = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageOffset",
              "imageOffset", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
              "eventType", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          eventInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInfo",
              "eventInfo", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The cleared bits are 1, 2, 5, 6 and 7, worth 2+4+32+64+128 = 230, so an object that supplies
    // every field leaves -1 - 230 = -231. With only imageOffset missing, the mask is -199 and the
    // reflective path is taken.
    reader.endObject()
    // -231 is the mask with the bits of all defaulted parameters cleared.
    if (mask0 == -231) {
      // All parameters with defaults are set, invoke the constructor directly.
      return SearchEvent(
          sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
          sourceName = sourceName as String,
          cameraId = cameraId as String,
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          imageOffset = imageOffset,
          eventType = eventType as String,
          eventInfo = eventInfo as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchEvent> = this.constructorRef
          ?: SearchEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Unset defaulted fields are passed as null or 0 here; their set bits in mask0 make the
      // constructor use the declared defaults instead.
      return localConstructor.newInstance(
          sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
          sourceName,
          cameraId,
          startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          imageOffset,
          eventType,
          eventInfo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; callers that need nulls must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SearchEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sourceId")
    stringAdapter.toJson(writer, value.sourceId)
    writer.name("sourceName")
    stringAdapter.toJson(writer, value.sourceName)
    writer.name("cameraId")
    stringAdapter.toJson(writer, value.cameraId)
    writer.name("startTime")
    longAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value.endTime)
    writer.name("imageOffset")
    longAdapter.toJson(writer, value.imageOffset)
    writer.name("eventType")
    stringAdapter.toJson(writer, value.eventType)
    writer.name("eventInfo")
    stringAdapter.toJson(writer, value.eventInfo)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SearchEvent)"
}
