/*
 * Returns SensorDtoSerializer.INSTANCE, typed for SensorDto, through the Companion field.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class SensorDtoCompanion {

    public final KSerializer<SensorDto> serializer() {
        return SensorDtoSerializer.INSTANCE;
    }
}
