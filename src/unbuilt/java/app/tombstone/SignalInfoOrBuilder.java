/*
 * Declares no members of its own; SignalInfo implements it, extending k0_2.
 */
package app.tombstone;

import com.google.protobuf.k0_2;

public interface SignalInfoOrBuilder extends k0_2 {

}
