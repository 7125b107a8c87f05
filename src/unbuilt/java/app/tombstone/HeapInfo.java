/*
 * Final A_2 subclass implementing HeapInfoOrBuilder; it passes its F_2 argument to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;

public final class HeapInfo extends A_2 implements HeapInfoOrBuilder {

    public HeapInfo(F_2 info) {
        super(info);
    }

}
