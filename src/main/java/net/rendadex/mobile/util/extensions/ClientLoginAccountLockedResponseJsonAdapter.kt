/*
 * Reads and writes ClientLoginAccountLockedResponse as a JSON object with the keys userName,
 * locked and lockoutEndTime, handing each value to an adapter obtained from Moshi in the
 * constructor. fromJson fills three nullable locals while it scans names, then builds the object
 * only if all three were seen. toJson writes the three keys in a fixed order.
 */
package net.rendadex.mobile.util.extensions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "NO_REFLECTION_IN_CLASS_PATH", "LocalVariableName", "RedundantVisibilityModifier")
public class ClientLoginAccountLockedResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ClientLoginAccountLockedResponse>() {
    /**
     * Order matters: selectName returns the position of a matched key in this list, and the when
     * branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userName", "locked", "lockoutEndTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "locked")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "lockoutEndTime")

    override fun fromJson(reader: JsonReader): ClientLoginAccountLockedResponse {
        reader.beginObject()
        var userName: String? = null
        var locked: Boolean? = null
        var lockoutEndTime: Long? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an unmatched key returns -1 and is
            // skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userName = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with unexpectedNull, which names both
                    // the property and the JSON key.
                    if (userName == null) throw Util.unexpectedNull("userName", "userName", reader)
                }
                1 -> {
                    locked = booleanAdapter.fromJson(reader)
                    if (locked == null) throw Util.unexpectedNull("locked", "locked", reader)
                }
                2 -> {
                    lockoutEndTime = longAdapter.fromJson(reader)
                    if (lockoutEndTime == null) throw Util.unexpectedNull("lockoutEndTime", "lockoutEndTime",
                            reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here instead; for example,
        // {"userName":"a","locked":true} throws missingProperty for lockoutEndTime.
        return ClientLoginAccountLockedResponse(
                userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
                locked = locked ?: throw Util.missingProperty("locked", "locked", reader),
                lockoutEndTime = lockoutEndTime ?: throw Util.missingProperty("lockoutEndTime", "lockoutEndTime",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClientLoginAccountLockedResponse?) {
        // Only non-null values are accepted, so a caller who needs to write null must wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value.userName)
        writer.name("locked")
        booleanAdapter.toJson(writer, value.locked)
        writer.name("lockoutEndTime")
        longAdapter.toJson(writer, value.lockoutEndTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ClientLoginAccountLockedResponse)"
}
