/*
 * Reads and writes a one-field structure whose element serializer is the one passed in for T. Each
 * instance builds its own descriptor, because the element depends on that serializer. Decoding
 * loops over element indices and fails unless types appeared.
 */
package app.net.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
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
 * Serializer for EventSearchTypesResponse<T>, made with the serializer of T: one element, types, at index 0.
 */
public final class EventSearchTypesResponseSerializer<T> implements GeneratedSerializer<EventSearchTypesResponse<T>> {
    private final KSerializer<T> typeSerial0;
    private final PluginGeneratedSerialDescriptor descriptor;

    public EventSearchTypesResponseSerializer(KSerializer<T> typeSerial0) {
        this.typeSerial0 = typeSerial0;
        // The descriptor is given this serializer, whose childSerializers and
        // typeParametersSerializers both return typeSerial0, so its element descriptor matches T.
        descriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.EventSearchTypesResponse", this, 1);
        // false makes types required, which the check after the loop enforces.
        descriptor.addElement("types", false);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer[]{typeSerial0};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[]{typeSerial0};
    }

    @Override
    @SuppressWarnings("unchecked")
    public EventSearchTypesResponse<T> deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        T decoded = null;
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            // Index 0 is the only element; any other index besides DECODE_DONE throws
            // UnknownFieldException.
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            // Decoded as nullable, so a JSON null for types yields a null T and still counts as
            // present. A repeated key passes the earlier value in as the previous one and replaces
            // it.
            decoded = (T) input.decodeNullableSerializableElement(descriptor, 0, (KSerializer<T>) childSerializers()[0], decoded);
            seen = 1;
        }
        input.endStructure(descriptor);
        // types is required: a reply without it is not a types reply.
        if (seen != 1) {
            // A seen of 0 against the required mask 1 names types as the missing field.
            PluginExceptionsKt.throwMissingFieldException(seen, 1, descriptor);
        }
        return new EventSearchTypesResponse<>(decoded);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, EventSearchTypesResponse<T> value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        {
            // Written every time, null included, since types has no default to skip.
            output.encodeNullableSerializableElement(descriptor, 0, (KSerializer<T>) childSerializers()[0], value.types);
        }
        output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
