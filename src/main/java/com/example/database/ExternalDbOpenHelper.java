/*
 * Gives the quiz its questions from a SQLite file bundled in the app's assets, and saves favourite
 * flags back into it. The constructor copies the asset into the database path only when no file is
 * there yet, so the tables come with that file and onCreate and onUpgrade add nothing. Each read
 * goes through query, which turns rows into Question objects by column name. Writes only change
 * the isfav column of one row, found by id.
 */
package com.example.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the question bank that ships in the app's assets. On first use the bundled database is
 * copied into the app's database path; later opens keep that copy, so favourites persist.
 */
public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	/**
	 * Table name shared by every query and update below.
	 */
	private static final String TABLE = "questions";

	public ExternalDbOpenHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		// The helper opens the database lazily at this same path, so the copy has to happen here,
		// before any getReadableDatabase or getWritableDatabase call.
		File path = context.getDatabasePath(dbName);
		if (!path.exists()) {
			copyFromAssets(context, dbName, path);
		}
	}

	private static void copyFromAssets(Context context, String dbName, File path) {
		// The databases directory may not exist on first run, and FileOutputStream cannot create
		// it.
		path.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(dbName);
				OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int read;
			// Copies in 8 KB chunks until read returns -1 at the end of the stream; writing only
			// the bytes read keeps stale buffer data out of the last, shorter chunk.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			// Rethrown unchecked so that the constructor fails at once.
			throw new IllegalStateException("Cannot copy the bundled database " + dbName, e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The tables come with the copied database.
	}

	/**
	 * The version is fixed at 1 in the constructor, so nothing here migrates the copied data.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<Question> getAllQuestions() {
		return query("SELECT * FROM " + TABLE + " ORDER BY id", null);
	}

	public List<Question> getFAVAllQuestions() {
		// Only rows whose isfav text is "1" count as favourites.
		return query("SELECT * FROM " + TABLE + " WHERE isfav = ? ORDER BY id", new String[] {"1"});
	}

	public void updateContact(int id, int isFav) {
		ContentValues values = new ContentValues();
		values.put("isfav", isFav);
		// The number of rows changed is ignored, so an unknown id changes nothing and reports
		// nothing.
		getWritableDatabase().update(TABLE, values, "id = ?", new String[] {String.valueOf(id)});
	}

	public void updateUnFavCount(int id, int isFav) {
		updateContact(id, isFav);
	}

	private List<Question> query(String sql, String[] args) {
		List<Question> questions = new ArrayList<Question>();
		try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
			while (c.moveToNext()) {
				// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
				// and isfav is read as text, not as an int.
				questions.add(new Question(c.getInt(c.getColumnIndexOrThrow("id")),
						c.getString(c.getColumnIndexOrThrow("question")),
						c.getString(c.getColumnIndexOrThrow("opta")),
						c.getString(c.getColumnIndexOrThrow("optb")),
						c.getString(c.getColumnIndexOrThrow("optc")),
						c.getString(c.getColumnIndexOrThrow("optd")),
						c.getString(c.getColumnIndexOrThrow("answer")),
						c.getString(c.getColumnIndexOrThrow("explanation")),
						c.getString(c.getColumnIndexOrThrow("isfav"))));
			}
		}
		// Empty, not null, when no row matches.
		return questions;
	}
}
