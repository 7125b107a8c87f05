package app.net.model;

public final class SensorDtoCompanion {

    /**
     * Always returns the one shared serializer instance.
     */
    public final m4.a_2 serializer() {
        return SensorDtoSerializer.INSTANCE;
    }
}
