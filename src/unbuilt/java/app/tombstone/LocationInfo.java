/*
 * Final A_2 subclass implementing LocationInfoOrBuilder; its constructor passes its F_2 argument
 * to super.
 */
package app.tombstone;

import com.google.protobuf.A_2;
import com.google.protobuf.F_2;

public final class LocationInfo extends A_2 implements LocationInfoOrBuilder {

    public LocationInfo(F_2 info) {
        super(info);
    }

}
