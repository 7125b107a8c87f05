/*
 * Builds one shared d0_2 value once, when the class loads, from W0_2.UINT32, W0_2.MESSAGE and the
 * default TombstoneProtos$Thread instance. The class is abstract and holds only this static field.
 */
package app.tombstone;

import com.bugsnag.android.repackaged.server.os.TombstoneProtos$Thread;
import com.google.protobuf.U0_2;
import com.google.protobuf.W0_2;
import com.google.protobuf.d0_2;

public abstract class ThreadMapDefinitions {

    public static final d0_2 threadEntryDefault;

    static {
        W0_2 keyType = W0_2.UINT32;
        U0_2 valueType = W0_2.MESSAGE;
        TombstoneProtos$Thread defaultInstance = TombstoneProtos$Thread.getDefaultInstance();
        threadEntryDefault = new d0_2(keyType, valueType, defaultInstance);
    }
}
