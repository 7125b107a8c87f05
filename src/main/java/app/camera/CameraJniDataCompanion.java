/*
 * Supplies the shared CameraJniDataSerializer instance for CameraJniData values.
 */
package app.camera;

import kotlinx.serialization.KSerializer;

public final class CameraJniDataCompanion {
    public final KSerializer<CameraJniData> serializer() {
        return CameraJniDataSerializer.INSTANCE;
    }
}
