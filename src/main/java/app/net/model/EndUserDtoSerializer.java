/*
 * Converts EndUserDto to and from kotlinx.serialization encoders and decoders through one shared
 * instance and a static two-element descriptor. Both id and name are registered as required
 * strings at indices 0 and 1. Serialize writes them in index order. Deserialize reads elements in
 * whatever order the decoder reports and tracks them in a bit mask that the EndUserDto constructor
 * checks.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class EndUserDtoSerializer implements GeneratedSerializer {

    public static final EndUserDtoSerializer INSTANCE = new EndUserDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared above this block, so it is already set when passed as the
        // descriptor's serializer. Java runs static initialisers in source order, so moving the
        // block above it would pass null.
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.EndUserDto", INSTANCE, 2);
        // Registration order fixes indices 0 and 1, which serialize, deserialize and
        // childSerializers all rely on.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        EndUserDto dto = (EndUserDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dto, "value");
        SerialDescriptor serialDesc = descriptor;
        // Both strings are always written, with no default check as optional fields have.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeStringElement(serialDesc, 0, dto.id);
        output.encodeStringElement(serialDesc, 1, dto.name);
        output.endStructure(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        String name = null;
        boolean reading = true;
        int seenMask = 0;
        String id = null;
        // The loop runs until decodeElementIndex returns -1, and seenMask records the elements seen as
        // bits: 1 for id, 2 for name.
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index != -1) {
                if (index == 0) {
                    id = input.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    name = input.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                } else {
                    // Any index other than 0 or 1 means the decoder reported an element this
                    // descriptor does not have.
                    throw new UnknownFieldException(index);
                }
            } else {
                reading = false;
            }
        }
        input.endStructure(serialDesc);
        // The constructor rejects the result unless seenMask is 3, meaning both elements appeared.
        return new EndUserDto(id, seenMask, name);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer per element, in descriptor index order, and neither is wrapped as
        // nullable.
        return new KSerializer[] { stringSerializer, stringSerializer };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
