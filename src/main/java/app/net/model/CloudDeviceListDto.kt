/*
 * A generic envelope whose serializer is made per element type by CloudDeviceListDtoSerializer.
 */
package app.net.model

import kotlinx.serialization.KSerializer

/**
 * A cloud enumeration reply: the entries are in [items]; a reply without items has none.
 */
class CloudDeviceListDto<T>(@JvmField val items: List<T>) {
    companion object {
        /**
         * Creates a new serializer on each call.
         */
        fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<CloudDeviceListDto<T>> =
            CloudDeviceListDtoSerializer(typeSerial0)
    }
}
