/*
 * Hands out the single CloudDeviceDtoSerializer instance for CloudDeviceDto.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class CloudDeviceDtoCompanion {
    public final KSerializer<CloudDeviceDto> serializer() {
        return CloudDeviceDtoSerializer.INSTANCE;
    }
}
