/*
 * Names the item_mstr table and its columns as constants, and holds one item's values in matching
 * public string fields, one per column.
 */
package com.evvodor.www.mobilelegendguideandbuild;

public class Items {
    // Labels table name
    public static final String TABLE = "item_mstr";
    // Labels Table Columns names
    public static final String KEY_id = "item_id";
    public static final String KEY_name = "item_name";
    public static final String KEY_disp = "item_disp";
    public static final String KEY_kategori = "item_kategori";
    public static final String KEY_stat = "item_stat";
    public static final String KEY_harga = "item_harga";
    public static final String KEY_desc1 = "item_desc1";
    public static final String KEY_desc2 = "item_desc2";
// property help us to keep data
    public String name;
    /**
     * Each field mirrors the column with the same suffix; for example, harga holds item_harga.
     */
    public String id;
    public String disp;
    public String kategori;
    public String stat;
    public String harga;
    public String desc1;
    public String desc2;
}
