package app.device.store;

import app.locations.LocationArmState;
import app.locations.ReachabilityStatus;
import common.Cache;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import data.database.entity.ZoneRow;
import androidx.collection.ArrayMap;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Fills caller-supplied lists with locations rows, grouped by endUserId.
 */
public final class LocationsByUserLoader {

    public final Cache cache = new Cache(1);

    public final RoomDatabase database;

    public final EntityUpsertAdapter flow;

    public LocationsByUserLoader(RoomDatabase database) {
        this.database = database;
        // Variant 1 selects the tenants SQL and bindings.
        this.flow = new EntityUpsertAdapter(new EntityInserter(1, this), new EntityUpdater(1, this));
    }

    /**
     * Same mapping as LocationStore.parseReachability. Both must accept every string
     * reachabilityToString writes.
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

    /**
     * Fills each list in {@code map}, keyed by {@code endUserId}, with the
     * matching locations.
     * <p>
     * Maps with more than 999 entries are split into chunks of 999 and
     * loaded recursively.
     */
    public final void loadLocations(SQLiteConnection conn, ArrayMap map) {
        Set keySet = map.keySet();
        // An empty map runs no query.
        if (keySet.isEmpty()) {
            return;
        }
        // Keeps each IN list to at most 999 bound parameters. For example, 2500 keys load as 999,
        // 999 and 502. A chunk holds the caller's own list objects, so rows land in them.
        if (map.size() > 999) {
            ArrayMap chunk = new ArrayMap(999);
            int count = 0;
            int size = map.size();
            for (int start = 0; start < size; start++) {
                Object id = map.keyAt(start);
                Object loc = map.valueAt(start);
                chunk.put(id, loc);
                count++;
                if (count == 999) {
                    loadLocations(conn, chunk);
                    // The chunk is reused only after the recursive call has returned.
                    chunk.clear();
                    count = 0;
                }
            }
            if (count > 0) {
                loadLocations(conn, chunk);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT `id`,`customId`,`name`,`endUserId`,`rvtSeconds`,`timeZone`,`reachabilityStatus`,`armState`,`lastArmedDate` FROM `locations` WHERE `endUserId` IN (");
        StringUtil.appendPlaceholders(sb, keySet.size());
        sb.append(")");
        String sql = sb.toString();
        SQLiteStatement stmt = conn.prepare(sql);
        int paramIdx = 1;
        // Binds keys in key-set order, starting at parameter 1.
        Iterator it = keySet.iterator();
        while (true) {
            Iterator keyIterator = it;
            if (!keyIterator.hasNext()) {
                break;
            }
            String endUserId = (String) keyIterator.next();
            stmt.bindText(paramIdx, endUserId);
            paramIdx++;
        }
        try {
            int indexOfEndUserId = SQLiteStatementUtil.getColumnIndex(stmt, "endUserId");
            // A result of -1 adds no rows. The finally block still closes the statement.
            if (indexOfEndUserId == -1) {
                return;
            }
            while (stmt.step()) {
                String key = stmt.getText(indexOfEndUserId);
                List list = (List) map.get(key);
                // Rows whose endUserId has no entry in the map are skipped.
                if (list != null) {
                    String id2 = stmt.getText(0);
                    String customId = stmt.isNull(1) ? null : stmt.getText(1);
                    String name = stmt.getText(2);
                    String endUserId2 = stmt.getText(3);
                    // Narrowed from long to int, so values outside the int range wrap.
                    int rvtSeconds = (int) stmt.getLong(4);
                    String timeZone = stmt.getText(5);
                    String str = stmt.getText(6);
                    // An unknown reachability string throws and aborts the whole load, unlike
                    // armState below.
                    ReachabilityStatus reachabilityStatus = parseReachability(str);
                    String str2 = stmt.getText(7);
                    LocationArmState armState = LocationArmState.NONE;
                    // An unknown arm-state name falls back to NONE instead of failing.
                    try {
                        LocationArmState valueOf = LocationArmState.valueOf(str2);
                        armState = valueOf;
                    } catch (IllegalArgumentException unused) {
                    }
                    LocationArmState armState2 = armState;
                    // A NULL lastArmedDate stays null rather than becoming 0.
                    Long lastArmedDate = stmt.isNull(8) ? null : Long.valueOf(stmt.getLong(8));
                    list.add(new ZoneRow(id2, customId, name, endUserId2, rvtSeconds, timeZone, reachabilityStatus, armState2, lastArmedDate));
                }
            }
        } finally {
            stmt.close();
        }
    }
}
