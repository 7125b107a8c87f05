package app.device;

public final class DeviceJniDataCompanion {
    /**
     * Always returns the single shared serializer instance, never a new one.
     */
    public final m4.a_2 serializer() {
        return DeviceJniDataSerializer.INSTANCE;
    }
}
