/*
 * Keeps favourites as rows of an album key and a song number in one SQLite table. The first read
 * or write opens the file and runs onCreate when it is new, the add and delete methods change
 * rows, and getAllPlaylistRows reads them back as Playlist objects.
 */
package net.solriro.yadopart4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite store of the favourites: one row per favourite song, keyed by the 1-based song number,
 * read back in the order the songs were added.
 */
public class PlaylistDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "playlist.db";
    private static final String TABLE = "playlist";

    public PlaylistDB(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column only records insertion order; nothing stops the same pair being stored
        // twice.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, alb TEXT, num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addChansonToPlaylist(String alb, int num) {
        ContentValues values = new ContentValues();
        values.put("alb", alb);
        values.put("num", num);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteChanson(String alb, int num) {
        // Deletes every row matching the pair, duplicates included; num goes in as text such as
        // "5", which the column's INTEGER affinity compares as a number.
        getWritableDatabase().delete(TABLE, "alb = ? AND num = ?", new String[]{alb, String.valueOf(num)});
    }

    public ArrayList<Playlist> getAllPlaylistRows() {
        ArrayList<Playlist> rows = new ArrayList<Playlist>();
        // Ordering by id returns the pairs in insertion order; index 0 is alb and 1 is num, as
        // projected.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"alb", "num"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                rows.add(new Playlist(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            // Closed in finally so a failing read still frees the cursor.
            cursor.close();
        }
        return rows;
    }
}
