/*
 * Turns the four connection-disable flags to and from any kotlinx format as one structure whose
 * elements are all optional booleans. Element indices 0 to 3 follow NAMES. childSerializers, the
 * flags arrays in both directions and the constructor arguments all use that same order, so
 * reordering any one of them mismatches the fields. Decoding also records which flags were
 * present, as a bitmask.
 */
package app.net.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for ConnectSettingsDto: four optional booleans; a flag is written only when true
 * unless defaults are encoded.
 */
public final class ConnectSettingsDtoSerializer implements GeneratedSerializer<ConnectSettingsDto> {
    /**
     * Declared before the static block so that INSTANCE already exists when the descriptor is
     * built with it; in the other order the descriptor would get null.
     */
    public static final ConnectSettingsDtoSerializer INSTANCE = new ConnectSettingsDtoSerializer();
    private static final String[] NAMES = {"disableDirectConnect", "disableLsf", "disableP2p", "disableRelay"};
    private static final PluginGeneratedSerialDescriptor descriptor;

    static {
        descriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.net.model.ConnectSettingsDto", INSTANCE, 4);
        for (String name : NAMES) {
            // true marks each element optional, so a missing flag keeps its false default instead
            // of failing the decode.
            descriptor.addElement(name, true);
        }
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public ConnectSettingsDto deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        boolean[] flags = new boolean[4];
        int seen = 0;
        while (true) {
            int index = input.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            // Any index outside 0 to 3 that is not DECODE_DONE, negative ones included, ends
            // decoding with UnknownFieldException.
            if (index < 0 || index > 3) {
                throw new UnknownFieldException(index);
            }
            flags[index] = input.decodeBooleanElement(descriptor, index);
            // Bit i marks flag i as present; e.g. only disableLsf and disableRelay give 0b1010,
            // which is 10. A repeated key overwrites its flag and sets the same bit again.
            seen |= 1 << index;
        }
        input.endStructure(descriptor);
        return new ConnectSettingsDto(seen, flags[0], flags[1], flags[2], flags[3]);
    }

    @Override
    public void serialize(Encoder encoder, ConnectSettingsDto value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        boolean[] flags = {value.disableDirectConnect, value.disableLsf, value.disableP2p, value.disableRelay};
        for (int i = 0; i < 4; i++) {
            // shouldEncodeElementDefault is asked first; when it says no, a false flag is left
            // out, so all-false settings encode as an empty structure.
            if (output.shouldEncodeElementDefault(descriptor, i) || flags[i]) {
                output.encodeBooleanElement(descriptor, i, flags[i]);
            }
        }
        output.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer[0];
    }
}
