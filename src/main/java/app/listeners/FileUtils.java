/*
 * Resolves a picked picture's Uri to a readable file path in a fixed order. It tries the
 * provider's "_data" column first, and only if that yields nothing does it copy the stream into
 * the cache folder. It also names the copy after the display name when one exists.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked picture's Uri into a file path: a file Uri gives its own path, a content Uri its
 * "_data" column, or else a copy of its bytes in the cache folder. Null when none of these works.
 */
public final class FileUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // This is the cache file name when the provider gives no display name. A later pick with
        // the same name overwrites the earlier copy.
        String name = "picked_image";
        // try-with-resources closes the cursor, and a null cursor is skipped. Query errors are
        // printed and the copy path still runs.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndex("_data");
                if (dataColumn >= 0 && cursor.getString(dataColumn) != null) {
                    return cursor.getString(dataColumn);
                }
                int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameColumn >= 0 && cursor.getString(nameColumn) != null) {
                    // getName keeps only the last path segment, so a display name such as
                    // "a/b.jpg" becomes "b.jpg" and the copy lands directly in the cache folder.
                    name = new File(cursor.getString(nameColumn)).getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null. By then FileOutputStream has already created the
            // copy as an empty file.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, and the > 0 test also stops on a zero-byte read.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
