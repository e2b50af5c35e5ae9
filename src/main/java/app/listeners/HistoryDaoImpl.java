/*
 * Builds the HistoryModel insert and delete statements for the given database without keeping
 * either.
 */
package app.listeners;

import app.media.o_2;

public final class HistoryDaoImpl implements HistoryDao {
    public HistoryDaoImpl(o_2 database) {
        new HistoryInsertStatement(database);
        new HistoryDeleteStatement(database);
    }
}
