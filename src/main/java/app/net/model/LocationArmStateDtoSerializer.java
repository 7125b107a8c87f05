/*
 * Encodes and decodes LocationArmStateDto through one shared serializer and a static descriptor of
 * four optional elements: armState, armStateProvider, lastArmedDate and lastArmedBy at indices 0
 * to 3. Serialize writes each value only when it is non-null or the format asks for defaults. It
 * uses the enum serializer from LocationArmStateDto.childSerializers for index 0. Deserialize
 * reads elements in any order and records each with a mask bit, leaving the constructor to set the
 * unseen ones to null.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import app.locations.LocationArmState;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class LocationArmStateDtoSerializer implements GeneratedSerializer {

    public static final LocationArmStateDtoSerializer INSTANCE = new LocationArmStateDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is already assigned when this block runs, because static initialisers execute
        // in source order.
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.LocationArmStateDto", INSTANCE, 4);
        // Every element is flagged optional, so an empty object is valid input and yields a DTO
        // with all fields null.
        serialDescriptor.addElement("armState", true);
        serialDescriptor.addElement("armStateProvider", true);
        serialDescriptor.addElement("lastArmedDate", true);
        serialDescriptor.addElement("lastArmedBy", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LocationArmStateDto dto = (LocationArmStateDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dto, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Each null field is skipped unless defaults are encoded, so nulls are normally omitted and come
        // back as null on decode.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || dto.armState != null) {
            // Index 0 uses the enum serializer stored on the DTO class rather than a built-in one.
            output.encodeNullableSerializableElement(serialDesc, 0, LocationArmStateDto.childSerializers[0], dto.armState);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || dto.armStateProvider != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, dto.armStateProvider);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || dto.lastArmedDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, dto.lastArmedDate);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || dto.lastArmedBy != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, dto.lastArmedBy);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // Read once so that the enum serializer for index 0 comes from the same shared array that
        // encoding uses.
        KSerializer[] serializers = LocationArmStateDto.childSerializers;
        boolean reading = true;
        LocationArmState armState = null;
        String armStateProvider = null;
        Long lastArmedDate = null;
        String lastArmedBy = null;
        int seenMask = 0;
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                // The value read so far is passed as the decoder's previous value, and a later
                // occurrence of the element replaces the local.
                armState = (LocationArmState) input.decodeNullableSerializableElement(serialDesc, 0, serializers[0], armState);
                // Example: input holding only armState and lastArmedBy ends with mask 1 | 8 = 9,
                // so the constructor keeps those two and sets the others to null.
                seenMask |= 1;
            } else if (index == 1) {
                armStateProvider = (String) input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, armStateProvider);
                seenMask |= 2;
            } else if (index == 2) {
                lastArmedDate = (Long) input.decodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, lastArmedDate);
                seenMask |= 4;
            } else if (index == 3) {
                lastArmedBy = (String) input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, lastArmedBy);
                seenMask |= 8;
            } else {
                // Indices past 3 are not in the descriptor and abort decoding.
                throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only after the loop sees -1, and it closes the structure that
        // beginStructure opened.
        input.endStructure(serialDesc);
        return new LocationArmStateDto(seenMask, armState, armStateProvider, lastArmedDate, lastArmedBy);
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] serializers = LocationArmStateDto.childSerializers;
        // Each element is wrapped with getNullable because all four fields accept null. The order
        // follows the descriptor indices.
        return new KSerializer[] { BuiltinSerializersKt.getNullable(serializers[0]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
