/*
 * Wipes the local database on the action_clear_database call. It notifies observers of the task
 * URI, then closes the open helper and deletes the database file under the manager's write lock,
 * and finally empties the contact cache.
 */
package com.selratia.base.provider.handlers;

import android.content.Context;
import android.os.Bundle;

import com.selratia.base.provider.DatabaseManager;
import com.selratia.base.provider.ProviderContract;
import contacts2.ContactManager;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ClearDatabaseAction implements BundleCallHandler {
    public final ContactManager contactManager;
    public final Context context;
    public final DatabaseManager databaseManager;

    public ClearDatabaseAction(ContactManager contactManager, Context context, DatabaseManager databaseManager) {
        this.contactManager = contactManager;
        this.context = context;
        this.databaseManager = databaseManager;
    }

    @Override
    public String getMethodName() {
        return "action_clear_database";
    }

    @Override
    public Bundle call(Bundle extras) {
        context.getContentResolver().notifyChange(ProviderContract.TaskContract.contentUri, null, false);

        // Read locks held by this thread are released so the write lock can be taken, then restored
        final ReentrantReadWriteLock lock = databaseManager.lock;
        final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
        final int readHoldCount;
        // A ReentrantReadWriteLock cannot upgrade a read hold, so a thread still holding read
        // locks would block on its own write request; a thread that already owns the write lock
        // can re-enter it, so no read holds are released then.
        if (lock.getWriteHoldCount() == 0) {
            readHoldCount = lock.getReadHoldCount();
        } else {
            readHoldCount = 0;
        }
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {
            databaseManager.openHelper.close();
            context.deleteDatabase("pjdatabase.db");
        } finally {
            // Read holds are re-taken before the write lock is dropped, a downgrade the lock
            // allows; e.g. two read holds are released, the write lock taken, two read holds
            // re-taken and the write lock dropped, leaving the count at two.
            for (int i = 0; i < readHoldCount; i++) {
                readLock.lock();
            }
            writeLock.unlock();
        }

        contactManager.getCache().entries.clear();
        return Bundle.EMPTY;
    }
}
