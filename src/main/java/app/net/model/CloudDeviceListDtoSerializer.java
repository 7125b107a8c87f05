/*
 * Decodes and encodes the items envelope with a list serializer built from T's serializer. A reply
 * without items decodes to an empty list. An empty list is left out on output unless the format
 * encodes defaults, so the two directions agree.
 */
package app.net.model;

import kotlinx.serialization.internal.ArrayListSerializer;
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
 * Serializer for CloudDeviceListDto<T>, made with the serializer of T: one element, items, at index 0.
 */
public final class CloudDeviceListDtoSerializer<T> implements GeneratedSerializer<CloudDeviceListDto<T>> {
    private final KSerializer<T> typeSerial0;
    private final PluginGeneratedSerialDescriptor descriptor;

    public CloudDeviceListDtoSerializer(KSerializer<T> typeSerial0) {
        this.typeSerial0 = typeSerial0;
        descriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.CloudDeviceListDto", this, 1);
        // The second argument of addElement marks items as optional, so its absence is not an
        // error.
        descriptor.addElement("items", true);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Lists are read as an ArrayList of T, each element through typeSerial0.
        return new KSerializer[]{new ArrayListSerializer<>(typeSerial0)};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[]{typeSerial0};
    }

    @Override
    @SuppressWarnings("unchecked")
    public CloudDeviceListDto<T> deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        java.util.List<T> decoded = null;
        int seen = 0;
        while (true) {
            // Loops until DECODE_DONE, and any index but 0 throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            decoded = (java.util.List<T>) input.decodeNullableSerializableElement(descriptor, 0, (KSerializer<java.util.List<T>>) childSerializers()[0], decoded);
            // seen records that items appeared at least once.
            seen = 1;
        }
        input.endStructure(descriptor);
        // Example: {} gives an empty list because seen stays 0, while {"items":[a,b]} gives two
        // entries.
        return new CloudDeviceListDto<>(seen == 0 ? java.util.Collections.emptyList() : decoded);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void serialize(Encoder encoder, CloudDeviceListDto<T> value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Example: with defaults off, an empty list writes {} and one entry writes
        // {"items":[...]}.
        if (output.shouldEncodeElementDefault(descriptor, 0) || !value.items.isEmpty()) {
            output.encodeNullableSerializableElement(descriptor, 0, (KSerializer<java.util.List<T>>) childSerializers()[0], value.items);
        }
        output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
