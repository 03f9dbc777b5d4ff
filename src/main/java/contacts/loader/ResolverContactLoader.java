package contacts.loader;

import android.content.ContentResolver;

import app.handlers.SwitchAdapter;

import com.selratia.base.files.downloader.SupplierFactory;

import java.util.LinkedList;
import java.util.Queue;

import org.joda.time.Instant;


/**
 * Loads the current user's upcoming task due dates through the given ContentResolver (the paging
 * is SwitchAdapter's accept); no interface of the program declares this loader, and no caller
 * builds it.
 */
public final class ResolverContactLoader {

    /**
     * Starts with nothing pending, no last-seen instant (null until something sets it) and loading
     * enabled.
     */
    public static final class LoadState {
        public final Queue<Instant> pending = new LinkedList<>();
        public Instant lastSeen = null;
        public boolean enabled = true;

        public LoadState() {
            this(null);
        }

        // The argument is not used.
        public LoadState(Object ignored) { }
    }

    public final ContentResolver resolver;

    public ResolverContactLoader(final ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * The upcoming due dates of the current user's tasks, one at a time and in order, read from
     * the provider ten distinct dates per page.
     */
    public io.reactivex.Flowable<Instant> load() {
        // Each call builds a new result; this loader is passed in so the pipeline can reach the
        // resolver.
        return io.reactivex.Flowable.generate(new SupplierFactory(2), new SwitchAdapter(10, this));
    }
}
