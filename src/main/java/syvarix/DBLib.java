package syvarix;

import android.content.Context;

/**
 * preg.dblib: the local database and its version.
 */
public class DBLib {
    public String dbVersion = String.valueOf(DBHandler.DB_VERSION);
    public DBHandler dbhand;
    Context context;

    public DBLib(Context context) {
        this.context = context;
        dbhand = new DBHandler(context);
    }

    /**
     * Drops the local database; the next use builds it again from DBTables.AcademicSchema.
     */
    public void resync_db() {
        dbhand.close();
        context.deleteDatabase(DBHandler.DB_NAME);
    }
}
