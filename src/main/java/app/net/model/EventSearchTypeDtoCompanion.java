/*
 * Returns the single EventSearchTypeDtoSerializer instance, typed for EventSearchTypeDto values.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;

public final class EventSearchTypeDtoCompanion {

    public KSerializer<EventSearchTypeDto> serializer() {
        return EventSearchTypeDtoSerializer.INSTANCE;
    }
}
