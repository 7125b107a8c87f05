/*
 * Collects notification fields and produces a platform Notification. build hands this builder to a
 * builder context and lets the style attached with setStyle apply itself to the platform builder
 * held there. It then builds and records the style's name under the compat template key in the
 * extras. limitText caps text length for callers such as ActionBuilder.
 */
package notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final ArrayList actionList = new ArrayList();
    public final Context context;
    public final ArrayList historyLines;
    public final ArrayList invisibleActions = new ArrayList();
    public final boolean isBuildable;
    public final ArrayList people = new ArrayList();
    public CharSequence contentText;
    public boolean localOnly = false;
    public PendingIntent contentIntent;
    public final Notification notification = new Notification();
    public boolean showWhen = true;
    public H1.d_2 style;
    public int defaults = 0;
    public IconCompat largeIcon;
    public CharSequence contentTitle;
    public int number;
    public int colorValue;
    public int visibility = 0;
    public String channelId;
    public Bundle extras;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        Notification notification = this.notification;
        // The timestamp defaults to the moment the builder is created.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        this.colorValue = 0;
        this.historyLines = new ArrayList();
        this.isBuildable = true;
    }

    public static CharSequence limitText(String text) {
        if (text == null) {
            return text;
        }
        // Null comes back as null; a 6000-character title returns its first 5120 characters, while
        // one of 5120 or fewer is returned unchanged.
        return text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public final Notification build() {
        Notification built;
        m2.t_2 builderContext = new m2.t_2(this);
        NotificationBuilder notificationBuilder = (NotificationBuilder) builderContext.q;
        H1.d_2 notificationStyle = notificationBuilder.style;
        if (notificationStyle != null) {
            notificationStyle.P0(builderContext);
            built = ((Notification.Builder) builderContext.p).build();
        } else {
            built = ((Notification.Builder) builderContext.p).build();
        }
        if (notificationStyle != null) {
            // Record which compat style produced this notification.
            BaseBundle builtExtras = built.extras;
            // Extras can be null on the built notification, in which case nothing is recorded.
            if (builtExtras != null) {
                builtExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", notificationStyle.T0());
            }
        }
        return built;
    }

    public final void setStyle(H1.d_2 notificationStyle) {
        if (this.style != notificationStyle) {
            this.style = notificationStyle;
            // Links the style back to this builder; the recursive call then finds style already
            // equal and returns, so the recursion stops after one level.
            if (((NotificationBuilder) notificationStyle.n) != this) {
                notificationStyle.n = this;
                setStyle(notificationStyle);
            }
        }
    }
}
