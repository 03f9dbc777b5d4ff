/*
 * Persists the user's answers to the review prompt as one JSON row in the key-value content
 * provider, under the key ask_for_review. saveResponses serializes with Gson and first tries an
 * update, inserting only when no row matched. The lazily created LoaderObservable is read by
 * ShouldAskForReviewFunction to observe that same row through AskForReviewStateLoader.
 */
package app.today;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentValuesHelper;
import query.QueryExecutor;
import query.SelectionBuilder;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.LoaderObservableFactory;
import com.google.gson.Gson;

public final class AskForReviewRepository {
    public final Context context;
    public final LoaderObservableFactory sharedSettings;
    public final Gson gson;
    /**
     * Created on first access from sharedSettings with this class's canonical name, so every
     * repository instance requests the same name from the factory.
     */
    public final Lazy lazyCache;
    /**
     * All three answers null; AskForReviewScreenDecider maps such a value to ASK_FOR_ENJOYMENT.
     */
    public static final AskForReviewResponses empty = new AskForReviewResponses(null, null, null);

    public AskForReviewRepository(Context context, LoaderObservableFactory sharedSettings, Gson gson) {
        this.context = context;
        this.sharedSettings = sharedSettings;
        this.gson = gson;
        final class SharedSettingsSupplier extends Lambda implements Function0 {
            public SharedSettingsSupplier() {
                super(0);
            }

            @Override // Function0
            public final Object invoke() {
                return AskForReviewRepository.this.sharedSettings.create(AskForReviewRepository.class.getCanonicalName());
            }
        }
        this.lazyCache = LazyKt.lazy(new SharedSettingsSupplier());
    }

    public final void saveResponses(AskForReviewResponses askForReviewResponses) {
        // The whole object is written, so each save replaces all three stored answers; saving
        // (YES, null, null) after (YES, YES, null) clears the rating.
        String json = this.gson.toJson(askForReviewResponses);
        Uri uri = ProviderContract.KeyValues.CONTENT_URI;
        SelectionBuilder sb = new SelectionBuilder();
        ContentValues values = new ContentValues();
        ContentValuesHelper.put(values, json, "value");
        // Only the update path sets modified_flag; the insert below writes just value and key.
        ContentValuesHelper.put(values, 1, "modified_flag");
        sb.where("key=?", new String[]{"ask_for_review"});
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        int updated;
        try {
            // The result is the number of rows matched by key=ask_for_review.
            updated = new QueryExecutor(1, contentResolver).update(uri, values, sb.selection(), sb.selectionArgs());
        } catch (RemoteException e2) {
            // A provider RemoteException reaches the caller of saveResponses as an unchecked
            // exception.
            throw new RuntimeException("Unexpected exception: ", e2);
        }
        // Nothing stored yet: insert a new row instead
        if (updated == 0) {
            ContentInsertBuilder insertBuilder = ContentBuilderFactory.insert(uri);
            ContentValues insertValues = insertBuilder.values;
            ContentValuesHelper.put(insertValues, json, "value");
            ContentValuesHelper.put(insertValues, "ask_for_review", "key");
            insertBuilder.perform(context.getContentResolver());
        }
    }
}
