package com.quasarix.otoreport.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database "reseller.db". Table "user" holds the signed-in member in the row with id "1".
 * Each call closes the database when done, so short-lived handlers leak no connection.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String[] MEMBER_COLUMNS = {"idmember", "nama", "saldo", "komisi", "poin", "level",
            "flashnews", "menu", "authcode", "secretkey"};

    public DatabaseHandler(Context context) {
        super(context, "reseller.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id TEXT, idmember TEXT, level TEXT, saldo TEXT, komisi TEXT, poin TEXT,"
                + " nama TEXT, flashnews TEXT, menu TEXT, authcode TEXT, secretkey TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }

    /**
     * The stored member, or a new MemberInfo (all "") when nobody is signed in. NULL columns read as "".
     */
    public MemberInfo getMember() {
        try (Cursor c = getReadableDatabase().query("user", MEMBER_COLUMNS, "id=?", new String[]{"1"},
                null, null, null)) {
            if (!c.moveToFirst()) {
                return new MemberInfo();
            }
            String[] v = new String[MEMBER_COLUMNS.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = c.isNull(i) ? "" : c.getString(i);
            }
            return new MemberInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9]);
        } finally {
            close();
        }
    }

    public void deleteMember() {
        try {
            getWritableDatabase().delete("user", null, null);
        } finally {
            close();
        }
    }

    /**
     * Runs "UPDATE table SET setText WHERE id=?". setText is SQL the caller builds with its values
     * escaped; the id is bound as a parameter.
     */
    public void updateTable(String table, String setText, String id) {
        try {
            getWritableDatabase().execSQL("UPDATE " + table + " SET " + setText + " WHERE id=?", new Object[]{id});
        } finally {
            close();
        }
    }
}
