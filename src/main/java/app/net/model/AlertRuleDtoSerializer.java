/*
 * Converts AlertRuleDto to and from a kotlinx.serialization structure of three elements: id, name
 * and enabled. The static block builds a single shared instance and its descriptor. serialize
 * writes the elements by index in descriptor order. deserialize reads them in whatever order the
 * decoder yields, records in a bit mask which ones arrived, and passes that mask to the
 * AlertRuleDto constructor, which checks that all three are present.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AlertRuleDtoSerializer implements GeneratedSerializer {

    public static final AlertRuleDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AlertRuleDtoSerializer alertRuleDtoSerializer = new AlertRuleDtoSerializer();
        INSTANCE = alertRuleDtoSerializer;
        // The count 3 must match the number of addElement calls, and the indices follow their
        // order. false marks each element as required, which matches the constructor's mask of 7.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.AlertRuleDto", alertRuleDtoSerializer, 3);
        generatedSerialDescriptor.addElement("id", false);
        generatedSerialDescriptor.addElement("name", false);
        generatedSerialDescriptor.addElement("enabled", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AlertRuleDto alertRuleDto = (AlertRuleDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(alertRuleDto, "value");
        SerialDescriptor serialDesc = descriptor;
        // Every element must be written between beginStructure and endStructure, using the indices
        // 0 to 2 given by the addElement order.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeStringElement(serialDesc, 0, alertRuleDto.id);
        output.encodeStringElement(serialDesc, 1, alertRuleDto.name);
        output.encodeBooleanElement(serialDesc, 2, alertRuleDto.enabled);
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        String id = null;
        String name = null;
        boolean enabled = false;
        boolean reading = true;
        // Bit n is set once element n has been read
        int seenMask = 0;
        // Loops until decodeElementIndex returns -1, the end-of-structure marker. If a field
        // appears twice in the input, its last value wins.
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = input.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                name = input.decodeStringElement(serialDesc, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // Any index outside 0 to 2 is not in the descriptor, so decoding aborts.
                    throw new UnknownFieldException(index);
                }
                enabled = input.decodeBooleanElement(serialDesc, 2);
                seenMask |= 4;
            }
        }
        input.endStructure(serialDesc);
        // A missing field keeps its local default here (null for strings, false for enabled), and
        // the constructor throws unless all bits of 7 are set. For example, input with only id and
        // enabled gives mask 5 and fails.
        return new AlertRuleDto(seenMask, id, name, enabled);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the element indices: two string serializers, then the boolean one.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
