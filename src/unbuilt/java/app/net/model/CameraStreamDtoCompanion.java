package app.net.model;

public final class CameraStreamDtoCompanion {

    public final m4.a_2 serializer() {
        // Always returns the one shared serializer instance.
        return CameraStreamDtoSerializer.INSTANCE;
    }
}
