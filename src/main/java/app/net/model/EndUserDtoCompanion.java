/*
 * Exposes the single EndUserDtoSerializer instance as EndUserDto's serializer.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class EndUserDtoCompanion {

    public KSerializer serializer() {
        return EndUserDtoSerializer.INSTANCE;
    }
}
