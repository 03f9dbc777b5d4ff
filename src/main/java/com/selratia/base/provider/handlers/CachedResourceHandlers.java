/*
 * Groups three write handlers that follow one pattern. Each forwards its insert, update or delete
 * to the handler the DelegatingContentUriHandler picks for the URI and action, passing the outer
 * CachedResourceHandlers as owner. Each then resets the ResettableSupplier it was given and calls
 * ComposerToggle.updateComposerState with its context. The reset comes only after the delegated
 * write has returned, and it runs even when no rows changed. If the delegated call throws, neither
 * the reset nor the composer update happens. The outer class itself only hands its three
 * collaborators to BaseTableHandler.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.email.ComposerToggle;
import com.selratia.base.util.ResettableSupplier;
import provider.ChangeUriResolver;
import provider.ContentUriHandler;
import provider.DelegatingContentUriHandler;

public final class CachedResourceHandlers extends BaseTableHandler {
    public static final class DeleteHandler extends BaseContentProvider.DeleteHandler {
        public final ResettableSupplier<?> cache;
        public final Context context;
        public final DelegatingContentUriHandler delegate;
        public final CachedResourceHandlers owner;

        public DeleteHandler(CachedResourceHandlers owner, DelegatingContentUriHandler delegate, ResettableSupplier<?> cachedReference, Context context) {
            super();
            // Only the supplier is null-checked here; owner, delegate and context are stored as
            // given.
            Intrinsics.checkNotNullParameter(cachedReference, "cachedReference");
            this.owner = owner;
            this.delegate = delegate;
            this.cache = cachedReference;
            this.context = context;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            int result = this.delegate.handlerFor(uri, ContentUriHandler.Action.DELETE, this.owner).delete(uri, selection, selectionArgs);
            // The reset and the composer update run even when nothing was deleted and result is 0.
            this.cache.reset();
            ComposerToggle.updateComposerState(this.context);
            return result;
        }
    }

    public static final class InsertHandler extends BaseContentProvider.InsertHandler {
        public final ResettableSupplier<?> cache;
        public final Context context;
        public final DelegatingContentUriHandler delegate;
        public final CachedResourceHandlers owner;

        public InsertHandler(CachedResourceHandlers owner, DelegatingContentUriHandler delegate, ResettableSupplier<?> cachedReference, Context context) {
            super();
            Intrinsics.checkNotNullParameter(cachedReference, "cachedReference");
            this.owner = owner;
            this.delegate = delegate;
            this.cache = cachedReference;
            this.context = context;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(values, "values");
            Uri insertedUri = this.delegate.handlerFor(uri, ContentUriHandler.Action.INSERT, this.owner).insert(uri, values);
            this.cache.reset();
            ComposerToggle.updateComposerState(this.context);
            // Throws if the delegated handler returned null, so a caller of this insert always
            // gets a non-null URI back.
            Intrinsics.checkNotNullExpressionValue(insertedUri, "also(...)");
            return insertedUri;
        }
    }

    public static final class UpdateHandler extends BaseContentProvider.UpdateHandler {
        public final ResettableSupplier<?> cache;
        public final Context context;
        public final DelegatingContentUriHandler delegate;
        public final CachedResourceHandlers owner;

        public UpdateHandler(CachedResourceHandlers owner, DelegatingContentUriHandler delegate, ResettableSupplier<?> cachedReference, Context context) {
            super();
            Intrinsics.checkNotNullParameter(cachedReference, "cachedReference");
            this.owner = owner;
            this.delegate = delegate;
            this.cache = cachedReference;
            this.context = context;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(values, "values");
            int result = this.delegate.handlerFor(uri, ContentUriHandler.Action.UPDATE, this.owner).update(uri, values, selection, selectionArgs);
            // As with delete and insert, the count is returned only after the cache reset and the
            // composer update are done.
            this.cache.reset();
            ComposerToggle.updateComposerState(this.context);
            return result;
        }
    }

    /**
     * Adds no behavior of its own; its instance serves as the owner passed to the nested handlers'
     * handlerFor calls.
     */
    public CachedResourceHandlers(SQLiteOpenHelper databaseHelper, ContentResolver contentResolver, ChangeUriResolver changeUriResolver) {
        super(databaseHelper, contentResolver, changeUriResolver);
    }
}
