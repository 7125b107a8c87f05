/*
 * Final A_2 subclass implementing k0_2 directly; its constructor passes its F_2 argument to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;
import com.google.protobuf.k0_2;

public final class MapInfo extends A_2 implements k0_2 {

    public MapInfo(F_2 info) {
        super(info);
    }

}
