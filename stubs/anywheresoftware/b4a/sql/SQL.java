// Stand-in for the app runtime's SQL wrapper: SQLite through android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String file, boolean create) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (create ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null, flags);
    }

    public void ExecNonQuery(String s) {
        db.execSQL(s);
    }

    public void ExecNonQuery2(String s, anywheresoftware.b4a.objects.collections.List args) {
        db.execSQL(s, args.getObject().toArray());
    }

    public Cursor ExecQuery(String s) {
        return db.rawQuery(s, null);
    }

    public String ExecQuerySingleResult(String s) {
        try (Cursor c = db.rawQuery(s, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static class CursorWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Cursor> {
        public void setPosition(int p) {
            getObject().moveToPosition(p);
        }

        public String GetString(String col) {
            return getObject().getString(getObject().getColumnIndexOrThrow(col));
        }

        public void Close() {
            getObject().close();
        }
    }
}
