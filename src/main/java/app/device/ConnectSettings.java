/*
 * Holds four flags that switch off connection paths: direct connect, Lsf, P2p and relay. Equality
 * and hashing cover all four flags. writeToParcel writes them as four ints, 1 for true and 0 for
 * false, in field order, and the CREATOR from unnamed.ParcelableCreator(13) has to read them back
 * in that same order.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectSettings implements Parcelable {
    public static final Parcelable.Creator<ConnectSettings> CREATOR = new unnamed.ParcelableCreator(13);
    public final boolean disableDirectConnect;
    public final boolean disableLsf;
    public final boolean disableP2p;
    public final boolean disableRelay;

    public ConnectSettings(boolean disableDirectConnect, boolean disableLsf, boolean disableP2p, boolean disableRelay) {
        this.disableDirectConnect = disableDirectConnect;
        this.disableLsf = disableLsf;
        this.disableP2p = disableP2p;
        this.disableRelay = disableRelay;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel holds only plain ints and no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectSettings)) {
            return false;
        }
        ConnectSettings connectSettings = (ConnectSettings) obj;
        if (this.disableDirectConnect != connectSettings.disableDirectConnect) {
            return false;
        }
        if (this.disableLsf != connectSettings.disableLsf) {
            return false;
        }
        if (this.disableP2p != connectSettings.disableP2p) {
            return false;
        }
        // Reaching this point means the first three flags matched, so the result depends on
        // disableRelay alone.
        if (this.disableRelay == connectSettings.disableRelay) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the flags in the usual 31-multiplier form, with disableDirectConnect first and
        // disableRelay last. With all four false, each Boolean.hashCode gives 1237 and the result
        // is 38079808.
        return Boolean.hashCode(this.disableRelay) + (((Boolean.hashCode(this.disableDirectConnect) * 31 + Boolean.hashCode(this.disableLsf)) * 31) + Boolean.hashCode(this.disableP2p)) * 31;
    }

    @Override
    public final String toString() {
        return "ConnectSettings(disableDirectConnect=" + this.disableDirectConnect + ", disableLsf=" + this.disableLsf + ", disableP2p=" + this.disableP2p + ", disableRelay=" + this.disableRelay + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The parcel is null-checked first, so a null destination fails before any int is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.disableDirectConnect ? 1 : 0);
        parcel.writeInt(this.disableLsf ? 1 : 0);
        parcel.writeInt(this.disableP2p ? 1 : 0);
        parcel.writeInt(this.disableRelay ? 1 : 0);
    }
}
