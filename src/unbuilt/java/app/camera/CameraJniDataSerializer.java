package app.camera;

import com.google.android.gms.internal.measurement.D1_2;

import coding.UnknownIndexException;
import coding.ValueSerializer;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import descriptors.TypeDescriptor;
import encoding.ValueEncoder;
import jvm.Checks;
import serializers.GeneratedCoder;
import serializers.GeneratedDescriptor;
import serializers.StringCoder;

/**
 * Element index 0 is cameraId and 1 is logicalName. Encoding, decoding and childSerializers all
 * rely on this order.
 */
public final class CameraJniDataSerializer implements GeneratedCoder {
    public static final CameraJniDataSerializer INSTANCE = new CameraJniDataSerializer();
    private static final TypeDescriptor descriptor;

    static {
        GeneratedDescriptor generated = new GeneratedDescriptor("net.rendadex.mobile.model.camera.CameraJniData", INSTANCE, 2);
        generated.addElement("cameraId", false);
        generated.addElement("logicalName", false);
        descriptor = generated;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        CameraJniData data = (CameraJniData) value;
        Checks.checkParameter(encoder, "encoder");
        Checks.checkParameter(data, "value");
        TypeDescriptor desc = descriptor;
        ValueEncoder structure = encoder.begin(desc);
        structure.writeString(desc, 0, data.cameraId);
        // logicalName may be null, so it is written with the nullable form.
        structure.writeNullable(desc, 1, StringCoder.INSTANCE, data.logicalName);
        structure.end(desc);
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Checks.checkParameter(decoder, "decoder");
        TypeDescriptor desc = descriptor;
        StructureDecoder structure = decoder.begin(desc);
        String logicalName = null;
        boolean reading = true;
        // Bit mask of the fields read: 1 means cameraId and 2 means logicalName. For example, both
        // fields give 3. It is passed to the constructor.
        int seen = 0;
        String cameraId = null;
        while (reading) {
            int index = structure.nextIndex(desc);
            // -1 ends the structure; any index other than 0 or 1 throws UnknownIndexException.
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new UnknownIndexException(index);
                }
                logicalName = (String) structure.readNullable(desc, 1, StringCoder.INSTANCE, logicalName);
                seen |= 2;
            } else {
                cameraId = structure.readString(desc, 0);
                seen |= 1;
            }
        }
        structure.end(desc);
        return new CameraJniData(cameraId, seen, logicalName);
    }

    @Override
    public final ValueSerializer[] childSerializers() {
        StringCoder stringCoder = StringCoder.INSTANCE;
        // In element order: a plain string, then a serializer derived from it for logicalName.
        return new ValueSerializer[]{stringCoder, D1_2.q(stringCoder)};
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }
}
