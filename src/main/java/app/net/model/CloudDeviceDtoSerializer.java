/*
 * Reads and writes CloudDeviceDto as a nine-element structure through kotlinx.serialization, with
 * every element optional. deserialize records in a mask which elements appeared and leaves the
 * defaults to the DTO constructor, so a payload missing any key still decodes. serialize mirrors
 * those defaults, writing each element only when it differs from the constructor's default or the
 * encoder asks for defaults. The element indices in the descriptor, the switch, the mask bits and
 * the constructor must all agree.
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

public final class CloudDeviceDtoSerializer implements GeneratedSerializer {
    public static final CloudDeviceDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        CloudDeviceDtoSerializer instance = new CloudDeviceDtoSerializer();
        INSTANCE = instance;
        // Nine elements, numbered 0 to 8 in the order added; true marks each one optional, so no
        // missing-field check runs.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.CloudDeviceDto", instance, 9);
        serialDescriptor.addElement("id", true);
        serialDescriptor.addElement("locationId", true);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("host", true);
        serialDescriptor.addElement("port", true);
        serialDescriptor.addElement("protocol", true);
        serialDescriptor.addElement("inService", true);
        serialDescriptor.addElement("reachable", true);
        serialDescriptor.addElement("connectSettings", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Index-aligned serializers: id, locationId and connectSettings are nullable, and the rest
        // are plain.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(ConnectSettingsDtoSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = CloudDeviceDtoSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        String id = null;
        String locationId = null;
        String name = null;
        String host = null;
        String protocol = null;
        ConnectSettingsDto connectSettingsDto = null;
        int mask = 0;
        // Zero starting values for absent elements are discarded by the constructor because their
        // bits stay clear, so inService and reachable become true and port becomes 443.
        int port = 0;
        boolean inService = false;
        boolean reachable = false;
        boolean reading = true;
        // Loops until the decoder returns -1, and each read sets bit 1 << index. Input with only
        // id and port gives mask 1 | 16 = 17.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // An explicit null still sets bit 0, and the constructor keeps that null,
                    // which equals its default anyway.
                    id = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
                    mask |= 1;
                    break;
                case 1:
                    locationId = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, locationId);
                    mask |= 2;
                    break;
                case 2:
                    name = composite.decodeStringElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    host = composite.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    port = composite.decodeIntElement(descriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    protocol = composite.decodeStringElement(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    inService = composite.decodeBooleanElement(descriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    reachable = composite.decodeBooleanElement(descriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    // The nested settings are decoded by their own serializer; a repeated key
                    // passes the earlier value as the previous one.
                    connectSettingsDto = (ConnectSettingsDto) composite.decodeNullableSerializableElement(descriptor, 8, ConnectSettingsDtoSerializer.INSTANCE, connectSettingsDto);
                    mask |= 0x100;
                    break;
                default:
                    // An unknown index aborts decoding with an exception that carries the index.
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure before construction; no validation follows, since every element has
        // a default.
        composite.endStructure(descriptor);
        return new CloudDeviceDto(mask, id, locationId, name, host, port, protocol, inService, reachable, connectSettingsDto);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Each element is skipped when it equals the constructor default, unless defaults are encoded.
     * Changing a default in one place without the other alters what is written.
     */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        CloudDeviceDto cloudDeviceDto = (CloudDeviceDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(cloudDeviceDto, "value");
        SerialDescriptor descriptor = CloudDeviceDtoSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // properties are written only when they differ from their defaults or when defaults must be encoded
        boolean writeId = output.shouldEncodeElementDefault(descriptor, 0);
        String id = cloudDeviceDto.id;
        if (writeId || id != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, id);
        }
        boolean writeLocationId = output.shouldEncodeElementDefault(descriptor, 1);
        String locationId = cloudDeviceDto.locationId;
        if (writeLocationId || locationId != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, locationId);
        }
        boolean writeName = output.shouldEncodeElementDefault(descriptor, 2);
        String name = cloudDeviceDto.name;
        // Strings are compared by value with the constructor's default, so a value equal to it is
        // omitted and is restored on reading.
        if (writeName || !Intrinsics.areEqual(name, "")) {
            output.encodeStringElement(descriptor, 2, name);
        }
        boolean writeHost = output.shouldEncodeElementDefault(descriptor, 3);
        String host = cloudDeviceDto.host;
        if (writeHost || !Intrinsics.areEqual(host, "")) {
            output.encodeStringElement(descriptor, 3, host);
        }
        boolean writePort = output.shouldEncodeElementDefault(descriptor, 4);
        int port = cloudDeviceDto.port;
        // For example, port 8443 is written, while 443 is omitted and restored by the constructor
        // default on reading.
        if (writePort || port != 443) {
            output.encodeIntElement(descriptor, 4, port);
        }
        boolean writeProtocol = output.shouldEncodeElementDefault(descriptor, 5);
        String protocol = cloudDeviceDto.protocol;
        if (writeProtocol || !Intrinsics.areEqual(protocol, "https")) {
            output.encodeStringElement(descriptor, 5, protocol);
        }
        boolean writeInService = output.shouldEncodeElementDefault(descriptor, 6);
        boolean inService = cloudDeviceDto.inService;
        // These flags default to true, so they are written only when false, the opposite of the
        // camera DTO's flags.
        if (writeInService || !inService) {
            output.encodeBooleanElement(descriptor, 6, inService);
        }
        boolean writeReachable = output.shouldEncodeElementDefault(descriptor, 7);
        boolean reachable = cloudDeviceDto.reachable;
        if (writeReachable || !reachable) {
            output.encodeBooleanElement(descriptor, 7, reachable);
        }
        boolean writeConnectSettings = output.shouldEncodeElementDefault(descriptor, 8);
        ConnectSettingsDto connectSettingsDto = cloudDeviceDto.connectSettings;
        if (writeConnectSettings || connectSettingsDto != null) {
            output.encodeNullableSerializableElement(descriptor, 8, ConnectSettingsDtoSerializer.INSTANCE, connectSettingsDto);
        }
        // Closes the structure opened above, using the same descriptor.
        output.endStructure(descriptor);
    }
}
