/*
 * Holds one camera's identity, its named streams, its sort order and its permission flags. The
 * Moshi adapter reads it from JSON, and it is passed between Android components as a Parcelable.
 * pickStream chooses a complete stream for a requested quality, and compareTo orders cameras.
 * writeToParcel and CREATOR must stay field-for-field in the same order. activeStream and
 * recordingDays never come from JSON and start as null and an empty set, but both travel through
 * the parcel.
 */
package net.rendadex.mobile.model

import android.os.Parcel
import android.os.Parcelable

import entities.NamedItem

import streaming.StreamQuality

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import logging.Logger

import java.util.TreeSet

@JsonClass(generateAdapter = true)
data class CameraInfo(
        override val name: String,
        override val id: String,
        val namedCameraStreams: List<StreamInfo>,
        val sortOrder: Int?,
        val state: String,
        val hiddenInLive: Boolean,
        val hiddenInSearch: Boolean,
        val ptzEnabled: Boolean = true,
        val ptzControlAllowed: Boolean = true,
        val setPtzPresetsAllowed: Boolean,
        @Json(name = "audio") val hasAudio: Boolean = false,
        val audioAllowed: Boolean = true,
        val backchannelEnabled: Boolean = false,
        val backchannelAllowed: Boolean = true,
        @Transient var activeStream: StreamInfo? = null,
        @Transient val recordingDays: TreeSet<Long> = TreeSet()
) : Comparable<CameraInfo>, NamedItem, Parcelable {

    companion object {
        private val TAG = Logger(CameraInfo::class.java.simpleName)

        private val LOW_TO_HIGH = arrayOf("low", "med", "high")
        private val MED_LOW_HIGH = arrayOf("med", "low", "high")
        private val HIGH_MED_LOW = arrayOf("high", "med", "low")

        private val EVENT_FIRST = arrayOf("event", "default")
        private val DEFAULT_FIRST = arrayOf("default", "event")

        /**
         * Mirrors writeToParcel. The stream list is a count followed by that many StreamInfo
         * records. sortOrder and activeStream each carry a 1/0 presence int before the value.
         * Booleans are ints, and any non-zero value means true. recordingDays comes back through
         * Java serialization.
         */
        @JvmField
        val CREATOR = createParcel { parcel ->

            val name = parcel.readString()!!
            val id = parcel.readString()!!
            val namedCameraStreams = List(parcel.readInt()) { StreamInfo.CREATOR.createFromParcel(parcel) }
            val sortOrder = if (parcel.readInt() != 0) parcel.readInt() else null
            val state = parcel.readString()!!
            val hiddenInLive = parcel.readInt() != 0
            val hiddenInSearch = parcel.readInt() != 0
            val ptzEnabled = parcel.readInt() != 0
            val ptzControlAllowed = parcel.readInt() != 0
            val setPtzPresetsAllowed = parcel.readInt() != 0
            val hasAudio = parcel.readInt() != 0
            val audioAllowed = parcel.readInt() != 0
            val backchannelEnabled = parcel.readInt() != 0
            val backchannelAllowed = parcel.readInt() != 0
            val activeStream = if (parcel.readInt() != 0) StreamInfo.CREATOR.createFromParcel(parcel) else null
            @Suppress("UNCHECKED_CAST") val recordingDays = parcel.readSerializable() as TreeSet<Long>

            CameraInfo(
                    name, id, namedCameraStreams, sortOrder, state, hiddenInLive, hiddenInSearch, ptzEnabled,
                    ptzControlAllowed, setPtzPresetsAllowed, hasAudio, audioAllowed, backchannelEnabled,
                    backchannelAllowed, activeStream, recordingDays
            )
        }
    }

    /**
     * The quality decides which logical name is tried first: EVENT_FIRST tries "event" then
     * "default", and every other quality tries the reverse. The first name with a complete stream
     * wins. The result is a new StreamInfo with that stream's URL, under a combined name that
     * depends only on the quality. With EVENT_FIRST, an incomplete "event" stream and a complete
     * "default" one, the result is named "event,default" and carries the default URL. Returns null
     * when no stream of either name is complete.
     */
    fun pickStream(streamQuality: StreamQuality): StreamInfo? {
        val definitions = when (streamQuality) {
            StreamQuality.EVENT_FIRST -> EVENT_FIRST
            else -> DEFAULT_FIRST
        }
        definitions.forEach { logicalName ->
            val namedCameraStream = namedCameraStreams.find { it.isComplete && it.logicalName == logicalName }
            namedCameraStream?.also { stream ->
                val jumbledName = when (streamQuality) {
                    StreamQuality.EVENT_FIRST -> "event,default"
                    else -> "default,event"
                }
                return StreamInfo(jumbledName, stream.streamUrl)
            }
        }
        return null
    }

    /**
     * Cameras with a sortOrder come before those without, ascending by it. Equal sortOrders
     * compare as 0 whatever the names. Only when neither camera has a sortOrder does the
     * comparison fall back to a case-insensitive name, then the id. For example, sortOrder 2 sorts
     * before null, and "cam A" against "Cam a" ties on name and is decided by id.
     */
    override fun compareTo(other: CameraInfo): Int {
        val otherSortOrder: Int? = other.sortOrder
        return when {
            sortOrder != null && otherSortOrder != null -> sortOrder.compareTo(otherSortOrder)
            sortOrder != null -> -1
            otherSortOrder != null -> 1
            else -> {
                val byName = name.compareTo(other.name, ignoreCase = true)
                when {
                    byName != 0 -> byName
                    id != other.id -> id.compareTo(other.id)
                    else -> 0
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class equality. Audio and backchannel flags, activeStream and
     * recordingDays are ignored, and of the stream lists only the first entries are compared.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is CameraInfo -> name == other.name &&
                id == other.id &&
                sortOrder == other.sortOrder &&
                state == other.state &&
                hiddenInLive == other.hiddenInLive &&
                hiddenInSearch == other.hiddenInSearch &&
                ptzEnabled == other.ptzEnabled &&
                ptzControlAllowed == other.ptzControlAllowed &&
                setPtzPresetsAllowed == other.setPtzPresetsAllowed &&
                ((namedCameraStreams.isEmpty() && other.namedCameraStreams.isEmpty()) ||
                        namedCameraStreams.firstOrNull() == other.namedCameraStreams.firstOrNull())
        else -> false
    }

    /**
     * Hashing only the id stays consistent with equals, which requires equal ids.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "$name\n$id\n$namedCameraStreams"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeInt(namedCameraStreams.size)
        namedCameraStreams.forEach { it.writeToParcel(parcel, flags) }
        // also returns its non-null receiver, so the elvis branch runs only when sortOrder is null
        // and writes the 0 absence marker.
        sortOrder?.also {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        } ?: parcel.writeInt(0)
        parcel.writeString(state)
        parcel.writeInt(if (hiddenInLive) 1 else 0)
        parcel.writeInt(if (hiddenInSearch) 1 else 0)
        parcel.writeInt(if (ptzEnabled) 1 else 0)
        parcel.writeInt(if (ptzControlAllowed) 1 else 0)
        parcel.writeInt(if (setPtzPresetsAllowed) 1 else 0)
        parcel.writeInt(if (hasAudio) 1 else 0)
        parcel.writeInt(if (audioAllowed) 1 else 0)
        parcel.writeInt(if (backchannelEnabled) 1 else 0)
        parcel.writeInt(if (backchannelAllowed) 1 else 0)
        activeStream?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(recordingDays)
    }

}
