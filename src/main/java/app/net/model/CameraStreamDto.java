/*
 * Holds a camera stream's streamName and logicalName as an immutable value.
 * CameraStreamDtoSerializer builds it and passes a mask of the fields it read. Both fields are
 * required, and equals, hashCode and toString use both.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CameraStreamDto {

    public static final CameraStreamDtoCompanion Companion = new CameraStreamDtoCompanion();

    public final String logicalName;

    public final String streamName;

    /**
     * Unlike the other constructors in this package, the mask is the second argument. Bit 0 is
     * streamName and bit 1 is logicalName, and seenMask & 3 must equal 3; for example, a mask of 1
     * (only streamName) throws.
     */
    public CameraStreamDto(String streamName, int seenMask, String logicalName) {
        if (3 != (seenMask & 3)) {
            // Reports the missing required fields by throwing
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, CameraStreamDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.streamName = streamName;
        this.logicalName = logicalName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraStreamDto)) {
            return false;
        }
        CameraStreamDto cameraStreamDto = (CameraStreamDto) other;
        return Intrinsics.areEqual(this.streamName, cameraStreamDto.streamName) && Intrinsics.areEqual(this.logicalName, cameraStreamDto.logicalName);
    }

    @Override
    public final int hashCode() {
        // Equals streamName's hash times 31 plus logicalName's hash. Both fields are dereferenced,
        // so neither may be null.
        return this.logicalName.hashCode() + (this.streamName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CameraStreamDto(streamName=" + this.streamName + ", logicalName=" + this.logicalName + ")";
    }
}
