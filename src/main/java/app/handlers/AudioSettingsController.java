/*
 * Bundles a data source, the system AudioManager and an analytics reporter with a
 * CompositeDisposable that each instance creates for itself; the action that SwitchAdapter runs
 * for kind 1 reads the reporter to report an interaction event.
 */
package app.handlers;

import android.media.AudioManager;

import app.analytics.GatheringReporter;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import app.reactive.DataSourceProvider;

public final class AudioSettingsController {
    public final GatheringReporter interactions;
    public final DataSourceProvider repository;
    public final CompositeDisposable subject;
    public final AudioManager audioManager;

    public AudioSettingsController(DataSourceProvider dataSource, AudioManager audioManager,
            GatheringReporter gatheringReporter) {
        super();
        // Only the reporter is null-checked, so a null data source or audio manager is stored as
        // is and fails only where it is later used.
        Intrinsics.checkNotNullParameter(gatheringReporter, "interactions");
        this.repository = dataSource;
        this.audioManager = audioManager;
        this.interactions = gatheringReporter;
        this.subject = new CompositeDisposable();
    }
}
