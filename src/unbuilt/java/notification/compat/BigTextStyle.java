/*
 * Turns the platform builder's notification into big-text form with bigText and no expanded title;
 * T0 gives the name stored as the compat template.
 */
package notification.compat;

import android.app.Notification;

public final class BigTextStyle extends H1.d_2 {
    public CharSequence bigText;

    @Override
    public final void P0(m2.t_2 builderContext) {
        new Notification.BigTextStyle((Notification.Builder) builderContext.p).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override
    public final String T0() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    public BigTextStyle() {
        super(0);
    }
}
