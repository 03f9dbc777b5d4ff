package formatting

import com.selratia.base.api.model.EmailProfile
import com.selratia.base.util.CachedValues
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Flowable
import optional.Optional

/**
 * The signed-in user's email profile for the email settings screen: the cached profile, and again
 * after each reset of the cache.
 */
class EmailFormatter {
    fun observeEmailProfile(): Flowable<Optional<EmailProfile>> =
            RxJavaInterop.toV2Flowable(CachedValues.latestRecord.observe().map { Optional.fromNullable(it.orNull()) })
}
