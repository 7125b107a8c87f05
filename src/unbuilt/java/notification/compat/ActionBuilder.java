/*
 * Builds a notification action from a title and a PendingIntent. It starts from an IconCompat made
 * from a fixed constant and an empty extras Bundle, with the action enabled and marked as showing
 * a user interface.
 */
package notification.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class ActionBuilder {
    public final Bundle extras;
    public IconCompat icon;
    public int iconResource;
    public final PendingIntent actionIntent;
    public final boolean showsUserInterface;
    public final CharSequence title;
    public boolean enabled;

    public ActionBuilder(String title, PendingIntent actionIntent) {
        IconCompat iconCompat = IconCompat.a(2131165279);
        Bundle bundle = new Bundle();
        this.enabled = true;
        this.icon = iconCompat;
        // Resolve the icon type; resource icons (type 2) also keep their resource id.
        int type = iconCompat.a;
        if ((type == -1 ? C.d_2.c(iconCompat.b) : type) == 2) {
            this.iconResource = iconCompat.b();
        }
        // The title goes through limitText, so one longer than 5120 characters is cut to its first
        // 5120.
        this.title = NotificationBuilder.limitText(title);
        this.actionIntent = actionIntent;
        this.extras = bundle;
        this.showsUserInterface = true;
        this.enabled = true;
    }
}
