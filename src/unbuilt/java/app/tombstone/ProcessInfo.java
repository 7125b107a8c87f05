/*
 * Final A_2 subclass implementing ProcessInfoOrBuilder; it passes its F_2 argument to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;

public final class ProcessInfo extends A_2 implements ProcessInfoOrBuilder {

    public ProcessInfo(F_2 info) {
        super(info);
    }

}
