package contacts.loader;

import android.content.ContentResolver;

import app.handlers.SwitchAdapter;

import com.selratia.base.files.downloader.SupplierFactory;

import java.util.LinkedList;
import java.util.Queue;

import org.joda.time.Instant;

import io.reactivex.internal.operators.flowable.FlowableGenerate;

/**
 * Loads contacts through the given ContentResolver; the resolver is stored as passed and handed on
 * to the load pipeline.
 */
public final class ResolverContactLoader implements ContactLoader {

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

    @Override
    public FlowableGenerate load() {
        // Each call builds a new result; this loader is passed in so the pipeline can reach the
        // resolver.
        return io.reactivex.Flowable.generate(new SupplierFactory(2), new SwitchAdapter(10, this));
    }
}
