/*
 * Backs FeedItemContract.CONTENT_URI with one SQLite table of items, and keeps each item's
 * thumbnail as a file in the app's files directory named after the row's _id. Queries, inserts and
 * updates go straight to the table whatever URI they name. openFile and delete also reach the
 * thumbnail files, and delete removes the files of the matching rows before the rows themselves.
 */
package com.mivorio.dev115047.app123530;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stores the feed items of FeedItemContract.CONTENT_URI in SQLite and each item's thumbnail in
 * a file of its own.
 */
public class FeedItemProvider extends ContentProvider {
    private static final String TABLE = "items";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // Database at version 1. onCreate runs only when feeds.db does not yet exist, so a changed
        // CREATE TABLE reaches existing installs only through onUpgrade, which does nothing.
        this.helper = new SQLiteOpenHelper(getContext(), "feeds.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,"
                        + " title TEXT, link TEXT, media_link TEXT, description TEXT, content TEXT,"
                        + " summary TEXT, pubdate TEXT, updated TEXT, thumb TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return this.helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id that insert returns is appended to CONTENT_URI, giving the URI that openFile
        // later resolves to thumb_<id>.jpg.
        return ContentUris.withAppendedId(FeedItemContract.CONTENT_URI, this.helper.getWritableDatabase().insert(TABLE, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        // The ids are read with the same selection before the rows go, because afterwards nothing
        // would match and the thumbnail files would stay behind.
        Cursor ids = db.query(TABLE, new String[]{"_id"}, selection, selectionArgs, null, null, null);
        while (ids.moveToNext()) {
            thumbFile(ids.getLong(0)).delete();
        }
        ids.close();
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return this.helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The thumbnail of the item whose URI this is, in mode "r" or "w". */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseId reads the last path segment, so CONTENT_URI with 7 appended opens thumb_7.jpg.
        // parseMode turns "r" or "w" into the matching open flags.
        return ParcelFileDescriptor.open(thumbFile(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    private File thumbFile(long id) {
        return new File(getContext().getFilesDir(), "thumb_" + id + ".jpg");
    }
}
