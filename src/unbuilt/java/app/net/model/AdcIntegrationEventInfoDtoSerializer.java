/*
 * Maps AdcIntegrationEventInfoDto to and from four indexed elements named cameraUniqueId,
 * timeMicros, locationId and tenantId, following the same pattern as the other serializers in this
 * package. A static block creates the single INSTANCE and its descriptor. The encoding method
 * emits elements 0 to 3, with cameraUniqueId guarded by a null check. The decoding method loops
 * over incoming indices, stores each value, sets its bit in seenMask, and passes the mask to the
 * DTO constructor, which checks the required fields.
 */
package app.net.model;

import com.google.android.gms.internal.measurement.D1_2;

import q4.b0_2;

public final class AdcIntegrationEventInfoDtoSerializer implements q4.y_2 {

    public static final AdcIntegrationEventInfoDtoSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        AdcIntegrationEventInfoDtoSerializer adcIntegrationEventInfoDtoSerializer = new AdcIntegrationEventInfoDtoSerializer();
        INSTANCE = adcIntegrationEventInfoDtoSerializer;
        // The count 4 equals the number of element names registered after it, in index order 0 to
        // 3. The boolean is true only for cameraUniqueId, the one field the constructor treats as
        // optional.
        q4.Q_2 generatedSerialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.AdcIntegrationEventInfoDto", adcIntegrationEventInfoDtoSerializer, 4);
        generatedSerialDescriptor.m("cameraUniqueId", true);
        generatedSerialDescriptor.m("timeMicros", false);
        generatedSerialDescriptor.m("locationId", false);
        generatedSerialDescriptor.m("tenantId", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void b(s4.n_2 encoder, Object value) {
        AdcIntegrationEventInfoDto dto = (AdcIntegrationEventInfoDto) value;
        L2.g.e(encoder, "encoder");
        L2.g.e(dto, "value");
        o4.e serialDesc = descriptor;
        s4.n_2 output = encoder.a(serialDesc);
        // cameraUniqueId is skipped when it is null unless the first check passes. The other three
        // elements are always emitted because they are required.
        if (output.w(serialDesc) || dto.cameraUniqueId != null) {
            output.p(serialDesc, 0, b0_2.a, dto.cameraUniqueId);
        }
        output.n(serialDesc, 1, dto.timeMicros);
        output.u(serialDesc, 2, dto.locationId);
        output.u(serialDesc, 3, dto.tenantId);
        output.v(serialDesc);
    }

    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e serialDesc = descriptor;
        p4.a_2 input = decoder.v(serialDesc);
        String locationId = null;
        String tenantId = null;
        long timeMicros = 0;
        // Bit n is set once element n has been read
        int seenMask = 0;
        boolean reading = true;
        String cameraUniqueId = null;
        // Index -1 ends the loop, and indices 0 to 3 each store a value and set bit n, so a
        // complete read gives mask 15.
        while (reading) {
            int index = input.y(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                cameraUniqueId = (String) input.a(serialDesc, 0, b0_2.a, cameraUniqueId);
                seenMask |= 1;
            } else if (index == 1) {
                timeMicros = input.A(serialDesc, 1);
                seenMask |= 2;
            } else if (index == 2) {
                locationId = input.i(serialDesc, 2);
                seenMask |= 4;
            } else {
                if (index != 3) {
                    // Any index beyond 3 throws with that index.
                    throw new m4.d_2(index);
                }
                tenantId = input.i(serialDesc, 3);
                seenMask |= 8;
            }
        }
        input.g(serialDesc);
        // The arguments follow the constructor's order (mask, cameraUniqueId, timeMicros,
        // locationId, tenantId).
        return new AdcIntegrationEventInfoDto(seenMask, cameraUniqueId, timeMicros, locationId, tenantId);
    }

    @Override
    public final m4.a_2[] d() {
        b0_2 stringSerializer = b0_2.a;
        // Four entries in element order. The first is derived from the string serializer for the
        // optional camera field, and the last two are the plain string serializer.
        return new m4.a_2[]{D1_2.q(stringSerializer), q4.J_2.a, stringSerializer, stringSerializer};
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }
}
