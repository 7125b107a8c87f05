/*
 * Wraps a recorder's event types in a type parameter T, so the companion's serializer needs T's
 * serializer before it can read types.
 */
package app.net.model

import kotlinx.serialization.KSerializer

/**
 * The reply of a recorder's api/eventsearch/types/{source}: the supported types are in [types].
 */
class EventSearchTypesResponse<T>(@JvmField val types: T) {
    companion object {
        fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<EventSearchTypesResponse<T>> =
            EventSearchTypesResponseSerializer(typeSerial0)
    }
}
