/*
 * Decodes and encodes the one-field envelope with T's serializer, wrapped as nullable. The element
 * is optional, so a reply without value gives a null value. On output a null value is left out
 * unless the format encodes defaults.
 */
package app.net.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for ArmStateResponseDto<T>, made with the serializer of T: one element, value, at index 0.
 */
public final class ArmStateResponseDtoSerializer<T> implements GeneratedSerializer<ArmStateResponseDto<T>> {
    private final KSerializer<T> typeSerial0;
    private final PluginGeneratedSerialDescriptor descriptor;

    public ArmStateResponseDtoSerializer(KSerializer<T> typeSerial0) {
        this.typeSerial0 = typeSerial0;
        // The second argument of addElement marks value as optional.
        descriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.ArmStateResponseDto", this, 1);
        descriptor.addElement("value", true);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Nullable wrapping lets an explicit JSON null decode to null instead of failing.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(typeSerial0)};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        // Exposes T's serializer, the one type parameter, to the serialization runtime.
        return new KSerializer[]{typeSerial0};
    }

    @Override
    @SuppressWarnings("unchecked")
    public ArmStateResponseDto<T> deserialize(Decoder decoder) {
        // Reads element indices until DECODE_DONE. Only index 0 exists, so any other index throws
        // UnknownFieldException.
        CompositeDecoder input = decoder.beginStructure(descriptor);
        T decoded = null;
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            decoded = (T) input.decodeNullableSerializableElement(descriptor, 0, (KSerializer<T>) childSerializers()[0], decoded);
            seen = 1;
        }
        input.endStructure(descriptor);
        // Example: {} decodes to ArmStateResponseDto(null), and so does {"value": null}.
        return new ArmStateResponseDto<>(decoded);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, ArmStateResponseDto<T> value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Example: with defaults off, a null value encodes as {} and a non-null one as {"value":
        // ...}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.value != null) {
            output.encodeNullableSerializableElement(descriptor, 0, (KSerializer<T>) childSerializers()[0], value.value);
        }
        output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
