/*
 * Wraps a single event type string whose default is the empty string. EventSearchTypeDtoSerializer
 * builds it with a mask that tells whether the value was present in the input.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class EventSearchTypeDto {
    public static final EventSearchTypeDtoCompanion Companion = new EventSearchTypeDtoCompanion();

    public final String eventType;

    /**
     * seenMask is the seen-element mask. Without bit 1, eventType defaults to the empty string and
     * the argument is ignored.
     */
    public EventSearchTypeDto(int seenMask, String eventType) {
        // Example: decoding an empty object yields mask 0, so eventType becomes "" even though the
        // decoder passed null.
        if ((seenMask & 1) == 0) {
            this.eventType = "";
        } else {
            this.eventType = eventType;
        }
    }

    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof EventSearchTypeDto)) return false;
        EventSearchTypeDto that = (EventSearchTypeDto)other;
        if(!Intrinsics.areEqual(this.eventType, that.eventType)) return false;
        return true;
    }

    public int hashCode() {
        // Equal objects get the same hash because equals and hashCode both rely only on eventType.
        return this.eventType.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EventSearchTypeDto(eventType=");
        stringBuilder.append(this.eventType);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
