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

/**
 * Serializer for LocationDto with ten elements. id, name, timeZone and serviceState are required,
 * and the rest are optional.
 */
public final class LocationDtoSerializer implements GeneratedSerializer {

    public static final LocationDtoSerializer INSTANCE = new LocationDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.LocationDto", INSTANCE, 10);
        // Declaration order fixes indices 0 to 9 and the constructor bits. Index n maps to bit 1
        // << n, so timeZone at index 3 is bit 8.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("customId", true);
        serialDescriptor.addElement("timeZone", false);
        serialDescriptor.addElement("serviceState", false);
        serialDescriptor.addElement("displayState", true);
        serialDescriptor.addElement("rvtSeconds", true);
        serialDescriptor.addElement("permissionTags", true);
        serialDescriptor.addElement("armState", true);
        serialDescriptor.addElement("armStateLastModifiedDate", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        LocationDto value2 = (LocationDto) (Object) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value2, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
        // Required strings are written unconditionally.
        beginStructure.encodeStringElement(serialDesc, 0, value2.id);
        beginStructure.encodeStringElement(serialDesc, 1, value2.name);
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || value2.customId != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, value2.customId);
        }
        beginStructure.encodeStringElement(serialDesc, 3, value2.timeZone);
        beginStructure.encodeStringElement(serialDesc, 4, value2.serviceState);
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || value2.displayState != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, value2.displayState);
        }
        // rvtSeconds is written only when it differs from DEFAULT_RVT_SECONDS or when w returns
        // true. On decode, an absent value is restored to that default, so the round trip keeps
        // it.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || value2.rvtSeconds != LocationDto.DEFAULT_RVT_SECONDS) {
            beginStructure.encodeIntElement(serialDesc, 6, value2.rvtSeconds);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 7) || value2.permissionTags != null) {
            // permissionTags uses the list serializer held at LocationDto.childSerializers[7], the
            // only non-null entry of that array.
            beginStructure.encodeNullableSerializableElement(serialDesc, 7, LocationDto.childSerializers[7], value2.permissionTags);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 8) || value2.armState != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, value2.armState);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 9) || value2.armStateLastModifiedDate != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, value2.armStateLastModifiedDate);
        }
        beginStructure.endStructure(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        KSerializer[] kSerializerArr = LocationDto.childSerializers;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        int i = 0;
        List list = null;
        String str7 = null;
        Long l = null;
        boolean z = true;
        int i2 = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            // Every case sets bit 1 << index. The constructor then checks bits 1, 2, 8 and 16 for
            // the required elements.
            switch (decodeElementIndex) {
                case -1:
                    z = false;
                    break;
                case 0:
                    i |= 1;
                    str = beginStructure.decodeStringElement(serialDesc, 0);
                    break;
                case 1:
                    str2 = beginStructure.decodeStringElement(serialDesc, 1);
                    i |= 2;
                    break;
                case 2:
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, str3);
                    i |= 4;
                    break;
                case 3:
                    str4 = beginStructure.decodeStringElement(serialDesc, 3);
                    i |= 8;
                    break;
                case 4:
                    str5 = beginStructure.decodeStringElement(serialDesc, 4);
                    i |= 16;
                    break;
                case 5:
                    str6 = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, str6);
                    i |= 32;
                    break;
                case 6:
                    // i2 stays 0 when the element is absent, but the constructor then substitutes
                    // DEFAULT_RVT_SECONDS.
                    i2 = beginStructure.decodeIntElement(serialDesc, 6);
                    i |= 64;
                    break;
                case 7:
                    list = (List) beginStructure.decodeNullableSerializableElement(serialDesc, 7, kSerializerArr[7], list);
                    i |= 128;
                    break;
                case 8:
                    str7 = (String) beginStructure.decodeNullableSerializableElement(serialDesc, 8, StringSerializer.INSTANCE, str7);
                    i |= 256;
                    break;
                case 9:
                    l = (Long) beginStructure.decodeNullableSerializableElement(serialDesc, 9, LongSerializer.INSTANCE, l);
                    i |= 512;
                    break;
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDesc);
        // Arguments follow element indices, with the mask first. i2 feeds rvtSeconds and str7
        // feeds armState.
        return new LocationDto(i, str, str2, str3, str4, str5, str6, i2, list, str7, l);
    }

    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] kSerializerArr = LocationDto.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Entries must line up with element indices 0 to 9. rvtSeconds is a plain int with no
        // nullable form.
        return new KSerializer[] { stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(kSerializerArr[7]), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE) };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
