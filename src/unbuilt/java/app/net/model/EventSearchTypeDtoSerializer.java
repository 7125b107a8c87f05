package app.net.model;

import L2.Intrinsics;
import m4.KSerializer;
import m4.UnknownFieldException;
import o4.SerialDescriptor;
import p4.CompositeDecoder;
import p4.Decoder;
import q4.GeneratedSerializer;
import q4.PluginGeneratedSerialDescriptor;
import q4.StringSerializer;
import s4.n_2;

public final class EventSearchTypeDtoSerializer implements GeneratedSerializer {

    public static final EventSearchTypeDtoSerializer INSTANCE = new EventSearchTypeDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // There is a single optional element, eventType, at index 0.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.EventSearchTypeDto", INSTANCE, 1);
        serialDescriptor.addElement("eventType", true);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(n_2 encoder, Object value) {
        EventSearchTypeDto value2 = (EventSearchTypeDto) (Object) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value2, "value");
        SerialDescriptor serialDesc = descriptor;
        n_2 beginStructure = encoder.a(serialDesc);
        // eventType is written when w returns true or when it differs from the empty-string
        // default. Otherwise it is left out, and the constructor restores the default on decode.
        if (beginStructure.w(serialDesc) || !Intrinsics.areEqual(value2.eventType, "")) {
            beginStructure.u(serialDesc, 0, value2.eventType);
        }
        beginStructure.v(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        String str = null;
        int i = 0;
        boolean z = true;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex != 0) {
                throw new UnknownFieldException(decodeElementIndex);
            } else {
                str = beginStructure.decodeStringElement(serialDesc, 0);
                // Bit 1 tells the constructor that eventType was present. If the element occurs
                // twice, the later value overwrites str.
                i = 1;
            }
        }
        beginStructure.endStructure(serialDesc);
        return new EventSearchTypeDto(i, str);
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
