/*
 * Names the database file general_knowledge at version 1 and passes it to SQLiteAssetHelper, which
 * supplies the database from the app's assets. When the stored version differs from the requested
 * one, onUpgrade deletes the database file and builds a new helper. Otherwise it defers to the
 * library's upgrade handling.
 */
package com.example.generalknowledgequiz.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "general_knowledge";
    Context context;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs whether the two versions differ, before the branch below acts on that same
        // comparison.
        Log.e("oldVersion----", "" + (oldVersion != newVersion));
        if (oldVersion != newVersion) {
            context.deleteDatabase(DATABASE_NAME);
            new DatabaseOpenHelper(context);
        }
        else {
            super.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
