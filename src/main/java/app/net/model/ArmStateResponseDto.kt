/*
 * A generic wrapper, so kotlinx.serialization needs T's serializer to build one for it.
 */
package app.net.model

import kotlinx.serialization.KSerializer

/**
 * The envelope of the api/locations/{id}/armState reply: the arm state is in [value].
 */
class ArmStateResponseDto<T>(@JvmField val value: T?) {
    companion object {
        /**
         * Creates a new serializer on each call.
         */
        fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<ArmStateResponseDto<T>> =
            ArmStateResponseDtoSerializer(typeSerial0)
    }
}
