/*
 * Holds one search result event as a value that can be sorted, compared, parceled on Android and
 * serialized through SearchEventSerializer. The serializer reads elements into a bit mask and
 * passes it to the mask constructor, which checks the required fields and fills defaults for
 * absent optional ones. Code that builds events directly uses the other constructor, which checks
 * that every string is non-null. Both constructors compute duration from the two times.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.text.StringsKt;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SearchEvent implements Parcelable, Comparable {

    /**
     * Exposes serializer(), which returns SearchEventSerializer.INSTANCE.
     */
    public static final SearchEventCompanion Companion;

    /**
     * The creator must read the eight values in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<SearchEvent> CREATOR;

    public final String sourceId;

    public final String sourceName;

    public final String cameraId;

    public final long startTime;

    public final long endTime;

    public final long imageOffset;

    public final String eventType;

    public final String eventInfo;

    /**
     * Derived, never stored in a parcel or serialized form, so it is recomputed whenever a
     * constructor runs.
     */
    public final long duration;

    static {
        SearchEventCompanion searchEventCompanion = new SearchEventCompanion();
        Companion = searchEventCompanion;
        CREATOR = new unnamed.ParcelableCreator(6);
    }

    /**
     * Each bit marks an element the decoder actually read, with bit value 1 << index. An optional
     * field whose bit is clear gets "" or 0 whatever argument was passed.
     */
    public SearchEvent(int bitMask, String sourceId, String sourceName, String cameraId, long startTime, long endTime, long imageOffset, String eventType, String eventInfo) {
        // 0x19 is 25, the sum of bits 1, 8 and 16, which mark sourceId, startTime and endTime.
        // Mask 0x1B passes the check, while 0x18 has no sourceId and is reported as a missing
        // field.
        if (25 != (bitMask & 0x19)) {
            PluginExceptionsKt.throwMissingFieldException(bitMask, 25, SearchEventSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sourceId = sourceId;
        if ((bitMask & 2) == 0) {
            this.sourceName = "";
        } else {
            this.sourceName = sourceName;
        }
        if ((bitMask & 4) == 0) {
            this.cameraId = "";
        } else {
            this.cameraId = cameraId;
        }
        this.startTime = startTime;
        this.endTime = endTime;
        if ((bitMask & 0x20) == 0) {
            this.imageOffset = 0L;
        } else {
            this.imageOffset = imageOffset;
        }
        if ((bitMask & 0x40) == 0) {
            this.eventType = "";
        } else {
            this.eventType = eventType;
        }
        if ((bitMask & 0x80) == 0) {
            this.eventInfo = "";
        } else {
            this.eventInfo = eventInfo;
        }
        // For example, startTime 1000 and endTime 1500 give 500. An endTime earlier than startTime
        // gives a negative duration.
        this.duration = endTime - startTime;
    }

    /**
     * Throws on any null string argument; the long values are taken unchecked.
     */
    public SearchEvent(String sourceId, String sourceName, String cameraId, long startTime, long endTime, long imageOffset, String eventType, String eventInfo) {
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        Intrinsics.checkNotNullParameter(sourceName, "sourceName");
        Intrinsics.checkNotNullParameter(cameraId, "cameraId");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(eventInfo, "eventInfo");
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.cameraId = cameraId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageOffset = imageOffset;
        this.eventType = eventType;
        this.eventInfo = eventInfo;
        this.duration = endTime - startTime;
    }

    /**
     * Orders by startTime ascending, then by shorter duration, then by sourceId ignoring case. For
     * example, two events starting at 100 with durations 30 and 50 compare as -1. The argument is
     * cast before the null check, so a non-SearchEvent argument throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        SearchEvent otherEvent = (SearchEvent) other;
        Intrinsics.checkNotNullParameter(otherEvent, "other");
        long thisStart = this.startTime;
        long otherStart = otherEvent.startTime;
        int lessResult = -1;
        if (thisStart != otherStart) {
            if (thisStart - otherStart < 0L) {
                return lessResult;
            }
        } else {
            long thisDuration = this.duration;
            long otherDuration = otherEvent.duration;
            if (thisDuration == otherDuration) {
                String thisSourceId = this.sourceId;
                Intrinsics.checkNotNullParameter(thisSourceId, "<this>");
                String otherSourceId = otherEvent.sourceId;
                Intrinsics.checkNotNullParameter(otherSourceId, "other");
                // Only reached when both startTime and duration match. For example, "camA" against
                // "CAMA" yields 0.
                return thisSourceId.compareToIgnoreCase(otherSourceId);
            }
            if (thisDuration - otherDuration < 0L) {
                return lessResult;
            }
        }
        return 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isSearchEvent = other instanceof SearchEvent;
        boolean equal = false;
        if (isSearchEvent) {
            SearchEvent otherEvent = (SearchEvent) other;
            String otherSourceId = otherEvent.sourceId;
            // The string comparisons are case-sensitive. sourceName and eventInfo are ignored, so
            // two events that differ only in those are equal.
            if (StringsKt.equals(this.sourceId, otherSourceId, false) && StringsKt.equals(cameraId, otherEvent.cameraId, false) && startTime == otherEvent.startTime && endTime == otherEvent.endTime && imageOffset == otherEvent.imageOffset && duration == otherEvent.duration && Intrinsics.areEqual(eventType, otherEvent.eventType)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Uses only fields that equals compares, so equal events get equal hashes.
        int hash = sourceId.hashCode();
        int hash1 = Long.hashCode(startTime) + hash;
        int hash2 = Long.hashCode(duration) + hash1;
        return eventType.hashCode() + hash2;
    }

    @Override
    public final String toString() {
        // duration is left out because it follows from startTime and endTime.
        return new StringBuilder("SearchEvent(sourceId=").append(sourceId).append(", sourceName=").append(sourceName).append(", cameraId=").append(cameraId).append(", startTime=").append(startTime).append(", endTime=").append(endTime).append(", imageOffset=").append(imageOffset).append(", eventType=").append(eventType).append(", eventInfo=").append(eventInfo).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // duration is not written. Any SearchEvent that the creator builds gets it recomputed by a
        // constructor.
        dest.writeString(sourceId);
        dest.writeString(sourceName);
        dest.writeString(cameraId);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(imageOffset);
        dest.writeString(eventType);
        dest.writeString(eventInfo);
    }

}
