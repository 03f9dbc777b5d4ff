/*
 * Loads a settings value for one key in the background and shows it, rendered from HTML, in the
 * compose fragment's branding footer. The callbacks build a SignatureLoader from the outer
 * instance's activity and signatureSource, and write the result into composeFragment, so all three
 * fields must be set before the loader is started. The loader asks ValueQuery for the user-level
 * setting first and reads the account-level one only when that gives null.
 */
package app.email;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.ComposeEmailFragment;
import com.getbase.android.db.loaders.AbstractLoader;

import optional.Optional;
import cursors.SortOrder;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Html;

public final class ComposeSignatureLoaders {
    /**
     * Plain mutable fields filled in from outside; they are read only when the loader is created
     * or finishes, not when this object is built.
     */
    public FragmentActivity activity;
    public ComposeEmailFragment composeFragment;
    public ProviderContract.Settings.Key signatureSource;

    public final class SignatureLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public Loader<String> onCreateLoader(int i, Bundle bundle) {
            // The loader id and bundle are ignored; each call builds a fresh loader for the
            // current signatureSource.
            return new SignatureLoader(activity, signatureSource);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            String str = (String) data;
            ComposeEmailFragment composeEmailFragment = composeFragment;
            Optional optional = Optional.fromNullable(str);
            // A null result, meaning the key exists in neither settings table, leaves the footer
            // text as it was.
            if (optional.isPresent()) {
                TextView textView = composeEmailFragment.brandingFooter;
                Resources resources = composeEmailFragment.getResources();
                // No image getter and no tag handler are passed, so only the tags Html handles by
                // itself take effect.
                textView.setText(Html.fromHtml((String) optional.get(), null, null));
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    }

    public static final class SignatureLoader extends AbstractLoader<String> {
        public final ProviderContract.Settings.Key source;
        public final ValueQuery valueQuery;

        public SignatureLoader(FragmentActivity activity, ProviderContract.Settings.Key key) {
            super(activity);
            this.source = key;
            this.valueQuery = new ValueQuery(activity);
        }

        // Looks the key up in the user settings first, then falls back to the account settings.
        @Override
        public String loadInBackground() {
            ValueQuery valueQuery = this.valueQuery;
            // The same sort order serves both lookups, so the user and account tables are read the
            // same way.
            SortOrder sortOrder = new SortOrder("value", 0);
            Uri uri = ProviderContract.UserSettings.URI;
            ProviderContract.Settings.Key key = this.source;
            String str = (String) valueQuery.query(uri, key, sortOrder);
            if (str == null) {
                // The account table is consulted only when the user table gave null; a user value,
                // even an empty one, wins.
                str = (String) valueQuery.query(ProviderContract.AccountSettings.URI, key, sortOrder);
            }
            return str;
        }
    }
}
