package counters;

import android.net.Uri;

import app.reactive.ContentResolverChangeSource;

import com.selratia.base.provider.ProviderContract;

import io.reactivex.Flowable;
import kotlin.Unit;

/**
 * The changes that the actionable item counts follow: one signal at once, then one whenever the
 * e-mails, tasks, text conversations or calls change in the provider.
 */
public final class ActionableItemsSource {
    public static final Uri[] SOURCES = {ProviderContract.EmailUris.CONTENT_URI, ProviderContract.TaskContract.CONTENT_URI,
            ProviderContract.ConversationUris.CONTENT_URI, ProviderContract.CallContract.CONTENT_URI};

    public final ContentResolverChangeSource changes;

    public ActionableItemsSource(ContentResolverChangeSource changes) {
        this.changes = changes;
    }

    public final Flowable<Unit> observe() {
        return ((Flowable<Unit>) changes.observeUris(SOURCES, true)).startWith(Unit.INSTANCE);
    }
}
