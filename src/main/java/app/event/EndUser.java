/*
 * Represents an end user as a kind of Tenant, keeping its id and name in its own fields and
 * returning them from the tenant accessors. The same values also go to the Tenant constructor.
 * equals, hashCode, toString and the parcel form use only this class's two fields.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


public final class EndUser extends Tenant {

	public static final Parcelable.Creator<EndUser> CREATOR = new unnamed.ParcelableCreator(3);

	public final String endUserId;

	public final String endUserName;

	/**
	 * The values reach super before they are null-checked here, because Java requires the
	 * superclass call to come first.
	 */
	public EndUser(String tenantId, String name) {
		super(tenantId, name);
		Intrinsics.checkNotNullParameter(tenantId, "tenantId");
		Intrinsics.checkNotNullParameter(name, "name");
		this.endUserId = tenantId;
		this.endUserName = name;
	}

	@Override
	public String getTenantId() {
		return this.endUserId;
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
		if (!(obj instanceof EndUser)) {
			return false;
		}
		EndUser endUser = (EndUser) obj;
		if (!Intrinsics.areEqual(this.endUserId, endUser.endUserId)) {
			return false;
		}
		return Intrinsics.areEqual(this.endUserName, endUser.endUserName);
	}

	@Override
	public String getName() {
		return this.endUserName;
	}

	@Override
	public int hashCode() {
		// Computed as endUserId*31 + endUserName, the same two fields that equals compares.
		return this.endUserName.hashCode() + (this.endUserId.hashCode() * 31);
	}

	@Override
	public String toString() {
		return "EndUser(tenantId=" + this.endUserId + ", name=" + this.endUserName + ")";
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		// The parcel layout is id, then name.
		parcel.writeString(this.endUserId);
		parcel.writeString(this.endUserName);
	}
}
