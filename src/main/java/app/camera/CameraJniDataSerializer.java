/*
 * Encodes and decodes CameraJniData as a two-element structure: a string cameraId at index 0 and a
 * nullable string logicalName at index 1. The descriptor is built once in the static block.
 * serialize, deserialize and getDescriptor all use that descriptor, and childSerializers lists the
 * element coders in the same index order. Decoding accepts the elements in whatever order the
 * decoder reports them. It records which ones arrived in a bitmask that is passed to the
 * CameraJniData constructor.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CameraJniDataSerializer implements GeneratedSerializer<CameraJniData> {
    public static final CameraJniDataSerializer INSTANCE = new CameraJniDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The final argument declares exactly two elements, and the addElement calls below must
        // fill both in index order. Both elements are added as not optional.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.model.camera.CameraJniData", INSTANCE, 2);
        generated.addElement("cameraId", false);
        generated.addElement("logicalName", false);
        descriptor = generated;
    }

    @Override
    public final void serialize(Encoder encoder, CameraJniData value) {
        CameraJniData data = value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(data, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder structure = encoder.beginStructure(desc);
        structure.encodeStringElement(desc, 0, data.cameraId);
        // The nullable coder lets logicalName be written as null, while cameraId is always written
        // as a plain string.
        structure.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, data.logicalName);
        structure.endStructure(desc);
    }

    @Override
    public final CameraJniData deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder structure = decoder.beginStructure(desc);
        String logicalName = null;
        boolean reading = true;
        // Bit 0 is set when cameraId is read and bit 1 when logicalName is read. For example, 3
        // means both arrived and 1 means only cameraId arrived.
        int seen = 0;
        String cameraId = null;
        while (reading) {
            int index = structure.decodeElementIndex(desc);
            // -1 ends the structure; any index other than 0 or 1 throws UnknownFieldException.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                // The previous logicalName is passed as the old value in case the element appears
                // again.
                logicalName = (String) structure.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, logicalName);
                seen |= 2;
            } else {
                cameraId = structure.decodeStringElement(desc, 0);
                seen |= 1;
            }
        }
        structure.endStructure(desc);
        // If either element is absent, its variable stays null and only the seen mask shows that
        // it was missing.
        return new CameraJniData(cameraId, seen, logicalName);
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
        StringSerializer stringCoder = StringSerializer.INSTANCE;
        // The order matches the element indices: a string for cameraId, then a nullable string for
        // logicalName.
        return new KSerializer[]{stringCoder, BuiltinSerializersKt.getNullable(stringCoder)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
