/*
 * Represents one search result event: its source, camera, time span and type. It is passed between
 * Android components as a Parcelable: writeToParcel writes the fields and CREATOR reads them back
 * in the same order. Events are ordered by start time, then duration, then source id.
 */
package net.rendadex.mobile.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchEvent(
        val sourceId: String,
        val sourceName: String = "",
        val cameraId: String = "",
        val startTime: Long,
        val endTime: Long,
        val imageOffset: Long = 0L,
        val eventType: String = "",
        val eventInfo: String = ""
) : Parcelable, Comparable<SearchEvent> {

    companion object {
        /**
         * Reads the fields in exactly the order writeToParcel writes them: three strings, three
         * longs, then two strings. Changing either side alone misaligns every later field. Each
         * string read is asserted non-null.
         */
        @JvmField
        val CREATOR = createParcel { parcel ->
            val sourceId = parcel.readString()!!
            val sourceName = parcel.readString()!!
            val cameraId = parcel.readString()!!
            val startTime = parcel.readLong()
            val endTime = parcel.readLong()
            val imageOffset = parcel.readLong()
            val searchType = parcel.readString()!!
            val searchInfo = parcel.readString()!!
            SearchEvent(
                    sourceId, sourceName, cameraId, startTime, endTime, imageOffset, searchType,
                    searchInfo
            )
        }
    }

    /**
     * Computed once at construction. For startTime 1000 and endTime 4000 it is 3000. compareTo,
     * equals and hashCode all use it.
     */
    @Transient
    val duration: Long = endTime - startTime

    /**
     * An earlier start sorts first. On equal starts the shorter event sorts first, so events
     * starting at 100 that last 30 and 50 order 30, then 50. Remaining ties go to a
     * case-insensitive source id comparison. Events that differ only in camera, offset or type
     * compare as 0 here, while equals says they differ.
     */
    override fun compareTo(other: SearchEvent): Int = when {
        startTime != other.startTime -> if (startTime - other.startTime < 0) -1 else 1
        duration != other.duration -> if (duration - other.duration < 0) -1 else 1
        else -> sourceId.compareTo(other.sourceId, ignoreCase = true)
    }

    override fun describeContents(): Int = 0

    /**
     * Ignores sourceName and eventInfo, so events that differ only in those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is SearchEvent) {
            return sourceId.equals(other.sourceId, ignoreCase = false) &&
                    cameraId.equals(other.cameraId, ignoreCase = false) &&
                    startTime == other.startTime &&
                    endTime == other.endTime &&
                    imageOffset == other.imageOffset &&
                    duration == other.duration &&
                    eventType == other.eventType
        }
        return false
    }

    /**
     * Sums hashes of fields that equals also checks, so equal events hash alike.
     */
    override fun hashCode(): Int {
        return sourceId.hashCode() + startTime.hashCode() + duration.hashCode() + eventType.hashCode()
    }

    override fun toString(): String = "SearchEvent(sourceId=$sourceId, sourceName=$sourceName, cameraId=$cameraId, startTime=$startTime, endTime=$endTime, imageOffset=$imageOffset, eventType=$eventType, eventInfo=$eventInfo)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceId)
        parcel.writeString(sourceName)
        parcel.writeString(cameraId)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(imageOffset)
        parcel.writeString(eventType)
        parcel.writeString(eventInfo)
    }

}
