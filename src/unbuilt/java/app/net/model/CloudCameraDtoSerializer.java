package app.net.model;

import com.google.android.gms.internal.measurement.D1_2;

import java.util.List;

import q4.b0_2;

/**
 * Serializer for CloudCameraDto with one shared instance. Element indices 0-13 are fixed by the
 * order of the descriptor entries below, and the decoder cases, encoder calls, mask bits and
 * serializer array all depend on that order.
 */
public final class CloudCameraDtoSerializer implements q4.y_2 {
    public static final CloudCameraDtoSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        CloudCameraDtoSerializer instance = new CloudCameraDtoSerializer();
        INSTANCE = instance;
        // The count of 14 must equal the number of entries added below. The descriptor name is
        // separate from this class's package, so changing it changes the descriptor identity.
        q4.Q_2 serialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.CloudCameraDto", instance, 14);
        serialDescriptor.m("name", false);
        serialDescriptor.m("uniqueId", false);
        serialDescriptor.m("encodedId", false);
        serialDescriptor.m("deviceId", false);
        serialDescriptor.m("deviceType", false);
        serialDescriptor.m("serviceState", false);
        serialDescriptor.m("cameraStreams", false);
        serialDescriptor.m("sortOrder", false);
        // Elements 8-13 are flagged true. They are exactly the ones the constructor fills with a
        // default when their mask bit is missing; elements 0-7 are flagged false and must be
        // present.
        serialDescriptor.m("recordingType", true);
        serialDescriptor.m("eventStream", true);
        serialDescriptor.m("recordingStream", true);
        serialDescriptor.m("ptzEnabled", true);
        serialDescriptor.m("audioEnabled", true);
        serialDescriptor.m("backChannelEnabled", true);
        descriptor = serialDescriptor;
    }

    /**
     * Per-element serializers, in element-index order. Index 6 reuses the list serializer held in
     * CloudCameraDto.serializers, and the three wrapped entries at 8-10 match the fields that may
     * be null.
     */
    @Override
    public final m4.a_2[] d() {
        m4.a_2[] serializers = CloudCameraDto.serializers;
        return new m4.a_2[]{b0_2.a, b0_2.a, b0_2.a, b0_2.a, b0_2.a, b0_2.a, serializers[6], q4.D.a, D1_2.q(b0_2.a), D1_2.q(b0_2.a), D1_2.q(b0_2.a), q4.f_2.a, q4.f_2.a, q4.f_2.a};
    }

    /**
     * Reads elements in whatever order the input gives them and records each one seen as bit (1 <<
     * index) in mask. Reading a required element sets its bit, so the constructor can reject input
     * that lacks one.
     */
    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e descriptor = CloudCameraDtoSerializer.descriptor;
        p4.a_2 composite = decoder.v(descriptor);
        m4.a_2[] serializers = CloudCameraDto.serializers;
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
        int sortOrder = 0;
        // Example: an input with all eight required elements and only eventStream gives mask 0xFF
        // | 0x200 = 0x2FF.
        int mask = 0;
        boolean reading = true;
        boolean ptzEnabled = false;
        boolean audioEnabled = false;
        boolean backChannelEnabled = false;
        while (reading) {
            int index = composite.y(descriptor);
            switch (index) {
                // Index -1 is the only way out of the loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    name = composite.i(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    uniqueId = composite.i(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    encodedId = composite.i(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    deviceId = composite.i(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    deviceType = composite.i(descriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    serviceState = composite.i(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    // The value read so far is passed back in, so a repeated index is handed the
                    // earlier list.
                    cameraStreams = (List) composite.x(descriptor, 6, serializers[6], cameraStreams);
                    mask |= 64;
                    break;
                case 7:
                    sortOrder = composite.r(descriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    recordingType = (String) composite.a(descriptor, 8, b0_2.a, recordingType);
                    mask |= 0x100;
                    break;
                case 9:
                    eventStream = (String) composite.a(descriptor, 9, b0_2.a, eventStream);
                    mask |= 0x200;
                    break;
                case 10:
                    recordingStream = (String) composite.a(descriptor, 10, b0_2.a, recordingStream);
                    mask |= 0x400;
                    break;
                case 11:
                    ptzEnabled = composite.p(descriptor, 11);
                    mask |= 0x800;
                    break;
                case 12:
                    audioEnabled = composite.p(descriptor, 12);
                    mask |= 0x1000;
                    break;
                case 13:
                    backChannelEnabled = composite.p(descriptor, 13);
                    mask |= 0x2000;
                    break;
                // Any index outside 0-13 aborts decoding.
                default:
                    throw new m4.d_2(index);
            }
        }
        composite.g(descriptor);
        // The locals' starting values (null, 0, false) matter only where the mask bit is set; the
        // constructor decides the rest.
        return new CloudCameraDto(mask, name, uniqueId, encodedId, deviceId, deviceType, serviceState, cameraStreams, sortOrder, recordingType, eventStream, recordingStream, ptzEnabled, audioEnabled, backChannelEnabled);
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }

    /**
     * Writes elements 0-7 unconditionally. Elements 8-13 are skipped when they hold the
     * constructor default, unless the output's w check asks for them anyway.
     */
    @Override
    public final void b(s4.n_2 encoder, Object obj) {
        CloudCameraDto cloudCameraDto = (CloudCameraDto) obj;
        L2.g.e(encoder, "encoder");
        L2.g.e(cloudCameraDto, "value");
        o4.e descriptor = CloudCameraDtoSerializer.descriptor;
        s4.n_2 output = encoder.a(descriptor);
        output.u(descriptor, 0, cloudCameraDto.name);
        output.u(descriptor, 1, cloudCameraDto.uniqueId);
        output.u(descriptor, 2, cloudCameraDto.encodedId);
        output.u(descriptor, 3, cloudCameraDto.deviceId);
        output.u(descriptor, 4, cloudCameraDto.deviceType);
        output.u(descriptor, 5, cloudCameraDto.serviceState);
        output.q(descriptor, 6, CloudCameraDto.serializers[6], cloudCameraDto.cameraStreams);
        output.l(7, cloudCameraDto.sortOrder, descriptor);
        // optional properties are written only when set or when defaults must be encoded
        boolean writeRecordingType = output.w(descriptor);
        String recordingType = cloudCameraDto.recordingType;
        if (writeRecordingType || recordingType != null) {
            output.p(descriptor, 8, b0_2.a, recordingType);
        }
        boolean writeEventStream = output.w(descriptor);
        String eventStream = cloudCameraDto.eventStream;
        if (writeEventStream || eventStream != null) {
            output.p(descriptor, 9, b0_2.a, eventStream);
        }
        boolean writeRecordingStream = output.w(descriptor);
        String recordingStream = cloudCameraDto.recordingStream;
        if (writeRecordingStream || recordingStream != null) {
            output.p(descriptor, 10, b0_2.a, recordingStream);
        }
        boolean writePtzEnabled = output.w(descriptor);
        boolean ptzEnabled = cloudCameraDto.ptzEnabled;
        // The boolean default is false, so a true flag is always written.
        if (writePtzEnabled || ptzEnabled) {
            output.c(descriptor, 11, ptzEnabled);
        }
        boolean writeAudioEnabled = output.w(descriptor);
        boolean audioEnabled = cloudCameraDto.audioEnabled;
        if (writeAudioEnabled || audioEnabled) {
            output.c(descriptor, 12, audioEnabled);
        }
        boolean writeBackChannelEnabled = output.w(descriptor);
        boolean backChannelEnabled = cloudCameraDto.backChannelEnabled;
        if (writeBackChannelEnabled || backChannelEnabled) {
            output.c(descriptor, 13, backChannelEnabled);
        }
        output.v(descriptor);
    }
}
