/*
 * Hands out the single CloudCameraDtoSerializer instance for CloudCameraDto.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class CloudCameraDtoCompanion {
    public final KSerializer serializer() {
        return CloudCameraDtoSerializer.INSTANCE;
    }
}
