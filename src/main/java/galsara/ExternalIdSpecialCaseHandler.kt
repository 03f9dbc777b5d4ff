package galsara

import android.content.Context
import app.dispatch2.DispatchingCallable
import app.mapcluster.DelegatingCallback
import app.reactive.DataSourceProvider
import id.ThingActivityHost
import rx.Observable

/**
 * Asks before a lead is saved with merge tags that have no value: the user either saves anyway or
 * keeps editing. With no unfilled merge tag the save goes on at once.
 */
class ExternalIdSpecialCaseHandler(
    @JvmField val context: Context,
    @JvmField val dialogHost: ThingActivityHost,
    private val schedulers: DataSourceProvider
) {

    enum class SaveChoice {
        SAVE,
        KEEP_EDITING
    }

    @Suppress("UNCHECKED_CAST")
    fun handle(missingMergeTags: Set<GalsaRaEvent>): Observable<SaveChoice> {
        if (missingMergeTags.isEmpty()) {
            return Observable.just(SaveChoice.SAVE)
        }
        // The confirm dialog is shown on the main thread; its answer comes back as the result of
        // request code 6.
        schedulers.cache.scheduleDirect { DelegatingCallback(0, this).run() }
        return DispatchingCallable(15, this).call() as Observable<SaveChoice>
    }
}
