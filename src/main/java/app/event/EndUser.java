package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;


/**
 * Tenant subtype that keeps its own copies of id and name, and the getters, equals and parcel
 * output use those copies.
 */
public final class EndUser extends Tenant {

	public static final Parcelable.Creator<EndUser> CREATOR = new unnamed.ParcelableCreator(3);

	public final String tenantId2;

	public final String name2;

	public EndUser(String str, String str2) {
		// Both values also go to Tenant; the overrides here return the local copies.
		super(str, str2);
		Intrinsics.checkNotNullParameter(str, "tenantId");
		Intrinsics.checkNotNullParameter(str2, "name");
		this.tenantId2 = str;
		this.name2 = str2;
	}

	@Override
	public String getTenantId() {
		return this.tenantId2;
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
		if (!Intrinsics.areEqual(this.tenantId2, endUser.tenantId2)) {
			return false;
		}
		return Intrinsics.areEqual(this.name2, endUser.name2);
	}

	@Override
	public String getName() {
		return this.name2;
	}

	@Override
	public int hashCode() {
		return this.name2.hashCode() + (this.tenantId2.hashCode() * 31);
	}

	@Override
	public String toString() {
		return "EndUser(tenantId=" + this.tenantId2 + ", name=" + this.name2 + ")";
	}

	/**
	 * Writes tenant id, then name, and reading must follow the same order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "dest");
		parcel.writeString(this.tenantId2);
		parcel.writeString(this.name2);
	}
}
