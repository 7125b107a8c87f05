/*
 * Carries a location as read from the network: four required strings, several optional fields, and
 * an rvtSeconds value that defaults to ten minutes. It can also be converted into a
 * CloudEventSource for a given end user. LocationDtoSerializer decodes elements into a presence
 * mask and calls the constructor, which rejects input that lacks a required field and fills
 * defaults for the rest. toLocation turns the textual arm and display states into LocationArmState
 * and ReachabilityStatus, falling back to NONE and Unknown when a name is missing or does not
 * match.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import app.locations.LocationArmState;
import app.locations.CloudEventSource;
import app.locations.ReachabilityStatus;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;

public final class LocationDto {
    public static final LocationDtoCompanion Companion = new LocationDtoCompanion();

    /**
     * Slot 7 holds the list-of-strings serializer that both serialize and deserialize use for
     * permissionTags. The other slots are null because those elements use built-in serializers
     * directly.
     */
    public static final KSerializer[] childSerializers = new KSerializer[] {
            null, null, null, null, null, null,
            null,
            new ArrayListSerializer(StringSerializer.INSTANCE),
            null, null
    };
    /**
     * Set in the static block below. The constructor uses it when rvtSeconds is absent, and the
     * serializer uses it to decide whether to write rvtSeconds.
     */
    public static final int DEFAULT_RVT_SECONDS;

    public final String id;
    public final String name;
    public final String customId;
    public final String timeZone;
    public final String serviceState;
    public final String displayState;
    public final int rvtSeconds;
    /**
     * Null when permissionTags was absent, and toLocation replaces null with an empty list.
     */
    public final List permissionTags;
    /**
     * Kept as the raw name, and only toLocation maps it to a LocationArmState.
     */
    public final String armState;
    public final Long armStateLastModifiedDate;

    /**
     * seen carries one bit per element index, with bit value 1 << index.
     */
    public LocationDto(int seen, String id, String name, String customId, String timeZone, String serviceState, String displayState, int rvtSeconds, List permissionTags, String armState, Long armStateLastModifiedDate) {
        // 27 is bits 1, 2, 8 and 16, which stand for id, name, timeZone and serviceState. Example:
        // a payload without timeZone gives seen & 27 = 19, so a missing-field error is thrown.
        if(27 != (seen & 27)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 27, LocationDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.id = id;
            this.name = name;
            // customId and the other nullable optional fields become null when their bit is clear,
            // whatever argument was passed.
            if((seen & 4) == 0) {
                this.customId = null;
            } else this.customId = customId;

            this.timeZone = timeZone;
            this.serviceState = serviceState;
            if((seen & 32) == 0) {
                this.displayState = null;
            } else this.displayState = displayState;

            // Bit 64 covers rvtSeconds. Without it the field takes DEFAULT_RVT_SECONDS, 600, not
            // the 0 that the decoder passes.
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

    public final CloudEventSource toLocation(String endUserId) {
        // endUserId must be non-null, and the check throws before any conversion happens.
        Intrinsics.checkNotNullParameter(endUserId, "endUserId");

        LocationArmState armState = LocationArmState.NONE;
        String armStateName = this.armState;
        if (armStateName != null) {
            LocationArmState parsedArmState = LocationArmState.NONE;
            try {
                // valueOf matches exact constant names, case included. A name that does not match
                // throws, which leaves NONE in place.
                parsedArmState = LocationArmState.valueOf(armStateName);
            } catch (IllegalArgumentException unused) {
            }

            armState = parsedArmState;
            if (armState == null) {
                armState = LocationArmState.NONE;
            }
        }

        ReachabilityStatus reachability = ReachabilityStatus.Unknown;
        String displayStateName = this.displayState;
        if (displayStateName != null) {
            ReachabilityStatus parsedReachability = ReachabilityStatus.Unknown;
            try {
                // Same scheme as armState: a displayState name that does not match leaves Unknown.
                parsedReachability = ReachabilityStatus.valueOf(displayStateName);
            } catch (IllegalArgumentException unused) {
            }

            reachability = parsedReachability;
            if (reachability == null) {
                reachability = ReachabilityStatus.Unknown;
            }
        }

        // customId is passed before name, unlike the field order. serviceState is not carried over.
        return new CloudEventSource(
                this.id,
                this.customId,
                this.name,
                endUserId,
                this.rvtSeconds,
                this.timeZone,
                reachability,
                armState,
                this.armStateLastModifiedDate,
                this.permissionTags != null ? this.permissionTags : java.util.Collections.emptyList()
        );
    }

    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof LocationDto)) return false;
        LocationDto that = (LocationDto)other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.customId, that.customId)) return false;
        if (!Intrinsics.areEqual(this.timeZone, that.timeZone)) return false;
        if (!Intrinsics.areEqual(this.serviceState, that.serviceState)) return false;
        if (!Intrinsics.areEqual(this.displayState, that.displayState)) return false;
        // rvtSeconds is a primitive, so it is compared with != rather than areEqual.
        if (this.rvtSeconds != that.rvtSeconds) return false;
        if (!Intrinsics.areEqual(this.permissionTags, that.permissionTags)) return false;
        if (!Intrinsics.areEqual(this.armState, that.armState)) return false;
        if (!Intrinsics.areEqual(this.armStateLastModifiedDate, that.armStateLastModifiedDate)) return false;

        return true;
    }

    public int hashCode() {
        // Builds the usual chain with multiplier 31 over all ten fields in declaration order. Null
        // optional fields contribute 0, while id, name, timeZone and serviceState are hashed
        // without null checks.
        int idHash = this.id.hashCode() * 31;
        int nameHash = (idHash + this.name.hashCode()) * 31;
        String customId = this.customId;
        int lastModifiedHash = 0;
        int customIdHash = (nameHash + (customId == null ? 0 : customId.hashCode())) * 31;
        int timeZoneHash = (customIdHash + this.timeZone.hashCode()) * 31;
        int serviceStateHash = (timeZoneHash + this.serviceState.hashCode()) * 31;
        String displayState = this.displayState;

        int displayStateHash = (serviceStateHash + (displayState == null ? 0 : displayState.hashCode())) * 31;
        // Integer.hashCode returns the value itself, so rvtSeconds is added directly.
        int rvtSecondsHash = (Integer.hashCode(this.rvtSeconds) + displayStateHash) * 31;

        List permissionTags = this.permissionTags;
        int permissionTagsHash = (rvtSecondsHash + (permissionTags == null ? 0 : permissionTags.hashCode())) * 31;
        String armState = this.armState;
        int armStateHash = (permissionTagsHash + (armState == null ? 0 : armState.hashCode())) * 31;

        Long armStateLastModifiedDate = this.armStateLastModifiedDate;
        if(armStateLastModifiedDate != null) {
            lastModifiedHash = armStateLastModifiedDate.hashCode();
        }

        return armStateHash + lastModifiedHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocationDto(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", customId=");
        sb.append(this.customId);
        sb.append(", timeZone=");
        sb.append(this.timeZone);
        sb.append(", serviceState=");
        sb.append(this.serviceState);
        sb.append(", displayState=");
        sb.append(this.displayState);
        sb.append(", rvtSeconds=");
        sb.append(this.rvtSeconds);
        sb.append(", permissionTags=");
        sb.append(this.permissionTags);
        sb.append(", armState=");
        sb.append(this.armState);
        sb.append(", armStateLastModifiedDate=");
        sb.append(this.armStateLastModifiedDate);
        sb.append(')');

        return sb.toString();
    }

    static {
        // 10 minutes expressed in seconds
        long timeDiff = java.util.concurrent.TimeUnit.MINUTES.toSeconds(10);
        // 600 seconds fits in an int, so the narrowing cast keeps the value.
        DEFAULT_RVT_SECONDS = (int) timeDiff;
    }
}
