/*
 * Reads hero, build, template, skill and spell rows from a local SQLite database and turns each
 * row into a HashMap of string keys to string values. It also adds, edits and deletes rows in
 * template_mstr. Each method opens its own database from the helper, runs one or two queries, and
 * copies the columns it needs into maps under shorter keys. It then closes the cursor and the
 * database before returning, so no connection or cursor outlives a call. List methods return an
 * empty list when nothing matches; single-row methods read the first row and expect one to exist.
 */
package com.evvodor.www.mobilelegendguideandbuild;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class HeroesRepo {
    /**
     * Helper that hands out the database for every method; it is created once per repository and
     * shared by all calls.
     */
    private DataBaseHelper dbHelper;

    /**
     * Only builds the helper; no database is opened until a query method runs.
     */
    public HeroesRepo(Context context)
    {
        dbHelper = new DataBaseHelper(context);
    }

    //heroes list
    public ArrayList<HashMap<String, String>> getHeroesList(String filter){
        //open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectQuery;
        String[] selectionArgs = null;

        // The filter is compared to "All" ignoring case, so "all" or "ALL" also return every hero,
        // with no ORDER BY, in whatever order SQLite gives. Any other value keeps heroes whose
        // first or second role equals it, sorted by name. The filter is bound to both
        // placeholders, which is why selectionArgs holds it twice. A null filter fails at
        // equalsIgnoreCase.
        if (filter.equalsIgnoreCase("All")) {
            selectQuery = "SELECT heroes_id,heroes_nama,heroes_disp FROM heroes_mstr";
        } else {
            selectQuery = "SELECT heroes_id,heroes_nama,heroes_disp FROM heroes_mstr where heroes_role1 = ?" +
                    " OR heroes_role2 = ? order by heroes_nama";
            selectionArgs = new String[]{filter, filter};
        }
        ArrayList<HashMap<String, String>> heroesList = new ArrayList<HashMap<String, String>>();
        // selectionArgs stays null in the "All" branch, where the query has no placeholders to
        // bind.
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst returns false on an empty result, so the loop is skipped and an empty
            // list comes back; otherwise each row becomes a map with keys "id", "nama" and "disp".
            do {
                HashMap<String, String> heroes = new HashMap<String, String>();
                heroes.put("id", cursor.getString(cursor.getColumnIndex("heroes_id")));
                heroes.put("nama", cursor.getString(cursor.getColumnIndex("heroes_nama")));
                heroes.put("disp", cursor.getString(cursor.getColumnIndex("heroes_disp")));

                heroesList.add(heroes);
            } while (cursor.moveToNext());
        }
        // Closing both here means the returned list is the only thing that survives the call.
        cursor.close();
        db.close();
        return heroesList;
    }

    // untuk ambil build heroes
    public ArrayList<HashMap<String, String>> getBuildHero(String namanya) {
        // Returns every build row whose build_heroes_nama equals the given name, one map per row,
        // under keys "buildNama", "buildDesc" and "buildItem1" to "buildItem6". String.valueOf
        // turns a null name into the text "null", so a null argument matches only a row stored
        // under that text instead of throwing.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery = "SELECT " +
                "build_heroes_nama" + ", " +
                "build_desc" + ", " +
                "build_item1" + ", " +
                "build_item2" + ", " +
                "build_item3" + ", " +
                "build_item4" + ", " +
                "build_item5" + ", " +
                "build_item6" + " from " + "build_mstr" +
                " where " + "build_heroes_nama" + " = ?";
        ArrayList<HashMap<String, String>> buildList = new ArrayList<HashMap<String, String>>();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(namanya)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> build = new HashMap<String, String>();
                build.put("buildNama", cursor.getString(cursor.getColumnIndex("build_heroes_nama")));
                build.put("buildDesc", cursor.getString(cursor.getColumnIndex("build_desc")));
                build.put("buildItem1", cursor.getString(cursor.getColumnIndex("build_item1")));
                build.put("buildItem2", cursor.getString(cursor.getColumnIndex("build_item2")));
                build.put("buildItem3", cursor.getString(cursor.getColumnIndex("build_item3")));
                build.put("buildItem4", cursor.getString(cursor.getColumnIndex("build_item4")));
                build.put("buildItem5", cursor.getString(cursor.getColumnIndex("build_item5")));
                build.put("buildItem6", cursor.getString(cursor.getColumnIndex("build_item6")));

                buildList.add(build);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return buildList;
    }

    // untuk ambil template heroes
    public ArrayList<HashMap<String, String>> getTemplateHero() {
        // Lists all templates ordered by template_id. The template's hero name is stored under the
        // key "templatePic" and its name under "templateNama", so callers use those keys, not the
        // column names.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery = "SELECT " +
                "template_id" + ", " +
                "template_name" + ", " +
                "template_heroes_nama" + ", " +
                "template_item1" + ", " +
                "template_item2" + ", " +
                "template_item3" + ", " +
                "template_item4" + ", " +
                "template_item5" + ", " +
                "template_item6" +
                " FROM " + "template_mstr" +
                " order by " + "template_id";

        ArrayList<HashMap<String, String>> templateList = new ArrayList<HashMap<String, String>>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> template = new HashMap<String, String>();

                template.put("id", cursor.getString(cursor.getColumnIndex("template_id")));
                template.put("templatePic", cursor.getString(cursor.getColumnIndex("template_heroes_nama")));
                template.put("templateNama", cursor.getString(cursor.getColumnIndex("template_name")));
                template.put("templateItem1", cursor.getString(cursor.getColumnIndex("template_item1")));
                template.put("templateItem2", cursor.getString(cursor.getColumnIndex("template_item2")));
                template.put("templateItem3", cursor.getString(cursor.getColumnIndex("template_item3")));
                template.put("templateItem4", cursor.getString(cursor.getColumnIndex("template_item4")));
                template.put("templateItem5", cursor.getString(cursor.getColumnIndex("template_item5")));
                template.put("templateItem6", cursor.getString(cursor.getColumnIndex("template_item6")));

                templateList.add(template);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return templateList;
    }

    //get 1 template with its hero
    public HashMap<String, String> getHeroTemplate(Integer idnya){
        //open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Loads one template together with its hero's heroes_disp through an inner join on the
        // hero name, so the id must belong to a template whose hero name also exists in
        // heroes_mstr. The id is written straight into the SQL text; for example, 7 gives "where
        // template_id = 7". The map has the same keys as getTemplateHero plus "disp".
        String selectQuery = "SELECT " + "template_id" + ", " +
                "template_name" + ", " +
                "template_heroes_nama" + ", " +
                "template_item1" + ", " +
                "template_item2" + ", " +
                "template_item3" + ", " +
                "template_item4" + ", " +
                "template_item5" + ", " +
                "template_item6" + ", " +
                "heroes_disp" +
                " FROM " + "template_mstr" +
                " a join " + "heroes_mstr" +
                " b on a." + "template_heroes_nama" + " = b." + "heroes_nama" +
                " where " + "template_id" + " = " + idnya;

        Cursor cursor = db.rawQuery(selectQuery, null);
        // Only the first row is read, and a matching row must exist for the getString calls below
        // to have a row to read.
        cursor.moveToFirst();
        HashMap<String, String> template = new HashMap<String, String>();
        template.put("id", cursor.getString(cursor.getColumnIndex("template_id")));
        template.put("templatePic", cursor.getString(cursor.getColumnIndex("template_heroes_nama")));
        template.put("disp", cursor.getString(cursor.getColumnIndex("heroes_disp")));
        template.put("templateNama", cursor.getString(cursor.getColumnIndex("template_name")));
        template.put("templateItem1", cursor.getString(cursor.getColumnIndex("template_item1")));
        template.put("templateItem2", cursor.getString(cursor.getColumnIndex("template_item2")));
        template.put("templateItem3", cursor.getString(cursor.getColumnIndex("template_item3")));
        template.put("templateItem4", cursor.getString(cursor.getColumnIndex("template_item4")));
        template.put("templateItem5", cursor.getString(cursor.getColumnIndex("template_item5")));
        template.put("templateItem6", cursor.getString(cursor.getColumnIndex("template_item6")));

        cursor.close();
        db.close();
        return template;
    }

    //get 1 heroes
    public HashMap<String, String> getHeroInfo(String heronya){
        //open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Builds one map from two lookups by the same name. It takes id, name and display text
        // from heroes_mstr, then nine stats from stats_mstr where stat_nama equals the hero name,
        // giving 12 keys in all. Both tables need a row for that name, since each cursor is read
        // at its first row.
        String selectQuery = "SELECT heroes_id,heroes_nama,heroes_disp FROM heroes_mstr where heroes_nama = ?";
        HashMap<String, String> heroData = new HashMap<String, String>();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(heronya)});
        cursor.moveToFirst();

        heroData.put("id", cursor.getString(cursor.getColumnIndex("heroes_id")));
        heroData.put("nama", cursor.getString(cursor.getColumnIndex("heroes_nama")));
        heroData.put("disp", cursor.getString(cursor.getColumnIndex("heroes_disp")));

        // The first cursor is closed before the second query runs on the same database, which
        // stays open until both are done.
        cursor.close();

        String selectStatQuery = "SELECT " +
                "stat_movementspeed" + ", " +
                "stat_physicalattack" + ", " +
                "stat_armor" + ", " +
                "stat_magicresistance" + ", " +
                "stat_hp" + ", " +
                "stat_mana" + ", " +
                "stat_attackspeed" + ", " +
                "stat_hpregen" + ", " +
                "stat_manaregen" + " from " + "stats_mstr" +
                " where " + "stat_nama" + " = ?";

        Cursor cursor2 = db.rawQuery(selectStatQuery, new String[]{String.valueOf(heronya)});
        cursor2.moveToFirst();

        // Stat keys drop the "stat_" prefix; for example, stat_hp becomes "hp".
        heroData.put("movementspeed", cursor2.getString(cursor2.getColumnIndex("stat_movementspeed")));
        heroData.put("physicalattack", cursor2.getString(cursor2.getColumnIndex("stat_physicalattack")));
        heroData.put("armor", cursor2.getString(cursor2.getColumnIndex("stat_armor")));
        heroData.put("magicresistance", cursor2.getString(cursor2.getColumnIndex("stat_magicresistance")));
        heroData.put("hp", cursor2.getString(cursor2.getColumnIndex("stat_hp")));
        heroData.put("mana", cursor2.getString(cursor2.getColumnIndex("stat_mana")));
        heroData.put("attackspeed", cursor2.getString(cursor2.getColumnIndex("stat_attackspeed")));
        heroData.put("hpregen", cursor2.getString(cursor2.getColumnIndex("stat_hpregen")));
        heroData.put("manaregen", cursor2.getString(cursor2.getColumnIndex("stat_manaregen")));

        cursor2.close();
        db.close();
        return heroData;
    }

    // untuk insert data template baru
    public void insertTemplate(String namaTemplate, String[] itemnya, String heronya){
        // Adds a template row with a name, a hero name and six items taken from itemnya[0] to
        // itemnya[5]. The array needs at least six entries: fewer throws
        // ArrayIndexOutOfBoundsException, and extras are ignored. template_id is left out of the
        // column list, so its value comes from the table definition. Values are bound, so quotes
        // in names need no escaping.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String insertQuery = "insert into " + "template_mstr" +
                "(" + "template_name" +
                ", " + "template_heroes_nama" +
                ", " + "template_item1" +
                ", " + "template_item2" +
                ", " + "template_item3" +
                ", " + "template_item4" +
                ", " + "template_item5" +
                ", " + "template_item6" +
                ") " +
                "values (?, ?, ?, ?, ?, ?, ?, ?)";
        db.execSQL(insertQuery, new Object[]{namaTemplate, heronya,
                itemnya[0], itemnya[1], itemnya[2], itemnya[3], itemnya[4], itemnya[5]});
        db.close();
    }

    // untuk edit template
    public void editTemplate(Integer idnya, String[] itemnya){
        // Replaces only the six item columns of the template with the given id, leaving its name
        // and hero unchanged. itemnya needs at least six entries, mapped in order to item1 to
        // item6. An id with no row updates nothing and raises no error.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String updateQuery = "update " + "template_mstr" +
                " set " + "template_item1" + " = ?, " +
                "template_item2" + " = ?, " +
                "template_item3" + " = ?, " +
                "template_item4" + " = ?, " +
                "template_item5" + " = ?, " +
                "template_item6" + " = ? " +
                "where " + "template_id" + " = " + idnya;
        db.execSQL(updateQuery, new Object[]{itemnya[0], itemnya[1], itemnya[2], itemnya[3], itemnya[4], itemnya[5]});
        db.close();
    }

    // buat delete template
    public void deleteTemplate(Integer idnya){
        // Removes the template row with the given id; when no row has that id, nothing is deleted
        // and no error is raised.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String deleteQuery = "delete from " + "template_mstr" +
                " where " + "template_id" + " = " + idnya;
        db.execSQL(deleteQuery);
        db.close();
    }

    //get skills of 1 hero
    public ArrayList<HashMap<String, String>> getSkillHero(String heronya){
        //open connection to read only
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns every skill row for the hero, without an ORDER BY, one map per row.
        // skill_shortcode is stored under the key "image", and the other columns drop their
        // "skill_" prefix; for example, skill_desc becomes "desc".
        String selectQuery = "SELECT " +
                            "skill_kategori" + ", " +
                            "skill_shortcode" + ", " +
                            "skill_nama" + ", " +
                            "skill_desc" + ", " +
                            "skill_note" +
                            " FROM " + "skill_mstr" +
                            " where " + "skill_heroes_nama" + " = ?";
        ArrayList<HashMap<String, String>> skillData = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(heronya)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> skill = new HashMap<String, String>();
                skill.put("kategori", cursor.getString(cursor.getColumnIndex("skill_kategori")));
                skill.put("image", cursor.getString(cursor.getColumnIndex("skill_shortcode")));
                skill.put("nama", cursor.getString(cursor.getColumnIndex("skill_nama")));
                skill.put("desc", cursor.getString(cursor.getColumnIndex("skill_desc")));
                skill.put("note", cursor.getString(cursor.getColumnIndex("skill_note")));
                skillData.add(skill);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return skillData;
    }

    /**
     * Returns the skill-order rows for one hero: the name, the shortcode and five icon columns
     * under "buildSkill1" to "buildSkill5". Each icon value is trimmed, so stored text such as " q
     * " comes back as "q". These columns must not be null, since trim is called on them. SQL
     * ignores the doubled spaces after some commas in the query text.
     */
    public ArrayList<HashMap<String, String>> getSkillGuide(String heronya) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery = "SELECT " +
                "build_skill_heroes_nama" +
                ", " + "build_skill_shortcode" +
                ", " + "build_skill_icon1" +
                ",  " + "build_skill_icon2" +
                ",  " + "build_skill_icon3" +
                ",  " + "build_skill_icon4" +
                ",  " + "build_skill_icon5" +
                " FROM " + "build_skill_mstr" +
                " where " + "build_skill_heroes_nama" + " = ?";

        ArrayList<HashMap<String, String>> skillBuildData = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(heronya)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> skill = new HashMap<String, String>();
                skill.put("nama", cursor.getString(cursor.getColumnIndex("build_skill_heroes_nama")));
                skill.put("shortcode", cursor.getString(cursor.getColumnIndex("build_skill_shortcode")));
                skill.put("buildSkill1", cursor.getString(cursor.getColumnIndex("build_skill_icon1")).trim());
                skill.put("buildSkill2", cursor.getString(cursor.getColumnIndex("build_skill_icon2")).trim());
                skill.put("buildSkill3", cursor.getString(cursor.getColumnIndex("build_skill_icon3")).trim());
                skill.put("buildSkill4", cursor.getString(cursor.getColumnIndex("build_skill_icon4")).trim());
                skill.put("buildSkill5", cursor.getString(cursor.getColumnIndex("build_skill_icon5")).trim());

                skillBuildData.add(skill);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return skillBuildData;
    }

    /**
     * Reads the two spell icons for one hero under "buildSpell1" and "buildSpell2", trimmed like
     * the skill icons. Only the first matching row is used, and one must exist for the reads to
     * succeed.
     */
    public HashMap<String, String> getSpellGuide(String heronya) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String selectQuery = "SELECT " +
                "build_spell_heroes_nama" +
                ", " + "build_spell_icon1" +
                ", " + "build_spell_icon2" +
                " FROM " + "build_spell_mstr" +
                " where " + "build_spell_heroes_nama" + " = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(heronya)});
        cursor.moveToFirst();

        HashMap<String, String> spell = new HashMap<String, String>();
        spell.put("nama", cursor.getString(cursor.getColumnIndex("build_spell_heroes_nama")));
        spell.put("buildSpell1", cursor.getString(cursor.getColumnIndex("build_spell_icon1")).trim());
        spell.put("buildSpell2", cursor.getString(cursor.getColumnIndex("build_spell_icon2")).trim());

        cursor.close();
        db.close();
        return spell;
    }


}
