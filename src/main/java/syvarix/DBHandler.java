package syvarix;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local SQLite database, built from DBTables.AcademicSchema. The app itself only keeps
 * iptable in it: the host list of the institution's server.
 */
public class DBHandler extends SQLiteOpenHelper {
    public static final String DB_NAME = "trueguideprincipal.db";
    public static final int DB_VERSION = 1;

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : DBTables.AcademicSchema) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs a select and returns the values of cols, row after row, in one flat list ("None" for
     * NULL), or null when the select fails.
     */
    public List fireSelect(String sql, String[] cols) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (String col : cols) {
                    String value = cursor.getString(cursor.getColumnIndexOrThrow(col));
                    values.add(value == null ? "None" : value);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return values;
    }

    public void SendQuery(String sql) {
        try {
            getWritableDatabase().execSQL(sql);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
