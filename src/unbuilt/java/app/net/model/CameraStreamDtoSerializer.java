package app.net.model;

import q4.b0_2;

/**
 * Serializer for CameraStreamDto, with two required string elements at indices 0 and 1.
 */
public final class CameraStreamDtoSerializer implements q4.y_2 {

    public static final CameraStreamDtoSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        CameraStreamDtoSerializer cameraStreamDtoSerializer = new CameraStreamDtoSerializer();
        INSTANCE = cameraStreamDtoSerializer;
        q4.Q_2 generatedSerialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.CameraStreamDto", cameraStreamDtoSerializer, 2);
        generatedSerialDescriptor.m("streamName", false);
        generatedSerialDescriptor.m("logicalName", false);
        descriptor = generatedSerialDescriptor;
    }

    /**
     * Both strings are always written, in descriptor order.
     */
    @Override
    public final void b(s4.n_2 encoder, Object value) {
        CameraStreamDto cameraStreamDto = (CameraStreamDto) value;
        L2.g.e(encoder, "encoder");
        L2.g.e(cameraStreamDto, "value");
        o4.e serialDesc = descriptor;
        s4.n_2 output = encoder.a(serialDesc);
        output.u(serialDesc, 0, cameraStreamDto.streamName);
        output.u(serialDesc, 1, cameraStreamDto.logicalName);
        output.v(serialDesc);
    }

    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e serialDesc = descriptor;
        p4.a_2 input = decoder.v(serialDesc);
        String logicalName = null;
        String streamName = null;
        // Bit n is set once element n has been read
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int index = input.y(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                streamName = input.i(serialDesc, 0);
                seenMask |= 1;
            } else {
                if (index != 1) {
                    throw new m4.d_2(index);
                }
                logicalName = input.i(serialDesc, 1);
                seenMask |= 2;
            }
        }
        input.g(serialDesc);
        // This constructor takes seenMask second, between the two strings, unlike the other DTOs
        // in this package.
        return new CameraStreamDto(streamName, seenMask, logicalName);
    }

    @Override
    public final m4.a_2[] d() {
        // Element serializers in descriptor order: two strings.
        return new m4.a_2[]{b0_2.a, b0_2.a};
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }
}
