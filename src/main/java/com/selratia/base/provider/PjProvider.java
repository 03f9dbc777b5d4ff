/*
 * ContentProvider that hands query, insert, update, delete, getType and call to handlers from the
 * application's dagger component. onCreate fills the fields, so every other method depends on it
 * having run; the getters throw the Kotlin uninitialized-property exception otherwise. Each data
 * operation runs inside DatabaseManager.execute and holds the shared read lock while the handler
 * works. applyBatch also wraps the whole batch in one transaction with the injected listener and
 * afterwards flushes the contact manager's change buffer. The provider records the locale set on
 * the database and switches it under the write lock when the default locale changes.
 */
package com.selratia.base.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.OperationApplicationException;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.common.base.Preconditions;
import contacts2.ContactManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import provider.ContentUriHandler;

import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.ProviderFactory;
import com.selratia.base.dagger.PjProviderModule;
import com.selratia.base.provider.handlers.BundleCallHandler;
import com.selratia.base.provider.handlers.ValueMapHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PjProvider extends ContentProvider {

    /**
     * Set in onCreate and read through getDatabaseManager, which throws while it is still null.
     */
    public DatabaseManager databaseManager;
    /**
     * Its change buffer is cleared when a batch fails and flushed after every batch ends in
     * applyBatch.
     */
    public ContactManager contactManager;
    /**
     * Passed to beginTransactionWithListener so the listener sees the begin, commit and rollback
     * of each batch transaction.
     */
    public SQLiteTransactionListener transactionListener;
    /**
     * DoubleCheck.lazy builds the handler on the first get and returns that same instance
     * afterwards, so the handler is not built in onCreate.
     */
    public dagger.Lazy<ContentUriHandler> contentUriHandler;
    public dagger.Lazy<ValueMapHolder> actionHandlers;
    /**
     * The locale last applied to, or assumed for, the database; onConfigurationChanged compares it
     * with Locale.getDefault to skip work when nothing changed.
     */
    public Locale databaseLocale;

    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        final class QueryAction extends Lambda implements Function1 {
            public QueryAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "$this$execute");
                return getContentUriHandler().query(uri, projection, selection, selectionArgs, sortOrder);
            }
        }

        return (Cursor) getDatabaseManager().execute(new QueryAction());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        final class InsertAction extends Lambda implements Function1 {
            public InsertAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "$this$execute");
                return getContentUriHandler().insert(uri, contentValues);
            }
        }

        return (Uri) getDatabaseManager().execute(new InsertAction());
    }

    /**
     * Goes through the Lazy on every call, so the first call builds the handler; throws if
     * onCreate has not set the field.
     */
    public final ContentUriHandler getContentUriHandler() {
        dagger.Lazy<ContentUriHandler> provider = this.contentUriHandler;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentUriHandler");
            // Never reached, because the call above always throws; it only tells the compiler that
            // this branch ends.
            throw null;
        }
        ContentUriHandler contentUriHandler = provider.get();
        Intrinsics.checkNotNullExpressionValue(contentUriHandler, "get(...)");
        return contentUriHandler;
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return getContentUriHandler().getType(uri);
    }

    /**
     * Deletes the database and the contact cache, as the action_clear_database call does.
     */
    public final void clearData() {
        // Runs outside execute; the action gets the manager itself and an empty Bundle as its
        // arguments.
        new com.selratia.base.provider.handlers.ClearDatabaseAction(contactManager, getContext(), getDatabaseManager()).call(Bundle.EMPTY);
    }

    public final DatabaseManager getDatabaseManager() {
        DatabaseManager databaseManager = this.databaseManager;
        if (databaseManager != null) {
            return databaseManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("databaseManager");
        throw null;
    }

    @Override
    public final int update(final Uri uri, final ContentValues contentValues, final String selection, final String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        final class UpdateAction extends Lambda implements Function1 {
            public UpdateAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "$this$execute");
                ContentUriHandler handler = getContentUriHandler();
                return handler.update(uri, contentValues, selection, selectionArgs);
            }
        }

        return ((Number) getDatabaseManager().execute(new UpdateAction())).intValue();
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        final class DeleteAction extends Lambda implements Function1 {
            public DeleteAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "$this$execute");
                return getContentUriHandler().delete(uri, selection, selectionArgs);
            }
        }

        return ((Number) getDatabaseManager().execute(new DeleteAction())).intValue();
    }

    @Override
    public final Bundle call(final String methodName, final String callArgument, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(methodName, "method");
        final class CallAction extends Lambda implements Function1 {
            public CallAction(String arg) {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Intrinsics.checkNotNullParameter(database, "$this$execute");
                dagger.Lazy<ValueMapHolder> provider = actionHandlers;
                if (provider != null) {
                    HashMap map = provider.get().map;
                    String method = methodName;
                    // Guava's checkArgument throws IllegalArgumentException for a method name
                    // missing from the map, before any handler runs.
                    Preconditions.checkArgument(map.containsKey(method));
                    return ((BundleCallHandler) map.get(method)).call(bundle);
                }
                Intrinsics.throwUninitializedPropertyAccessException("actionHandlers");
                throw null;
            }
        }
        CallAction callAction = new CallAction(callArgument);
        DatabaseManager manager = getDatabaseManager();
        return (Bundle) manager.execute(callAction);
    }

    @Override
    public final ContentProviderResult[] applyBatch(final ArrayList<ContentProviderOperation> operations) {
        Intrinsics.checkNotNullParameter(operations, "operations");
        final class ApplyBatchAction extends Lambda implements Function1 {
            public ApplyBatchAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                try {
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    Intrinsics.checkNotNullParameter(database, "$this$execute");
                    SQLiteTransactionListener listener = transactionListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sqLiteTransactionListener");
                        throw null;
                    }
                    database.beginTransactionWithListener(listener);
                    ContentProviderResult[] results;
                    try {
                        try {
                            // The base ContentProvider.applyBatch applies each operation through
                            // this provider's own insert, update or delete. Those calls go through
                            // execute again and take the read lock once more, which the same
                            // thread may hold several times.
                            results = PjProvider.super.applyBatch(operations);
                            Intrinsics.checkNotNullExpressionValue(results, "access$applyBatch$s439143786(...)");
                            database.setTransactionSuccessful();
                        } catch (OperationApplicationException e) {
                            ContactManager manager = contactManager;
                            if (manager != null) {
                                // Failed batch: drop the collected changes
                                manager.getChangeBuffer().pending.clear();
                                throw e;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("contactManager");
                            throw null;
                        }
                    } catch (Throwable t) {
                        database.endTransaction();
                        ContactManager manager = contactManager;
                        if (manager != null) {
                            manager.getChangeBuffer().flush();
                            throw t;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("contactManager");
                        throw null;
                    }
                    // The transaction was marked successful above, so ending it here commits the
                    // batch.
                    database.endTransaction();
                    ContactManager manager = contactManager;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contactManager");
                        throw null;
                    }
                    // Flushing comes only after endTransaction, so it happens once the batch's
                    // changes are committed.
                    manager.getChangeBuffer().flush();
                    return results;
                } catch (Throwable undeclared) {
                    throw sneakyThrow(undeclared);
                }
            }
        }

        return (ContentProviderResult[]) getDatabaseManager().execute(new ApplyBatchAction());
    }

    @Override
    public final boolean onCreate() {
        BaseApplication.instance.ensureInitialized();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Records the locale at startup as the one the database is assumed to use; later changes
        // are measured against it.
        this.databaseLocale = locale;
        ProviderFactory factory = BaseApplication.instance.appComponent.providerFactory(new PjProviderModule());
        ApplicationComponentImpl applicationComponentImpl = factory.appComponent;
        this.databaseManager = applicationComponentImpl.phoneLookupProvider.get();
        this.contactManager = applicationComponentImpl.workManagerAdapterProvider.get();
        this.transactionListener = factory.transactionListener.get();
        this.contentUriHandler = dagger.internal.DoubleCheck.lazy(factory.contentProviderDelegateProvider);
        this.actionHandlers = dagger.internal.DoubleCheck.lazy(factory.defaultHandler);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        LanguageChangedReceiver languageChangedReceiver = new LanguageChangedReceiver(this);
        IntentFilter intentFilter = new IntentFilter("com.selratia.base.LANGUAGE_CHANGED");
        int i = Build.VERSION.SDK_INT;
        // The overload with a flag exists from API 33 on. RECEIVER_NOT_EXPORTED means only this
        // app's broadcasts of the language-changed action reach the receiver.
        if (i < Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(languageChangedReceiver, intentFilter);
        } else {
            context.registerReceiver(languageChangedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
        return true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        Locale locale = this.databaseLocale;
        if (locale == null) {
            Intrinsics.throwUninitializedPropertyAccessException("databaseLocale");
            throw null;
        }
        if (!locale.equals(Locale.getDefault())) {
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
            DatabaseManager databaseManager = getDatabaseManager();
            ReentrantReadWriteLock reentrantReadWriteLock = databaseManager.lock;
            ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
            int writeHoldCount = reentrantReadWriteLock.getWriteHoldCount();
            int i = 0;
            int readHoldCount;
            if (writeHoldCount == 0) {
                readHoldCount = reentrantReadWriteLock.getReadHoldCount();
            } else {
                readHoldCount = 0;
            }
            // Read locks held by this thread must be released before taking the write lock
            for (int i2 = 0; i2 < readHoldCount; i2++) {
                readLock.unlock();
            }
            ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
            writeLock.lock();
            try {
                SQLiteDatabase writableDatabase = databaseManager.openHelper.getWritableDatabase();
                writableDatabase.setLocale(locale2);
            } finally {
                while (i < readHoldCount) {
                    readLock.lock();
                    i++;
                }
                writeLock.unlock();
            }
            // Set only after setLocale returns; if it throws, the old value stays and the next
            // call tries again.
            this.databaseLocale = locale2;
        }
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String openMode) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(openMode, "mode");
        throw new UnsupportedOperationException("This provider does not support opening files.");
    }
}
