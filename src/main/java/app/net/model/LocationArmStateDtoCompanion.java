/*
 * Returns the single LocationArmStateDtoSerializer instance, typed for LocationArmStateDto.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class LocationArmStateDtoCompanion {

    public KSerializer<LocationArmStateDto> serializer() {
        return LocationArmStateDtoSerializer.INSTANCE;
    }
}
