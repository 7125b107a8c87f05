package app.net.model;

/**
 * Exposes the single shared serializer for CloudDeviceDto.
 */
public final class CloudDeviceDtoCompanion {
    /**
     * Returns the same instance on every call.
     */
    public final m4.a_2 serializer() {
        return CloudDeviceDtoSerializer.INSTANCE;
    }
}
