/*
 * Final A_2 subclass implementing MapInfoOrBuilder; it passes its F_2 argument to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;

public final class MapInfoEntry extends A_2 implements MapInfoOrBuilder {

    public MapInfoEntry(F_2 info) {
        super(info);
    }

}
