package app.net.model;

import com.google.android.gms.internal.measurement.D1_2;

import q4.b0_2;

/**
 * Serializer for SensorDto. Element indices 0 to 5 come from the order of the m calls below, and
 * b, c and d must all keep that same order.
 */
public final class SensorDtoSerializer implements q4.y_2 {

    public static final SensorDtoSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        SensorDtoSerializer sensorDtoSerializer = new SensorDtoSerializer();
        INSTANCE = sensorDtoSerializer;
        // The count of 6 must equal the number of m calls. The flag is false for sensorId and
        // name, the two fields SensorDto requires (mask 3), and true for the four it leaves null
        // when absent.
        q4.Q_2 generatedSerialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.SensorDto", sensorDtoSerializer, 6);
        generatedSerialDescriptor.m("sensorId", false);
        generatedSerialDescriptor.m("name", false);
        generatedSerialDescriptor.m("cameraUniqueId", true);
        generatedSerialDescriptor.m("parentId", true);
        generatedSerialDescriptor.m("address", true);
        generatedSerialDescriptor.m("imageOffset", true);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void b(s4.n_2 encoder, Object value) {
        SensorDto sensorDto = (SensorDto) value;
        L2.g.e(encoder, "encoder");
        L2.g.e(sensorDto, "value");
        o4.e serialDesc = descriptor;
        s4.n_2 output = encoder.a(serialDesc);
        output.u(serialDesc, 0, sensorDto.sensorId);
        output.u(serialDesc, 1, sensorDto.name);
        // Optional elements are written only when they differ from the null default, unless defaults are encoded
        if (output.w(serialDesc) || sensorDto.cameraUniqueId != null) {
            output.p(serialDesc, 2, b0_2.a, sensorDto.cameraUniqueId);
        }
        if (output.w(serialDesc) || sensorDto.parentId != null) {
            output.p(serialDesc, 3, b0_2.a, sensorDto.parentId);
        }
        if (output.w(serialDesc) || sensorDto.address != null) {
            output.p(serialDesc, 4, q4.D.a, sensorDto.address);
        }
        if (output.w(serialDesc) || sensorDto.imageOffset != null) {
            output.p(serialDesc, 5, q4.D.a, sensorDto.imageOffset);
        }
        // The closing call on output must come after every element write.
        output.v(serialDesc);
    }

    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e serialDesc = descriptor;
        p4.a_2 input = decoder.v(serialDesc);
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
            int index = input.y(serialDesc);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    sensorId = input.i(serialDesc, 0);
                    seenMask |= 1;
                    break;
                case 1:
                    name = input.i(serialDesc, 1);
                    seenMask |= 2;
                    break;
                case 2:
                    // A repeated index sets the same bit again, so a duplicate never changes which
                    // fields count as present.
                    cameraUniqueId = (String) input.a(serialDesc, 2, b0_2.a, cameraUniqueId);
                    seenMask |= 4;
                    break;
                case 3:
                    parentId = (String) input.a(serialDesc, 3, b0_2.a, parentId);
                    seenMask |= 8;
                    break;
                case 4:
                    address = (Integer) input.a(serialDesc, 4, q4.D.a, address);
                    seenMask |= 16;
                    break;
                case 5:
                    imageOffset = (Integer) input.a(serialDesc, 5, q4.D.a, imageOffset);
                    seenMask |= 32;
                    break;
                default:
                    throw new m4.d_2(index);
            }
        }
        input.g(serialDesc);
        return new SensorDto(seenMask, sensorId, name, cameraUniqueId, parentId, address, imageOffset);
    }

    @Override
    public final m4.a_2[] d() {
        b0_2 stringSerializer = b0_2.a;
        m4.a_2 nullableCameraUniqueId = D1_2.q(stringSerializer);
        m4.a_2 nullableParentId = D1_2.q(stringSerializer);
        q4.D intSerializer = q4.D.a;
        return new m4.a_2[]{stringSerializer, stringSerializer, nullableCameraUniqueId, nullableParentId, D1_2.q(intSerializer), D1_2.q(intSerializer)};
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }
}
