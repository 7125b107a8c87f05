/*
 * Converts AlertRulesContent to and from a structure with one element, alertRules, encoded as a
 * list of AlertRuleDto. serialize and deserialize both reach the list through
 * AlertRulesContent.childSerializers, so each element is encoded by AlertRuleDtoSerializer.
 * Decoding records whether the element arrived and leaves the missing-field check to the
 * AlertRulesContent constructor.
 */
package app.net.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AlertRulesContentSerializer implements GeneratedSerializer {

    public static final AlertRulesContentSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        AlertRulesContentSerializer alertRulesContentSerializer = new AlertRulesContentSerializer();
        INSTANCE = alertRulesContentSerializer;
        // One element, marked required by false, which matches the constructor's mask of 1.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.AlertRulesContent", alertRulesContentSerializer, 1);
        generatedSerialDescriptor.addElement("alertRules", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AlertRulesContent alertRulesContent = (AlertRulesContent) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(alertRulesContent, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Writes with the same childSerializers[0] that deserialize and childSerializers use, so the list's element type is
        // defined in one place.
        output.encodeSerializableElement(serialDesc, 0, AlertRulesContent.childSerializers[0], alertRulesContent.alertRules);
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // Reads through the shared array, so the list is decoded with the same serializer it was
        // written with.
        KSerializer[] serializers = AlertRulesContent.childSerializers;
        List alertRules = null;
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else {
                // Only index 0 exists, so any other index aborts with UnknownFieldException.
                if (index != 0) {
                    throw new UnknownFieldException(index);
                }
                // The current value is passed as the previous one for decodeSerializableElement.
                // The mask is set outright rather than OR-ed because this structure has only one
                // bit.
                alertRules = (List) input.decodeSerializableElement(serialDesc, 0, serializers[0], alertRules);
                seenMask = 1;
            }
        }
        input.endStructure(serialDesc);
        // If the input has no alertRules element, seenMask stays 0 and the constructor throws.
        return new AlertRulesContent(seenMask, alertRules);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Shares the list serializer instance with serialize and deserialize.
        return new KSerializer[]{AlertRulesContent.childSerializers[0]};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
