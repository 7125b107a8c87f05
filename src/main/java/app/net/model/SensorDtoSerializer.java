/*
 * Converts SensorDto to and from a six-element structure: sensorId and name are required strings,
 * cameraUniqueId and parentId are nullable strings, and address and imageOffset are nullable ints.
 * serialize always writes the two required elements, and writes each optional one only when it is
 * non-null or the encoder asks for defaults. deserialize accepts elements in any order, records
 * each in a bit of seenMask, and leaves the presence rules to the SensorDto constructor.
 */
package app.net.model;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for SensorDto. Element indices 0 to 5 come from the order of the addElement calls below,
 * and serialize, deserialize and childSerializers must all keep that same order.
 */
public final class SensorDtoSerializer implements GeneratedSerializer {

    public static final SensorDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SensorDtoSerializer sensorDtoSerializer = new SensorDtoSerializer();
        INSTANCE = sensorDtoSerializer;
        // The count of 6 must equal the number of addElement calls. The flag is false for sensorId and
        // name, the two fields SensorDto requires (mask 3), and true for the four it leaves null
        // when absent.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.SensorDto", sensorDtoSerializer, 6);
        generatedSerialDescriptor.addElement("sensorId", false);
        generatedSerialDescriptor.addElement("name", false);
        generatedSerialDescriptor.addElement("cameraUniqueId", true);
        generatedSerialDescriptor.addElement("parentId", true);
        generatedSerialDescriptor.addElement("address", true);
        generatedSerialDescriptor.addElement("imageOffset", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SensorDto sensorDto = (SensorDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(sensorDto, "value");
        SerialDescriptor serialDesc = descriptor;
        // Elements 0 and 1 are written every time because SensorDto requires them.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeStringElement(serialDesc, 0, sensorDto.sensorId);
        output.encodeStringElement(serialDesc, 1, sensorDto.name);
        // Optional elements are written only when they differ from the null default, unless defaults are encoded
        if (output.shouldEncodeElementDefault(serialDesc, 2) || sensorDto.cameraUniqueId != null) {
            // When the encoder asks for defaults and the field is null, this call writes an
            // explicit null.
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, sensorDto.cameraUniqueId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || sensorDto.parentId != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, sensorDto.parentId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || sensorDto.address != null) {
            // The nullable element call with IntSerializer handles a null Integer itself, so no
            // unboxing happens here.
            output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, sensorDto.address);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || sensorDto.imageOffset != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, IntSerializer.INSTANCE, sensorDto.imageOffset);
        }
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        String sensorId = null;
        String name = null;
        String cameraUniqueId = null;
        String parentId = null;
        Integer address = null;
        Integer imageOffset = null;
        // Bit n is set once element n has been read
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            // decodeElementIndex may return indices in any order, and -1 ends the structure.
            int index = input.decodeElementIndex(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    sensorId = input.decodeStringElement(serialDesc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    name = input.decodeStringElement(serialDesc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    // The current value is passed as the previous one. A null in the input still
                    // sets bit 2, and the constructor keeps that null.
                    cameraUniqueId = (String) input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, cameraUniqueId);
                    seenMask |= 4;
                    break;
                case 3:
                    parentId = (String) input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, parentId);
                    seenMask |= 8;
                    break;
                case 4:
                    address = (Integer) input.decodeNullableSerializableElement(serialDesc, 4, IntSerializer.INSTANCE, address);
                    seenMask |= 16;
                    break;
                case 5:
                    imageOffset = (Integer) input.decodeNullableSerializableElement(serialDesc, 5, IntSerializer.INSTANCE, imageOffset);
                    seenMask |= 32;
                    break;
                default:
                    // Indices outside 0 to 5 are not in the descriptor and abort decoding.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // For example, input with sensorId, name and imageOffset gives seenMask 1 + 2 + 32 = 35.
        // The constructor then keeps imageOffset and sets the other three optional fields to null.
        return new SensorDto(seenMask, sensorId, name, cameraUniqueId, parentId, address, imageOffset);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The optional elements are reported as nullable wrappers and the required ones as plain
        // serializers. The array order must match element indices 0 to 5.
        KSerializer nullableCameraUniqueId = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer nullableParentId = BuiltinSerializersKt.getNullable(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, nullableCameraUniqueId, nullableParentId, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
