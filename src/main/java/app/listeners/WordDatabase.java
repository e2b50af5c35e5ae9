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

/**
 * Holds the SQLite file mydb.db. The load methods append to lists kept in fields and return those
 * same lists, so each call adds to what earlier calls left there. The search and find methods
 * build a fresh list on every call.
 */
public final class WordDatabase {
    public ArrayList<Category> categories;
    public SQLiteDatabase database;
    public ArrayList<Contacts> contacts = new ArrayList<>();

    public DatabaseHelper helper;

    public ArrayList<Settings> settings;

    public final ArrayList<Category> loadCategories() {
        String[] strArr = {"field1", "field2", "field3", "field4", "field5", "field6", "field7"};
        Cursor cursor = this.database.query("MalteseC", strArr, null, null,
                null, null, null, null);

        while (cursor.moveToNext()) {
            int int1 = cursor.getInt(cursor.getColumnIndex("field1"));
            String string1 = cursor.getString(cursor.getColumnIndex("field2"));
            String string2 = cursor.getString(cursor.getColumnIndex("field3"));
            String string3 = cursor.getString(cursor.getColumnIndex("field4"));
            String string4 = cursor.getString(cursor.getColumnIndex("field5"));
            String string5 = cursor.getString(cursor.getColumnIndex("field6"));
            String string6 = cursor.getString(cursor.getColumnIndex("field7"));

            // Every string column here, field3 included, must be non-NULL. One NULL throws
            // NullPointerException and ends the load.
            Intrinsics.checkNotNullExpressionValue(string1, "name");
            Intrinsics.checkNotNullExpressionValue(string2, "email");
            Intrinsics.checkNotNullExpressionValue(string3, "decen");
            Intrinsics.checkNotNullExpressionValue(string4, "field5");
            Intrinsics.checkNotNullExpressionValue(string5, "field6");
            Intrinsics.checkNotNullExpressionValue(string6, "field7");

            Category category = new Category(int1, string1, string2, string3, string4, string5, string6);
            this.categories.add(category);
        }

        cursor.close();
        return this.categories;
    }

    public final ArrayList<Contacts> loadContacts() {
        // The Contacts constructor takes id, field2, field3, field4, field8, field5, field6,
        // field7, field9 in that order. So field8 goes fifth, the same value the search methods
        // pass to setImg.
        String[] strArr = {"field1", "field2", "field3", "field4", "field8", "field5", "field6", "field7", "field9"};
        Cursor cursor = this.database.query("Maltese", strArr,
                null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            int int1 = cursor.getInt(cursor.getColumnIndex("field1"));
            String string1 = cursor.getString(cursor.getColumnIndex("field2"));
            String string2 = cursor.getString(cursor.getColumnIndex("field3"));
            String string3 = cursor.getString(cursor.getColumnIndex("field4"));
            String string4 = cursor.getString(cursor.getColumnIndex("field8"));
            String string5 = cursor.getString(cursor.getColumnIndex("field5"));
            String string6 = cursor.getString(cursor.getColumnIndex("field6"));
            String string7 = cursor.getString(cursor.getColumnIndex("field7"));
            String string8 = cursor.getString(cursor.getColumnIndex("field9"));

            // field3 is not null-checked and may reach Contacts as null. A NULL in any other
            // listed column throws NullPointerException and ends the load.
            Intrinsics.checkNotNullExpressionValue(string1, "name");
            Intrinsics.checkNotNullExpressionValue(string3, "decen");
            Intrinsics.checkNotNullExpressionValue(string4, "field5");
            Intrinsics.checkNotNullExpressionValue(string5, "field6");
            Intrinsics.checkNotNullExpressionValue(string6, "field7");
            Intrinsics.checkNotNullExpressionValue(string7, "field8");
            Intrinsics.checkNotNullExpressionValue(string8, "like");

            Contacts contact = new Contacts(int1, string1, string2, string3, string4, string5, string6, string7, string8);
            this.contacts.add(contact);
        }

        cursor.close();
        return this.contacts;
    }

    public final ArrayList loadFavorites() {
        String[] strArr = {"1"};
        // Returns only rows whose field9 equals 1, the value setFavorite writes for a favorite.
        // They are appended to the same contacts list that loadContacts fills.
        Cursor cursor = this.database.rawQuery("select * from Maltese where field9= ?", strArr);

        while (cursor.moveToNext()) {
            int int1 = cursor.getInt(cursor.getColumnIndex("field1"));
            String string1 = cursor.getString(cursor.getColumnIndex("field2"));
            String string2 = cursor.getString(cursor.getColumnIndex("field3"));
            String string3 = cursor.getString(cursor.getColumnIndex("field4"));
            String string4 = cursor.getString(cursor.getColumnIndex("field8"));
            String string5 = cursor.getString(cursor.getColumnIndex("field5"));
            String string6 = cursor.getString(cursor.getColumnIndex("field6"));
            String string7 = cursor.getString(cursor.getColumnIndex("field7"));
            String string8 = cursor.getString(cursor.getColumnIndex("field9"));

            Intrinsics.checkNotNullExpressionValue(string1, "name");
            Intrinsics.checkNotNullExpressionValue(string3, "decen");
            Intrinsics.checkNotNullExpressionValue(string4, "field5");
            Intrinsics.checkNotNullExpressionValue(string5, "field6");
            Intrinsics.checkNotNullExpressionValue(string6, "field7");
            Intrinsics.checkNotNullExpressionValue(string7, "field8");
            Intrinsics.checkNotNullExpressionValue(string8, "like");

            Contacts contacts = new Contacts(int1, string1, string2, string3, string4, string5, string6, string7, string8);
            this.contacts.add(contacts);
        }

        cursor.close();
        return this.contacts;
    }

    public final ArrayList<Contacts> loadContactsByCategory(int categoryId) {
        String[] strArr = {String.valueOf(categoryId)};
        // Casting field11 gives numeric order, so "9" comes before "10". Plain text order would
        // put "10" between "1" and "2". The category id is bound as a string parameter.
        Cursor cursor = this.database.rawQuery("select * from Maltese where field10= ? order by cast (field11 as int) asc", strArr);

        while (cursor.moveToNext()) {
            int int1 = cursor.getInt(cursor.getColumnIndex("field1"));
            String string1 = cursor.getString(cursor.getColumnIndex("field2"));
            String string2 = cursor.getString(cursor.getColumnIndex("field3"));
            String string3 = cursor.getString(cursor.getColumnIndex("field4"));
            String string4 = cursor.getString(cursor.getColumnIndex("field8"));
            String string5 = cursor.getString(cursor.getColumnIndex("field5"));
            String string6 = cursor.getString(cursor.getColumnIndex("field6"));
            String string7 = cursor.getString(cursor.getColumnIndex("field7"));
            String string8 = cursor.getString(cursor.getColumnIndex("field9"));

            Intrinsics.checkNotNullExpressionValue(string1, "name");
            Intrinsics.checkNotNullExpressionValue(string3, "decen");
            Intrinsics.checkNotNullExpressionValue(string4, "field5");
            Intrinsics.checkNotNullExpressionValue(string5, "field6");
            Intrinsics.checkNotNullExpressionValue(string6, "field7");
            Intrinsics.checkNotNullExpressionValue(string7, "field8");
            Intrinsics.checkNotNullExpressionValue(string8, "like");

            Contacts contacts = new Contacts(int1, string1, string2, string3, string4, string5, string6, string7, string8);
            this.contacts.add(contacts);
        }

        cursor.close();
        return this.contacts;
    }

    public final ArrayList<Settings> loadSettings() {
        String[] strArr = {"field1", "field2", "field3"};
        Cursor cursor = this.database.query("MalteseS", strArr, null, null,
                null, null, null, null);

        while (cursor.moveToNext()) {
            int int1 = cursor.getInt(cursor.getColumnIndex("field1"));
            String k1 = cursor.getString(cursor.getColumnIndex("field2"));
            // A NULL key or value becomes an empty string instead of throwing, unlike the other
            // loads.
            k1 = k1 != null ? k1 : "";
            String val = cursor.getString(cursor.getColumnIndex("field3"));
            val = val != null ? val : "";
            Settings setting = new Settings(int1, k1, val);
            this.settings.add(setting);
        }
        cursor.close();
        return this.settings;
    }

    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByName(String str) {
        Intrinsics.checkNotNullParameter(str, "title");
        ArrayList<Contacts> contacts = new ArrayList<>();
        SQLiteDatabase writableDatabase = helper.getReadableDatabase();
        String[] strArr = {str};
        // The argument is matched anywhere in field2, so "ab" matches both "cab" and "abc". LIKE
        // folds ASCII case only, and a % or _ in the argument acts as a wildcard. The named :title
        // takes its value from the first array entry.
        Cursor rawQuery = writableDatabase.rawQuery("select * from Maltese where field2 LIKE '%' || :title || '%'", strArr);
        while (rawQuery.moveToNext()) {
            // Starts from a Contacts with every field defaulted and fills it through setters.
            Contacts contacts2 = new Contacts();
            int i = rawQuery.getInt(rawQuery.getColumnIndex("field1"));
            contacts2.setId(i);
            String string = rawQuery.getString(rawQuery.getColumnIndex("field2"));
            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_NAME))");
            contacts2.setName(string);
            contacts2.setEmail(rawQuery.getString(rawQuery.getColumnIndex("field3")));
            String string2 = rawQuery.getString(rawQuery.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contacts2.setDecen(string2);
            String string3 = rawQuery.getString(rawQuery.getColumnIndex("field8"));
            Intrinsics.checkNotNullExpressionValue(string3, "cursor.getString(cursor.\u2026(DatabaseHelper.KEY_IMG))");
            contacts2.setImg(string3);
            String string4 = rawQuery.getString(rawQuery.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(string4, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contacts2.setAuto(string4);
            String string5 = rawQuery.getString(rawQuery.getColumnIndex("field6"));
            Intrinsics.checkNotNullExpressionValue(string5, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contacts2.setAuto2(string5);
            String string6 = rawQuery.getString(rawQuery.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(string6, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contacts2.setAuto3(string6);
            String string7 = rawQuery.getString(rawQuery.getColumnIndex("field9"));
            Intrinsics.checkNotNullExpressionValue(string7, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_LIKE))");
            contacts2.setFav(string7);
            contacts.add(contacts2);
        }
        rawQuery.close();
        return contacts;
    }

    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByNameIgnoreCase(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ArrayList<Contacts> list = new ArrayList<Contacts>();
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        String[] strArr = {title};
        // This is a whole-value match, and NOCASE folds ASCII letters only. Only email, auto,
        // auto2, auto3 and decen are filled. id, name, img and fav keep the Contacts defaults.
        Cursor cursor = readableDatabase.rawQuery("select * from Maltese where field2 = ? COLLATE NOCASE", strArr);

        while (cursor.moveToNext()) {
            Contacts contact = new Contacts();
            contact.setEmail(cursor.getString(cursor.getColumnIndex("field3")));
            String string4 = cursor.getString(cursor.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(string4, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contact.setAuto(string4);
            String string5 = cursor.getString(cursor.getColumnIndex("field6"));
            Intrinsics.checkNotNullExpressionValue(string5, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contact.setAuto2(string5);
            String string6 = cursor.getString(cursor.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(string6, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contact.setAuto3(string6);
            String string2 = cursor.getString(cursor.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contact.setDecen(string2);
            list.add(contact);
        }
        cursor.close();
        return list;
    }

    @SuppressLint("Range")
    public final ArrayList<Contacts> searchByEmail(String str) {
        Intrinsics.checkNotNullParameter(str, "titleFa");
        ArrayList<Contacts> arrayList = new ArrayList<>();
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        String[] strArr = {str};
        // This is a substring match on field3 that works like searchByName and fills every field.
        Cursor rawQuery = readableDatabase.rawQuery(
                "select * from Maltese where field3 LIKE '%' || :titleFa || '%'", strArr);

        while (rawQuery.moveToNext()) {
            Contacts contacts = new Contacts();

            int id = rawQuery.getInt(rawQuery.getColumnIndex("field1"));
            contacts.setId(id);
            String string = rawQuery.getString(rawQuery.getColumnIndex("field2"));
            Intrinsics.checkNotNullExpressionValue(string,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_NAME))");

            contacts.setName(string);

            contacts.setEmail(rawQuery.getString(rawQuery.getColumnIndex("field3")));

            String string2 = rawQuery.getString(rawQuery.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(string2,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contacts.setDecen(string2);

            String string3 = rawQuery.getString(rawQuery.getColumnIndex("field8"));

            Intrinsics.checkNotNullExpressionValue(string3,
                    "cursor.getString(cursor.\u2026(DatabaseHelper.KEY_IMG))");
            contacts.setImg(string3);

            String string4 = rawQuery.getString(rawQuery.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(string4,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contacts.setAuto(string4);

            String string5 = rawQuery.getString(rawQuery.getColumnIndex("field6"));

            Intrinsics.checkNotNullExpressionValue(string5,
                    "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contacts.setAuto2(string5);

            String string6 = rawQuery.getString(rawQuery.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(string6,
                    "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contacts.setAuto3(string6);

            String string7 = rawQuery.getString(rawQuery.getColumnIndex("field9"));
            Intrinsics.checkNotNullExpressionValue(string7,
                    "cursor.getString(cursor.\u2026DatabaseHelper.KEY_LIKE))");
            contacts.setFav(string7);

            arrayList.add(contacts);
        }
        rawQuery.close();
        return arrayList;
    }

    @SuppressLint("Range")
    public final ArrayList<Contacts> findByEmailExact(String str) {
        Intrinsics.checkNotNullParameter(str, "titleFa");

        ArrayList<Contacts> list = new ArrayList<Contacts>();
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        String[] strArr = {str};
        // This is an exact match on field3. It fills name, auto, auto2, auto3 and decen only. id,
        // email, img and fav keep the Contacts defaults.
        Cursor cursor = readableDatabase.rawQuery("select * from Maltese where field3= ?", strArr);

        while (cursor.moveToNext()) {
            Contacts contacts = new Contacts();
            String string = cursor.getString(cursor.getColumnIndex("field2"));
            Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_NAME))");
            contacts.setName(string);
            String string2 = cursor.getString(cursor.getColumnIndex("field5"));
            Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_AUTO))");
            contacts.setAuto(string2);
            String string3 = cursor.getString(cursor.getColumnIndex("field6"));
            Intrinsics.checkNotNullExpressionValue(string3, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO2))");
            contacts.setAuto2(string3);
            String string4 = cursor.getString(cursor.getColumnIndex("field7"));
            Intrinsics.checkNotNullExpressionValue(string4, "cursor.getString(cursor.\u2026atabaseHelper.KEY_AUTO3))");
            contacts.setAuto3(string4);
            String string5 = cursor.getString(cursor.getColumnIndex("field4"));
            Intrinsics.checkNotNullExpressionValue(string5, "cursor.getString(cursor.\u2026DatabaseHelper.KEY_DECI))");
            contacts.setDecen(string5);
            list.add(contacts);
        }
        cursor.close();
        return list;
    }

    public final void setFavorite(String str, int position) {
        SQLiteDatabase readableDatabase = this.helper.getReadableDatabase();
        // Stores str in field9 of the row whose field1 equals position, so position is a row id
        // and not a list index. For example, setFavorite("1", id) makes that row appear in
        // loadFavorites.
        readableDatabase.execSQL("update Maltese set field9= ? where field1 = " + position, new Object[]{str});
    }


    /**
     * The writable database is opened here, so a failure to open shows up at construction and not
     * at the first query. The search methods ask the helper for a database again rather than using
     * this field.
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
     * onCreate and onUpgrade do nothing, so this helper never creates or alters tables. Every
     * query expects MalteseC, Maltese and MalteseS to exist in the file already.
     */
    public static final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "mydb.db", null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(db, "db");
        }
    }

}
