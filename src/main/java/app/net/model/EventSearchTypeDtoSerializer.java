/*
 * Encodes and decodes EventSearchTypeDto with one shared serializer and a static descriptor that
 * holds a single optional string element, eventType, at index 0. Serialize omits the field when it
 * equals the empty-string default. Deserialize passes a presence mask so the constructor can
 * restore that default. The element name and index must stay in step across both directions and
 * childSerializers.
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

public final class EventSearchTypeDtoSerializer implements GeneratedSerializer {

    public static final EventSearchTypeDtoSerializer INSTANCE = new EventSearchTypeDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is set before this block runs, because Java runs static initialisers in source
        // order, so the descriptor receives a non-null serializer.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.EventSearchTypeDto", INSTANCE, 1);
        // The true flag marks eventType as optional, which is what allows serialize to leave it
        // out.
        serialDescriptor.addElement("eventType", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        EventSearchTypeDto dto = (EventSearchTypeDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dto, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // eventType is written when defaults are encoded or when it differs from the empty-string
        // default. Otherwise it is left out, and the constructor restores the default on decode.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(dto.eventType, "")) {
            output.encodeStringElement(serialDesc, 0, dto.eventType);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        String eventType = null;
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            // An index of -1 ends the structure, and any index other than 0 is unknown to this
            // one-element descriptor.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                throw new UnknownFieldException(index);
            } else {
                eventType = input.decodeStringElement(serialDesc, 0);
                // Bit 1 tells the constructor that eventType was present. If the element occurs
                // twice, the later value overwrites eventType.
                seenMask = 1;
            }
        }
        input.endStructure(serialDesc);
        // Example: input with no eventType leaves mask 0 and eventType null, and the result holds
        // the empty string.
        return new EventSearchTypeDto(seenMask, eventType);
    }

    @Override
    public KSerializer[] childSerializers() {
        // Only one child serializer, matching the descriptor's single element.
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
