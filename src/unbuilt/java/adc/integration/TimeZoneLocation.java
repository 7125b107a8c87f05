package adc.integration;

import L2.g;
import Q2.C_2;
import Z2.A_2;
import app.camera.ProviderSwitch;
import app.device.ServiceLocator;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import net.rendadex.mobile.APXApplication;

/**
 * Formats times in a location's zone, and appends that zone's name when it differs from the user's
 * zone.
 */
public final class TimeZoneLocation implements C5.a_2, Parcelable {
    public static final Parcelable.Creator<TimeZoneLocation> CREATOR =
            new parcels.ParcelCreator(18);
    public static final A_2 LOG = new A_2(TimeZoneLocation.class.getSimpleName(), 1);
    public final w2.m_2 dateFormat;
    public final Object lazyResources;
    public final TimeZone locationZone;
    public final String locationZoneId;
    public final TimeZone userZone;

    public TimeZoneLocation(String locationTimezoneName, TimeZone userTimeZone, TimeZone timeZone) {
        g.e(locationTimezoneName, "locationTimezoneName");
        g.e(userTimeZone, "userTimeZone");
        g.e(timeZone, "timeZone");
        this.locationZoneId = locationTimezoneName;
        this.userZone = userTimeZone;
        this.locationZone = timeZone;
        // Created on first use in SYNCHRONIZED mode, so concurrent first accesses share a single
        // instance.
        this.lazyResources =
                C_2.v(
                        w2.g.SYNCHRONIZED,
                        new ServiceLocator(
                                this, 10));
        ProviderSwitch provider = new ProviderSwitch(8, this);
        this.dateFormat = new w2.m_2(provider);
    }

    private TimeZoneLocation(String str) {
        // userZone is the device default at construction time. An unrecognised id makes
        // TimeZone.getTimeZone return GMT.
        this(
                str,
                TimeZone.getDefault(),
                TimeZone.getTimeZone(str));
    }

    public TimeZoneLocation(String str, int i) {
        // When bit 0 of i is set, str is ignored and the device default zone id is used. For
        // example, i = 1 selects the default zone, and i = 0 keeps str.
        this((i & 1) != 0 ? TimeZone.getDefault().getID() : str);
    }

    public final String formatTime(long j) {
        A_2 logger;
        Date date = new Date(j);
        w2.m_2 lazy = this.dateFormat;
        String format = ((SimpleDateFormat) lazy.getValue()).format(date);
        // The zones count as the same if they are the same object, have the same id, or have the
        // same rules. In that case the bare formatted time is returned.
        if (g.a(this.userZone, this.locationZone)
                || g.a(this.userZone.getID(), this.locationZone.getID())
                || this.userZone.hasSameRules(this.locationZone)) {
            logger = LOG;
            logger.getClass();
            g.b(format);
            return format;
        }
        logger = LOG;
        logger.getClass();
        // Appends the short display name of the location zone (0 is TimeZone.SHORT). The daylight
        // variant follows the formatter's zone at this instant, and the name uses the first app
        // locale.
        return format
                + " "
                + this.locationZone.getDisplayName(
                        ((SimpleDateFormat) lazy.getValue()).getTimeZone().inDaylightTime(date),
                        0,
                        ((APXApplication) ((w2.f_2) this.lazyResources).getValue())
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
    public final B5.a_2 getKoin() {
        return h1.a_2.o();
    }

    @Override
    public final String toString() {
        return "Name: " + this.locationZoneId;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int i) {
        g.e(dest, "dest");
        // Writes the id, the user zone and the location zone in this order, and creator 18 must
        // read them back in the same order. The lazy fields are not written.
        dest.writeString(this.locationZoneId);
        dest.writeSerializable(this.userZone);
        dest.writeSerializable(this.locationZone);
    }
}
