package app.camera;

import coding.ValueSerializer;

public final class CameraJniDataCompanion {
    /**
     * Always returns the shared instance; no serializer is created per call.
     */
    public final ValueSerializer serializer() {
        return CameraJniDataSerializer.INSTANCE;
    }
}
