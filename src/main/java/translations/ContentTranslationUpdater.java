/*
 * Refreshes translated default names by having the app's content provider run its name-translation
 * update action, then touching the default translation table and resetting the cached pipeline
 * values.
 */
package translations;

import android.content.ContentResolver;
import android.os.Bundle;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;

import java.util.LinkedHashMap;

public final class ContentTranslationUpdater implements TranslationRefresher {
    public final ContentResolver contentResolver;

    public ContentTranslationUpdater(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public final void refresh() {
        this.contentResolver.call(ProviderContract.CONTENT_URI, "action_update_default_name_translations", (String) null, Bundle.EMPTY);
        // Reading the field makes sure the default translations are initialized.
        LinkedHashMap defaultTranslations = TranslatableField.defaultTranslations;
        // The reset runs after the provider call, which returns only once the update is done, so
        // no cached pipeline keeps a name from before the update.
        CachedValues.pipelines.reset();
    }
}
