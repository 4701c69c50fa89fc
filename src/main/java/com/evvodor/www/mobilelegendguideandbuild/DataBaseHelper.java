package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ships a prebuilt SQLite file from assets and tracks its version in the default SharedPreferences
 * instead of through SQLiteOpenHelper's own versioning. When the file is replaced, saved templates
 * are carried over into the new copy.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 14;
	private static final String SP_KEY_DB_VER = "db_ver";
	private static final String DATABASE_NAME = "mobilelegend.db";
	private ArrayList<HashMap<String, String>> templateList = new ArrayList<HashMap<String, String>>();
	private final Context mContext;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataBaseHelper(Context context) {
		// DATABASE_VERSION is also compared with the value in SharedPreferences. Bumping it
		// replaces the file on the next start.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
		// Perform the two checks now to create and update the database.
		initialize();
	}

	// Android requires SQLiteOpenHelper subclasses to implement these methods
	@Override
	public void onCreate(SQLiteDatabase db) { }
	/**
	 * Both hooks are empty because the schema and data come from the copied asset, not from SQL
	 * run here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

	/**
	 * The method to call as soon as DBHelper is instantiated.
	 */
	private void initialize() {
		// A replaced file is kept aside until the new copy is in place, so a failed copy loses nothing.
		File oldDbFile = new File(mContext.getDatabasePath(DATABASE_NAME).getPath() + ".old");
		//Check if the database already exists before doing anything else
		if (databaseExists()) { //if does then perform a version control
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
			// A file with no stored version counts as version 1, so with version 14 it is
			// replaced.
			int curDbVer = prefs.getInt(SP_KEY_DB_VER, 1);
			// Any mismatch triggers a replace, whether the stored version is older or newer.
			if (DATABASE_VERSION != curDbVer){
				File dbFile = mContext.getDatabasePath(DATABASE_NAME);
				String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
				SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
				String selectQuery = "SELECT template_id, template_name, template_heroes_nama, template_item1, template_item2, template_item3" +
						", template_item4, template_item5, template_item6 FROM template_mstr where template_id not in (15,17)";
				Cursor cursor = checkDB.rawQuery(selectQuery, null);
				if (cursor.moveToFirst()) { //<-- number of rows is > 0
					do {
						HashMap<String,String> map = new HashMap<String, String>();
						map.put("id", cursor.getString(cursor.getColumnIndex("template_id")));
						map.put("templatePic", cursor.getString(cursor.getColumnIndex("template_heroes_nama")));
						map.put("templateNama", cursor.getString(cursor.getColumnIndex("template_name")));
						map.put("templateItem1", cursor.getString(cursor.getColumnIndex("template_item1")));
						map.put("templateItem2", cursor.getString(cursor.getColumnIndex("template_item2")));
						map.put("templateItem3", cursor.getString(cursor.getColumnIndex("template_item3")));
						map.put("templateItem4", cursor.getString(cursor.getColumnIndex("template_item4")));
						map.put("templateItem5", cursor.getString(cursor.getColumnIndex("template_item5")));
						map.put("templateItem6", cursor.getString(cursor.getColumnIndex("template_item6")));
						templateList.add(map);
					} while (cursor.moveToNext());
				}
				cursor.close();
				checkDB.close();
				//move the current database aside so the most updated one from assets is used
				Log.d("arrayListnya", templateList.toString());
				// If the move fails, the file still exists, so the copy and restore below are
				// skipped and the saved list is not used.
				if (!dbFile.renameTo(oldDbFile)) {
					Log.w("petunjuk2", "Unable to update database");
				}

			}
		}

		if (!databaseExists()) { //If the database does not exist, copy it from the assets.
			createDatabase();
			if (!databaseExists()) { // The copy failed: the old file comes back for a later start
				oldDbFile.renameTo(mContext.getDatabasePath(DATABASE_NAME));
				return;
			}
			// Restore the templates saved from the previous database
			if (templateList.size() >0){
				for (int i = 0; i< templateList.size();i++){
					String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
					SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
					// template_id is not written, so restored rows do not keep their old ids.
					String insertQuery = "insert into template_mstr(template_name, template_heroes_nama, template_item1, template_item2, template_item3, template_item4, template_item5, template_item6) values (?, ?, ?, ?, ?, ?, ?, ?)";
					checkDB.execSQL(insertQuery, new Object[]{
							templateList.get(i).get("templateNama"), templateList.get(i).get("templatePic"),
							templateList.get(i).get("templateItem1"), templateList.get(i).get("templateItem2"),
							templateList.get(i).get("templateItem3"), templateList.get(i).get("templateItem4"),
							templateList.get(i).get("templateItem5"), templateList.get(i).get("templateItem6")});
					checkDB.close();
				}
			}
			oldDbFile.delete();
		}

	}

	/**
	 * Check to see if database exists.
	 * @return True if database exists
	 */
	private boolean databaseExists() {
		File dbFile = mContext.getDatabasePath(DATABASE_NAME);
		// This works file exists on the storage
		if (dbFile.exists()){
			return true;
		}
		return false;// otherwise
	}

	/**
	 * Method responsible for copying the database from the Application's assets
	 * to the Application package's "databases" sub-directory.
	 * The system then finds it without needing the full path anymore
	 */
	private void createDatabase() {
		String parentPath = mContext.getDatabasePath(DATABASE_NAME).getParent();
		String path = mContext.getDatabasePath(DATABASE_NAME).getPath();
		File file = new File(parentPath);
		//if the "databases" sub-directory does not exist, try to create it
		if (!file.exists() && !file.mkdir()){
			//Directory Creation failed
			Log.w("petunjuk","Unable to create database directory");
		} else { // Database sub-directory exists, continue
            /*From here the directory is sure to exist, we then create an OutputStream
             * that will hold the bytes we will receive from the mobilelegend.db coming from assets's InputStream*/
			InputStream mInput = null;
			OutputStream mOutput = null;

			try {
				mInput = mContext.getAssets().open(DATABASE_NAME);
				//open the empty db as the output stream
				mOutput = new FileOutputStream(path);
				//transfer bytes of the mobilelegend.db inputting from the InputStream to the OutputStream
				byte[] buffer = new byte[1024];
				int size;
				// read returns -1 at end of stream, which ends the loop.
				while ((size = mInput.read(buffer))>0) {
					mOutput.write(buffer,0,size);
				}

				mOutput.flush();

				// Save the current database version in the SharedPreferences
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
				// The version is stored only after the copy finishes without an IOException. After
				// a failed copy the old value remains, and the next start runs the version check
				// again. commit writes synchronously, so the value is saved before the constructor
				// returns.
				editor.commit();

			} catch (IOException e) {
				e.printStackTrace();
				new File(path).delete(); // no partial copy is left to be opened
			} finally {
				if (mInput != null) {
					try {
						mInput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (mOutput != null) {
					try {
						mOutput.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
