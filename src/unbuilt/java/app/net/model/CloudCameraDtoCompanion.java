package app.net.model;

/**
 * Exposes the single shared serializer for CloudCameraDto.
 */
public final class CloudCameraDtoCompanion {
    /**
     * Returns the same instance on every call.
     */
    public final m4.a_2 serializer() {
        return CloudCameraDtoSerializer.INSTANCE;
    }
}
