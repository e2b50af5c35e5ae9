/*
 * Its a() method supplies the SQL that deletes one HistoryModel row, with the id bound as the only
 * parameter.
 */
package app.listeners;

import app.media.d_2;
import app.media.o_2;

public final class HistoryDeleteStatement extends d_2 {
    public HistoryDeleteStatement(o_2 database) {
        super(database, 0);
    }

    @Override
    public final String a() {
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
    }
}
