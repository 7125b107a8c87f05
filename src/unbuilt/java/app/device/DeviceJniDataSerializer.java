package app.device;

import com.google.android.gms.internal.measurement.D1_2;

import q4.D;
import q4.Q_2;
import q4.b0_2;
import q4.y_2;

public final class DeviceJniDataSerializer implements y_2 {
    public static final DeviceJniDataSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        DeviceJniDataSerializer deviceJniDataSerializer = new DeviceJniDataSerializer();
        INSTANCE = deviceJniDataSerializer;
        // The names and their order fix indexes 0 to 6. serialize, deserialize, childSerializers
        // and the seen bits all rely on these indexes, so they must change together.
        Q_2 classDescriptor = new Q_2("net.rendadex.mobile.model.device.DeviceJniData", deviceJniDataSerializer, 7);
        classDescriptor.m("scheme", false);
        classDescriptor.m("deviceUrl", false);
        classDescriptor.m("port", false);
        classDescriptor.m("connectionType", false);
        classDescriptor.m("deviceId", false);
        classDescriptor.m("tenantId", false);
        classDescriptor.m("allowIce", false);
        descriptor = classDescriptor;
    }

    @Override
    public final void serialize(s4.n_2 encoder, Object obj) {
        DeviceJniData deviceJniData = (DeviceJniData) obj;
        L2.Intrinsics.e(encoder, "encoder");
        L2.Intrinsics.e(deviceJniData, "value");
        o4.e descriptor = DeviceJniDataSerializer.descriptor;
        s4.n_2 output = encoder.a(descriptor);
        output.u(descriptor, 0, deviceJniData.scheme);
        output.u(descriptor, 1, deviceJniData.deviceUrl);
        output.l(2, deviceJniData.port, descriptor);
        output.u(descriptor, 3, deviceJniData.connectionType);
        b0_2 stringSerializer = b0_2.a;
        // The last three fields are nullable, so they are written through the call that takes an
        // element serializer. The first four are written as plain values.
        output.p(descriptor, 4, stringSerializer, deviceJniData.deviceId);
        output.p(descriptor, 5, stringSerializer, deviceJniData.tenantId);
        output.p(descriptor, 6, q4.f_2.a, deviceJniData.allowIce);
        output.v(descriptor);
    }

    @Override
    public final Object deserialize(p4.b_2 decoder) {
        L2.Intrinsics.e(decoder, "decoder");
        o4.e descriptor = DeviceJniDataSerializer.descriptor;
        p4.a_2 input = decoder.v(descriptor);
        // Each decoded index sets its own bit in seen: index 0 sets 1 and index 6 sets 64. The
        // constructor requires all seven bits, 127.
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
            // An index of -1 ends the object. Any index above 6 throws, so unknown fields are
            // rejected rather than skipped.
            int index = input.y(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    scheme = input.i(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    deviceUrl = input.i(descriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    port = input.r(descriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    connectionType = input.i(descriptor, 3);
                    seen |= 8;
                    break;
                case 4:
                    deviceId = (String) input.a(descriptor, 4, b0_2.a, deviceId);
                    seen |= 16;
                    break;
                case 5:
                    tenantId = (String) input.a(descriptor, 5, b0_2.a, tenantId);
                    seen |= 32;
                    break;
                case 6:
                    allowIce = (Boolean) input.a(descriptor, 6, q4.f_2.a, allowIce);
                    seen |= 64;
                    break;
                default:
                    throw new m4.d_2(index);
            }
        }
        // The object is closed before construction, so missing fields are only reported after the
        // whole input has been read.
        input.g(descriptor);
        return new DeviceJniData(seen, scheme, deviceUrl, port, connectionType, deviceId, tenantId, allowIce);
    }

    @Override
    public final m4.a_2[] childSerializers() {
        b0_2 stringSerializer = b0_2.a;
        // The order must match the descriptor indexes. The last three entries wrap their
        // serializer, matching the three nullable fields.
        return new m4.a_2[]{stringSerializer, stringSerializer, D.a, stringSerializer, D1_2.q(stringSerializer), D1_2.q(stringSerializer), D1_2.q(q4.f_2.a)};
    }

    @Override
    public final o4.e getDescriptor() {
        return descriptor;
    }
}
