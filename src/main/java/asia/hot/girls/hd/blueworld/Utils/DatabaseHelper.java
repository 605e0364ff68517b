/*
 * Owns the local SQLite file that records liked photos. The table is made on first open, and
 * get_like_images returns every row.
 */
package asia.hot.girls.hd.blueworld.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1. Raising it makes SQLiteOpenHelper call onUpgrade on an existing file.
        super(context, "blueworld.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The liked photos; given_id is the product id. "like" is an SQL keyword, hence the quotes.
        db.execSQL("CREATE TABLE like_images (id INTEGER PRIMARY KEY AUTOINCREMENT, given_id TEXT, \"like\" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor get_like_images() {
        // Returns all rows unfiltered. The caller must close the cursor.
        return getReadableDatabase().rawQuery("SELECT * FROM like_images", null);
    }
}
