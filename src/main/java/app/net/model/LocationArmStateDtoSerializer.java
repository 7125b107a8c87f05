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

/**
 * Serializer for LocationArmStateDto. All four elements are optional and nullable, and each absent
 * one becomes null.
 */
public final class LocationArmStateDtoSerializer implements GeneratedSerializer {

    public static final LocationArmStateDtoSerializer INSTANCE = new LocationArmStateDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.LocationArmStateDto", INSTANCE, 4);
        // Indices 0 to 3 must match the checks in serialize, the cases in deserialize and the
        // constructor bits 1, 2, 4 and 8.
        serialDescriptor.addElement("armState", true);
        serialDescriptor.addElement("armStateProvider", true);
        serialDescriptor.addElement("lastArmedDate", true);
        serialDescriptor.addElement("lastArmedBy", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LocationArmStateDto value2 = (LocationArmStateDto) (Object) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value2, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
        // Each null field is skipped unless w returns true, so nulls are normally omitted and come
        // back as null on decode.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 0) || value2.armState != null) {
            // armState goes through the enum serializer held in
            // LocationArmStateDto.childSerializers[0]. The other entries of that array are null,
            // so the remaining fields name their serializers here.
            beginStructure.encodeNullableSerializableElement(serialDesc, 0, LocationArmStateDto.childSerializers[0], value2.armState);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 1) || value2.armStateProvider != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value2.armStateProvider);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || value2.lastArmedDate != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, value2.lastArmedDate);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || value2.lastArmedBy != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, value2.lastArmedBy);
        }
        beginStructure.endStructure(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        KSerializer[] kSerializerArr = LocationArmStateDto.childSerializers;
        boolean z = true;
        LocationArmState armState = null;
        String str = null;
        Long l = null;
        String str2 = null;
        int i = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                // The previous value is passed in so a repeated element decodes against it. The
                // bit is set even when the decoded value is null.
                armState = (LocationArmState) beginStructure.decodeNullableSerializableElement(serialDesc, 0, kSerializerArr[0], armState);
                i |= 1;
            } else if (decodeElementIndex == 1) {
                str = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, str);
                i |= 2;
            } else if (decodeElementIndex == 2) {
                l = (Long) beginStructure.decodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, l);
                i |= 4;
            } else if (decodeElementIndex == 3) {
                str2 = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, str2);
                i |= 8;
            } else {
                // Unknown element indices throw rather than being skipped.
                throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDesc);
        return new LocationArmStateDto(i, armState, str, l, str2);
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] kSerializerArr = LocationArmStateDto.childSerializers;
        // The order must follow element indices 0 to 3, and index 0 reuses the shared enum
        // serializer.
        return new KSerializer[] { BuiltinSerializersKt.getNullable(kSerializerArr[0]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
