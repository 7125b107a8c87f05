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

/**
 * Serializer for EndUserDto with two required string elements: id at index 0 and name at index 1.
 */
public final class EndUserDtoSerializer implements GeneratedSerializer {

    public static final EndUserDtoSerializer INSTANCE = new EndUserDtoSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.EndUserDto", INSTANCE, 2);
        // The order of addElement fixes the indices used in serialize and deserialize, and false
        // marks each element as required.
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        descriptor = serialDescriptor;
    }

    @Override
    public void serialize(n_2 encoder, Object value) {
        EndUserDto value2 = (EndUserDto) (Object) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value2, "value");
        SerialDescriptor serialDesc = descriptor;
        // Both elements are always written, because neither has a default.
        n_2 beginStructure = encoder.a(serialDesc);
        beginStructure.u(serialDesc, 0, value2.id);
        beginStructure.u(serialDesc, 1, value2.name);
        beginStructure.v(serialDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        String str = null;
        boolean z = true;
        int i = 0;
        String str2 = null;
        // The loop runs until decodeElementIndex returns -1, and i records the elements seen as
        // bits: 1 for id, 2 for name.
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str2 = beginStructure.decodeStringElement(serialDesc, 0);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str = beginStructure.decodeStringElement(serialDesc, 1);
                    i |= 2;
                } else {
                    // Any index other than 0 or 1 is rejected rather than skipped.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(serialDesc);
        // The constructor rejects the result unless i is 3, meaning both elements appeared.
        return new EndUserDto(str2, i, str);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] { stringSerializer, stringSerializer };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
