/*
 * Guards one SQLiteOpenHelper's writable database with a shared read-write lock. Ordinary work
 * goes through execute under the read lock, so many threads can use the database at once.
 * executeWithWriteLock takes the exclusive write lock instead, first releasing the calling
 * thread's read holds and taking them back afterwards. runInTransaction wraps a block in a SQLite
 * transaction inside execute.
 */
package com.selratia.base.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DatabaseManager {
    /**
     * The read side is held by execute for ordinary work; the write side is held by
     * executeWithWriteLock when nothing else may touch the database.
     */
    public final ReentrantReadWriteLock lock;
    public final SQLiteOpenHelper openHelper;

    public DatabaseManager(SQLiteOpenHelper ormaSQLiteOpenHelper) {
        Intrinsics.checkNotNullParameter(ormaSQLiteOpenHelper, "sqLiteOpenHelper");
        this.openHelper = ormaSQLiteOpenHelper;
        this.lock = new ReentrantReadWriteLock();
    }

    /**
     * Gets the writable database while holding the read lock and hands it to the block; the
     * finally releases the lock even when the block throws.
     */
    public final <T> T execute(Function1<? super SQLiteDatabase, ? extends T> block) {
        ReentrantReadWriteLock.ReadLock readLock = this.lock.readLock();
        readLock.lock();
        try {
            SQLiteDatabase writableDatabase = this.openHelper.getWritableDatabase();
            Intrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
            return block.invoke(writableDatabase);
        } finally {
            readLock.unlock();
        }
    }

    public final <T> T executeWithWriteLock(Function1<? super SQLiteDatabase, ? extends T> block) {
        ReentrantReadWriteLock reentrantReadWriteLock = this.lock;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        // A ReentrantReadWriteLock cannot turn a read hold into a write hold, so a thread holding
        // read locks would block forever on the write lock; if the thread already holds the write
        // lock, that lock is reentrant and nothing needs releasing, so the count stays 0. Example:
        // a thread with 2 read holds and no write hold releases both, takes the write lock, and
        // gets 2 back in the finally.
        int writeHoldCount = reentrantReadWriteLock.getWriteHoldCount();
        int readHoldCount = 0;
        int readHoldCount2 = 0;
        if (writeHoldCount == 0) {
            readHoldCount = reentrantReadWriteLock.getReadHoldCount();
        }
        // Read locks held by this thread must be released before taking the write lock
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        writeLock.lock();
        try {
            SQLiteDatabase writableDatabase = this.openHelper.getWritableDatabase();
            Intrinsics.checkNotNullExpressionValue(writableDatabase, "getWritableDatabase(...)");
            return block.invoke(writableDatabase);
        } finally {
            // The read holds are retaken before the write lock is released, which the lock allows
            // as a downgrade, so the caller's read holds return to their old count with no other
            // writer in between.
            while (readHoldCount2 < readHoldCount) {
                readLock.lock();
                readHoldCount2++;
            }
            writeLock.unlock();
        }
    }

    /**
     * The block runs between beginTransaction and endTransaction under the read lock. It commits
     * only if the block returns normally: on a throw, setTransactionSuccessful is skipped and
     * endTransaction rolls back. The block is given no database argument.
     */
    public final <T> T runInTransaction(Function0<? extends T> block) {
        return execute(database -> {
            database.beginTransaction();
            try {
                T result = block.invoke();
                database.setTransactionSuccessful();
                return result;
            } finally {
                database.endTransaction();
            }
        });
    }
}
