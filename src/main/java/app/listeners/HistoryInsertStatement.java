/*
 * Its a() method supplies the SQL for adding a HistoryModel row. An id of 0 becomes NULL through
 * nullif, and a row whose key conflicts is skipped.
 */
package app.listeners;

import app.media.d_2;
import app.media.o_2;

public final class HistoryInsertStatement extends d_2 {
    public HistoryInsertStatement(o_2 database) {
        super(database, 1);
    }

    @Override
    public final String a() {
        return "INSERT OR IGNORE INTO `HistoryModel` (`id`,`word`,`translate`) VALUES (nullif(?, 0),?,?)";
    }
}
