/*
 * Exception type with the standard Exception constructors, plus one that builds its message from a
 * Status as its n value, then ": ", then its o value, or empty text when o is null.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    public ApiException(Status status) {
        super(status.n + ": " + (status.o == null ? "" : status.o));
    }

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

}
