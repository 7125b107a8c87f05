/*
 * Converts DeviceJniData to and from any kotlinx.serialization format. One descriptor lists the
 * seven elements by index 0 to 6, and serialize, deserialize and childSerializers all depend on
 * that same index order. Decoding takes elements in whatever order the decoder reports them and
 * records each one in a bit mask. The check that all seven arrived is left to the DeviceJniData
 * constructor.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class DeviceJniDataSerializer implements GeneratedSerializer {
    public static final DeviceJniDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DeviceJniDataSerializer deviceJniDataSerializer = new DeviceJniDataSerializer();
        INSTANCE = deviceJniDataSerializer;
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.model.device.DeviceJniData", deviceJniDataSerializer, 7);
        // Each addElement call fixes the next index, so scheme is 0 and allowIce is 6. The false
        // argument marks each element as not optional.
        classDescriptor.addElement("scheme", false);
        classDescriptor.addElement("deviceUrl", false);
        classDescriptor.addElement("port", false);
        classDescriptor.addElement("connectionType", false);
        classDescriptor.addElement("deviceId", false);
        classDescriptor.addElement("tenantId", false);
        classDescriptor.addElement("allowIce", false);
        descriptor = classDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DeviceJniData deviceJniData = (DeviceJniData) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(deviceJniData, "value");
        SerialDescriptor descriptor = DeviceJniDataSerializer.descriptor;
        // Elements are written between beginStructure and endStructure, and each call names its
        // index, which must match the descriptor.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, deviceJniData.scheme);
        output.encodeStringElement(descriptor, 1, deviceJniData.deviceUrl);
        output.encodeIntElement(descriptor, 2, deviceJniData.port);
        output.encodeStringElement(descriptor, 3, deviceJniData.connectionType);
        // deviceId, tenantId and allowIce go through the nullable path, so a null value is encoded
        // as null instead of failing.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(descriptor, 4, stringSerializer, deviceJniData.deviceId);
        output.encodeNullableSerializableElement(descriptor, 5, stringSerializer, deviceJniData.tenantId);
        output.encodeNullableSerializableElement(descriptor, 6, BooleanSerializer.INSTANCE, deviceJniData.allowIce);
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = DeviceJniDataSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // seen gains bit 1 << index for each decoded element. port starts at 0 and the other
        // values start at null until their elements appear.
        int seen = 0;
        int port = 0;
        String scheme = null;
        String deviceUrl = null;
        String connectionType = null;
        String deviceId = null;
        String tenantId = null;
        Boolean allowIce = null;
        boolean reading = true;
        while (reading) {
            // decodeElementIndex returns -1 once no elements remain, which ends the loop. Elements
            // reported out of order still land in the right variables because each case matches on
            // index.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    scheme = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    deviceUrl = input.decodeStringElement(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    port = input.decodeIntElement(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    connectionType = input.decodeStringElement(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    // The current value is passed back in, and if the same element appears twice,
                    // the later decoded value replaces the earlier one.
                    deviceId = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, deviceId);
                    seen |= 16;
                    break;
                case 5:
                    tenantId = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, tenantId);
                    seen |= 32;
                    break;
                case 6:
                    allowIce = (Boolean) input.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer.INSTANCE, allowIce);
                    seen |= 64;
                    break;
                default:
                    // An index outside 0 to 6 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // The constructor compares seen with 127 and throws if any element was absent, so a
        // partial payload never produces an object.
        return new DeviceJniData(seen, scheme, deviceUrl, port, connectionType, deviceId, tenantId, allowIce);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indexes; the last three are nullable to match the
        // nullable encode and decode calls.
        return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
