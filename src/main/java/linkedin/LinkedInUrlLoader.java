/*
 * Resolves a URL in the background by requesting it through the injected API client and taking the
 * URL of the request attached to the response. Each answer is remembered in shared preferences,
 * keyed by the input URL.
 */
package linkedin;

import android.content.Context;

import com.selratia.base.api.NullAuthTokenException;
import com.getbase.android.db.loaders.AbstractLoader;

import java.io.IOException;

public final class LinkedInUrlLoader extends AbstractLoader<String> {

    public final ApiClientHolder apiHolder;
    public final PrefsHolder prefsHolder;
    /**
     * LinkedInResolveDialog.onCreateLoader sets this before loading starts.
     */
    public String url;

    public LinkedInUrlLoader(Context context,
                             PrefsHolder prefsHolder,
                             ApiClientHolder apiOptionsHolder) {
        super(context);
        this.prefsHolder = prefsHolder;
        this.apiHolder = apiOptionsHolder;
    }

    // Resolved URLs are cached in preferences; on a network failure the original URL is returned.
    @Override
    public String loadInBackground() {
        String result = prefsHolder.prefs.getString(url, null);
        if (result == null) {
            try {
                try {
                    // This runs synchronously on the loader's background thread.
                    result = apiHolder.api.get(url).execute().request().url().toString();
                } catch (NullAuthTokenException e) {
                    // A missing auth token is treated as impossible here. It surfaces as an error
                    // rather than taking the IOException fallback.
                    throw new AssertionError(e);
                }
                // Only successful lookups are stored, so a fallback to the input URL is retried on
                // the next load.
                prefsHolder.prefs.edit()
                                 .putString(url, result)
                                 .apply();
            }
            catch (IOException e) {
                result = url;
            }
        }

        return result;
    }

    /**
     * This bundle key is shared by PubProfileUrlHandler and LinkedInResolveDialog.
     */
    public static final String KEY_URL = "url";

}
