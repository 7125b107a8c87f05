/*
 * Exposes the single LocationDtoSerializer instance as LocationDto's serializer.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class LocationDtoCompanion {

    public KSerializer serializer() {
        return LocationDtoSerializer.INSTANCE;
    }
}
