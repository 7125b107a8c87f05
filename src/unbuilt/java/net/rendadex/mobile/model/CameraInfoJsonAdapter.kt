/*
 * Reads a JSON object into a CameraInfo and writes one back, mapping the key "audio" to hasAudio.
 * fromJson collects each known key into a local and skips unknown keys. It records in mask0 which
 * defaulted properties were present. From that it calls either the primary constructor or a cached
 * reflective constructor that fills in Kotlin defaults. Required keys that are absent or
 * explicitly null raise errors, and activeStream and recordingDays are never read or written.
 */
package net.rendadex.mobile.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.util.TreeSet

public class CameraInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CameraInfo>() {
  /**
   * selectName returns indices in this order, 0 for "name" up to 13 for "backchannelAllowed". The
   * when in fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "namedCameraStreams",
      "sortOrder", "state", "hiddenInLive", "hiddenInSearch", "ptzEnabled", "ptzControlAllowed",
      "setPtzPresetsAllowed", "audio", "audioAllowed", "backchannelEnabled", "backchannelAllowed")

  /**
   * Shared by all String properties: name, id and state.
   */
  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val namedCameraStreamsAdapter: JsonAdapter<List<StreamInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StreamInfo::class.java), emptySet(),
      "namedCameraStreams")

  private val sortOrderAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sortOrder")

  /**
   * One adapter serves every Boolean property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hiddenInLive")

  /**
   * Caches the defaults-aware constructor after its first reflective lookup, so later parses skip
   * the lookup. It is volatile so a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<CameraInfo>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CameraInfo").append(')') }

  public override fun fromJson(reader: JsonReader): CameraInfo {
    var name: String? = null
    var id: String? = null
    var namedCameraStreams: List<StreamInfo>? = null
    var sortOrder: Int? = null
    var state: String? = null
    var hiddenInLive: Boolean? = null
    var hiddenInSearch: Boolean? = null
    // Defaulted Booleans start as false placeholders. If their key is absent, their mask bit stays
    // set and the constructor substitutes the declared default. A missing "ptzEnabled" therefore
    // yields true, not false.
    var ptzEnabled: Boolean? = false
    var ptzControlAllowed: Boolean? = false
    var setPtzPresetsAllowed: Boolean? = null
    var hasAudio: Boolean? = false
    var audioAllowed: Boolean? = false
    var backchannelEnabled: Boolean? = false
    var backchannelAllowed: Boolean? = false
    // Starts with every bit set. Bit n stands for constructor parameter n, and clearing it records
    // that the value was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once. An absent key is caught later
        // by missingProperty.
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> id = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> namedCameraStreams = namedCameraStreamsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("namedCameraStreams", "namedCameraStreams", reader)
        // sortOrder is nullable, so an explicit null is accepted and stays null.
        3 -> sortOrder = sortOrderAdapter.fromJson(reader)
        4 -> state = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        5 -> hiddenInLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hiddenInLive", "hiddenInLive", reader)
        6 -> hiddenInSearch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hiddenInSearch", "hiddenInSearch", reader)
        7 -> {
          ptzEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ptzEnabled",
              "ptzEnabled", reader)
          // ptzEnabled is constructor parameter 7, so bit 0x80 is cleared. The other defaulted
          // keys clear 0x100, 0x400, 0x800, 0x1000 and 0x2000, for parameters 8 and 10 to 13.
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          ptzControlAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "ptzControlAllowed", "ptzControlAllowed", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> setPtzPresetsAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "setPtzPresetsAllowed", "setPtzPresetsAllowed", reader)
        10 -> {
          hasAudio = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAudio",
              "audio", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          audioAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "audioAllowed", "audioAllowed", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          backchannelEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "backchannelEnabled", "backchannelEnabled", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          backchannelAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "backchannelAllowed", "backchannelAllowed", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were read, so the primary constructor can be used directly.
    if (mask0 == 0xffffc27f.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return CameraInfo(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        namedCameraStreams = namedCameraStreams ?: throw Util.missingProperty("namedCameraStreams",
            "namedCameraStreams", reader),
        sortOrder = sortOrder,
        state = state ?: throw Util.missingProperty("state", "state", reader),
        hiddenInLive = hiddenInLive ?: throw Util.missingProperty("hiddenInLive", "hiddenInLive",
            reader),
        hiddenInSearch = hiddenInSearch ?: throw Util.missingProperty("hiddenInSearch",
            "hiddenInSearch", reader),
        ptzEnabled = ptzEnabled!!,
        ptzControlAllowed = ptzControlAllowed!!,
        setPtzPresetsAllowed = setPtzPresetsAllowed ?: throw
            Util.missingProperty("setPtzPresetsAllowed", "setPtzPresetsAllowed", reader),
        hasAudio = hasAudio!!,
        audioAllowed = audioAllowed!!,
        backchannelEnabled = backchannelEnabled!!,
        backchannelAllowed = backchannelAllowed!!
      )
    }
    // The synthetic constructor takes the properties in declaration order, then the mask, then a
    // marker. The nulls passed for activeStream and recordingDays, and the false placeholders, are
    // replaced by defaults wherever their bits are still set.
    val localConstructor: Constructor<CameraInfo> = this.constructorRef ?:
        CameraInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        StreamInfo::class.java, TreeSet::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also
        { this.constructorRef = it }
    // Reached whenever any defaulted key was missing, so the required values must be checked here
    // as well. The final null fills the marker parameter.
    return localConstructor.newInstance(
      name ?: throw Util.missingProperty("name", "name", reader),
      id ?: throw Util.missingProperty("id", "id", reader),
      namedCameraStreams ?: throw Util.missingProperty("namedCameraStreams", "namedCameraStreams",
          reader),
      sortOrder,
      state ?: throw Util.missingProperty("state", "state", reader),
      hiddenInLive ?: throw Util.missingProperty("hiddenInLive", "hiddenInLive", reader),
      hiddenInSearch ?: throw Util.missingProperty("hiddenInSearch", "hiddenInSearch", reader),
      ptzEnabled,
      ptzControlAllowed,
      setPtzPresetsAllowed ?: throw Util.missingProperty("setPtzPresetsAllowed",
          "setPtzPresetsAllowed", reader),
      hasAudio,
      audioAllowed,
      backchannelEnabled,
      backchannelAllowed,
      null,
      null,
      mask0,
      null
    )
  }

  /**
   * Writes all fourteen keys in the order of options, including "audio" for hasAudio. activeStream
   * and recordingDays are left out, so a round trip through JSON loses them.
   */
  public override fun toJson(writer: JsonWriter, value_: CameraInfo?) {
    // A null camera is rejected. Callers that need nulls must wrap the adapter as the message
    // says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("id")
    nameAdapter.toJson(writer, value_.id)
    writer.name("namedCameraStreams")
    namedCameraStreamsAdapter.toJson(writer, value_.namedCameraStreams)
    writer.name("sortOrder")
    sortOrderAdapter.toJson(writer, value_.sortOrder)
    writer.name("state")
    nameAdapter.toJson(writer, value_.state)
    writer.name("hiddenInLive")
    booleanAdapter.toJson(writer, value_.hiddenInLive)
    writer.name("hiddenInSearch")
    booleanAdapter.toJson(writer, value_.hiddenInSearch)
    writer.name("ptzEnabled")
    booleanAdapter.toJson(writer, value_.ptzEnabled)
    writer.name("ptzControlAllowed")
    booleanAdapter.toJson(writer, value_.ptzControlAllowed)
    writer.name("setPtzPresetsAllowed")
    booleanAdapter.toJson(writer, value_.setPtzPresetsAllowed)
    writer.name("audio")
    booleanAdapter.toJson(writer, value_.hasAudio)
    writer.name("audioAllowed")
    booleanAdapter.toJson(writer, value_.audioAllowed)
    writer.name("backchannelEnabled")
    booleanAdapter.toJson(writer, value_.backchannelEnabled)
    writer.name("backchannelAllowed")
    booleanAdapter.toJson(writer, value_.backchannelAllowed)
    writer.endObject()
  }
}
