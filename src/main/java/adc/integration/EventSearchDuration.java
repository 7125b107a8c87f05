/*
 * Holds an immutable duration filter made of a comparison operator, a count and a unit, defaulting
 * to GreaterThan 0 Seconds. Equality and hashing cover all three fields. The object goes into a
 * Parcel as the operator's enum name, then the int, then the unit's enum name, and any reader must
 * consume them in that order.
 */
package adc.integration;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;
import app.events.ui.ComparisonOperator;
import app.events.ui.IntervalUnit;

public final class EventSearchDuration implements Parcelable {
    /**
     * Reconstruction goes through a creator class also used by TimeZoneLocation, selected here by
     * the number 17.
     */
    public static final Parcelable.Creator<EventSearchDuration> CREATOR =
            new unnamed.ParcelableCreator(17);
    public final ComparisonOperator modifier;
    public final int interval;
    public final IntervalUnit units;

    public EventSearchDuration(
            ComparisonOperator modifier, int interval, IntervalUnit units) {
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(units, "units");
        this.modifier = modifier;
        this.interval = interval;
        this.units = units;
    }

    public EventSearchDuration() {
        this(ComparisonOperator.GreaterThan, 0, IntervalUnit.Seconds);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EventSearchDuration) {
            EventSearchDuration eventSearchDuration = (EventSearchDuration) obj;
            // Enum constants are singletons, so identity comparison is the same as value equality
            // here.
            if (this.modifier != eventSearchDuration.modifier) {
                return false;
            }
            if (this.interval != eventSearchDuration.interval) {
                return false;
            }
            return this.units == eventSearchDuration.units;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with a 31 multiplier as (modifier * 31 + interval) * 31 + units.
        // Integer.hashCode(interval) is interval itself, so hashes m, 5 and u give (m*31 + 5)*31 +
        // u.
        int hashCode = this.modifier.hashCode() * 31;
        int intervalHash = (Integer.hashCode(this.interval) + hashCode) * 31;
        return this.units.hashCode() + intervalHash;
    }

    @Override
    public final String toString() {
        return "EventSearchDuration(modifier=" + this.modifier + ", interval=" + this.interval +
                ", units=" + this.units + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Enum names, not ordinals, are written, so reordering constants is harmless but renaming
        // one breaks reading parcels that carry the old name.
        parcel.writeString(this.modifier.name());
        parcel.writeInt(this.interval);
        parcel.writeString(this.units.name());
    }
}
