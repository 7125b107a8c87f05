package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import app.locations.LocationArmState;
import app.locations.CloudLocation;
import app.locations.ReachabilityStatus;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Location as received. toLocation converts it to a CloudLocation for a given end user.
 */
public final class LocationDto {
    public static final LocationDtoCompanion Companion = new LocationDtoCompanion();

    /**
     * Only index 7, permissionTags, needs a serializer kept here. The other slots are null because
     * the serializer names them directly.
     */
    public static final KSerializer[] childSerializers = new KSerializer[] {
            null, null, null, null, null, null,
            null,
            new ArrayListSerializer(StringSerializer.INSTANCE),
            null, null
    };
    public static final int DEFAULT_RVT_SECONDS;

    public final String id;
    public final String name;
    public final String customId;
    public final String timeZone;
    public final String serviceState;
    public final String displayState;
    public final int rvtSeconds;
    public final List permissionTags;
    public final String armState;
    public final Long armStateLastModifiedDate;

    public LocationDto(int seen, String id, String name, String customId, String timeZone, String serviceState, String displayState, int rvtSeconds, List permissionTags, String armState, Long armStateLastModifiedDate) {
        // 27 is 1 + 2 + 8 + 16, the bits for id, name, timeZone and serviceState, so all four must
        // be present.
        if(27 != (seen & 27)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 27, LocationDtoSerializer.INSTANCE.getDescriptor());
            // If the call above returns, throw null raises a NullPointerException, so no instance
            // is built with required fields missing.
            throw null;
        } else {
            this.id = id;
            this.name = name;
            if((seen & 4) == 0) {
                this.customId = null;
            } else this.customId = customId;

            this.timeZone = timeZone;
            this.serviceState = serviceState;
            if((seen & 32) == 0) {
                this.displayState = null;
            } else this.displayState = displayState;

            // An absent rvtSeconds takes DEFAULT_RVT_SECONDS rather than 0.
            if((seen & 64) == 0) {
                this.rvtSeconds = DEFAULT_RVT_SECONDS;
            } else this.rvtSeconds = rvtSeconds;

            if((seen & 128) == 0) {
                this.permissionTags = null;
            } else this.permissionTags = permissionTags;

            if((seen & 256) == 0) {
                this.armState = null;
            } else this.armState = armState;

            if((seen & 512) == 0) {
                this.armStateLastModifiedDate = null;
            } else this.armStateLastModifiedDate =  armStateLastModifiedDate;
        }
    }

    /**
     * Unrecognised armState or displayState names fall back to ArmState.NONE and
     * DisplayState.Unknown instead of failing.
     */
    public final CloudLocation toLocation(String endUserId) {
        Intrinsics.checkNotNullParameter(endUserId, "endUserId");

        LocationArmState armState = LocationArmState.NONE;
        String str2 = this.armState;
        if (str2 != null) {
            LocationArmState array = LocationArmState.NONE;
            // valueOf throws IllegalArgumentException for any name that does not match a constant
            // exactly, including case differences. The catch keeps the NONE default.
            try {
                array = LocationArmState.valueOf(str2);
            } catch (IllegalArgumentException unused) {
            }

            armState = array;
            if (armState == null) {
                armState = LocationArmState.NONE;
            }
        }

        ReachabilityStatus displayState2 = ReachabilityStatus.Unknown;
        String str3 = this.displayState;
        if (str3 != null) {
            ReachabilityStatus array2 = ReachabilityStatus.Unknown;
            // displayState gets the same fallback: an unknown name leaves DisplayState.Unknown.
            try {
                array2 = ReachabilityStatus.valueOf(str3);
            } catch (IllegalArgumentException unused) {
            }

            displayState2 = array2;
            if (displayState2 == null) {
                displayState2 = ReachabilityStatus.Unknown;
            }
        }

        // customId is passed before name, unlike the field order. serviceState is not carried over.
        return new CloudLocation(
                this.id,
                this.customId,
                this.name,
                endUserId,
                this.rvtSeconds,
                this.timeZone,
                displayState2,
                armState,
                this.armStateLastModifiedDate,
                this.permissionTags != null ? this.permissionTags : java.util.Collections.emptyList()
        );
    }

    public boolean equals(Object obj2) {
        if(this == obj2) return true;
        if(!(obj2 instanceof LocationDto)) return false;
        LocationDto obj = (LocationDto)obj2;
        if (!Intrinsics.areEqual(this.id, obj.id)) return false;
        if (!Intrinsics.areEqual(this.name, obj.name)) return false;
        if (!Intrinsics.areEqual(this.customId, obj.customId)) return false;
        if (!Intrinsics.areEqual(this.timeZone, obj.timeZone)) return false;
        if (!Intrinsics.areEqual(this.serviceState, obj.serviceState)) return false;
        if (!Intrinsics.areEqual(this.displayState, obj.displayState)) return false;
        if (this.rvtSeconds != obj.rvtSeconds) return false;
        if (!Intrinsics.areEqual(this.permissionTags, obj.permissionTags)) return false;
        if (!Intrinsics.areEqual(this.armState, obj.armState)) return false;
        if (!Intrinsics.areEqual(this.armStateLastModifiedDate, obj.armStateLastModifiedDate)) return false;

        return true;
    }

    /**
     * Nullable fields contribute 0 when null, and fields are folded in the order equals compares
     * them. id, name, timeZone and serviceState are assumed non-null.
     */
    public int hashCode() {
        int id = this.id.hashCode() * 31;
        int name = (id + this.name.hashCode()) * 31;
        String customId = this.customId;
        int i5 = 0;
        int hashCode5 = (name + (customId == null ? 0 : customId.hashCode())) * 31;
        int timeZone = (hashCode5 + this.timeZone.hashCode()) * 31;
        int serviceState = (timeZone + this.serviceState.hashCode()) * 31;
        String displayState = this.displayState;

        int hashCode6 = (serviceState + (displayState == null ? 0 : displayState.hashCode())) * 31;
        int rvtSeconds = (Integer.hashCode(this.rvtSeconds) + hashCode6) * 31;

        List permissionTags = this.permissionTags;
        int hashCode7 = (rvtSeconds + (permissionTags == null ? 0 : permissionTags.hashCode())) * 31;
        String armState = this.armState;
        int hashCode8 = (hashCode7 + (armState == null ? 0 : armState.hashCode())) * 31;

        Long armStateLastModifiedDate = this.armStateLastModifiedDate;
        if(armStateLastModifiedDate != null) {
            i5 = armStateLastModifiedDate.hashCode();
        }

        return hashCode8 + i5;
    }

    public String toString() {
        StringBuilder qqq = new StringBuilder();
        qqq.append("LocationDto(id=");
        qqq.append(this.id);
        qqq.append(", name=");
        qqq.append(this.name);
        qqq.append(", customId=");
        qqq.append((Object) this.customId);
        qqq.append(", timeZone=");
        qqq.append(this.timeZone);
        qqq.append(", serviceState=");
        qqq.append(this.serviceState);
        qqq.append(", displayState=");
        qqq.append((Object) this.displayState);
        qqq.append(", rvtSeconds=");
        qqq.append(this.rvtSeconds);
        qqq.append(", permissionTags=");
        qqq.append(this.permissionTags);
        qqq.append(", armState=");
        qqq.append((Object) this.armState);
        qqq.append(", armStateLastModifiedDate=");
        qqq.append(this.armStateLastModifiedDate);
        qqq.append(')');

        return qqq.toString();
    }

    static {
        // 10 minutes expressed in seconds
        long timeDiff = java.util.concurrent.TimeUnit.MINUTES.toSeconds(10);
        // Computed once at class load. The serializer also uses this value to decide whether
        // rvtSeconds is written.
        DEFAULT_RVT_SECONDS = (int) timeDiff;
    }
}
