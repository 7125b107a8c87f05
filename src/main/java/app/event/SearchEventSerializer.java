/*
 * Serializes SearchEvent through one shared descriptor and a single INSTANCE. serialize always
 * writes sourceId, startTime and endTime, and writes the other five elements only when they differ
 * from their defaults or the encoder asks for defaults. deserialize reads elements in whatever
 * order the decoder reports them, records each one as a bit, and hands the values and the mask to
 * SearchEvent's mask constructor. That constructor rejects data that lacks a required element.
 * childSerializers gives the element types by index for the library's use.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Writes and reads SearchEvent as eight indexed elements. The index order must agree across the
 * descriptor, the three serializer methods and the bits that SearchEvent's constructor checks.
 */
public final class SearchEventSerializer implements GeneratedSerializer {

    public static final SearchEventSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        SearchEventSerializer searchEventSerializer = new SearchEventSerializer();
        INSTANCE = searchEventSerializer;
        // The element count of 8 must equal the addElement calls below, and their order fixes
        // each element's index from 0 to 7.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.model.SearchEvent", searchEventSerializer, 8);
        // false marks an element as required. The required elements sit at indices 0, 3 and 4,
        // whose bits 1, 8 and 16 sum to the 25 that SearchEvent's mask constructor demands.
        generatedDescriptor.addElement("sourceId", false);
        generatedDescriptor.addElement("sourceName", true);
        generatedDescriptor.addElement("cameraId", true);
        generatedDescriptor.addElement("startTime", false);
        generatedDescriptor.addElement("endTime", false);
        generatedDescriptor.addElement("imageOffset", true);
        generatedDescriptor.addElement("eventType", true);
        generatedDescriptor.addElement("eventInfo", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SearchEvent event = (SearchEvent) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(event, "value");
        SerialDescriptor descriptor = SearchEventSerializer.descriptor;
        // beginStructure here is paired with endStructure at the end; writing elements outside
        // that pair is not supported by the encoder.
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // Required elements are written unconditionally because decoding fails without them.
        output.encodeStringElement(descriptor, 0, event.sourceId);
        // An optional field is skipped when it holds the value the decoding constructor would fill
        // in, unless shouldEncodeElementDefault is true; a skipped field comes back unchanged.
        boolean encodeSourceName = output.shouldEncodeElementDefault(descriptor, 1);
        String sourceName = event.sourceName;
        if (encodeSourceName || !Intrinsics.areEqual(sourceName, "")) {
            output.encodeStringElement(descriptor, 1, sourceName);
        }
        boolean encodeCameraId = output.shouldEncodeElementDefault(descriptor, 2);
        String cameraId = event.cameraId;
        if (encodeCameraId || !Intrinsics.areEqual(cameraId, "")) {
            output.encodeStringElement(descriptor, 2, cameraId);
        }
        // Both times are required and have no default, so no shouldEncodeElementDefault check
        // applies.
        output.encodeLongElement(descriptor, 3, event.startTime);
        output.encodeLongElement(descriptor, 4, event.endTime);
        boolean encodeImageOffset = output.shouldEncodeElementDefault(descriptor, 5);
        long imageOffset = event.imageOffset;
        if (encodeImageOffset || imageOffset != 0L) {
            output.encodeLongElement(descriptor, 5, imageOffset);
        }
        boolean encodeEventType = output.shouldEncodeElementDefault(descriptor, 6);
        String eventType = event.eventType;
        if (encodeEventType || !Intrinsics.areEqual(eventType, "")) {
            output.encodeStringElement(descriptor, 6, eventType);
        }
        boolean encodeEventInfo = output.shouldEncodeElementDefault(descriptor, 7);
        String eventInfo = event.eventInfo;
        if (encodeEventInfo || !Intrinsics.areEqual(eventInfo, "")) {
            output.encodeStringElement(descriptor, 7, eventInfo);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor descriptor = SearchEventSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bit i is set once element i has been read. For example, input holding sourceId,
        // startTime, endTime and eventType gives 1|8|16|64 = 89.
        int bitMask = 0;
        // These nulls and zeros are placeholders; the mask, not these values, tells the
        // constructor which elements arrived.
        String sourceId = null;
        String sourceName = null;
        String cameraId = null;
        String eventType = null;
        String eventInfo = null;
        long startTime = 0L;
        long endTime = 0L;
        long imageOffset = 0L;
        int continueReading = 1;
        while (continueReading != 0) {
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop. Any other index outside 0
            // to 7 throws UnknownFieldException. An element that appears twice is overwritten by
            // its later value, and its bit stays set.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    continueReading = 0;
                    continue;
                case 0:
                    sourceId = input.decodeStringElement(descriptor, 0);
                    bitMask |= 1;
                    continue;
                case 1:
                    sourceName = input.decodeStringElement(descriptor, 1);
                    bitMask |= 2;
                    continue;
                case 2:
                    cameraId = input.decodeStringElement(descriptor, 2);
                    bitMask |= 4;
                    continue;
                case 3:
                    startTime = input.decodeLongElement(descriptor, 3);
                    bitMask |= 8;
                    continue;
                case 4:
                    endTime = input.decodeLongElement(descriptor, 4);
                    bitMask |= 0x10;
                    continue;
                case 5:
                    imageOffset = input.decodeLongElement(descriptor, 5);
                    bitMask |= 0x20;
                    continue;
                case 6:
                    eventType = input.decodeStringElement(descriptor, 6);
                    bitMask |= 0x40;
                    continue;
                case 7:
                    eventInfo = input.decodeStringElement(descriptor, 7);
                    bitMask |= 0x80;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);
        // With mask 89, 89 & 25 equals 25, so the required check passes. sourceName, cameraId,
        // imageOffset and eventInfo then take their defaults.
        return new SearchEvent(bitMask, sourceId, sourceName, cameraId, startTime, endTime, imageOffset, eventType, eventInfo);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array positions must match the element indices: strings at 0, 1, 2, 6 and 7, and longs
        // at 3, 4 and 5.
        KSerializer[] serializers = new KSerializer[8];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[0] = stringSerializer;
        serializers[1] = stringSerializer;
        serializers[2] = stringSerializer;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        serializers[3] = longSerializer;
        serializers[4] = longSerializer;
        serializers[5] = longSerializer;
        serializers[6] = stringSerializer;
        serializers[7] = stringSerializer;
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the same instance that serialize and deserialize use.
        return descriptor;
    }

}
