/*
 * Kotlin function object that takes an SQLiteConnection and prepares the stored SQL. It binds each
 * string in values to consecutive parameters from 1, in the set's iteration order, then runs one
 * step and closes the statement. The three kind branches do identical work, so kind changes
 * nothing about the result. The SQL should hold one placeholder per entry in values, in the order
 * the set yields them.
 */
package app.device.store;

import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

public final class SqlStringListExecutor implements Function1 {

    public final int kind;
    public final String sql;
    public final Set values;

    /**
     * The constructor takes sql, values, then kind, which is not the order the fields are declared
     * in.
     */
    public SqlStringListExecutor(String sql, Set values, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.values = values;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // arg must be an SQLiteConnection, or the cast throws ClassCastException.
                SQLiteConnection connection = (SQLiteConnection) arg;
                SQLiteStatement stmt = connection.prepare(sql);
                try {
                    Iterator iterator = values.iterator();
                    int index = 1;
                    while (iterator.hasNext()) {
                        // Each element must be a String; any other type fails the cast during
                        // binding.
                        stmt.bindText(index, (String) iterator.next());
                        index++;
                    }
                    // One step runs the statement once, and its boolean result is ignored, so any
                    // rows it returns are not read.
                    stmt.step();
                } finally {
                    // finally closes the statement even when binding or stepping throws.
                    stmt.close();
                }
                // Unit.INSTANCE is the empty result that Function1 callers in Kotlin expect.
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) arg;
                SQLiteStatement stmt = connection.prepare(sql);
                try {
                    Iterator iterator = values.iterator();
                    int index = 1;
                    while (iterator.hasNext()) {
                        stmt.bindText(index, (String) iterator.next());
                        index++;
                    }
                    stmt.step();
                } finally {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) arg;
                SQLiteStatement stmt = connection.prepare(sql);
                try {
                    Iterator iterator = values.iterator();
                    int index = 1;
                    while (iterator.hasNext()) {
                        stmt.bindText(index, (String) iterator.next());
                        index++;
                    }
                    stmt.step();
                } finally {
                    stmt.close();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
