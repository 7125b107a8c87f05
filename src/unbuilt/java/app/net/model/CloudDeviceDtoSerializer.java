package app.net.model;

import com.google.android.gms.internal.measurement.D1_2;

import q4.b0_2;

/**
 * Serializer for CloudDeviceDto with one shared instance. Every element is optional, and the
 * encoder's skip tests must use the same defaults as the CloudDeviceDto constructor.
 */
public final class CloudDeviceDtoSerializer implements q4.y_2 {
    public static final CloudDeviceDtoSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        CloudDeviceDtoSerializer instance = new CloudDeviceDtoSerializer();
        INSTANCE = instance;
        q4.Q_2 serialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.CloudDeviceDto", instance, 9);
        // The order of entries fixes element indices 0-8 and the bits 1 << index used in mask.
        serialDescriptor.m("id", true);
        serialDescriptor.m("locationId", true);
        serialDescriptor.m("name", true);
        serialDescriptor.m("host", true);
        serialDescriptor.m("port", true);
        serialDescriptor.m("protocol", true);
        serialDescriptor.m("inService", true);
        serialDescriptor.m("reachable", true);
        serialDescriptor.m("connectSettings", true);
        descriptor = serialDescriptor;
    }

    /**
     * Wrapped entries at 0, 1 and 8 match the fields that may be null. The order must follow the
     * descriptor.
     */
    @Override
    public final m4.a_2[] d() {
        return new m4.a_2[]{D1_2.q(b0_2.a), D1_2.q(b0_2.a), b0_2.a, b0_2.a, q4.D.a, b0_2.a, q4.f_2.a, q4.f_2.a, D1_2.q(ConnectSettingsDtoSerializer.INSTANCE)};
    }

    /**
     * Same loop as the camera serializer. Bits are only recorded, because no element is required
     * here.
     */
    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e descriptor = CloudDeviceDtoSerializer.descriptor;
        p4.a_2 composite = decoder.v(descriptor);
        String id = null;
        String locationId = null;
        String name = null;
        String host = null;
        String protocol = null;
        ConnectSettingsDto connectSettingsDto = null;
        int mask = 0;
        // If port is absent, this 0 is discarded and the constructor uses 443 instead.
        int port = 0;
        boolean inService = false;
        boolean reachable = false;
        boolean reading = true;
        while (reading) {
            int index = composite.y(descriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = (String) composite.a(descriptor, 0, b0_2.a, id);
                    mask |= 1;
                    break;
                case 1:
                    locationId = (String) composite.a(descriptor, 1, b0_2.a, locationId);
                    mask |= 2;
                    break;
                case 2:
                    name = composite.i(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    host = composite.i(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    port = composite.r(descriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    protocol = composite.i(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    inService = composite.p(descriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    reachable = composite.p(descriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    connectSettingsDto = (ConnectSettingsDto) composite.a(descriptor, 8, ConnectSettingsDtoSerializer.INSTANCE, connectSettingsDto);
                    mask |= 0x100;
                    break;
                default:
                    throw new m4.d_2(index);
            }
        }
        composite.g(descriptor);
        // Absent elements are filled in by the constructor, not here.
        return new CloudDeviceDto(mask, id, locationId, name, host, port, protocol, inService, reachable, connectSettingsDto);
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }

    /**
     * Each element is skipped when it equals the constructor default, unless the output's w check
     * asks for defaults. Changing a default in one place without the other alters what is written.
     */
    @Override
    public final void b(s4.n_2 encoder, Object obj) {
        CloudDeviceDto cloudDeviceDto = (CloudDeviceDto) obj;
        L2.g.e(encoder, "encoder");
        L2.g.e(cloudDeviceDto, "value");
        o4.e descriptor = CloudDeviceDtoSerializer.descriptor;
        s4.n_2 output = encoder.a(descriptor);
        // properties are written only when they differ from their defaults or when defaults must be encoded
        boolean writeId = output.w(descriptor);
        String id = cloudDeviceDto.id;
        if (writeId || id != null) {
            output.p(descriptor, 0, b0_2.a, id);
        }
        boolean writeLocationId = output.w(descriptor);
        String locationId = cloudDeviceDto.locationId;
        if (writeLocationId || locationId != null) {
            output.p(descriptor, 1, b0_2.a, locationId);
        }
        boolean writeName = output.w(descriptor);
        String name = cloudDeviceDto.name;
        if (writeName || !L2.g.a(name, "")) {
            output.u(descriptor, 2, name);
        }
        boolean writeHost = output.w(descriptor);
        String host = cloudDeviceDto.host;
        if (writeHost || !L2.g.a(host, "")) {
            output.u(descriptor, 3, host);
        }
        boolean writePort = output.w(descriptor);
        int port = cloudDeviceDto.port;
        // Default port 443.
        if (writePort || port != 443) {
            output.l(4, port, descriptor);
        }
        boolean writeProtocol = output.w(descriptor);
        String protocol = cloudDeviceDto.protocol;
        if (writeProtocol || !L2.g.a(protocol, "https")) {
            output.u(descriptor, 5, protocol);
        }
        boolean writeInService = output.w(descriptor);
        boolean inService = cloudDeviceDto.inService;
        // inService and reachable default to true, so only false is written by default.
        if (writeInService || !inService) {
            output.c(descriptor, 6, inService);
        }
        boolean writeReachable = output.w(descriptor);
        boolean reachable = cloudDeviceDto.reachable;
        if (writeReachable || !reachable) {
            output.c(descriptor, 7, reachable);
        }
        boolean writeConnectSettings = output.w(descriptor);
        ConnectSettingsDto connectSettingsDto = cloudDeviceDto.connectSettings;
        if (writeConnectSettings || connectSettingsDto != null) {
            output.p(descriptor, 8, ConnectSettingsDtoSerializer.INSTANCE, connectSettingsDto);
        }
        output.v(descriptor);
    }
}
