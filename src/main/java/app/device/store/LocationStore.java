/*
 * DAO for the locations table. It keeps the database and an upsert adapter built from the variant
 * 0 inserter and updater. It also converts ReachabilityStatus to and from the text stored in
 * locations.reachabilityStatus. The two conversion methods are inverses over the six listed
 * constants.
 */
package app.device.store;

import app.locations.ReachabilityStatus;
import kotlin.NoWhenBranchMatchedException;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class LocationStore {

    public final RoomDatabase database;

    public final EntityUpsertAdapter upsertAdapter;

    public LocationStore(RoomDatabase database) {
        this.database = database;

        // Passing this lets both adapters call reachabilityToString with this store while binding
        // rows.
        this.upsertAdapter = new EntityUpsertAdapter(new EntityInserter(0, this), new EntityUpdater(0, this));
    }

    /**
     * Matches exact, case-sensitive constant names, so "Empty" parses but "empty" throws
     * IllegalArgumentException; a null string throws NullPointerException from the switch.
     */
    public static ReachabilityStatus parseReachability(String raw) {
        switch (raw) {
            case "AllDevicesReachable": return ReachabilityStatus.AllDevicesReachable;
            case "SomeDevicesReachable": return ReachabilityStatus.SomeDevicesReachable;
            case "NoDevicesReachable": return ReachabilityStatus.NoDevicesReachable;
            case "Empty": return ReachabilityStatus.Empty;
            case "Archived": return ReachabilityStatus.Archived;
            case "Unknown": return ReachabilityStatus.Unknown;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + raw);
        }
    }

    /** Stable string form of {@link ReachabilityStatus} written to
     *  {@code locations.reachabilityStatus}. */
    public static final String reachabilityToString(LocationStore store, ReachabilityStatus status) {
        // Returns the constant's own name, for example SomeDevicesReachable becomes
        // "SomeDevicesReachable"; any status outside the six cases throws
        // NoWhenBranchMatchedException.
        switch (status) {
            case AllDevicesReachable: return "AllDevicesReachable";
            case SomeDevicesReachable: return "SomeDevicesReachable";
            case NoDevicesReachable: return "NoDevicesReachable";
            case Empty: return "Empty";
            case Archived: return "Archived";
            case Unknown: return "Unknown";
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
