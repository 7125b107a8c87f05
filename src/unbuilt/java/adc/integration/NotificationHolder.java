/*
 * Wraps one EventsUpdateCoroutine with value-style equality, hashing and printing. Two holders are
 * equal only when they reference the same coroutine object. The hash is that object's hash times
 * 31, and toString always reports data as null.
 */
package adc.integration;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHolder {
    public final EventsUpdateCoroutine notification;

    public NotificationHolder(EventsUpdateCoroutine eventsUpdateCoroutine) {
        this.notification = eventsUpdateCoroutine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationHolder)) {
            return false;
        }
        NotificationHolder notificationHolder = (NotificationHolder) obj;
        // Reference comparison rather than equals(), so two distinct coroutine objects never make
        // holders equal.
        if (this.notification != notificationHolder.notification) {
            return false;
        }
        return Intrinsics.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.notification.hashCode() * 31;
        return hashCode;
    }

    @Override
    public final String toString() {
        return "Notification(notification=" + this.notification + ", data=null)";
    }
}
