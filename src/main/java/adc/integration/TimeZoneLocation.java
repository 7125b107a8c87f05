/*
 * Formats timestamps as date-times in a location's time zone, appending that zone's short name
 * when the user's zone follows different rules. The SimpleDateFormat is built lazily on first use
 * from the APXApplication held by lazyResources. It uses the first locale's best pattern for
 * month, day, year and time, with 12- or 24-hour hours following the device setting. The object
 * goes into a Parcel as the zone id string followed by the user and location zones as serialized
 * values, and any reader must take them in that order.
 */
package adc.integration;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.device.ServiceLocator;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.rendadex.mobile.APXApplication;

public final class TimeZoneLocation implements KoinComponent, Parcelable {
    public static final Parcelable.Creator<TimeZoneLocation> CREATOR =
            new unnamed.ParcelableCreator(18);
    public static final Logger LOG = new Logger(TimeZoneLocation.class.getSimpleName(), 1);
    /**
     * Kotlin's lazy without a mode argument is synchronized, so the formatter is built once on the
     * first formatTime call.
     */
    public final Lazy dateFormat;
    public final Lazy lazyResources;
    public final TimeZone locationZone;
    public final String locationZoneId;
    public final TimeZone userZone;

    /**
     * locationTimezoneName is used only for toString and parceling, while timeZone drives
     * formatting and the appended zone name, so the two may differ if a caller passes mismatched
     * values.
     */
    public TimeZoneLocation(String locationTimezoneName, TimeZone userTimeZone, TimeZone timeZone) {
        Intrinsics.checkNotNullParameter(locationTimezoneName, "locationTimezoneName");
        Intrinsics.checkNotNullParameter(userTimeZone, "userTimeZone");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        this.locationZoneId = locationTimezoneName;
        this.userZone = userTimeZone;
        this.locationZone = timeZone;
        this.lazyResources =
                LazyKt.lazy(
                        LazyThreadSafetyMode.SYNCHRONIZED,
                        new ServiceLocator(
                                this, 10));
        this.dateFormat = LazyKt.lazy(() -> {
            APXApplication app = (APXApplication) this.lazyResources.getValue();
            // The device's 12/24-hour setting chooses between HH and hh. The skeleton then goes to
            // getBestDateTimePattern, which rearranges it to the locale's conventions.
            String hours = DateFormat.is24HourFormat(app) ? "HH" : "hh";
            // The first configured locale is used both for this pattern and for the zone name that
            // formatTime appends.
            Locale locale = app.getResources().getConfiguration().getLocales().get(0);
            SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMddyyy " + hours + ":mm:ss a"), locale);
            // Output uses the location's time zone, not the device default.
            format.setTimeZone(this.locationZone);
            return format;
        });
    }

    /**
     * The device default becomes the user zone. TimeZone.getTimeZone returns GMT for an id it does
     * not recognize, so an unknown zoneId formats as GMT.
     */
    private TimeZoneLocation(String zoneId) {
        this(
                zoneId,
                TimeZone.getDefault(),
                TimeZone.getTimeZone(zoneId));
    }

    public TimeZoneLocation(String zoneId, int defaultsMask) {
        // When bit 0 of defaultsMask is set, zoneId is ignored and the device default zone id is
        // used. For example, defaultsMask = 1 selects the default zone, and 0 keeps zoneId.
        this((defaultsMask & 1) != 0 ? TimeZone.getDefault().getID() : zoneId);
    }

    public final String formatTime(long timeMillis) {
        Date date = new Date(timeMillis);
        Lazy dateFormat = this.dateFormat;
        String format = ((SimpleDateFormat) dateFormat.getValue()).format(date);
        // Three checks decide that no suffix is needed: equal objects, equal ids, or the same
        // offset and daylight rules. For example, two differently named zones with identical rules
        // print without a suffix.
        if (Intrinsics.areEqual(this.userZone, this.locationZone)
                || Intrinsics.areEqual(this.userZone.getID(), this.locationZone.getID())
                || this.userZone.hasSameRules(this.locationZone)) {
            Intrinsics.checkNotNull(format);
            return format;
        }
        // Otherwise a space and the location zone's short display name are appended. Daylight or
        // standard naming is chosen by whether locationZone, the formatter's zone, is in daylight
        // time at that instant.
        return format
                + " "
                + this.locationZone.getDisplayName(
                        ((SimpleDateFormat) dateFormat.getValue()).getTimeZone().inDaylightTime(date),
                        TimeZone.SHORT,
                        ((APXApplication) this.lazyResources.getValue())
                                .getResources()
                                .getConfiguration()
                                .getLocales()
                                .get(0));
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final String toString() {
        return "Name: " + this.locationZoneId;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.locationZoneId);
        dest.writeSerializable(this.userZone);
        dest.writeSerializable(this.locationZone);
    }
}
