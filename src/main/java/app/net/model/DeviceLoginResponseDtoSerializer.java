/*
 * Reads and writes the reply by handing every step to the JsonObject serializer, so the reply
 * takes whatever shape of JSON object the cloud sent.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

/**
 * Serializer for DeviceLoginResponseDto: the whole reply object is kept as a JsonObject.
 */
public final class DeviceLoginResponseDtoSerializer implements KSerializer<DeviceLoginResponseDto> {
    public static final DeviceLoginResponseDtoSerializer INSTANCE = new DeviceLoginResponseDtoSerializer();

    @Override
    public DeviceLoginResponseDto deserialize(Decoder decoder) {
        // The JsonObject serializer works only with a JSON decoder, so this DTO can be read only
        // through the Json format.
        return new DeviceLoginResponseDto(JsonObject.Companion.serializer().deserialize(decoder));
    }

    @Override
    public void serialize(Encoder encoder, DeviceLoginResponseDto value) {
        JsonObject.Companion.serializer().serialize(encoder, value.content);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return JsonObject.Companion.serializer().getDescriptor();
    }
}
