/*
 * Final A_2 subclass implementing ErrorInfoOrBuilder; it passes its F_2 argument to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;

public final class ErrorInfo extends A_2 implements ErrorInfoOrBuilder {

    public ErrorInfo(F_2 info) {
        super(info);
    }

}
