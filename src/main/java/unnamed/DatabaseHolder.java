/*
 * Holds one shared writable SQLite connection and a single transaction flag for the whole process;
 * open must succeed before either transaction method runs.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {

    private static WeatherDatabaseHelper helper;
    public static SQLiteDatabase database;
    private static boolean inTransaction;

    /**
     * A call while the flag is set does nothing, so nothing nests: whichever endTransaction runs
     * first commits and closes the one open transaction.
     */
    static synchronized void beginTransaction() {
        if (inTransaction) return;
        database.beginTransaction();
        inTransaction = true;
    }

    /**
     * A null context or an already open connection makes this a no-op, keeping the first helper.
     */
    static synchronized void open(Context context) {
        DebugLog.log(DatabaseHolder.class, "open, isOpen: " + isOpen() + ", context: " + context + ", db: " + database);
        if (context == null || isOpen()) return;
        helper = new WeatherDatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    static synchronized void endTransaction() {
        if (!inTransaction) return;
        database.setTransactionSuccessful();
        database.endTransaction();
        inTransaction = false;
    }

    private static boolean isOpen() {
        return database != null && helper != null && database.isOpen();
    }
}
