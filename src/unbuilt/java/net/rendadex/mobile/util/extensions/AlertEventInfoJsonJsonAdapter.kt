/*
 * Converts AlertEventInfoJson to and from JSON objects with Moshi. fromJson accepts keys in any
 * order through the options table and passes each value to a per-type adapter that is resolved
 * once in the constructor. It also records in mask0 whether the defaulted cameraUniqueId key was
 * seen. If it was, the data class constructor is called directly; if not, the Kotlin defaults
 * constructor is looked up by reflection, cached in cachedConstructor and given the mask. toJson
 * writes all four keys in declaration order.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [AlertEventInfoJson]
 */
public class AlertEventInfoJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertEventInfoJson>() {
  /**
   * selectName returns the index into this list, or -1 for an unknown key, so this order must
   * match branches 0 to 3 in fromJson.
   */
  private val options: Options = Options.of("cameraUniqueId",
      "timeMicros", "deviceId", "tenantId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cameraUniqueId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "timeMicros")

  /**
   * One adapter serves both deviceId and tenantId, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  /**
   * The reflective lookup is costly, so its first result is kept here. Volatile makes the stored
   * value visible to other threads, and concurrent first calls may each do the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<AlertEventInfoJson>? = null

  /**
   * Capacity 40 is the exact length of the result: 21 + 18 + 1 characters.
   */
  override fun toString(): String {
    return buildString(40) {
        append("GeneratedJsonAdapter(").append("AlertEventInfoJson")
        append(')') }
  }

  override fun fromJson(reader: JsonReader): AlertEventInfoJson {
    var cameraUniqueId: String? = null
    var timeMicros: Long? = null
    var deviceId: String? = null
    var tenantId: String? = null
    // Each set bit marks a defaulted parameter that was not read. -1 starts with every bit set,
    // and only bit 0 (cameraUniqueId) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cameraUniqueId = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so null is then passed as read
          // rather than as the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timeMicros = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeMicros",
              "timeMicros", reader)
        }
        2 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceId", reader)
        }
        3 -> {
          tenantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenantId",
              "tenantId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if the key is present, -1 and 0xfffffffe gives 0xfffffffe (-2), so this direct path
    // runs. If the key is absent, mask0 stays -1 and the reflective path runs. A missing required
    // key throws on either path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertEventInfoJson(
          cameraUniqueId = cameraUniqueId,
          timeMicros = timeMicros ?: throw Util.missingProperty("timeMicros", "timeMicros",
              reader),
          deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
          tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor and mask arguments
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AlertEventInfoJson> = this.cachedConstructor ?:
          AlertEventInfoJson::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The arguments follow the declared parameters, then the mask, then null for the
      // DefaultConstructorMarker slot. A set bit makes the constructor use the declared default
      // instead of the value passed.
      return localConstructor.newInstance(
          cameraUniqueId,
          timeMicros ?: throw Util.missingProperty("timeMicros", "timeMicros", reader),
          deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
          tenantId ?: throw Util.missingProperty("tenantId", "tenantId", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AlertEventInfoJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is always named; whether a null cameraUniqueId still appears in the output depends
    // on the writer's serializeNulls setting.
    writer.name("cameraUniqueId")
    nullableStringAdapter.toJson(writer, value.cameraUniqueId)

    writer.name("timeMicros")
    longAdapter.toJson(writer, value.timeMicros)

    writer.name("deviceId")
    stringAdapter.toJson(writer, value.deviceId)

    writer.name("tenantId")
    stringAdapter.toJson(writer, value.tenantId)

    writer.endObject()
  }
}
