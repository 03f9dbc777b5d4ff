package com.selratia.base.engage.enrollment

import com.selratia.base.emails.attachments.UploadFetcherScheduler
import com.selratia.base.feeder.provider.ClientHolder
import com.google.common.base.Function
import app.content.sources.ActivityType
import refresh.RelationsRefresher
import relations.CompanyRelations

// Exposes the delegate selected by kind through the functional interfaces used by the streams.
@Suppress("UNCHECKED_CAST")
class LambdaAdapter(
    val kind: Int,
    val delegate: Any,
) : io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Predicate<Any>,
    io.reactivex.functions.BiFunction<Any, Any, Any>,
    Function<Any, Any?>,
    io.reactivex.functions.Consumer<Any?> {

    /**
     * Every kind except 17 casts the delegate to a one-argument function, so a delegate of any
     * other shape fails with ClassCastException on the first call rather than at construction.
     */
    override fun apply(a: Any): Any? = when (kind) {
        0 -> (delegate as ((Any?) -> Any?)).invoke(a)
        2 -> (delegate as ((Any?) -> Any?)).invoke(a)
        3 -> (delegate as ((Any?) -> Any?)).invoke(a)
        5 -> (delegate as ((Any?) -> Any?)).invoke(a)
        6 -> (delegate as ((Any?) -> Any?)).invoke(a)
        7 -> (delegate as ((Any?) -> Any?)).invoke(a)
        8 -> (delegate as ((Any?) -> Any?)).invoke(a)
        9 -> (delegate as ((Any?) -> Any?)).invoke(a)
        10 -> (delegate as ((Any?) -> Any?)).invoke(a)
        11 -> (delegate as ((Any?) -> Any?)).invoke(a)
        12 -> (delegate as ((Any?) -> Any?)).invoke(a)
        13 -> (delegate as ((Any?) -> Any?)).invoke(a)
        14 -> (delegate as ((Any?) -> Any?)).invoke(a)
        15 -> (delegate as ((Any?) -> Any?)).invoke(a)
        16 -> (delegate as ((Any?) -> Any?)).invoke(a)
        17 -> {
            // Kind 17 maps one of the remote activity types (the caller keeps only those) to the
            // factory that fetches it; any other argument type fails the cast here.
            val remoteDataSource = a as ActivityType
            val factory = delegate as ClientHolder
            when (remoteDataSource) {
                // Only chats are fetched remotely, through the chat repository; any other type
                // throws.
                ActivityType.CHAT -> factory.client
                else -> throw NoWhenBranchMatchedException()
            }
        }
        18 -> (delegate as ((Any?) -> Any?)).invoke(a)
        19 -> (delegate as ((Any?) -> Any?)).invoke(a)
        22 -> (delegate as ((Any?) -> Any?)).invoke(a)
        23 -> (delegate as ((Any?) -> Any?)).invoke(a)
        26 -> (delegate as ((Any?) -> Any?)).invoke(a)
        27 -> (delegate as ((Any?) -> Any?)).invoke(a)
        28 -> (delegate as ((Any?) -> Any?)).invoke(a)
        else -> (delegate as ((Any?) -> Any?)).invoke(a)
    }

    /**
     * The BiFunction form folds events into state: the first argument must be a StateChange and
     * the delegate an EnrollmentReducer, whatever the kind.
     */
    override fun apply(a: Any, b1: Any): Any =
        (delegate as EnrollmentReducer).invoke(a as StateChange, b1)

    /**
     * The emitted value is ignored; each call refreshes company relations first and then schedules
     * an upload fetch.
     */
    override fun accept(a: Any?) {
        val refresher = delegate as RelationsRefresher
        (refresher.companyRelations as CompanyRelations).refreshRelations()
        (refresher.uploadFetcherScheduler as UploadFetcherScheduler).scheduleFetch()
    }

    /**
     * The delegate must return Boolean here; a function returning anything else fails the cast
     * when its result is used.
     */
    override fun test(a: Any): Boolean = (delegate as ((Any?) -> Boolean)).invoke(a)
}
