/*
 * Holds an integration event's integration id, device id, device category and timestamp, all
 * required non-null strings, and carries them between Android components as a Parcelable. Equality
 * covers all four fields, and hashCode folds the same fields, so equal objects hash alike.
 * writeToParcel writes the strings in a fixed order, and reading back through CREATOR has to take
 * them in that same order.
 */
package app.event;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class AdcIntegrationEventInfo implements EventInfo, Parcelable {

	/**
	 * Rebuilds instances from a parcel, so it has to read the four strings in the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<AdcIntegrationEventInfo> CREATOR = new unnamed.ParcelableCreator(1);

	public static final Logger logger = new Logger(AdcIntegrationEventInfo.class.getSimpleName(), 1);

	public final String integrationId;

	public final String deviceId;

	public final String deviceCategory;

	public final String timestamp;

	/**
	 * Each argument is checked for null before it is assigned, so a constructed instance holds no
	 * null field.
	 */
	public AdcIntegrationEventInfo(String integrationId, String deviceId, String deviceCategory, String timestamp) {
		Intrinsics.checkNotNullParameter(integrationId, "integrationId");
		Intrinsics.checkNotNullParameter(deviceId, "deviceId");
		Intrinsics.checkNotNullParameter(deviceCategory, "deviceCategory");
		Intrinsics.checkNotNullParameter(timestamp, "timestamp");
		this.integrationId = integrationId;
		this.deviceId = deviceId;
		this.deviceCategory = deviceCategory;
		this.timestamp = timestamp;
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
		if (!(obj instanceof AdcIntegrationEventInfo)) {
			return false;
		}
		AdcIntegrationEventInfo adcIntegrationEventInfo = (AdcIntegrationEventInfo) obj;
		if (!Intrinsics.areEqual(this.integrationId, adcIntegrationEventInfo.integrationId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.deviceId, adcIntegrationEventInfo.deviceId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.deviceCategory, adcIntegrationEventInfo.deviceCategory)) {
			return false;
		}
		return Intrinsics.areEqual(this.timestamp, adcIntegrationEventInfo.timestamp);
	}

	@Override
	public int hashCode() {
		// Computed as ((integrationId*31 + deviceId)*31 + deviceCategory)*31 + timestamp, with int
		// overflow wrapping, over the same fields equals compares.
		return this.timestamp.hashCode() + (((this.integrationId.hashCode() * 31 + this.deviceId.hashCode()) * 31) + this.deviceCategory.hashCode()) * 31;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AdcIntegrationEventInfo(integrationId=");
		sb.append(this.integrationId);
		sb.append(", deviceId=");
		sb.append(this.deviceId);
		sb.append(", deviceCategory=");
		sb.append(this.deviceCategory);
		sb.append(", timestamp=");
		return sb.append(this.timestamp).append(")").toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		// This write order is the parcel layout: integrationId, deviceId, deviceCategory,
		// timestamp.
		parcel.writeString(this.integrationId);
		parcel.writeString(this.deviceId);
		parcel.writeString(this.deviceCategory);
		parcel.writeString(this.timestamp);
	}

}
