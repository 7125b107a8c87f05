/*
 * Encodes and decodes LocationDto through one shared serializer and a static descriptor of ten
 * elements, whose registration order fixes their indices 0 to 9. The required strings id, name,
 * timeZone and serviceState are always written. Optional elements are written only when non-null,
 * or for rvtSeconds when not the default, unless the format asks for defaults. Deserialize
 * collects elements in any order into locals and a mask with bit 1 << index per element, and the
 * LocationDto constructor checks the required bits and fills defaults.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class LocationDtoSerializer implements GeneratedSerializer {

    public static final LocationDtoSerializer INSTANCE = new LocationDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before this block because static initialisers run in source order,
        // so the descriptor gets a non-null serializer.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.LocationDto", INSTANCE, 10);
        // The elements flagged false are required and map to mask bits 1, 2, 8 and 16, which the
        // constructor checks together as 27.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("customId", true);
        serialDescriptor.addElement("timeZone", false);
        serialDescriptor.addElement("serviceState", false);
        serialDescriptor.addElement("displayState", true);
        // rvtSeconds is optional with a non-null default, unlike the other optional elements,
        // whose default is null.
        serialDescriptor.addElement("rvtSeconds", true);
        serialDescriptor.addElement("permissionTags", true);
        serialDescriptor.addElement("armState", true);
        serialDescriptor.addElement("armStateLastModifiedDate", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LocationDto dto = (LocationDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(dto, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        // Required elements are written without any condition, in index order among the optional
        // ones.
        output.encodeStringElement(serialDesc, 0, dto.id);
        output.encodeStringElement(serialDesc, 1, dto.name);
        if (output.shouldEncodeElementDefault(serialDesc, 2) || dto.customId != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, dto.customId);
        }
        output.encodeStringElement(serialDesc, 3, dto.timeZone);
        output.encodeStringElement(serialDesc, 4, dto.serviceState);
        if (output.shouldEncodeElementDefault(serialDesc, 5) || dto.displayState != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, dto.displayState);
        }
        // rvtSeconds is written only when it differs from DEFAULT_RVT_SECONDS or when defaults are
        // encoded. On decode, an absent value is restored to that default, so the round trip keeps
        // it.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || dto.rvtSeconds != LocationDto.DEFAULT_RVT_SECONDS) {
            // Example: an rvtSeconds of 600 is left out by default, while 300 is written as an
            // int.
            output.encodeIntElement(serialDesc, 6, dto.rvtSeconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || dto.permissionTags != null) {
            // The list is written with the shared ArrayListSerializer of strings from
            // LocationDto.childSerializers slot 7.
            output.encodeNullableSerializableElement(serialDesc, 7, LocationDto.childSerializers[7], dto.permissionTags);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || dto.armState != null) {
            output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, dto.armState);
        }
        // armStateLastModifiedDate is a boxed Long, so null can be tested here and left out of the
        // output.
        if (output.shouldEncodeElementDefault(serialDesc, 9) || dto.armStateLastModifiedDate != null) {
            output.encodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, dto.armStateLastModifiedDate);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        // Read once so that slot 7, the permissionTags list serializer, matches the one serialize
        // uses.
        KSerializer[] serializers = LocationDto.childSerializers;
        String id = null;
        String name = null;
        String customId = null;
        String timeZone = null;
        String serviceState = null;
        String displayState = null;
        int seenMask = 0;
        List permissionTags = null;
        String armState = null;
        Long armStateLastModifiedDate = null;
        boolean reading = true;
        int rvtSeconds = 0;
        while (reading) {
            // decodeElementIndex returns the index of the next element present in the input, or -1
            // at the end of the structure.
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // Here the mask bit is set before reading, unlike in the other cases. The
                    // result is the same, because a failed decode throws out of the method.
                    seenMask |= 1;
                    id = input.decodeStringElement(serialDesc, 0);
                    break;
                case 1:
                    name = input.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    // Nullable elements pass their current value as the decoder's previous value,
                    // and a repeated element replaces the local.
                    customId = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, customId);
                    seenMask |= 4;
                    break;
                case 3:
                    timeZone = input.decodeStringElement(serialDesc, 3);
                    seenMask |= 8;
                    break;
                case 4:
                    serviceState = input.decodeStringElement(serialDesc, 4);
                    seenMask |= 16;
                    break;
                case 5:
                    displayState = (String) input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, displayState);
                    seenMask |= 32;
                    break;
                case 6:
                    // rvtSeconds stays 0 when the element is absent, but the constructor then substitutes
                    // DEFAULT_RVT_SECONDS.
                    rvtSeconds = input.decodeIntElement(serialDesc, 6);
                    seenMask |= 64;
                    break;
                case 7:
                    // permissionTags decodes to a List of strings through slot 7. An explicit null
                    // keeps it null but still sets bit 128.
                    permissionTags = (List) input.decodeNullableSerializableElement(serialDesc, 7, serializers[7], permissionTags);
                    seenMask |= 128;
                    break;
                case 8:
                    armState = (String) input.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, armState);
                    seenMask |= 256;
                    break;
                case 9:
                    armStateLastModifiedDate = (Long) input.decodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, armStateLastModifiedDate);
                    seenMask |= 512;
                    break;
                default:
                    // Indices outside 0 to 9 are not in the descriptor and end decoding with an
                    // error.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only after -1, once all elements have been consumed.
        input.endStructure(serialDesc);
        // Arguments follow element indices, with the mask first.
        return new LocationDto(seenMask, id, name, customId, timeZone, serviceState, displayState, rvtSeconds, permissionTags, armState, armStateLastModifiedDate);
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] serializers = LocationDto.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Per-element serializers in descriptor order: a plain string serializer for the required
        // fields, IntSerializer for rvtSeconds, and nullable wrappers for the other optional
        // fields.
        return new KSerializer[] { stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(serializers[7]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE) };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
