/*
 * Describes an event type by a key, a type code and a readable name, all required, and exposes it
 * through NamedParcelable as an id and a name. getId returns the eventType string rather than key,
 * and getName returns friendlyName. The three strings are compared, hashed and parcelled together,
 * with key first.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class EventType implements NamedParcelable {

	public static final Parcelable.Creator<EventType> CREATOR = new unnamed.ParcelableCreator(5);

	public final String eventType;

	public final String friendlyName;

	public final String key;

	/**
	 * The argument order is key, eventType, friendlyName, and each argument is checked for null.
	 */
	public EventType(String key, String eventType, String friendlyName) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(eventType, "eventType");
		Intrinsics.checkNotNullParameter(friendlyName, "friendlyName");
		this.key = key;
		this.eventType = eventType;
		this.friendlyName = friendlyName;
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
		if (!(obj instanceof EventType)) {
			return false;
		}
		EventType eventType = (EventType) obj;
		if (!Intrinsics.areEqual(this.key, eventType.key)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.eventType, eventType.eventType)) {
			return false;
		}
		return Intrinsics.areEqual(this.friendlyName, eventType.friendlyName);
	}

	@Override
	public String getId() {
		// The id comes from eventType, so two instances with different keys can still share an id.
		return this.eventType;
	}

	@Override
	public String getName() {
		return this.friendlyName;
	}

	@Override
	public int hashCode() {
		// Computed as (key*31 + eventType)*31 + friendlyName, in the same order that equals
		// compares the fields.
		return this.friendlyName.hashCode() + (this.key.hashCode() * 31 + this.eventType.hashCode()) * 31;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("EventType(key=");
		sb.append(this.key);
		sb.append(", eventType=");
		sb.append(this.eventType);
		sb.append(", friendlyName=");
		return sb.append(this.friendlyName).append(")").toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		// The order key, eventType, friendlyName is the parcel layout, and the creator has to read
		// the strings back in that order.
		parcel.writeString(this.key);
		parcel.writeString(this.eventType);
		parcel.writeString(this.friendlyName);
	}
}
