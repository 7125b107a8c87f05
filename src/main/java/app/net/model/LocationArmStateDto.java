/*
 * Holds a location's arm state, the provider of that state, the last arm time and who armed it,
 * with every field optional and null when absent. LocationArmStateDtoSerializer reads these
 * elements and sets one mask bit per element seen, then passes the mask here. The serializer also
 * uses the static childSerializers array for the enum field. Equality and hashing cover all four
 * fields.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import app.locations.LocationArmState;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumSerializer;

public final class LocationArmStateDto {
    public static final LocationArmStateDtoCompanion Companion = new LocationArmStateDtoCompanion();

    /**
     * Indexed by element. Slot 0 holds the enum serializer for armState, and the other slots are
     * null because the serializer uses the built-in string and long serializers directly.
     */
    public static final KSerializer[] childSerializers;

    public final LocationArmState armState;
    public final String armStateProvider;
    public final Long lastArmedDate;
    public final String lastArmedBy;

    /**
     * Bits 1, 2, 4 and 8 mark armState, armStateProvider, lastArmedDate and lastArmedBy. A field
     * whose bit is clear becomes null whatever its argument is.
     */
    public LocationArmStateDto(int seen, LocationArmState armState, String armStateProvider, Long lastArmedDate, String lastArmedBy) {
        if((seen & 1) == 0) {
            this.armState = null;
        } else this.armState = armState;

        if((seen & 2) == 0) {
            this.armStateProvider = null;
        } else this.armStateProvider = armStateProvider;

        if((seen & 4) == 0) {
            this.lastArmedDate = null;
        } else this.lastArmedDate = lastArmedDate;

        if((seen & 8) == 0) {
            this.lastArmedBy = null;
        } else this.lastArmedBy = lastArmedBy;
    }

    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof LocationArmStateDto)) return false;
        LocationArmStateDto that = (LocationArmStateDto)other;
        // Enum constants are single instances, so a reference comparison is enough here.
        if(this.armState != that.armState) return false;
        if(!Intrinsics.areEqual(this.armStateProvider, that.armStateProvider)) return false;
        if(!Intrinsics.areEqual(this.lastArmedDate, that.lastArmedDate)) return false;
        if(!Intrinsics.areEqual(this.lastArmedBy, that.lastArmedBy)) return false;
        return true;
    }

    public int hashCode() {
        int lastArmedByHash = 0;
        LocationArmState value = this.armState;
        int armStateHash = value == null ? 0 : value.hashCode();

        String armStateProvider = this.armStateProvider;
        int providerHash = armStateProvider == null ? 0 : armStateProvider.hashCode();

        Long lastArmedDate = this.lastArmedDate;
        int lastArmedDateHash = lastArmedDate == null ? 0 : lastArmedDate.hashCode();

        String lastArmedBy = this.lastArmedBy;
        if(lastArmedBy != null) {
            lastArmedByHash = lastArmedBy.hashCode();
        }

        // Null fields contribute 0, so an instance with all four fields null hashes to 0.
        return ((armStateHash * 31 + providerHash) * 31 + lastArmedDateHash) * 31 + lastArmedByHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationArmStateDto(armState=");
        sb.append(this.armState);
        sb.append(", armStateProvider=");
        sb.append(this.armStateProvider);
        sb.append(", lastArmedDate=");
        sb.append(this.lastArmedDate);
        sb.append(", lastArmedBy=");
        sb.append(this.lastArmedBy);
        sb.append(')');
        return sb.toString();
    }

    static {
        LocationArmState[] armStates = LocationArmState.values();
        Intrinsics.checkNotNullParameter(armStates, "values");
        // The enum serializer is built from the enum's serial name and all of its constants. Slots
        // 1 to 3 stay null.
        childSerializers = new KSerializer[]{new EnumSerializer("app.locations.LocationArmState", armStates), null, null, null};
    }
}
