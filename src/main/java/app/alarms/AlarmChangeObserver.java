/*
 * Bundles a change source, a work scheduler and a provider with a serialized RxJava processor, and
 * fixes the appointment and task content URIs as the set of watched URIs. The subscription field
 * starts unset and is not assigned here.
 */
package app.alarms;

import android.net.Uri;

import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.work.WorkScheduler;

import com.selratia.base.provider.ProviderContract;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class AlarmChangeObserver {
    public final ContentChangeSource dataSource;
    public final WorkScheduler eventSource;
    public final DataSourceProvider clock;
    public final io.reactivex.processors.FlowableProcessor subject;
    public io.reactivex.disposables.Disposable subscription;
    public static final Set<Uri> WATCHED_URIS = SetsKt.setOf(new Uri[]{ProviderContract.AppointmentContract.CONTENT_URI, ProviderContract.TaskContract.CONTENT_URI});

    public AlarmChangeObserver(ContentChangeSource dataSource, WorkScheduler eventSource, DataSourceProvider clock) {
        this.dataSource = dataSource;
        this.eventSource = eventSource;
        this.clock = clock;
        // toSerialized lets several threads call onNext while subscribers still receive one
        // emission at a time.
        this.subject = io.reactivex.processors.PublishProcessor.create().toSerialized();
    }
}
