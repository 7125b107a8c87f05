/*
 * Holds a tenant id and a name, both required to be non-null. It exposes them through getters and
 * parcels them as two strings.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public class Tenant implements Parcelable, Named {

    public final String tenantId;

    public final String name;

    /**
     * The creator must read two strings back in writeToParcel's order: tenantId, then name.
     */
    public static final Parcelable.Creator<Tenant> CREATOR = new unnamed.ParcelableCreator(7);

    public Tenant(String tenantId, String name) {
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.tenantId = tenantId;
        this.name = name;
    }

    public String getTenantId() {
        return this.tenantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // Named
    public String getName() {
        return this.name;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.tenantId);
        dest.writeString(this.name);
    }

}
