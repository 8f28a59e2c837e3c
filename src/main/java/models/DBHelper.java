/*
 * Keeps one SQLiteOpenHelper for a database with four tables and maps model objects to rows by
 * reflection. save turns each public instance field into a quoted column. query builds objects
 * through their public no-argument constructor and fills the fields whose column is present and
 * not NULL. first returns the first of those objects, or null. The model classes call these from
 * their own finders and save methods, so a field added to a model also needs a column in onCreate.
 */
package models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solberix.helpers.PreferenceHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one database. Each model's public instance fields are the columns of its table, so
 * rows are written and read by field name.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper instance;
    private static Context context;

    private DBHelper(Context context) {
        super(context, "chat.db", null, 1);
    }

    /**
     * The helper is rebuilt whenever PreferenceHelper's application context differs from the
     * stored one, so a new application object gets its own helper; the activities here call
     * PreferenceHelper.initialize before any database use.
     */
    public static synchronized SQLiteDatabase getDb() {
        Context app = PreferenceHelper.getContext().getApplicationContext();
        if (instance == null || context != app) {
            context = app;
            instance = new DBHelper(app);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE contact (id INTEGER PRIMARY KEY, cometid TEXT, name TEXT, avatarURL TEXT,"
                + " status TEXT, statusMessage TEXT, showuser INTEGER, unreadCount INTEGER, lastUpdated INTEGER)");
        // from and to are quoted because they are SQL keywords; AUTOINCREMENT assigns localId
        // whenever save leaves that column out.
        db.execSQL("CREATE TABLE message (localId INTEGER PRIMARY KEY AUTOINCREMENT, remoteId INTEGER, \"from\" INTEGER,"
                + " \"to\" INTEGER, message TEXT, type TEXT, sentTimestamp INTEGER, messageStatus INTEGER, messagetick INTEGER)");
        db.execSQL("CREATE TABLE groupmessage (localId INTEGER PRIMARY KEY AUTOINCREMENT, remoteId INTEGER, groupId TEXT,"
                + " \"from\" INTEGER, fromName TEXT, message TEXT, type TEXT, sentTimestamp INTEGER, messageStatus INTEGER,"
                + " textColor TEXT)");
        db.execSQL("CREATE TABLE chatgroup (groupId TEXT PRIMARY KEY, name TEXT, type INTEGER, createdBy INTEGER,"
                + " onlineCount INTEGER, unreadCount INTEGER, lastUpdated INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts or replaces the row of o; a localId of 0 lets the table pick one. Returns the row id. */
    static long save(String table, Object o) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : o.getClass().getFields()) {
                Object v = f.get(o);
                // Static fields are not columns, and a localId of 0 is left out so the table picks
                // the key: a new message might get 5, and save returns 5.
                if (Modifier.isStatic(f.getModifiers()) || f.getName().equals("localId") && v.equals(0L)) {
                    continue;
                }
                String column = "\"" + f.getName() + "\"";
                // Numbers, int included, are stored as long; anything else is cast to String, so a
                // null remoteId becomes a NULL column.
                if (v instanceof Number) {
                    values.put(column, ((Number) v).longValue());
                } else {
                    values.put(column, (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // REPLACE drops any row with the same primary key and inserts the new one; this acts as an
        // update because every field is written. For an INTEGER PRIMARY KEY the returned row id is
        // that key.
        return getDb().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Rows of sql as objects of type c, fields filled from the columns of the same name. */
    static <T> List<T> query(Class<T> c, String sql, String... args) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = getDb().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                T o = c.getConstructor().newInstance();
                for (Field f : c.getFields()) {
                    int i = cursor.getColumnIndex(f.getName());
                    // Fields with no column or a NULL value keep their Java default, so remoteId
                    // stays null for an unsent message.
                    if (i < 0 || cursor.isNull(i) || Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    if (f.getType() == String.class) {
                        f.set(o, cursor.getString(i));
                    } else if (f.getType() == int.class) {
                        f.setInt(o, cursor.getInt(i));
                    } else {
                        // Every other field is a long or a Long, and the value from getLong fits
                        // either.
                        f.set(o, cursor.getLong(i));
                    }
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static <T> T first(Class<T> c, String sql, String... args) {
        List<T> list = query(c, sql, args);
        return list.isEmpty() ? null : list.get(0);
    }
}
