/*
 * Reads quiz content from one bundled SQLite database and turns rows into model objects. Callers
 * get the shared instance with getInstance, call open, run queries, then call close. Every query
 * method dereferences db, so a query made before open throws a NullPointerException. Each query
 * builds its SQL by concatenating its integer arguments, walks the cursor row by row and closes
 * the cursor before returning. Queries on the language-specific subData table take their table
 * prefix from Constant.getLanguageCode, applied to the context most recently passed to
 * getInstance.
 */
package com.example.generalknowledgequiz.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.generalknowledgequiz.model.Categories;
import com.example.generalknowledgequiz.model.QuizModel;
import com.example.generalknowledgequiz.model.SubCategories;
import com.example.generalknowledgequiz.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    /**
     * Created once, in the private constructor; open takes its database from this helper.
     */
    public SQLiteOpenHelper openHelper;
    private SQLiteDatabase db;
    private static DatabaseAccess instance;
    /**
     * Replaced on every getInstance call, even when the instance already exists, so subData
     * queries follow the latest caller's context.
     */
    private static Context appContext;
    private String ID = "id";
    private String PROGRESS = "progress";
    private String TABLENAME = "tableName";
    private String LEVEL_NO = "level_no";
    private String IsShow = "isShow";
    private String TYPE = "type";
    private String SCORE = "score";
    private String HIGH_SCORE = "high_score";

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * The first call builds the helper from its context; later calls reuse that helper and only
     * update appContext.
     */
    public static DatabaseAccess getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        // Stores the handle that every query method uses; it must run before any query.
        this.db = this.openHelper.getWritableDatabase();
    }

    public void close() {
        // When open was never called, db is still null and close does nothing.
        if (this.db != null) {
            this.db.close();
        }
    }

    public List<Categories> getCategoriesData() {
        Cursor cur = this.db.rawQuery("select * from category_table", null);
        List<Categories> item_data = new ArrayList<>();
        // Checking getCount before moveToFirst means an empty table gives an empty list rather
        // than null.
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                Categories obj = new Categories();
                // Column indexes are looked up by name on each row; the table's title column fills
                // category_name.
                obj.id = cur.getInt(cur.getColumnIndex("id"));
                obj.category_name = cur.getString(cur.getColumnIndex("title"));
                item_data.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();
        return item_data;
    }

    public List<QuizModel> getQuizData(int sub_cat_id, int level) {
        // For example, sub_cat_id 3 and level 2 give "select * from quiz_data where sub_cat_id=3
        // and level =2 limit 10". The limit caps the round at ten questions, and with no ORDER BY,
        // SQLite decides which ten are returned.
        Cursor cur = this.db.rawQuery("select * from quiz_data where sub_cat_id=" + sub_cat_id + " and level =" + level + " limit 10", null);
        List<QuizModel> item_data = new ArrayList<>();
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                QuizModel obj = new QuizModel();
                obj.id = cur.getInt(cur.getColumnIndex("id"));
                obj.question = cur.getString(cur.getColumnIndex("question"));
                obj.answer = cur.getString(cur.getColumnIndex("answer"));
                obj.image = cur.getString(cur.getColumnIndex("image"));
                obj.sub_cat_id = cur.getInt(cur.getColumnIndex("sub_cat_id"));
                obj.option_1 = cur.getString(cur.getColumnIndex("option_1"));
                obj.option_2 = cur.getString(cur.getColumnIndex("option_2"));
                obj.option_3 = cur.getString(cur.getColumnIndex("option_3"));
                obj.option_4 = cur.getString(cur.getColumnIndex("option_4"));
                item_data.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();
        return item_data;
    }

    public List<QuizModel> getPracticeData(int sub_cat_id) {
        // The column mapping is the same as in getQuizData, but there is no level filter, so up to
        // ten rows come from the sub category across all levels.
        Cursor cur = this.db.rawQuery("select * from quiz_data where sub_cat_id=" + sub_cat_id + " limit 10", null);
        List<QuizModel> item_data = new ArrayList<>();
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                QuizModel obj = new QuizModel();
                obj.id = cur.getInt(cur.getColumnIndex("id"));
                obj.question = cur.getString(cur.getColumnIndex("question"));
                obj.answer = cur.getString(cur.getColumnIndex("answer"));
                obj.image = cur.getString(cur.getColumnIndex("image"));
                obj.sub_cat_id = cur.getInt(cur.getColumnIndex("sub_cat_id"));
                obj.option_1 = cur.getString(cur.getColumnIndex("option_1"));
                obj.option_2 = cur.getString(cur.getColumnIndex("option_2"));
                obj.option_3 = cur.getString(cur.getColumnIndex("option_3"));
                obj.option_4 = cur.getString(cur.getColumnIndex("option_4"));
                item_data.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();
        return item_data;
    }

    public List<SubCategories> getSubCategoriesData(int ref_id) {
        // Selects the sub categories that belong to the category ref_id; title fills header and
        // image fills icon.
        Cursor cur = this.db.rawQuery("select * from sub_category where ref_id ='" + ref_id + "';", null);
        List<SubCategories> item_data = new ArrayList<>();
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                SubCategories obj = new SubCategories();
                obj.id = cur.getInt(cur.getColumnIndex("id"));
                obj.header = cur.getString(cur.getColumnIndex("title"));
                obj.ref_id = cur.getInt(cur.getColumnIndex("ref_id"));
                obj.icon = cur.getString(cur.getColumnIndex("image"));
                obj.question_size = cur.getInt(cur.getColumnIndex("question_size"));
                item_data.add(obj);
            } while (cur.moveToNext());
        }
        cur.close();
        return item_data;
    }

    public String getInfoFromId(int id) {
        // With a language code of en, the table read is 'en_subData'. The loop keeps the content
        // of the last matching row, and null is returned when no row has that _id.
        Cursor cur = this.db.rawQuery("select * from '" + Constant.getLanguageCode(appContext) + "_subData' where _id =" + id, null);
        String content = null;
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                content = cur.getString(cur.getColumnIndex("content"));
            } while (cur.moveToNext());
        }
        cur.close();
        return content;
    }

    public int getRandomId() {
        // ORDER BY RANDOM() LIMIT 1 picks one row from the language table; when the table is
        // empty, the initial 0 is returned.
        Cursor cur = this.db.rawQuery("SELECT * FROM '" + Constant.getLanguageCode(appContext) + "_subData' ORDER BY RANDOM() LIMIT 1;", null);
        int id = 0;
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                id = cur.getInt(cur.getColumnIndex("_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        return id;
    }

    public int getCatId(int id) {
        Cursor cur = this.db.rawQuery("SELECT * FROM '" + Constant.getLanguageCode(appContext) + "_subData' where _id=" + id, null);
        // When no row matches the id, 1 is returned as the default category.
        int cat_id = 1;
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                cat_id = cur.getInt(cur.getColumnIndex("cat_id"));
            } while (cur.moveToNext());
        }
        cur.close();
        return cat_id;
    }

    public String getImage(int id) {
        // getImage and getSolution read the same image_table row by id and differ only in the
        // column they return; each gives null when the id is absent.
        Cursor cur = this.db.rawQuery("SELECT * FROM image_table where id=" + id, null);
        String image = null;
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                image = cur.getString(cur.getColumnIndex("image"));
            } while (cur.moveToNext());
        }
        cur.close();
        return image;
    }

    public String getSolution(int id) {
        Cursor cur = this.db.rawQuery("SELECT * FROM image_table where id=" + id, null);
        String solution = null;
        if (cur.getCount() != 0 && cur.moveToFirst()) {
            do {
                solution = cur.getString(cur.getColumnIndex("solution"));
            } while (cur.moveToNext());
        }
        cur.close();
        return solution;
    }
}
