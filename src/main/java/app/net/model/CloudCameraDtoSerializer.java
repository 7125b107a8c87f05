/*
 * Reads and writes CloudCameraDto as a fourteen-element structure through kotlinx.serialization.
 * The descriptor fixes each element's name, its index and whether it is optional, and those
 * indices must match both the switch in deserialize and the mask bits the DTO constructor tests.
 * deserialize collects values and a presence mask and leaves required-field checks and defaults to
 * the constructor. serialize always writes the eight required elements and skips optional ones
 * that hold their default unless the encoder asks for defaults.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

import kotlinx.serialization.internal.StringSerializer;

public final class CloudCameraDtoSerializer implements GeneratedSerializer {
    /**
     * A single stateless instance; the DTO constructor also uses it to fetch the descriptor for
     * missing-field errors.
     */
    public static final CloudCameraDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        CloudCameraDtoSerializer instance = new CloudCameraDtoSerializer();
        INSTANCE = instance;
        // The serial name and an element count of 14; elements are numbered 0 to 13 in the order
        // they are added below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.CloudCameraDto", instance, 14);
        // The boolean marks whether an element is optional: false for the first eight, matching
        // the constructor's required mask of 255.
        serialDescriptor.addElement("name", false);
        serialDescriptor.addElement("uniqueId", false);
        serialDescriptor.addElement("encodedId", false);
        serialDescriptor.addElement("deviceId", false);
        serialDescriptor.addElement("deviceType", false);
        serialDescriptor.addElement("serviceState", false);
        serialDescriptor.addElement("cameraStreams", false);
        serialDescriptor.addElement("sortOrder", false);
        // From here on the elements are optional, matching bits 0x100 to 0x2000 in the
        // constructor.
        serialDescriptor.addElement("recordingType", true);
        serialDescriptor.addElement("eventStream", true);
        serialDescriptor.addElement("recordingStream", true);
        serialDescriptor.addElement("ptzEnabled", true);
        serialDescriptor.addElement("audioEnabled", true);
        serialDescriptor.addElement("backChannelEnabled", true);
        descriptor = serialDescriptor;
    }

    /**
     * Lists each element's serializer by index. recordingType, eventStream and recordingStream are
     * nullable, while sortOrder and the flags use plain primitive serializers.
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = CloudCameraDto.serializers;
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, serializers[6], IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = CloudCameraDtoSerializer.descriptor;
        // Opens the structure; the same descriptor must be passed to endStructure after the loop.
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        KSerializer[] serializers = CloudCameraDto.serializers;
        String name = null;
        String uniqueId = null;
        String encodedId = null;
        String deviceId = null;
        String deviceType = null;
        String serviceState = null;
        List cameraStreams = null;
        String recordingType = null;
        String eventStream = null;
        String recordingStream = null;
        // Locals start at zero values. For absent optional elements these are still passed to the
        // constructor, but it discards them because their bits stay clear.
        int sortOrder = 0;
        int mask = 0;
        boolean reading = true;
        boolean ptzEnabled = false;
        boolean audioEnabled = false;
        boolean backChannelEnabled = false;
        // Reads elements in whatever order the decoder reports them until it returns -1; each read
        // sets bit 1 << index in mask. For input holding the eight required keys plus ptzEnabled,
        // the mask ends as 0xFF | 0x800 = 0x8FF.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // A repeated key overwrites the earlier value and sets the same bit again.
                    name = composite.decodeStringElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    uniqueId = composite.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    encodedId = composite.decodeStringElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    deviceId = composite.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    deviceType = composite.decodeStringElement(descriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    serviceState = composite.decodeStringElement(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    // The value read so far is passed as the previous value, which matters when
                    // the key repeats.
                    cameraStreams = (List) composite.decodeSerializableElement(descriptor, 6, serializers[6], cameraStreams);
                    mask |= 64;
                    break;
                case 7:
                    sortOrder = composite.decodeIntElement(descriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    // A nullable read accepts an explicit null and still sets the bit, so the
                    // constructor keeps that null.
                    recordingType = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, recordingType);
                    mask |= 0x100;
                    break;
                case 9:
                    eventStream = (String) composite.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, eventStream);
                    mask |= 0x200;
                    break;
                case 10:
                    recordingStream = (String) composite.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, recordingStream);
                    mask |= 0x400;
                    break;
                case 11:
                    ptzEnabled = composite.decodeBooleanElement(descriptor, 11);
                    mask |= 0x800;
                    break;
                case 12:
                    audioEnabled = composite.decodeBooleanElement(descriptor, 12);
                    mask |= 0x1000;
                    break;
                case 13:
                    backChannelEnabled = composite.decodeBooleanElement(descriptor, 13);
                    mask |= 0x2000;
                    break;
                default:
                    // Any other index, including negative codes other than -1, aborts decoding
                    // with that index in the exception.
                    throw new UnknownFieldException(index);
            }
        }
        // Finishes the structure before the DTO is built; a missing required element then fails in
        // the constructor.
        composite.endStructure(descriptor);
        // The mask comes first, then the values in the constructor's parameter order, which
        // follows the element indices.
        return new CloudCameraDto(mask, name, uniqueId, encodedId, deviceId, deviceType, serviceState, cameraStreams, sortOrder, recordingType, eventStream, recordingStream, ptzEnabled, audioEnabled, backChannelEnabled);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CloudCameraDto cloudCameraDto = (CloudCameraDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(cloudCameraDto, "value");
        SerialDescriptor descriptor = CloudCameraDtoSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // The required elements are written unconditionally in index order, so name through
        // serviceState and the list must be non-null.
        output.encodeStringElement(descriptor, 0, cloudCameraDto.name);
        output.encodeStringElement(descriptor, 1, cloudCameraDto.uniqueId);
        output.encodeStringElement(descriptor, 2, cloudCameraDto.encodedId);
        output.encodeStringElement(descriptor, 3, cloudCameraDto.deviceId);
        output.encodeStringElement(descriptor, 4, cloudCameraDto.deviceType);
        output.encodeStringElement(descriptor, 5, cloudCameraDto.serviceState);
        output.encodeSerializableElement(descriptor, 6, CloudCameraDto.serializers[6], cloudCameraDto.cameraStreams);
        output.encodeIntElement(descriptor, 7, cloudCameraDto.sortOrder);
        // optional properties are written only when set or when defaults must be encoded
        boolean writeRecordingType = output.shouldEncodeElementDefault(descriptor, 8);
        String recordingType = cloudCameraDto.recordingType;
        // For example, a null recordingType with defaults off writes nothing, and reading it back
        // gives null from the constructor default, so the round trip holds.
        if (writeRecordingType || recordingType != null) {
            output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, recordingType);
        }
        boolean writeEventStream = output.shouldEncodeElementDefault(descriptor, 9);
        String eventStream = cloudCameraDto.eventStream;
        if (writeEventStream || eventStream != null) {
            output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, eventStream);
        }
        boolean writeRecordingStream = output.shouldEncodeElementDefault(descriptor, 10);
        String recordingStream = cloudCameraDto.recordingStream;
        if (writeRecordingStream || recordingStream != null) {
            output.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, recordingStream);
        }
        boolean writePtzEnabled = output.shouldEncodeElementDefault(descriptor, 11);
        boolean ptzEnabled = cloudCameraDto.ptzEnabled;
        // A flag is skipped only when it is false; true is always written.
        if (writePtzEnabled || ptzEnabled) {
            output.encodeBooleanElement(descriptor, 11, ptzEnabled);
        }
        boolean writeAudioEnabled = output.shouldEncodeElementDefault(descriptor, 12);
        boolean audioEnabled = cloudCameraDto.audioEnabled;
        if (writeAudioEnabled || audioEnabled) {
            output.encodeBooleanElement(descriptor, 12, audioEnabled);
        }
        boolean writeBackChannelEnabled = output.shouldEncodeElementDefault(descriptor, 13);
        boolean backChannelEnabled = cloudCameraDto.backChannelEnabled;
        if (writeBackChannelEnabled || backChannelEnabled) {
            output.encodeBooleanElement(descriptor, 13, backChannelEnabled);
        }
        // Closes the structure opened above, using the same descriptor.
        output.endStructure(descriptor);
    }
}
