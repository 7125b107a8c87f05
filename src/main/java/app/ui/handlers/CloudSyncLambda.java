/*
 * Packs several unrelated one-argument callbacks into a single Function1, where kind chooses the
 * behaviour and first and second carry captured values whose types depend on that kind. Some kinds
 * act on the UI: opening the video player, validating an export title, or finishing a cloud login.
 * The rest receive a SQLite connection and either upsert a captured list through a store's
 * upsertAdapter or, for kind 9, read one end-user tenant together with its locations. Every branch
 * casts first and second without checks, so each kind must be built with the matching types.
 */
package app.ui.handlers;

import app.event.Site;

import app.locations.AdResponse;

import logging.Logger;

import app.device.store.AlertRuleStore;
import app.device.store.LocalDeviceStore;
import app.device.store.LocationStore;
import app.device.store.LocationsByUserLoader;

import data.database.entity.TenantRow;
import data.database.entity.OwnerRef;
import data.database.entity.OwnerType;

import androidx.collection.ArrayMap;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.ConnectionStatusListener;
import net.rendadex.mobile.ui.MainActivity;
import net.rendadex.mobile.ui.player.ExportActivity;
import net.rendadex.mobile.ui.util.ValidatedEditText;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import net.rendadex.mobile.R;

public final class CloudSyncLambda implements Function1 {
    /**
     * Selects the branch in invoke; any value without its own case, including 2 to 4, falls to the
     * default upsert through a LocationsByUserLoader.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CloudSyncLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Site site = (Site) obj;
                MainActivity mainActivity = (MainActivity) this.first;
                AdResponse adResponse = (AdResponse) this.second;
                mainActivity.getClass();
                mainActivity.openVideoPlayer((Site) adResponse, new Bundle());
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) obj;
                // A null text throws here, before the field or the error string is touched.
                Intrinsics.checkNotNullParameter(text, "text");
                ValidatedEditText validatedEditText = (ValidatedEditText) this.second;
                Intrinsics.checkNotNull(validatedEditText);
                String error = ((ExportActivity) this.first).getString(R.string.export_title_required);
                Intrinsics.checkNotNullExpressionValue(error, "getString(...)");
                // When the text is blank, the field shows the error string and the check fails
                // with false; otherwise it passes with true.
                if (StringsKt.isBlank(text)) {
                    validatedEditText.setError(error);
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
            case 5: {
                Boolean passed = (Boolean) obj;
                CloudAccount cloudAccount = (CloudAccount) this.first;
                // A true result completes the login with the captured listener; false instead
                // stores an empty token.
                if (passed.booleanValue()) {
                    cloudAccount.onLoggedIn((ConnectionStatusListener) this.second);
                } else {
                    cloudAccount.storeToken("");
                }
                return Unit.INSTANCE;
            }
            case 6: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                ((AlertRuleStore) this.first).upsertAdapter.upsert(connection, (ArrayList) this.second);
                return Unit.INSTANCE;
            }
            case 7: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                ((LocalDeviceStore) this.first).upsertAdapter.upsert(connection, (ArrayList) this.second);
                return Unit.INSTANCE;
            }
            case 8: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                ((LocationStore) this.first).upsertAdapter.upsert(connection, (ArrayList) this.second);
                return Unit.INSTANCE;
            }
            case 9: {
                String tenantId = (String) this.first;
                LocationsByUserLoader tenantStore = (LocationsByUserLoader) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Only rows typed END_USER with the bound tenantId match, and the finally block
                // closes the statement on every path.
                SQLiteStatement statement = connection.prepare("SELECT * FROM tenants WHERE TYPE = 'END_USER' AND tenantId = ?");
                TenantRow row = null;
                try {
                    // Index 1 is the single placeholder; the column lookups below throw if a named
                    // column is absent.
                    statement.bindText(1, tenantId);
                    int tenantIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tenantId");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    // Collect the tenant ids first so their locations can be loaded in one pass
                    ArrayMap locationsByTenant = new ArrayMap(0);
                    while (statement.step()) {
                        String key = statement.getText(tenantIdIndex);
                        if (!locationsByTenant.containsKey(key)) {
                            locationsByTenant.put(key, new ArrayList());
                        }
                    }
                    // The collecting loop consumed every row, so without this reset the step below
                    // would find nothing and the method would return null.
                    statement.reset();
                    // The loader gets the connection and the id-keyed map, whose lists are read
                    // back when the row is built.
                    tenantStore.loadLocations(connection, locationsByTenant);
                    // Only the first matching row is built; if none matched, row stays null and
                    // null is returned. With one matching tenant, the map holds one key and its
                    // list becomes the TenantRow's locations.
                    if (statement.step()) {
                        String id = statement.getText(tenantIdIndex);
                        String name = statement.getText(nameIndex);
                        String type = statement.getText(typeIndex);
                        Intrinsics.checkNotNullParameter(type, "value");
                        // valueOf throws IllegalArgumentException if the stored type text is not
                        // an OwnerType constant.
                        OwnerType ownerType = OwnerType.valueOf(type);
                        OwnerRef ownerRef = new OwnerRef(id, name, ownerType);
                        // getValue would throw NoSuchElementException for a missing key, but every
                        // id read from this statement was put into the map during the first pass.
                        List locations = (List) MapsKt.getValue(locationsByTenant, statement.getText(tenantIdIndex));
                        row = new TenantRow(ownerRef, locations);
                    }
                } finally {
                    statement.close();
                }
                return row;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                ((LocationsByUserLoader) this.first).upsertAdapter.upsert(connection, (ArrayList) this.second);
                return Unit.INSTANCE;
            }
        }
    }
}
