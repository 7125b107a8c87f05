/*
 * Holds a sensor record: a required sensorId and name, plus optional cameraUniqueId, parentId,
 * address and imageOffset. SensorDtoSerializer decodes it and passes a mask showing which of the
 * six elements it read. The constructor requires the first two and sets each optional field to
 * null unless its bit is set. equals, hashCode and toString cover all six fields; two null
 * optional fields compare as equal, and a null hashes as 0.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class SensorDto {

    public static final SensorDtoCompanion Companion = new SensorDtoCompanion();
    public final Integer address;

    public final String cameraUniqueId;

    public final String name;

    public final String parentId;

    public final Integer imageOffset;

    public final String sensorId;

    public SensorDto(int seenMask, String sensorId, String name, String cameraUniqueId, String parentId, Integer address, Integer imageOffset) {
        // Bits 0 and 1 (sensorId and name) are required. Bits 2 to 5 belong to cameraUniqueId,
        // parentId, address and imageOffset in that order.
        if (3 != (seenMask & 3)) {
            // Reports the missing required fields by throwing
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, SensorDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sensorId = sensorId;
        this.name = name;
        // An optional field whose bit is unset becomes null whatever argument was passed, so an
        // absent element and an explicit null both end up null. For example, mask 19 (1 + 2 + 16)
        // keeps only sensorId, name and address.
        if ((seenMask & 4) == 0) {
            this.cameraUniqueId = null;
        } else {
            this.cameraUniqueId = cameraUniqueId;
        }
        if ((seenMask & 8) == 0) {
            this.parentId = null;
        } else {
            this.parentId = parentId;
        }
        if ((seenMask & 16) == 0) {
            this.address = null;
        } else {
            this.address = address;
        }
        if ((seenMask & 32) == 0) {
            this.imageOffset = null;
        } else {
            this.imageOffset = imageOffset;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SensorDto)) {
            return false;
        }
        SensorDto sensorDto = (SensorDto) o;
        return Intrinsics.areEqual(this.sensorId, sensorDto.sensorId) && Intrinsics.areEqual(this.name, sensorDto.name) && Intrinsics.areEqual(this.cameraUniqueId, sensorDto.cameraUniqueId) && Intrinsics.areEqual(this.parentId, sensorDto.parentId) && Intrinsics.areEqual(this.address, sensorDto.address) && Intrinsics.areEqual(this.imageOffset, sensorDto.imageOffset);
    }

    @Override
    public final int hashCode() {
        // Starts from (sensorId * 31 + name) * 31, then adds each optional field (null counts as
        // 0) and multiplies by 31 between fields. The last field is added without a final
        // multiply.
        int result = (this.sensorId.hashCode() * 31 + this.name.hashCode()) * 31;
        String cameraUniqueId = this.cameraUniqueId;
        int withCameraUniqueId = (result + (cameraUniqueId == null ? 0 : cameraUniqueId.hashCode())) * 31;
        String parentId = this.parentId;
        int withParentId = (withCameraUniqueId + (parentId == null ? 0 : parentId.hashCode())) * 31;
        Integer address = this.address;
        int withAddress = (withParentId + (address == null ? 0 : address.hashCode())) * 31;
        Integer imageOffset = this.imageOffset;
        return withAddress + (imageOffset != null ? imageOffset.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SensorDto(sensorId=" + this.sensorId + ", name=" + this.name + ", cameraUniqueId=" + this.cameraUniqueId + ", parentId=" + this.parentId + ", address=" + this.address + ", imageOffset=" + this.imageOffset + ")";
    }
}
