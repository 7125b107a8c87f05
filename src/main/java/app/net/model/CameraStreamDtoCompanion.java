/*
 * Returns CameraStreamDtoSerializer.INSTANCE as the serializer for CameraStreamDto through the
 * Companion field.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class CameraStreamDtoCompanion {

    public final KSerializer serializer() {
        return CameraStreamDtoSerializer.INSTANCE;
    }
}
