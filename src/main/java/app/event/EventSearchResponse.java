/*
 * Carries one page of event search results: a list of SearchEvent items, a truncated flag and a
 * truncatedTime value. It can be passed between Android components as a Parcelable and is
 * serialized with kotlinx.serialization through EventSearchResponseSerializer, reached via
 * Companion. The serializer records in a bitmask which elements it decoded and then calls the
 * mask-taking constructor, which rejects incomplete input.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Intrinsics;


public final class EventSearchResponse implements Parcelable {

	public static final EventSearchResponseCompanion Companion = new EventSearchResponseCompanion();

	public static final Parcelable.Creator<EventSearchResponse> CREATOR = new unnamed.ParcelableCreator(4);

	/**
	 * Per-element serializers in descriptor order. Only content has one here, an ArrayList
	 * serializer for SearchEvent; the null slots for the boolean and the long are filled in by
	 * EventSearchResponseSerializer.childSerializers.
	 */
	public static final KSerializer[] childSerializers = {new ArrayListSerializer(SearchEventSerializer.INSTANCE), null, null};

	public final List content;

	public final boolean truncated;

	public final long truncatedTime;

	// Used by the serializer; all three elements must have been read
	public EventSearchResponse(int i, List content, boolean truncated, long truncatedTime) {
		// Mask 7 is binary 111, one bit per element. For example, i = 5 (content and truncatedTime
		// only) fails, because the bit with value 2 for truncated is missing.
		if (7 != (i & 7)) {
			PluginExceptionsKt.throwMissingFieldException(i, 7, EventSearchResponseSerializer.INSTANCE.getDescriptor());
			// Reached only if the call above returns, and it leaves the constructor without
			// assigning any field.
			throw null;
		}
		this.content = content;
		this.truncated = truncated;
		this.truncatedTime = truncatedTime;
	}

	public EventSearchResponse(List content, boolean truncated, long truncatedTime) {
		Intrinsics.checkNotNullParameter(content, "content");
		this.content = content;
		this.truncated = truncated;
		this.truncatedTime = truncatedTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EventSearchResponse)) {
			return false;
		}
		EventSearchResponse eventSearchResponse = (EventSearchResponse) obj;
		if (!Intrinsics.areEqual(this.content, eventSearchResponse.content)) {
			return false;
		}
		if (this.truncated != eventSearchResponse.truncated) {
			return false;
		}
		return this.truncatedTime == eventSearchResponse.truncatedTime;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(this.truncatedTime) + (this.content.hashCode() * 31 + Boolean.hashCode(this.truncated)) * 31;
	}

	@Override
	public String toString() {
		boolean truncated = this.truncated;
		long truncatedTime = this.truncatedTime;
		StringBuilder sb = new StringBuilder("EventSearchResponse(content=");
		sb.append(this.content);
		sb.append(", truncated=");
		sb.append(truncated);
		sb.append(", truncatedTime=");
		sb.append(truncatedTime);
		sb.append(")");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		List list = this.content;
		// The count is written before the items so that a reader knows how many SearchEvent
		// entries to rebuild; each item writes itself with the same flags.
		parcel.writeInt(list.size());
		Iterator it = list.iterator();
		while (it.hasNext()) {
			((SearchEvent) it.next()).writeToParcel(parcel, flags);
		}
		// truncated is stored as int 1 or 0, followed by truncatedTime as a long.
		parcel.writeInt(this.truncated ? 1 : 0);
		parcel.writeLong(this.truncatedTime);
	}

}
