/*
 * Converts EventSearchResponse to and from kotlinx.serialization formats as a three-element
 * structure: content, truncated and truncatedTime, in that index order. A single INSTANCE and
 * descriptor are built once in the static block and shared by every call. Encoding writes the
 * three elements in order. Decoding accepts them in whatever order the decoder reports them,
 * tracks which ones arrived, and leaves the completeness check to the EventSearchResponse
 * constructor.
 */
package app.event;

import java.util.List;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

public final class EventSearchResponseSerializer implements GeneratedSerializer {

	public static final EventSearchResponseSerializer INSTANCE;

	private static final SerialDescriptor descriptor;

	static {
		EventSearchResponseSerializer eventSearchResponseSerializer = new EventSearchResponseSerializer();
		INSTANCE = eventSearchResponseSerializer;
		// The descriptor has three elements, each added with false as the optional flag, so
		// decoded input must supply all of them.
		PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("net.rendadex.mobile.model.EventSearchResponse", eventSearchResponseSerializer, 3);
		generatedDescriptor.addElement("content", false);
		generatedDescriptor.addElement("truncated", false);
		generatedDescriptor.addElement("truncatedTime", false);
		descriptor = generatedDescriptor;
	}

	@Override
	public void serialize(Encoder encoder, Object obj) {
		EventSearchResponse eventSearchResponse = (EventSearchResponse) obj;
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(eventSearchResponse, "value");
		SerialDescriptor desc = descriptor;
		CompositeEncoder structure = encoder.beginStructure(desc);
		// Indices 0, 1 and 2 here must match the order of the addElement calls and the branches in
		// deserialize.
		structure.encodeSerializableElement(desc, 0, EventSearchResponse.childSerializers[0], eventSearchResponse.content);
		structure.encodeBooleanElement(desc, 1, eventSearchResponse.truncated);
		structure.encodeLongElement(desc, 2, eventSearchResponse.truncatedTime);
		structure.endStructure(desc);
	}

	@Override
	public Object deserialize(Decoder decoder) {
		Intrinsics.checkNotNullParameter(decoder, "decoder");
		SerialDescriptor desc = descriptor;
		CompositeDecoder structure = decoder.beginStructure(desc);
		KSerializer[] serializers = EventSearchResponse.childSerializers;
		// Each bit of i records that the matching element has been read
		int i = 0;
		boolean truncated = false;
		List list = null;
		int continueReading = 1;
		long truncatedTime = 0;
		while (continueReading != 0) {
			// An index of -1 ends the loop once the decoder has no more elements; any index other
			// than 0, 1 or 2 throws UnknownFieldException.
			int index = structure.decodeElementIndex(desc);
			if (index != -1) {
				if (index != 0) {
					if (index != 1) {
						if (index != 2) {
							throw new UnknownFieldException(index);
						}
						truncatedTime = structure.decodeLongElement(desc, 2);
						i |= 4;
					} else {
						truncated = structure.decodeBooleanElement(desc, 1);
						i |= 2;
					}
				} else {
					// The list decoded so far is passed in as the previous value, in case content
					// appears more than once in the input.
					list = (List) structure.decodeSerializableElement(desc, 0, serializers[0], list);
					i |= 1;
				}
			} else {
				continueReading = 0;
			}
		}
		structure.endStructure(desc);
		// A missing element keeps its default (null list, false, 0) and leaves its bit clear in i,
		// which the constructor turns into a missing-field exception.
		return new EventSearchResponse(i, list, truncated, truncatedTime);
	}

	@Override
	public KSerializer[] childSerializers() {
		// Unlike the shared array, this one fills the boolean and long slots with their primitive
		// serializers.
		return new KSerializer[]{EventSearchResponse.childSerializers[0], BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
