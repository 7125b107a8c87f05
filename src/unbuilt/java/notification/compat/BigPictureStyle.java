/*
 * Applies a big-picture layout to the platform Notification.Builder taken from the builder
 * context. It clears the expanded title, hands bigPicture on when it is set, and touches the large
 * icon only when showBigLargeIcon is true. T0 returns the class name that
 * NotificationBuilder.build stores in the extras.
 */
package notification.compat;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyle extends H1.d_2 {
    public IconCompat bigLargeIcon;
    public boolean showBigLargeIcon;
    public IconCompat bigPicture = null;

    @Override
    public final void P0(m2.t_2 builderContext) {
        Notification.Builder builder = (Notification.Builder) builderContext.p;
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
        IconCompat picture = this.bigPicture;
        Context context = (Context) builderContext.o;
        if (picture != null) {
            y.g.a(bigPictureStyle, C.b_2.c(picture, context));
        }
        if (this.showBigLargeIcon) {
            IconCompat largeIcon = this.bigLargeIcon;
            if (largeIcon == null) {
                // With showBigLargeIcon on and no icon set, the large icon is cleared by passing a
                // null Bitmap.
                bigPictureStyle.bigLargeIcon((Bitmap) null);
            } else {
                y.f_2.a(bigPictureStyle, C.b_2.c(largeIcon, context));
            }
        }
        y.g.c(bigPictureStyle, false);
        y.g.b(bigPictureStyle, null);
    }

    @Override
    public final String T0() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }

    public BigPictureStyle() {
        super(0);
    }
}
