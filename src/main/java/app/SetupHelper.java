/*
 * Copies the mydb.db asset to the app's database path once; when a file already exists there, the
 * method returns early without reading or replacing it.
 */
package app;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Places the bundled mydb.db (assets) at the app's database path the first time, before
 * WordDatabase opens it. A file already there, with the user's favourites, is kept.
 */
public final class SetupHelper {
    public static void setup(Context context) {
        File file = context.getDatabasePath("mydb.db");
        if (file.exists()) {
            return;
        }
        // mkdirs creates the databases folder on a first run, and its result is ignored because a
        // failing open below throws anyway.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("mydb.db"); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, and the > 0 test also stops on a zero-length read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
