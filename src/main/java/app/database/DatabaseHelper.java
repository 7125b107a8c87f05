/*
 * Opens the SQLite database "oe_mobile" at schema version 7 with foreign key enforcement on;
 * onCreate and onUpgrade are empty, so neither builds nor changes any tables.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.rendadex.mobile.APXApplication;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public final APXApplication app;

    public DatabaseHelper(APXApplication application) {
        super(application, "oe_mobile", null, 7);
        app = application;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // onConfigure runs on each open before create, upgrade or open callbacks, so the rule
        // holds on every connection.
        db.setForeignKeyConstraintsEnabled(true);
    }
}
