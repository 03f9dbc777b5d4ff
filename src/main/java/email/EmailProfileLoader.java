/*
 * Runs a loader query for the stored e-mail profile row with the highest _id and hands the result,
 * wrapped in an Optional, to its callback. start passes this object to initLoader, which calls
 * onCreateLoader to build the query loader. The cursor is mapped to an Optional there, and
 * onLoadFinished forwards that value unchanged.
 */
package email;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import account.QueryParams;
import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import loaders.QueryLoader;
import optional.Optional;

public final class EmailProfileLoader implements LoaderManager.LoaderCallbacks<Optional<EmailProfile>> {

    public interface Callback {
        void onEmailProfileLoaded(Optional<EmailProfile> emailProfile);
    }

    public final FragmentActivity activity;
    public final Callback callback;

    public EmailProfileLoader(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void start(LoaderManager loaderManager, int id) {
        loaderManager.initLoader(id, null, this);
    }

    @Override
    public final Loader<Optional<EmailProfile>> onCreateLoader(int id, Bundle args) {
        // The projection comes from the model registry so that the cursor can later be read back
        // into an EmailProfile by the same registry.
        String[] projection = ModelRegistry.adapters.getProjection(EmailProfile.class);
        // The sort string ends in LIMIT 1, so the query yields at most one row: the profile with
        // the highest _id.
        QueryParams params = new QueryParams(ProviderContract.EmailProfiles.CONTENT_URI, projection, null, null, "_id DESC LIMIT 1", 9);
        // An empty cursor gives absent rather than null, so the callback gets an Optional either
        // way.
        Function<Cursor, Optional<EmailProfile>> latest = cursor -> cursor.moveToFirst()
                ? Optional.of(ModelRegistry.adapters.fromCursor(cursor, EmailProfile.class))
                : Optional.<EmailProfile>absent();
        return new QueryLoader<Optional<EmailProfile>>(params, ImmutableList.of(), latest).createLoader(activity);
    }

    @Override
    public final void onLoadFinished(Loader<Optional<EmailProfile>> loader, Optional<EmailProfile> emailProfile) {
        callback.onEmailProfileLoaded(emailProfile);
    }

    /**
     * Empty because this class keeps no reference to the loaded result, so a reset leaves nothing
     * to clear.
     */
    @Override
    public final void onLoaderReset(Loader<Optional<EmailProfile>> loader) {
    }
}
