package app.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class EventSearchTypeDto {
    public static final EventSearchTypeDtoCompanion Companion = new EventSearchTypeDtoCompanion();

    public final String eventType;

    /**
     * i is the seen-element mask. Without bit 1, eventType defaults to the empty string and str is
     * ignored.
     */
    public EventSearchTypeDto(int i, String str) {
        if ((i & 1) == 0) {
            this.eventType = "";
        } else {
            this.eventType = str;
        }
    }

    public boolean equals(Object obj2) {
        if(this == obj2) return true;
        if(!(obj2 instanceof EventSearchTypeDto)) return false;
        EventSearchTypeDto obj = (EventSearchTypeDto)obj2;
        if(!Intrinsics.areEqual(this.eventType, obj.eventType)) return false;
        return true;
    }

    public int hashCode() {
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
