/*
 * Converts CameraStreamDto to and from a two-element structure: streamName at index 0 and
 * logicalName at index 1, both required strings. The static block creates the shared INSTANCE and
 * the descriptor. serialize writes both strings in index order. deserialize accepts them in any
 * order, records each one in seenMask, and leaves the CameraStreamDto constructor to reject input
 * that lacks either.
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

import kotlinx.serialization.internal.StringSerializer;

public final class CameraStreamDtoSerializer implements GeneratedSerializer {

    public static final CameraStreamDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        CameraStreamDtoSerializer cameraStreamDtoSerializer = new CameraStreamDtoSerializer();
        INSTANCE = cameraStreamDtoSerializer;
        // The count 2 must match the number of addElement calls. false marks both elements as
        // required, which matches the constructor's mask of 3.
        PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.CameraStreamDto", cameraStreamDtoSerializer, 2);
        generatedSerialDescriptor.addElement("streamName", false);
        generatedSerialDescriptor.addElement("logicalName", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CameraStreamDto cameraStreamDto = (CameraStreamDto) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(cameraStreamDto, "value");
        SerialDescriptor serialDesc = descriptor;
        // Both elements are written every time, at the indices given by the addElement order.
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeStringElement(serialDesc, 0, cameraStreamDto.streamName);
        output.encodeStringElement(serialDesc, 1, cameraStreamDto.logicalName);
        output.endStructure(serialDesc);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        String logicalName = null;
        String streamName = null;
        // Bit n is set once element n has been read
        int seenMask = 0;
        boolean reading = true;
        // Loops until decodeElementIndex returns -1. If a name repeats in the input, its last
        // value wins.
        while (reading) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                streamName = input.decodeStringElement(serialDesc, 0);
                seenMask |= 1;
            } else {
                // Indices other than 0 and 1 are not in the descriptor and abort decoding.
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                logicalName = input.decodeStringElement(serialDesc, 1);
                seenMask |= 2;
            }
        }
        input.endStructure(serialDesc);
        // The arguments follow the constructor's order (streamName, mask, logicalName), not the
        // element order. If only one name was read, the mask is 1 or 2 and the constructor throws.
        return new CameraStreamDto(streamName, seenMask, logicalName);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // One string serializer per element, in index order.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
