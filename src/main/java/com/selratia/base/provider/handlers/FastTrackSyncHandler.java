/*
 * Serves the fast_sync_queue_store bundle call by writing one batch of sync data into the local
 * database inside a single transaction. It applies table inserts first, then id deletes, then
 * acknowledgement rows. The transaction listener is attached so it observes this transaction's
 * begin and outcome.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.selratia.base.provider.SeekerDatabaseHelper;
import com.selratia.base.provider.TransactionListenerImpl;
import com.selratia.base.sync.cosmic.dto.FastTrackSyncData;

import java.util.List;
import java.util.Map;

public final class FastTrackSyncHandler implements BundleCallHandler {
    public final SeekerDatabaseHelper dbHelper;
    public final TransactionListenerImpl transactionListener;

    public FastTrackSyncHandler(SeekerDatabaseHelper seekerDatabaseHelper, TransactionListenerImpl transactionsListener) {
        this.dbHelper = seekerDatabaseHelper;
        this.transactionListener = transactionsListener;
    }

    @Override
    public final String getMethodName() {
        return "fast_sync_queue_store";
    }

    @Override
    public final Bundle call(Bundle arg) {
        FastTrackSyncData syncData = (FastTrackSyncData) arg.getParcelable("extra_sync_data");

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Any exception, such as insertOrThrow hitting a constraint, skips
        // setTransactionSuccessful, so endTransaction in the finally block rolls the whole batch
        // back.
        try {
            {
                db.beginTransactionWithListener(transactionListener);

                for (Map.Entry<String, List<ContentValues>> entry : syncData.getInserts().entrySet()) {

                    for (ContentValues value : entry.getValue()) {
                        // existing users are updated in place, only unknown ones are inserted
                        if ("users".equals(entry.getKey())) {
                            // A users row without an id fails on unboxing. Example: for an id of 5
                            // that is already stored, the update touches 1 row and nothing is
                            // inserted; for an unknown id it touches 0 rows and the row is
                            // inserted.
                            long id = value.getAsLong("id");
                            int updatedRows = db.update(entry.getKey(), value, "id=?", new String[]{String.valueOf(id)});
                            if (updatedRows <= 0) {
                                db.insertOrThrow(entry.getKey(), null, value);
                            }
                        } else {
                            db.insertOrThrow(entry.getKey(), null, value);
                        }

                    }
                }

                // Deletes run after inserts, so an id both inserted and deleted in one batch ends
                // up absent. Each string is matched against the table's id column.
                for (Map.Entry<String, List<String>> entry : syncData.getDeletes().entrySet()) {
                    for (String value : entry.getValue()) {
                        db.delete(entry.getKey(), "id=?", new String[]{value});
                    }
                }

                for (String ack : syncData.getAcks()) {
                    ContentValues values = new ContentValues();
                    values.put("ack_key", ack);
                    // Each acknowledgement key becomes its own acks row, committed together with
                    // the data it acknowledges.
                    db.insertOrThrow("acks", null, values);
                }

                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
        return Bundle.EMPTY;
    }
}
