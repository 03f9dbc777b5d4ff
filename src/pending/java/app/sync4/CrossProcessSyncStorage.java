package app.sync4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import app.loader.ResultTransformer;
import app.permissions2.InteractionsHolder;
import permissions.PermissionType;
import app.permissions2.RuntimePermissionsSnackbarClickedEvent;
import query.QueryBuilder;
import com.selratia.base.R;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.SharedPreferencesObservable;
import com.google.common.collect.v2_2;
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

/**
 * One class serving many unrelated roles; the meaning and type of database and delegate depend on
 * which constructor built it, and each method casts them to the type it expects.
 */
public final class CrossProcessSyncStorage implements x2.b_2, x2.e_2, x2.l_2, x2.u_2, io.reactivex.SingleObserver, ResultTransformer {
    public final Object database;
    public final Object delegate;

    /**
     * Generic pairing used by acquireCrossProcessLock (channel, lock) and by transform, b, c and
     * onError.
     */
    public CrossProcessSyncStorage(Object obj, Object obj2) {
        this.database = obj;
        this.delegate = obj2;
    }

    public CrossProcessSyncStorage(Context context, ConnectivityMonitor connectivityMonitor) {
        Intrinsics.checkNotNullParameter(connectivityMonitor, "networkInfoProvider");
        this.database = context;
        this.delegate = connectivityMonitor;
    }

    public CrossProcessSyncStorage(SessionPreferences sessionPreferences, androidx.appcompat.widget.h_2 widget) {
        Intrinsics.checkNotNullParameter(sessionPreferences, "accountPreferences");
        this.database = sessionPreferences;
        this.delegate = widget;
    }

    public CrossProcessSyncStorage(Activity activity, InteractionsHolder interactionsHolder) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.database = activity;
        this.delegate = interactionsHolder;
    }

    public CrossProcessSyncStorage(SharedPreferences sharedPreferences) {
        this.database = sharedPreferences;
        this.delegate = new SharedPreferencesObservable(sharedPreferences, "preferred_distance_unit");
    }

    public CrossProcessSyncStorage(Context context) {
        this.database = context;
        this.delegate = " " + context.getResources().getString(R.string.mandatory_fields_on_details_separator) + " ";
    }

    /**
     * The variant picks the second argument passed to x2.c_2; any value other than 7, 8 or 9 falls
     * through to 0.
     */
    public CrossProcessSyncStorage(WorkDatabase_Impl workDatabase, int variant) {
        switch (variant) {
            case 7:
                this.database = workDatabase;
                this.delegate = new x2.c_2(workDatabase, 1);
                return;
            case 8:
                this.database = workDatabase;
                this.delegate = new x2.c_2(workDatabase, 3);
                return;
            case 9:
                this.database = workDatabase;
                this.delegate = new x2.c_2(workDatabase, 5);
                // This object is built and dropped; only its constructor's side effects, if any,
                // remain.
                new x2.i_2(workDatabase, 15);
                return;
            default:
                this.database = workDatabase;
                this.delegate = new x2.c_2(workDatabase, 0);
                return;
        }
    }

    public CrossProcessSyncStorage(Uri uri) {
        this.delegate = new ArrayList();
        this.database = new QueryBuilder(uri);
    }

    /**
     * Blocks until an exclusive lock on a file in the app files directory is held, so only one
     * process at a time passes. Returns null on failure, and the caller then runs without the
     * lock.
     */
    public static CrossProcessSyncStorage acquireCrossProcessLock(Context context) {
        FileChannel fileChannel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            lock = fileChannel.lock();
            return new CrossProcessSyncStorage(fileChannel, lock);
        } catch (IOException | Error | OverlappingFileLockException e10) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e10);
        }
        // Cleanup runs only on the failure path; on success the lock and channel are owned by the
        // returned object until releaseLock.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException ignored) {
            }
        }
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

    @Override
    public Object transform(Object obj, q0.d_2 signal) {
        // Applies the first transformer, then feeds its output to the second, so the order
        // matters.
        Object transformed = ((ResultTransformer) this.database).transform(obj, signal);
        return ((v2_2) this.delegate).a(transformed, signal);
    }

    @Override
    public void onSuccess(Object obj) {
        ((io.reactivex.SingleObserver) this.delegate).onSuccess(obj);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        io.reactivex.internal.disposables.DisposableHelper.setOnce((AtomicReference) this.database, disposable);
    }

    @Override
    public ArrayList d(String str) {
        // Lists the ids of work specs that depend on the given prerequisite id; a null id binds
        // SQL NULL, which matches no row.
        u1.m_2 acquire = u1.m_2.e(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (str == null) {
            acquire.d0(1);
        } else {
            acquire.l(1, str);
        }
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        // The statement and cursor are always released in the finally block, even if reading rows
        // throws.
        Cursor query = rn.k_2.d(workDatabase, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public void e(x2.a_2 entity) {
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        // Begins a transaction; m marks it successful and j ends it, so an exception in the insert
        // rolls it back.
        workDatabase.c();
        try {
            ((x2.c_2) this.delegate).f(entity);
            workDatabase.m();
        } finally {
            workDatabase.j();
        }
    }

    @Override
    public ArrayList f(String str) {
        u1.m_2 acquire = u1.m_2.e(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (str == null) {
            acquire.d0(1);
        } else {
            acquire.l(1, str);
        }
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        Cursor query = rn.k_2.d(workDatabase, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public Long g(String str) {
        Long l10;
        // Unlike the other queries, the key is bound without a null check. An absent row or a NULL
        // column both return null.
        u1.m_2 acquire = u1.m_2.e(1, "SELECT long_value FROM Preference where `key`=?");
        acquire.l(1, str);
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        Cursor query = rn.k_2.d(workDatabase, acquire, false);
        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    l10 = Long.valueOf(query.getLong(0));
                    return l10;
                }
            }
            l10 = null;
            return l10;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public boolean h(String str) {
        // True when no prerequisite of this spec is in a state other than 2; with no dependencies
        // at all, the count is 0, so this is also true.
        u1.m_2 acquire = u1.m_2.e(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (str == null) {
            acquire.d0(1);
        } else {
            acquire.l(1, str);
        }
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        boolean z10 = false;
        Cursor query = rn.k_2.d(workDatabase, acquire, false);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z10 = true;
                }
            }
            return z10;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public void i(x2.d_2 entity) {
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        workDatabase.c();
        try {
            ((x2.c_2) this.delegate).f(entity);
            workDatabase.m();
        } finally {
            workDatabase.j();
        }
    }

    @Override
    public void j(String str, Set set) {
        Intrinsics.checkNotNullParameter(set, "tags");
        // Each tag is inserted in its own transaction, so a failure partway through keeps the tags
        // already written.
        for (String tag : (Set<String>) set) {
            x2.t_2 workTag = new x2.t_2(tag, str);
            u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
            workDatabase.b();
            workDatabase.c();
            try {
                ((x2.c_2) this.delegate).f(workTag);
                workDatabase.m();
            } finally {
                workDatabase.j();
            }
        }
    }

    @Override
    public boolean k(String str) {
        u1.m_2 acquire = u1.m_2.e(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
        if (str == null) {
            acquire.d0(1);
        } else {
            acquire.l(1, str);
        }
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        boolean z10 = false;
        Cursor query = rn.k_2.d(workDatabase, acquire, false);
        try {
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z10 = true;
                }
            }
            return z10;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public void l(x2.k_2 entity) {
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        workDatabase.c();
        try {
            ((x2.c_2) this.delegate).f(entity);
            workDatabase.m();
        } finally {
            workDatabase.j();
        }
    }

    @Override
    public ArrayList m(String str) {
        u1.m_2 acquire = u1.m_2.e(1, "SELECT name FROM workname WHERE work_spec_id=?");
        if (str == null) {
            acquire.d0(1);
        } else {
            acquire.l(1, str);
        }
        u1.k_2 workDatabase = (WorkDatabase_Impl) this.database;
        workDatabase.b();
        Cursor query = rn.k_2.d(workDatabase, acquire, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.h();
        }
    }

    @Override
    public void onError(Throwable th2) {
        ((io.reactivex.SingleObserver) this.delegate).onError(th2);
    }

    public void openAppSettings(PermissionType usage) {
        Intrinsics.checkNotNullParameter(usage, "usage");
        InteractionsHolder interactionsHolder = (InteractionsHolder) this.delegate;
        Activity activity = (Activity) this.database;
        Intrinsics.checkNotNullParameter(activity, "activity");
        interactionsHolder.interactions.buildActivityUiReport(activity, new RuntimePermissionsSnackbarClickedEvent(usage));
        Uri parse = Uri.parse("package:" + activity.getPackageName());
        Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the settings screen opens in its own task.
        intent.setFlags(268435456);
        activity.startActivity(intent);
    }

    /**
     * Releases the lock before closing its channel; an IOException from either is logged and
     * ignored, so a failed release skips the close.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.delegate).release();
            ((FileChannel) this.database).close();
        } catch (IOException e10) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e10);
        }
    }

    public DistanceUnit preferredDistanceUnit() {
        // A missing or unparsable stored value falls back to the unit for the default locale.
        String string = ((SharedPreferences) this.database).getString("preferred_distance_unit", null);
        DistanceUnit distanceUnit = null;
        if (string != null) {
            distanceUnit = DistanceUnit.parse(string);
        }
        if (distanceUnit == null) {
            distanceUnit = DistanceUnit.forDefaultLocale();
            Intrinsics.checkNotNullExpressionValue(distanceUnit, "forDefaultLocale(...)");
        }
        return distanceUnit;
    }
}
