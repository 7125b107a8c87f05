/*
 * Final A_2 subclass implementing SignalInfoOrBuilder; it passes its F_2 argument to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;

public final class SignalInfo extends A_2 implements SignalInfoOrBuilder {

    public SignalInfo(F_2 info) {
        super(info);
    }

}
