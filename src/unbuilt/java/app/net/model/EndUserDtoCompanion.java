package app.net.model;

import m4.KSerializer;

public final class EndUserDtoCompanion {

    /**
     * Returns the shared serializer singleton, so no instance is created per call.
     */
    public KSerializer serializer() {
        return EndUserDtoSerializer.INSTANCE;
    }
}
