/*
 * Reads and updates a word table, a category table and a settings table in the local SQLite file
 * opened by the nested DatabaseHelper. The constructor opens a writable handle, and the load
 * methods query that handle. The search methods and setFavorite ask the helper for a handle on
 * each call. The load methods add rows to list fields held by the instance and return those same
 * lists, while each search method builds and returns a fresh list. Every query method reads
 * columns by name and maps each row into a Category, Contacts or Settings object.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velraRel.maltese.Category;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.Settings;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class WordDatabase {
    /**
     * Filled by loadCategories and returned as is; it is created in the constructor.
     */
    public ArrayList<Category> categories;
    /**
     * A writable handle obtained once in the constructor; loadCategories, loadContacts,
     * loadFavorites, loadContactsByCategory and loadSettings query it.
     */
    public SQLiteDatabase database;
    /**
     * Shared by loadContacts, loadFavorites and loadContactsByCategory: each appends its rows here
     * and returns this same list, so results add up across calls on one instance.
     */
    public ArrayList<Contacts> contacts = new ArrayList<>();

    /**
     * Supplies a fresh handle to each search method and to setFavorite.
     */
    public DatabaseHelper helper;

    /**
     * Filled by loadSettings.
     */
    public ArrayList<Settings> settings;

    /**
     * Reads every row of MalteseC with no filter and no order clause, so rows arrive in whatever
     * order SQLite returns them.
     */
    public final ArrayList<Category> loadCategories() {
        String[] columns = {"field1", "field2", "field3", "field4", "field5", "field6", "field7"};
        Cursor cursor = this.database.query("MalteseC", columns, null, null,
                null, null, null, null);

        // moveToNext returns false at once on an empty table, which leaves the list as it was.
        while (cursor.moveToNext()) {
            // getColumnIndex returns -1 for a column the cursor lacks, and reading index -1 then
            // throws.
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String translate = cursor.getString(cursor.getColumnIndex("field3"));
            String img = cursor.getString(cursor.getColumnIndex("field4"));
            String usAudio = cursor.getString(cursor.getColumnIndex("field5"));
            String auAudio = cursor.getString(cursor.getColumnIndex("field6"));
            String ukAudio = cursor.getString(cursor.getColumnIndex("field7"));

            // These checks throw NullPointerException when any text column of the row is SQL NULL,
            // which stops the load midway with the rows read so far already added.
            Intrinsics.checkNotNullExpressionValue(name, "name");
            Intrinsics.checkNotNullExpressionValue(translate, "email");
            Intrinsics.checkNotNullExpressionValue(img, "decen");
            Intrinsics.checkNotNullExpressionValue(usAudio, "field5");
            Intrinsics.checkNotNullExpressionValue(auAudio, "field6");
            Intrinsics.checkNotNullExpressionValue(ukAudio, "field7");

            Category category = new Category(id, name, translate, img, usAudio, auAudio, ukAudio);
            this.categories.add(category);
        }

        cursor.close();
        // Returns the field itself, so a caller that changes this list changes what later calls
        // add to and return.
        return this.categories;
    }

    /**
     * Reads every row of Maltese, taking nine columns.
     */
    public final ArrayList<Contacts> loadContacts() {
        String[] columns = {"field1", "field2", "field3", "field4", "field8", "field5", "field6", "field7", "field9"};
        Cursor cursor = this.database.query("Maltese", columns,
                null, null, null, null, null, null);

        // The cursor walks every row; with an empty table the returned list holds only the rows
        // from earlier calls.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String email = cursor.getString(cursor.getColumnIndex("field3"));
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            // field8 is read into the image slot and field5 to field7 into the three auto slots,
            // matching the argument order of the Contacts constructor below.
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            String fav = cursor.getString(cursor.getColumnIndex("field9"));

            // field3 is the one text column not checked here, so a NULL there reaches Contacts as
            // null, while a NULL in any other text column throws.
            Intrinsics.checkNotNullExpressionValue(name, "name");
            Intrinsics.checkNotNullExpressionValue(decen, "decen");
            Intrinsics.checkNotNullExpressionValue(img, "field5");
            Intrinsics.checkNotNullExpressionValue(auto, "field6");
            Intrinsics.checkNotNullExpressionValue(auto2, "field7");
            Intrinsics.checkNotNullExpressionValue(auto3, "field8");
            Intrinsics.checkNotNullExpressionValue(fav, "like");

            Contacts contact = new Contacts(id, name, email, decen, img, auto, auto2, auto3, fav);
            this.contacts.add(contact);
        }

        cursor.close();
        return this.contacts;
    }

    /**
     * Uses the same row mapping as loadContacts, limited to rows whose field9 equals the text 1
     * bound as a parameter.
     */
    public final ArrayList loadFavorites() {
        String[] args = {"1"};
        Cursor cursor = this.database.rawQuery("select * from Maltese where field9= ?", args);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String email = cursor.getString(cursor.getColumnIndex("field3"));
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            String fav = cursor.getString(cursor.getColumnIndex("field9"));

            Intrinsics.checkNotNullExpressionValue(name, "name");
            Intrinsics.checkNotNullExpressionValue(decen, "decen");
            Intrinsics.checkNotNullExpressionValue(img, "field5");
            Intrinsics.checkNotNullExpressionValue(auto, "field6");
            Intrinsics.checkNotNullExpressionValue(auto2, "field7");
            Intrinsics.checkNotNullExpressionValue(auto3, "field8");
            Intrinsics.checkNotNullExpressionValue(fav, "like");

            // Adds to the shared contacts list, so after an earlier loadContacts on the same
            // instance the returned list also holds every row from that call.
            Contacts contact = new Contacts(id, name, email, decen, img, auto, auto2, auto3, fav);
            this.contacts.add(contact);
        }

        cursor.close();
        return this.contacts;
    }

    /**
     * Filters by field10 equal to the category id sent as text, then orders by field11 converted
     * to an integer; for field11 values 10, 2 and 9 the order is 2, 9, 10, where a text sort would
     * give 10, 2, 9.
     */
    public final ArrayList<Contacts> loadContactsByCategory(int categoryId) {
        String[] args = {String.valueOf(categoryId)};
        Cursor cursor = this.database.rawQuery("select * from Maltese where field10= ? order by cast (field11 as int) asc", args);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            String email = cursor.getString(cursor.getColumnIndex("field3"));
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            String fav = cursor.getString(cursor.getColumnIndex("field9"));

            Intrinsics.checkNotNullExpressionValue(name, "name");
            Intrinsics.checkNotNullExpressionValue(decen, "decen");
            Intrinsics.checkNotNullExpressionValue(img, "field5");
            Intrinsics.checkNotNullExpressionValue(auto, "field6");
            Intrinsics.checkNotNullExpressionValue(auto2, "field7");
            Intrinsics.checkNotNullExpressionValue(auto3, "field8");
            Intrinsics.checkNotNullExpressionValue(fav, "like");

            Contacts contact = new Contacts(id, name, email, decen, img, auto, auto2, auto3, fav);
            // Appends to the same shared list as loadContacts and loadFavorites.
            this.contacts.add(contact);
        }

        cursor.close();
        return this.contacts;
    }

    /**
     * Reads every row of MalteseS as an id, a key and a value.
     */
    public final ArrayList<Settings> loadSettings() {
        String[] columns = {"field1", "field2", "field3"};
        Cursor cursor = this.database.query("MalteseS", columns, null, null,
                null, null, null, null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            String key = cursor.getString(cursor.getColumnIndex("field2"));
            // Unlike the other loaders, a NULL key or value becomes an empty string instead of
            // throwing.
            key = key != null ? key : "";
            String val = cursor.getString(cursor.getColumnIndex("field3"));
            val = val != null ? val : "";
            Settings setting = new Settings(id, key, val);
            // Appends to the settings field and returns it, so a second call on the same instance
            // returns each setting twice.
            this.settings.add(setting);
        }
        cursor.close();
        return this.settings;
    }

    /**
     * Matches rows whose field2 contains title anywhere. The :title parameter is bound from args
     * by position, so for ab the pattern becomes %ab% and matches a row named cab. SQLite LIKE
     * ignores case only for ASCII letters, and a % or _ inside title acts as a wildcard.
     */
    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByName(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // A new list is built on each call, so search results never mix with the load lists.
        ArrayList<Contacts> list = new ArrayList<>();
        // Gets a handle from the helper on each call rather than using the database field.
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        String[] args = {title};
        Cursor cursor = readableDatabase.rawQuery("select * from Maltese where field2 LIKE '%' || :title || '%'", args);
        while (cursor.moveToNext()) {
            Contacts contact = new Contacts();
            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            contact.setId(id);
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            // Throws NullPointerException when field2 is NULL; the message text is only a label.
            Intrinsics.checkNotNullExpressionValue(name, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_NAME))");
            contact.setName(name);
            // email is set without a null check, unlike the other text columns.
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(decen, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contact.setDecen(decen);
            String img = cursor.getString(cursor.getColumnIndex("field8"));
            Intrinsics.checkNotNullExpressionValue(img, "cursor.getString(cursor.\u2026(DatabaseHelper.KEY_IMG))");
            contact.setImg(img);
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(auto, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contact.setAuto(auto);
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            Intrinsics.checkNotNullExpressionValue(auto2, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contact.setAuto2(auto2);
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(auto3, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contact.setAuto3(auto3);
            String fav = cursor.getString(cursor.getColumnIndex("field9"));
            Intrinsics.checkNotNullExpressionValue(fav, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_LIKE))");
            contact.setFav(fav);
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * Exact match on field2, where COLLATE NOCASE folds only ASCII case, so Cat matches cat but an
     * accented letter must match exactly.
     */
    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByNameIgnoreCase(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ArrayList<Contacts> list = new ArrayList<Contacts>();
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        String[] args = {title};
        Cursor cursor = readableDatabase.rawQuery("select * from Maltese where field2 = ? COLLATE NOCASE", args);

        while (cursor.moveToNext()) {
            // Only email, the three auto columns and decen are copied; id, name, image and fav are
            // not set on these objects.
            Contacts contact = new Contacts();
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(auto, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contact.setAuto(auto);
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            Intrinsics.checkNotNullExpressionValue(auto2, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contact.setAuto2(auto2);
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(auto3, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contact.setAuto3(auto3);
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(decen, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contact.setDecen(decen);
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * Same as searchByName, but the substring match runs on field3; the :titleFa parameter is
     * bound by position from args.
     */
    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "titleFa");
        ArrayList<Contacts> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        String[] args = {email};
        Cursor cursor = readableDatabase.rawQuery(
                "select * from Maltese where field3 LIKE '%' || :titleFa || '%'", args);

        while (cursor.moveToNext()) {
            Contacts contact = new Contacts();

            int id = cursor.getInt(cursor.getColumnIndex("field1"));
            contact.setId(id);
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            Intrinsics.checkNotNullExpressionValue(name,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_NAME))");

            contact.setName(name);

            // A row whose field3 is NULL cannot satisfy LIKE, so the email set here is never null.
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));

            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(decen,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contact.setDecen(decen);

            String img = cursor.getString(cursor.getColumnIndex("field8"));

            Intrinsics.checkNotNullExpressionValue(img,
                    "cursor.getString(cursor.\u2026(DatabaseHelper.KEY_IMG))");
            contact.setImg(img);

            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(auto,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contact.setAuto(auto);

            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));

            Intrinsics.checkNotNullExpressionValue(auto2,
                    "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contact.setAuto2(auto2);

            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(auto3,
                    "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contact.setAuto3(auto3);

            String fav = cursor.getString(cursor.getColumnIndex("field9"));
            Intrinsics.checkNotNullExpressionValue(fav,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_LIKE))");
            contact.setFav(fav);

            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * Exact equality on field3, with no LIKE wildcards.
     */
    @SuppressLint("Range")
    public final ArrayList<Contacts> findByEmailExact(String email) {
        Intrinsics.checkNotNullParameter(email, "titleFa");

        ArrayList<Contacts> list = new ArrayList<Contacts>();
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        String[] args = {email};
        Cursor cursor = readableDatabase.rawQuery("select * from Maltese where field3= ?", args);

        while (cursor.moveToNext()) {
            // Sets only name, the three auto columns and decen; id, email, image and fav are not
            // copied.
            Contacts contact = new Contacts();
            String name = cursor.getString(cursor.getColumnIndex("field2"));
            Intrinsics.checkNotNullExpressionValue(name, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_NAME))");
            contact.setName(name);
            String auto = cursor.getString(cursor.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(auto, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contact.setAuto(auto);
            String auto2 = cursor.getString(cursor.getColumnIndex("field6"));
            Intrinsics.checkNotNullExpressionValue(auto2, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contact.setAuto2(auto2);
            String auto3 = cursor.getString(cursor.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(auto3, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contact.setAuto3(auto3);
            String decen = cursor.getString(cursor.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(decen, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contact.setDecen(decen);
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    /**
     * No row changes when no field1 equals id, and no error is raised in that case.
     */
    public final void setFavorite(String fav, int id) {
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        // Stores fav in field9 of the row whose field1 equals id, so id is a row id
        // and not a list index. For example, setFavorite("1", id) makes that row appear in
        // loadFavorites.
        readableDatabase.execSQL("update Maltese set field9= ? where field1 = " + id, new Object[]{fav});
    }


    /**
     * Opening the writable handle here runs DatabaseHelper and creates mydb.db if it is absent;
     * the list fields start empty so the load methods can add to them.
     */
    public WordDatabase(Context context) {
        contacts = new ArrayList<>();
        categories = new ArrayList<>();
        settings = new ArrayList<>();

        helper = new DatabaseHelper(context);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        Intrinsics.checkNotNullExpressionValue(writableDatabase, "helper.writableDatabase");
        database = writableDatabase;
    }

    /**
     * Opens mydb.db at version 1 with the default cursor factory.
     */
    public static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "mydb.db", null, 1);
        }

        /**
         * Creates no tables; the queries above rely on Maltese, MalteseC and MalteseS already
         * being in the file.
         */
        @Override
        public final void onCreate(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
        }

        /**
         * Makes no schema change on a version change.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(db, "db");
        }
    }

}
