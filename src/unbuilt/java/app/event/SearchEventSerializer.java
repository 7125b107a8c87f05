package app.event;

import q4.J_2;
import q4.Q_2;
import q4.b0_2;
import q4.y_2;

/**
 * Writes and reads SearchEvent as eight indexed elements. The index order must agree across the
 * descriptor, b, c, d and the bits that SearchEvent's constructor checks.
 */
public final class SearchEventSerializer implements y_2 {

    public static final SearchEventSerializer INSTANCE;

    private static final o4.e descriptor;

    static {
        SearchEventSerializer searchEventSerializer = new SearchEventSerializer();
        INSTANCE = searchEventSerializer;
        // The element count of 8 must equal the number of m calls below, and their order fixes
        // each element's index from 0 to 7.
        Q_2 generatedDescriptor = new Q_2("net.rendadex.mobile.model.SearchEvent", searchEventSerializer, 8);
        // The false flags at indices 0, 3 and 4 match the required bits 0x19 that SearchEvent's
        // constructor insists on.
        generatedDescriptor.m("sourceId", false);
        generatedDescriptor.m("sourceName", true);
        generatedDescriptor.m("cameraId", true);
        generatedDescriptor.m("startTime", false);
        generatedDescriptor.m("endTime", false);
        generatedDescriptor.m("imageOffset", true);
        generatedDescriptor.m("eventType", true);
        generatedDescriptor.m("eventInfo", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void b(s4.n_2 encoder, Object value) {
        SearchEvent event = (SearchEvent) value;
        L2.g.e(encoder, "encoder");
        L2.g.e(event, "value");
        o4.e descriptor = SearchEventSerializer.descriptor;
        s4.n_2 output = encoder.a(descriptor);
        output.u(descriptor, 0, event.sourceId);
        // An optional field is skipped when it holds the value the decoding constructor would fill
        // in for it, unless output.w returns true. A skipped field therefore comes back unchanged.
        boolean encodeSourceName = output.w(descriptor);
        String sourceName = event.sourceName;
        if (encodeSourceName || !L2.g.a(sourceName, "")) {
            output.u(descriptor, 1, sourceName);
        }
        boolean encodeCameraId = output.w(descriptor);
        String cameraId = event.cameraId;
        if (encodeCameraId || !L2.g.a(cameraId, "")) {
            output.u(descriptor, 2, cameraId);
        }
        // startTime and endTime are required, so they are always written, even when they are 0.
        output.n(descriptor, 3, event.startTime);
        output.n(descriptor, 4, event.endTime);
        boolean encodeImageOffset = output.w(descriptor);
        long imageOffset = event.imageOffset;
        if (encodeImageOffset || imageOffset != 0L) {
            output.n(descriptor, 5, imageOffset);
        }
        boolean encodeEventType = output.w(descriptor);
        String eventType = event.eventType;
        if (encodeEventType || !L2.g.a(eventType, "")) {
            output.u(descriptor, 6, eventType);
        }
        boolean encodeEventInfo = output.w(descriptor);
        String eventInfo = event.eventInfo;
        if (encodeEventInfo || !L2.g.a(eventInfo, "")) {
            output.u(descriptor, 7, eventInfo);
        }
        output.v(descriptor);
    }

    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e descriptor = SearchEventSerializer.descriptor;
        p4.a_2 input = decoder.v(descriptor);
        int bitMask = 0;
        String sourceId = null;
        String sourceName = null;
        String cameraId = null;
        String eventType = null;
        String eventInfo = null;
        long startTime = 0L;
        long endTime = 0L;
        long imageOffset = 0L;
        int continueReading = 1;
        // Reads element indices until -1, and each index sets its bit. If only sourceId, startTime
        // and endTime arrive, bitMask is 1|8|0x10 = 0x19. A repeated index overwrites the earlier
        // value.
        while (continueReading != 0) {
            int index = input.y(descriptor);
            switch (index) {
                case -1:
                    continueReading = 0;
                    continue;
                case 0:
                    sourceId = input.i(descriptor, 0);
                    bitMask |= 1;
                    continue;
                case 1:
                    sourceName = input.i(descriptor, 1);
                    bitMask |= 2;
                    continue;
                case 2:
                    cameraId = input.i(descriptor, 2);
                    bitMask |= 4;
                    continue;
                case 3:
                    startTime = input.A(descriptor, 3);
                    bitMask |= 8;
                    continue;
                case 4:
                    endTime = input.A(descriptor, 4);
                    bitMask |= 0x10;
                    continue;
                case 5:
                    imageOffset = input.A(descriptor, 5);
                    bitMask |= 0x20;
                    continue;
                case 6:
                    eventType = input.i(descriptor, 6);
                    bitMask |= 0x40;
                    continue;
                case 7:
                    eventInfo = input.i(descriptor, 7);
                    bitMask |= 0x80;
                    continue;
                // Any index outside 0 to 7 stops decoding with a throw.
                default:
                    throw new m4.d_2(index);
            }
        }
        input.g(descriptor);
        // Fields that were never read are still null or 0 here. The constructor swaps in defaults
        // based on the bit mask.
        return new SearchEvent(bitMask, sourceId, sourceName, cameraId, startTime, endTime, imageOffset, eventType, eventInfo);
    }

    @Override
    public final m4.a_2[] d() {
        // Slot order must follow the element indices: strings at 0 to 2 and at 6 and 7, longs at 3
        // to 5.
        m4.a_2[] serializers = new m4.a_2[8];
        b0_2 stringSerializer = b0_2.a;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        J_2 longSerializer = J_2.a;
        serializers[3] = longSerializer;
        serializers[4] = longSerializer;
        serializers[5] = longSerializer;
        serializers[6] = stringSerializer;
        serializers[7] = stringSerializer;
        return serializers;
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }

}
