package app.net.model;

import m4.KSerializer;

public final class LocationArmStateDtoCompanion {

    public KSerializer serializer() {
        // Returns the shared serializer singleton, so no instance is created per call.
        return LocationArmStateDtoSerializer.INSTANCE;
    }
}
