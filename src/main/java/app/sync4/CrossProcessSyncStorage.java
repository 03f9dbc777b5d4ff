/*
 * A holder of two untyped fields, `database` and `delegate`, that plays several unrelated roles
 * depending on the constructor used. It serves as a WorkManager DAO wrapper, an RxJava single
 * observer, a Guava function composer, a cross-process file lock, a permission-settings launcher
 * and a distance-unit reader. Each method casts the two fields to the types it needs, so a method
 * only works on an instance built by the constructor that stored matching objects; any other
 * instance fails with a ClassCastException. The DAO queries acquire a pooled RoomSQLiteQuery, bind
 * the argument, read the cursor and then close and release both in a finally block. The inserts
 * run the served DAO inside a transaction.
 */
package app.sync4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import app.permissions2.InteractionsHolder;
import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarClickedEvent;
import query.QueryBuilder;
import com.selratia.base.R;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.SharedPreferencesObservable;
import com.google.common.base.Function;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao;
import androidx.work.impl.model.WorkTagDao_Impl;
import maps.settings.MapsPreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import units.DistanceUnit;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class CrossProcessSyncStorage implements DependencyDao, PreferenceDao, WorkNameDao, WorkTagDao, io.reactivex.SingleObserver, Function {
    /**
     * The first role object: a WorkDatabase_Impl for the DAO methods, a FileChannel for the lock,
     * an Activity, SharedPreferences, Context, QueryBuilder, or the inner Function or
     * AtomicReference for the Rx and Function roles.
     */
    public final Object database;
    /**
     * The second role object, read only by methods that cast it to the type their constructor
     * stored, such as the served DAO, the FileLock, the InteractionsHolder or the outer Function.
     */
    public final Object delegate;

    /**
     * Stores both arguments unchanged; acquireCrossProcessLock builds its result through this
     * constructor with the channel first and the lock second, which is the order releaseLock
     * expects.
     */
    public CrossProcessSyncStorage(Object obj, Object obj2) {
        this.database = obj;
        this.delegate = obj2;
    }

    /**
     * Only the monitor is null-checked; the context is stored without a check.
     */
    public CrossProcessSyncStorage(Context context, ConnectivityMonitor connectivityMonitor) {
        Intrinsics.checkNotNullParameter(connectivityMonitor, "networkInfoProvider");
        this.database = context;
        this.delegate = connectivityMonitor;
    }

    public CrossProcessSyncStorage(CrossProcessSyncStorage sessionPreferences, MapsPreferenceStore widget) {
        Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
        this.database = sessionPreferences;
        this.delegate = widget;
    }

    public CrossProcessSyncStorage(Activity activity, InteractionsHolder interactionsHolder) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.database = activity;
        this.delegate = interactionsHolder;
    }

    /**
     * The observable watches the same "preferred_distance_unit" key that preferredDistanceUnit
     * reads, so changes to the stored unit reach its subscribers.
     */
    public CrossProcessSyncStorage(SharedPreferences sharedPreferences) {
        this.database = sharedPreferences;
        this.delegate = new SharedPreferencesObservable(sharedPreferences, "preferred_distance_unit");
    }

    /**
     * Pads the separator resource with one space on each side, so a resource of "•" is stored as "
     * • ".
     */
    public CrossProcessSyncStorage(Context context) {
        this.database = context;
        this.delegate = " " + context.getResources().getString(R.string.mandatory_fields_on_details_separator) + " ";
    }

    /**
     * The variant picks which of WorkManager's DAOs the inserts go through: 7 the preferences, 8
     * the work names, 9 the work tags, any other value the dependencies.
     */
    public CrossProcessSyncStorage(WorkDatabase_Impl workDatabase, int variant) {
        // Each branch sets both final fields before returning, so every variant leaves the
        // instance fully initialised with the same database and a different DAO.
        switch (variant) {
            case 7:
                this.database = workDatabase;
                this.delegate = new PreferenceDao_Impl(workDatabase);
                return;
            case 8:
                this.database = workDatabase;
                this.delegate = new WorkNameDao_Impl(workDatabase);
                return;
            case 9:
                this.database = workDatabase;
                this.delegate = new WorkTagDao_Impl(workDatabase);
                return;
            default:
                this.database = workDatabase;
                this.delegate = new DependencyDao_Impl(workDatabase);
                return;
        }
    }

    /**
     * The list starts empty and the query builder is bound to the given uri.
     */
    public CrossProcessSyncStorage(Uri uri) {
        this.delegate = new ArrayList();
        this.database = new QueryBuilder(uri);
    }

    /**
     * Blocks until this process holds an exclusive lock on "generatefid.lock" in the app's files
     * directory, which serialises the guarded work across processes of the app. It returns an
     * instance holding the channel and lock, or null if anything fails, so callers must handle
     * null and later call releaseLock on the result.
     */
    public static CrossProcessSyncStorage acquireCrossProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            // FileChannel.lock() waits for other processes, but throws
            // OverlappingFileLockException if this JVM already holds an overlapping lock on the
            // same file.
            lock = fileChannel.lock();
            return new CrossProcessSyncStorage(fileChannel, lock);
        } catch (IOException | Error | OverlappingFileLockException e10) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e10);
        }
        // Undoes whatever was acquired before the failure; release and close errors are swallowed
        // because null is returned either way.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
        // Every failure path ends by returning null, whether or not the channel was opened.
        if (fileChannel == null) {
            return null;
        }
        try {
            fileChannel.close();
            return null;
        } catch (IOException ignored) {
            return null;
        }
    }

    /**
     * Composes the two functions: the one in database runs first and the one in delegate runs on
     * its output, so with x→x+1 then x→2x an input of 3 yields 8.
     */
    @Override
    public Object apply(Object obj) {
        Object transformed = ((Function) this.database).apply(obj);
        return ((Function) this.delegate).apply(transformed);
    }

    /**
     * Forwards the success value unchanged to the wrapped observer in delegate.
     */
    @Override
    public void onSuccess(Object obj) {
        ((io.reactivex.SingleObserver) this.delegate).onSuccess(obj);
    }

    /**
     * DisposableHelper.setOnce keeps only the first disposable in the shared AtomicReference; a
     * later one is disposed instead of replacing it.
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        io.reactivex.internal.disposables.DisposableHelper.setOnce((AtomicReference) this.database, disposable);
    }

    /**
     * Lists the work_spec_id of each dependency row whose prerequisite is the given id; a null id
     * binds SQL NULL, which `=` never matches, so the result is then empty.
     */
    @Override
    public ArrayList getDependentWorkIds(String prerequisiteId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, prerequisiteId);
        }
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        // Room's guard that this blocking call is not made from inside a suspending transaction.
        workDatabase.assertNotSuspendingTransaction();
        // With false the cursor is not copied into memory, so it stays open until the finally
        // block closes it.
        Cursor query = DBUtil.query(workDatabase, acquire, false);
        try {
            ArrayList dependentIds = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL column value becomes a null list entry rather than being skipped.
                dependentIds.add(query.isNull(0) ? null : query.getString(0));
            }
            return dependentIds;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Runs the served DAO's insert in a transaction; if it throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the insert back.
     */
    @Override
    public void insertDependency(Dependency entity) {
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        workDatabase.beginTransaction();
        try {
            ((DependencyDao) this.delegate).insertDependency(entity);
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }

    /**
     * DISTINCT collapses repeated tags, so a spec tagged "a" twice yields a single "a".
     */
    @Override
    public ArrayList getTagsForWorkSpecId(String specId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        if (specId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, specId);
        }
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(workDatabase, acquire, false);
        try {
            ArrayList tagNames = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                tagNames.add(query.isNull(0) ? null : query.getString(0));
            }
            return tagNames;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns the long_value for the key, or null when no row exists or the column is NULL; a row
     * holding 42 yields 42L. The key is bound with bindString, with no null branch as the other
     * queries have.
     */
    @Override
    public Long getLongValue(String preferenceKey) {
        Long longValue;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        acquire.bindString(1, preferenceKey);
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(workDatabase, acquire, false);
        try {
            // Only the first row is read, even if several rows match the key.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    longValue = Long.valueOf(query.getLong(0));
                    return longValue;
                }
            }
            longValue = null;
            return longValue;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Counts this spec's prerequisites whose workspec state is not 2, and the SQL yields 1 when
     * that count is 0. For example, two prerequisites with one in state 2 and one in state 1 give
     * a count of 1, so the result is false.
     */
    @Override
    public boolean hasCompletedAllPrerequisites(String specId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (specId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, specId);
        }
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        // Stays false if the query returns no row.
        boolean allPrerequisitesDone = false;
        Cursor query = DBUtil.query(workDatabase, acquire, false);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    allPrerequisitesDone = true;
                }
            }
            return allPrerequisitesDone;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same transaction pattern as insertDependency, through the preference DAO.
     */
    @Override
    public void insertPreference(Preference entity) {
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        workDatabase.beginTransaction();
        try {
            ((PreferenceDao) this.delegate).insertPreference(entity);
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }

    /**
     * Pairs each tag with the spec id and inserts it in its own transaction, so a failure midway
     * leaves earlier tags committed. An empty set inserts nothing, and a null set fails the
     * not-null check.
     */
    @Override
    public void insertTags(String specId, Set tagSet) {
        Intrinsics.checkNotNullParameter(tagSet, "tags");
        for (String tag : (Set<String>) tagSet) {
            WorkTag workTag = new WorkTag(tag, specId);
            RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
            workDatabase.assertNotSuspendingTransaction();
            workDatabase.beginTransaction();
            try {
                ((WorkTagDao) this.delegate).insert(workTag);
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
    }

    /**
     * COUNT(*)>0 yields 1 as soon as any dependency row names this id as its prerequisite; a null
     * id matches no row and gives false.
     */
    @Override
    public boolean hasDependents(String prerequisiteId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, prerequisiteId);
        }
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        boolean dependentsExist = false;
        Cursor query = DBUtil.query(workDatabase, acquire, false);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    dependentsExist = true;
                }
            }
            return dependentsExist;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Inserts a work name through the served DAO inside a transaction, as the other inserts do.
     */
    @Override
    public void insert(WorkName entity) {
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        workDatabase.beginTransaction();
        try {
            ((WorkNameDao) this.delegate).insert(entity);
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }

    /**
     * Returns every name row for the spec in cursor order; duplicates are kept because the query
     * has no DISTINCT.
     */
    @Override
    public ArrayList getNamesForWorkSpecId(String specId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        if (specId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, specId);
        }
        RoomDatabase workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(workDatabase, acquire, false);
        try {
            ArrayList workNames = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                workNames.add(query.isNull(0) ? null : query.getString(0));
            }
            return workNames;
        } finally {
            query.close();
            acquire.release();
        }
    }

    // The queries below are the ones no caller here makes; they go through the served DAO that the
    // constructor picked.

    @Override
    public java.util.List<String> getPrerequisites(String workSpecId) {
        // Like the other pass-throughs below, no transaction or cursor handling is added here.
        return ((DependencyDao) this.delegate).getPrerequisites(workSpecId);
    }

    @Override
    public LiveData<Long> getObservableLongValue(String key) {
        return ((PreferenceDao) this.delegate).getObservableLongValue(key);
    }

    @Override
    public java.util.List<String> getWorkSpecIdsWithName(String name) {
        return ((WorkNameDao) this.delegate).getWorkSpecIdsWithName(name);
    }

    /**
     * Calls the tag DAO directly without opening a transaction here, whereas insertTags wraps each
     * insert in one.
     */
    @Override
    public void insert(WorkTag workTag) {
        ((WorkTagDao) this.delegate).insert(workTag);
    }

    /**
     * Deletes through the tag DAO directly, with no transaction opened here.
     */
    @Override
    public void deleteByWorkSpecId(String workSpecId) {
        ((WorkTagDao) this.delegate).deleteByWorkSpecId(workSpecId);
    }

    @Override
    public java.util.List<String> getWorkSpecIdsWithTag(String tag) {
        return ((WorkTagDao) this.delegate).getWorkSpecIdsWithTag(tag);
    }

    /**
     * Forwards the error to the wrapped observer, mirroring onSuccess.
     */
    @Override
    public void onError(Throwable throwable) {
        ((io.reactivex.SingleObserver) this.delegate).onError(throwable);
    }

    /**
     * Reports the snackbar-click event for this permission type before opening the system details
     * screen for this app's package.
     */
    public void openAppSettings(PermissionType usage) {
        Intrinsics.checkNotNullParameter(usage, "usage");
        InteractionsHolder interactionsHolder = (InteractionsHolder) this.delegate;
        Activity activity = (Activity) this.database;
        Intrinsics.checkNotNullParameter(activity, "activity");
        interactionsHolder.interactions.buildActivityUiReport(activity, new RuntimePermissionsSnackbarClickedEvent(usage));
        // The "package:" scheme tells the settings screen which app to show, for example
        // "package:com.example.app".
        Uri parse = Uri.parse("package:" + activity.getPackageName());
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse);
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Only valid on an instance from acquireCrossProcessLock. If release throws, the channel close
     * is skipped and the error is only logged.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.delegate).release();
            ((FileChannel) this.database).close();
        } catch (IOException e10) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e10);
        }
    }

    /**
     * Parses the stored unit string; if the key is absent or parse returns null, it falls back to
     * the default locale's unit, so the result is never null.
     */
    public DistanceUnit preferredDistanceUnit() {
        String storedUnit = ((SharedPreferences) this.database).getString("preferred_distance_unit", null);
        DistanceUnit distanceUnit = null;
        if (storedUnit != null) {
            distanceUnit = DistanceUnit.parse(storedUnit);
        }
        if (distanceUnit == null) {
            distanceUnit = DistanceUnit.forDefaultLocale();
            Intrinsics.checkNotNullExpressionValue(distanceUnit, "forDefaultLocale(...)");
        }
        return distanceUnit;
    }
}
