package app.event;

import logging.Logger;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


/**
 * Parcelable alert context; cameraId and startTime may be null, but locationId and tenantId may
 * not.
 */
public final class AlertEventInfo implements EventInfo, Parcelable {

	public static final Parcelable.Creator<AlertEventInfo> CREATOR = new unnamed.ParcelableCreator(2);

	public static final Logger logger = new Logger(AlertEventInfo.class.getSimpleName(), 1);

	public final String locationId;

	public final Long startTime;

	public final String tenantId;

	public final boolean multiCamera;

	public final String cameraId;

	public AlertEventInfo(String str, Long l, String str2, String str3, boolean z) {
		Intrinsics.checkNotNullParameter(str2, "locationId");
		Intrinsics.checkNotNullParameter(str3, "tenantId");
		this.cameraId = str;
		this.startTime = l;
		this.locationId = str2;
		this.tenantId = str3;
		this.multiCamera = z;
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
		String str = this.cameraId;
		// Nullable fields hash as 0, which fits how equals treats two nulls as equal.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		Long l = this.startTime;
		return Boolean.hashCode(this.multiCamera) + (((hashCode + (l != null ? l.hashCode() : 0)) * 31 + this.locationId.hashCode()) * 31 + this.tenantId.hashCode()) * 31;
	}

	@Override
	public String toString() {
		return "AlertEventInfo(cameraId=" + this.cameraId + ", startTime=" + this.startTime + ", locationId=" + this.locationId + ", tenantId=" + this.tenantId + ", multiCamera=" + this.multiCamera + ")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here is the wire format: cameraId, the start-time flag with its value when 1,
	 * locationId, tenantId, then multiCamera.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		parcel.writeString(this.cameraId);
		Long l = this.startTime;
		// A leading flag marks whether the optional start time follows
		if (l == null) {
			parcel.writeInt(0);
		} else {
			parcel.writeInt(1);
			parcel.writeLong(l.longValue());
		}
		parcel.writeString(this.locationId);
		parcel.writeString(this.tenantId);
		// A boolean is written as an int, 1 for true and 0 for false.
		parcel.writeInt(this.multiCamera ? 1 : 0);
	}

}
