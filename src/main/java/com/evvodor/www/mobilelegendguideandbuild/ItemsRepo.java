/*
 * Reads item rows from the item_mstr table through DataBaseHelper and returns them as string maps.
 * getItemsList gives id, name and disp for every item or for one category, and getItemInfo gives
 * the full row for a single item name. Each call opens its own readable database and closes it
 * before returning, so the two methods never share an open connection.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemsRepo {
    private DataBaseHelper dbHelper;

    public ItemsRepo(Context context) {
        dbHelper = new DataBaseHelper(context);
    }
    /**
     * The category check is case-insensitive twice: equalsIgnoreCase means "all" or "ALL" also
     * returns every row, and COLLATE NOCASE lets "weapon" match "Weapon". Only the filtered query
     * sorts by item_name. A query with no rows yields an empty list.
     */
    public ArrayList<HashMap<String, String>> getItemsList(String kategori) {
        //Open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectQuery="";
        String[] selectionArgs = null;
        if(kategori.equalsIgnoreCase("All")){
            selectQuery = "SELECT item_id,item_name,item_disp FROM item_mstr";
        }else{
            selectQuery = "SELECT item_id,item_name,item_disp FROM item_mstr where item_kategori = ? COLLATE NOCASE order by item_name";
            selectionArgs = new String[]{kategori};
        }
        ArrayList<HashMap<String, String>> ItemsList = new ArrayList<HashMap<String, String>>();
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()){
            do {
                HashMap<String, String> items = new HashMap<>();
                items.put("id", cursor.getString(cursor.getColumnIndex("item_id")));
                items.put("name", cursor.getString(cursor.getColumnIndex("item_name")));
                items.put("disp", cursor.getString(cursor.getColumnIndex("item_disp")));
                ItemsList.add(items);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return item list
        return ItemsList;
    }
    public HashMap<String, String> getItemInfo(String itemnya) {

        //Open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery =
                "SELECT item_id,item_name,item_disp,item_stat,item_desc1,item_desc2 FROM item_mstr where item_name = ?";

        HashMap<String, String> itemData = new HashMap<>();
        // Matches item_name exactly and reads only the first matching row. The name goes under the
        // key "nama" here, not the "name" key that getItemsList uses.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(itemnya)});
        cursor.moveToFirst();
                itemData.put("id", cursor.getString(cursor.getColumnIndex("item_id")));
                itemData.put("nama", cursor.getString(cursor.getColumnIndex("item_name")));
                itemData.put("disp", cursor.getString(cursor.getColumnIndex("item_disp")));
                itemData.put("stat", cursor.getString(cursor.getColumnIndex("item_stat")));
                itemData.put("desc1", cursor.getString(cursor.getColumnIndex("item_desc1")));
                itemData.put("desc2", cursor.getString(cursor.getColumnIndex("item_desc2")));
        cursor.close();
        db.close();
        // return item info
        return itemData;
    }
}
