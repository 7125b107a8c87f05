/*
 * Holds an alert event's camera, optional start time, location, tenant and a multi-camera flag,
 * and carries them between Android components as a Parcelable. cameraId and startTime may be null,
 * while locationId and tenantId are checked at construction. equals, hashCode and toString all
 * cover the same five fields. writeToParcel lays them out in a fixed order that the creator has to
 * read back in step.
 */
package app.event;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class AlertEventInfo implements EventInfo, Parcelable {

	public static final Parcelable.Creator<AlertEventInfo> CREATOR = new unnamed.ParcelableCreator(2);

	public static final Logger logger = new Logger(AlertEventInfo.class.getSimpleName(), 1);

	public final String locationId;

	public final Long startTime;

	public final String tenantId;

	public final boolean multiCamera;

	public final String cameraId;

	/**
	 * Only locationId and tenantId are required; a null cameraId or startTime is accepted, and
	 * equals, hashCode and writeToParcel all handle it.
	 */
	public AlertEventInfo(String cameraId, Long startTime, String locationId, String tenantId, boolean multiCamera) {
		Intrinsics.checkNotNullParameter(locationId, "locationId");
		Intrinsics.checkNotNullParameter(tenantId, "tenantId");
		this.cameraId = cameraId;
		this.startTime = startTime;
		this.locationId = locationId;
		this.tenantId = tenantId;
		this.multiCamera = multiCamera;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AlertEventInfo)) {
			return false;
		}
		AlertEventInfo alertEventInfo = (AlertEventInfo) obj;
		if (!Intrinsics.areEqual(this.cameraId, alertEventInfo.cameraId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.startTime, alertEventInfo.startTime)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.locationId, alertEventInfo.locationId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.tenantId, alertEventInfo.tenantId)) {
			return false;
		}
		return this.multiCamera == alertEventInfo.multiCamera;
	}

	@Override
	public int hashCode() {
		String cameraId = this.cameraId;
		// A null cameraId or startTime adds 0 to the hash, which agrees with equals treating two
		// nulls as equal.
		int hashCode = (cameraId != null ? cameraId.hashCode() : 0) * 31;
		Long startTime = this.startTime;
		return Boolean.hashCode(this.multiCamera) + (((hashCode + (startTime != null ? startTime.hashCode() : 0)) * 31 + this.locationId.hashCode()) * 31 + this.tenantId.hashCode()) * 31;
	}

	@Override
	public String toString() {
		return "AlertEventInfo(cameraId=" + this.cameraId + ", startTime=" + this.startTime + ", locationId=" + this.locationId + ", tenantId=" + this.tenantId + ", multiCamera=" + this.multiCamera + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		parcel.writeString(this.cameraId);
		Long startTime = this.startTime;
		// A leading flag marks whether the optional start time follows
		if (startTime == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			// A start time of 0 is written as flag 1 followed by 0L, so it stays distinct from
			// null, which is flag 0 with no long after it.
			parcel.writeLong(startTime.longValue());
		}
		parcel.writeString(this.locationId);
		parcel.writeString(this.tenantId);
		// The boolean is stored as an int, 1 for true and 0 for false.
		parcel.writeInt(this.multiCamera ? 1 : 0);
	}

}
