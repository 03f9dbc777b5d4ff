/*
 * Bundles many small adapters and static helpers. One class implements several single-method
 * interfaces: an SQLite open-helper factory, Crashlytics stack-trace trimming, RxJava 1 functions,
 * a Guava Function, an animator TypeEvaluator, a value converter and an event logger. Each
 * override does a cast, a pass-through or one small computation. The companion object holds
 * independent static helpers for vCard conversion, cursor mapping, serialized Reactive Streams
 * signals, navigation lookup, email subjects, relative time text and argument checks. The class
 * keeps no state, but the three serialized* helpers must get the same AtomicInteger and
 * AtomicThrowable on every call for a given subscriber.
 */
package app.error

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import net.sourceforge.cardme.vcard.VCard as ContactCard
import org.reactivestreams.Subscriber
import bl.ImmutableStrings
import bl.Migrations
import rx.Subscription
import com.selratia.base.R
import com.selratia.base.api.model.Visit
import com.selratia.base.contacts.vcards.VCardWrapper
import com.selratia.base.filtering.model.ActionBarFilter
import com.selratia.base.filtering.model.FilterInterface
import com.selratia.base.notifications.ChannelNotificationBuilder
import com.selratia.base.ui.visits.VisitNote
import com.selratia.base.ui.visits.daldetor.DaldeTorVisitMvp.Model.ModelState.MilaTroDataLoaded
import com.selratia.base.util.CursorHelpers as StringHelpers
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.ClassReference
import rx.functions.FuncN
import rx.functions.Func1
import app.customfields.ValueConverter
import androidx.viewbinding.ViewBinding
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper
import app.hybrid2.ActionableItems
import mapcenter.ActionableKind
import mapcenter.CenterActionableItem
import android.animation.TypeEvaluator
import io.reactivex.plugins.RxJavaPlugins
import kotlin.reflect.KClass
import contacts.vcard.ContactTypeFilter
import rx.plugins.RxJavaPlugins as RxJava1Plugins
import androidx.navigation.Navigation
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger as EventLogger
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.DurationFieldType
import org.joda.time.Hours
import org.joda.time.base.BaseDateTime
import org.joda.time.base.BaseSingleFieldPeriod
import analytics.AnalyticsParams
import cursors.SafeCursor
import android.database.Cursor
import org.joda.time.DateTimeUtils
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.notifications6.SoundMode
import java.math.BigInteger
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

class AppUtils : SupportSQLiteOpenHelper.Factory, StackTraceTrimmingStrategy, FuncN<Any>, ValueConverter<Any?>,
    Function<Any?, Any?>, TypeEvaluator<Any?>, Func1<Any?, Any?>, EventLogger {

    /**
     * Returns the argument cast to an RxJava 1 Subscription. Null passes through, and any other
     * type throws ClassCastException.
     */
    override fun call(value: Any?): Any? {
        val subscription = value as Subscription?
        RxJava1Plugins.getInstance().getObservableExecutionHook()
        return subscription
    }

    /**
     * Combines six upstream results into one MilaTroDataLoaded, reading them in a fixed order:
     * visit, TalvaVioData, related entity info, user, permissions, note. Only the visit and the
     * permissions must be non-null, and a null permissions value fails at the !! below.
     */
    override fun call(vararg args: Any?): Any {
        if (args.size != 6) {
            throw IllegalArgumentException("Func6 expecting 6 arguments.")
        }
        val visit = args[0] as Visit
        val talvaVioData = args[1] as MilaTroDataLoaded.TalvaVioData?
        val relatedEntityInfo = args[2] as MilaTroDataLoaded.RelatedEntityInfo?
        val user = args[3] as MilaTroDataLoaded.User?
        val permissions = args[4] as MilaTroDataLoaded.MilaTroPermissions?
        val note = args[5] as VisitNote?
        val id = visit.id.toLong()
        val visitedAt = visit.visitedAt
        // The verification status exists only when the visit carries a verification code. That
        // code is turned into a VisitLocationStatus through fromCode and paired with the visit's
        // resource address; otherwise the field stays null.
        val verificationStatus = visit.repLocationVerificationStatus?.let {
            MilaTroDataLoaded.LocationVerificationStatus(
                Visit.VisitLocationStatus.fromCode(it),
                visit.resourceAddress
            )
        }
        // The constructor order differs from the input order: the user comes second and the
        // verification status fifth, so keep both lists in step when changing either.
        return MilaTroDataLoaded(
            id,
            user,
            visitedAt,
            relatedEntityInfo,
            verificationStatus,
            talvaVioData,
            note,
            permissions!!
        )
    }

    fun onMessage(message: String?) {}

    /**
     * Narrows a FilterInterface to ActionBarFilter by cast. Null maps to null, and a filter of
     * another type throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return (input as FilterInterface?) as ActionBarFilter?
    }

    /**
     * Collapses repeated call sequences (e.g. from recursion), keeping at most ten
     * consecutive repetitions of each sequence.
     */
    override fun getTrimmedStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Maps each frame to the latest index where it was seen. When a frame at i was already
        // seen, a cycle of length i minus that index may be starting.
        val lastSeen = HashMap<StackTraceElement?, Int>()
        // Sized to the input because the result can never be longer.
        val retained = arrayOfNulls<StackTraceElement>(stackTrace.size)
        // Counts the consecutive copies of the current cycle, with the first occurrence counted as
        // 1.
        var repeats = 1
        var retainedSize = 0
        var i = 0
        while (i < stackTrace.size) {
            val element = stackTrace[i]
            val previousIndex = lastSeen[element]
            // Index of the last frame consumed in this round. It stays i when a single frame is
            // handled.
            var advanceTo = i
            var repeated = false
            if (previousIndex != null) {
                val span = i - previousIndex
                // A cycle is compared only if a full second copy fits before the end of the array.
                if (i + span <= stackTrace.size) {
                    var k = 0
                    // Compares the earlier block with the block that starts at i, frame by frame.
                    while (k < span && stackTrace[previousIndex + k] == stackTrace[i + k]) {
                        k++
                    }
                    // Example: frames A B repeated 12 times (24 frames). At i=2, A was last seen
                    // at 0, so span is 2 and the blocks match. Copies are made at i=2, 4, …, 18
                    // until repeats reaches 10. The blocks at i=20 and 22 are skipped, which
                    // leaves 20 frames.
                    if (k >= span) {
                        repeated = true
                        if (repeats < 10) {
                            System.arraycopy(stackTrace, i, retained, retainedSize, span)
                            retainedSize += span
                            repeats++
                        }
                        // Jumps past the matched block, and the loop's +1 lands on the frame after
                        // it. Frames inside a skipped block never update lastSeen.
                        advanceTo = span - 1 + i
                    }
                }
            }
            // A frame that starts no repeated block is always kept, and the streak restarts.
            if (!repeated) {
                retained[retainedSize] = stackTrace[i]
                retainedSize++
                repeats = 1
            }
            // Recorded after the check, so the comparison above uses the previous occurrence.
            lastSeen[element] = i
            i = advanceTo + 1
        }
        // Copies into an array of exactly the retained length.
        val trimmed = arrayOfNulls<StackTraceElement>(retainedSize)
        System.arraycopy(retained, 0, trimmed, 0, retainedSize)
        // When nothing was dropped, the original array instance is returned rather than the copy.
        if (retainedSize < stackTrace.size) {
            return trimmed
        }
        return stackTrace
    }

    /**
     * Identity conversion: the stored form and the parsed value are the same string.
     */
    override fun parse(s: String?): Any? {
        return s
    }

    /**
     * Delegates to the framework-backed factory from androidx.sqlite without changing the
     * configuration.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    /**
     * Linear interpolation between two Int values, truncated toward zero by toInt. For example,
     * fraction 0.5 from 0 to 5 gives 2.5, which becomes 2. Non-Int values throw
     * ClassCastException.
     */
    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any {
        val start = startValue as Int
        val end = endValue as Int
        return (fraction * (end - start) + start).toInt()
    }

    override fun serialize(value: Any?): String? {
        return value as String?
    }

    override fun logEvent(name: String, bundle: Bundle?) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
    }

    override fun display(value: Any?, context: Context): String? {
        return value as String?
    }

    fun stop() {}

    companion object {

        /**
         * Exact, case-sensitive membership test against the three insert-call actions.
         */
        @JvmStatic
        fun isInsertCallAction(action: String): Boolean {
            return arrayOf(
                "com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_MANUALLY",
                "com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_WITH_PHONE",
                "com.selratia.base.ui.voice.summary.ACTION_INSERT_CALL_WITH_BASE"
            ).contains(action)
        }

        /**
         * Static wrapper over the navigation options DSL so Java callers can build NavOptions.
         */
        @JvmStatic
        fun navOptions(optionsBuilder: (NavOptionsBuilder) -> Unit): NavOptions {
            return androidx.navigation.navOptions(optionsBuilder)
        }

        /** Completes the subscriber unless another terminal signal already went out. */
        @JvmStatic
        fun serializedOnComplete(subscriber: Subscriber<Any?>, wip: AtomicInteger, error: AtomicThrowable) {
            // wip counts active signals. Whichever call moves it from 0 emits the terminal event.
            // If an onNext is running, that call sees a non-zero count after its decrement and
            // emits the terminal event instead.
            if (wip.getAndIncrement() == 0) {
                // terminate swaps in a terminal marker and returns any collected error, so the
                // error is delivered once and later errors are refused.
                val ex = ExceptionHelper.terminate<Any>(error)
                if (ex != null) {
                    subscriber.onError(ex)
                } else {
                    subscriber.onComplete()
                }
            }
        }

        @JvmStatic
        fun serializedOnError(subscriber: Subscriber<Any?>, ex: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            // addThrowable fails once the error holder has been terminated. Such an error can no
            // longer reach the subscriber, so it goes to the global RxJava 2 error handler.
            if (ExceptionHelper.addThrowable<Any>(error, ex)) {
                // Same hand-off as completion: if onNext is in progress, it delivers this error
                // when it finishes.
                if (wip.getAndIncrement() == 0) {
                    subscriber.onError(ExceptionHelper.terminate<Any>(error))
                }
            } else {
                RxJavaPlugins.onError(ex)
            }
        }

        @JvmStatic
        fun serializedOnNext(subscriber: Subscriber<Any?>, value: Any?, wip: AtomicInteger, error: AtomicThrowable) {
            // Only one onNext runs at a time. A value that arrives while wip is non-zero is not
            // delivered, and the plain get() avoids a CAS in that case.
            if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
                subscriber.onNext(value)
                // A non-zero count after the decrement means a terminal call arrived during onNext
                // and deferred its signal to this thread.
                if (wip.decrementAndGet() != 0) {
                    val ex = ExceptionHelper.terminate<Any>(error)
                    if (ex != null) {
                        subscriber.onError(ex)
                    } else {
                        subscriber.onComplete()
                    }
                }
            }
        }

        /**
         * The LinkedHashMap keeps parameters in insertion order. Java callers see this as
         * createMapHolder.
         */
        @JvmStatic
        @JvmName("createMapHolder")
        fun createAnalyticsParams(): AnalyticsParams {
            return AnalyticsParams(LinkedHashMap<Any?, Any?>())
        }

        @JvmStatic
        fun String.extractEmailAddresses(): LinkedHashSet<String> {
            // Matches of the platform email pattern, in order of first appearance. Duplicates
            // collapse, and text with no match gives an empty set.
            val addresses = LinkedHashSet<String>()
            val matcher = Patterns.EMAIL_ADDRESS.matcher(this)
            while (matcher.find()) {
                addresses.add(matcher.group())
            }
            return addresses
        }

        /** Value of the first telephone property whose parameters match [predicate]. */
        @JvmStatic
        fun findTelephoneValue(card: ContactCard, predicate: (List<*>) -> Boolean): String? {
            // Null when the card has no telephone list or when no entry's parameters satisfy the
            // predicate.
            val telephoneNumbers = card.tels ?: return null
            return telephoneNumbers.firstOrNull { predicate(it.params) }?.telephone
        }

        /**
         * Maps the cursor through function via its fluent iterable and copies the result into an
         * immutable list. Java callers see this as toList.
         */
        @JvmStatic
        @JvmName("toList")
        fun mapToList(source: SafeCursor, function: Function<in Cursor, *>): ImmutableList<*> {
            return source.toFluentIterable<Any>(function).toList()
        }

        @JvmStatic
        @JvmName("badgeCounts")
        fun ActionableItems.toCenterActionableItems(): List<CenterActionableItem> {
            return listOf(
                CenterActionableItem(ActionableKind.MISSED_CALLS, missedCalls),
                CenterActionableItem(ActionableKind.UNREAD_TEXTS, unreadTexts),
                CenterActionableItem(ActionableKind.UNREAD_EMAILS, unreadEmails),
                CenterActionableItem(ActionableKind.OVERDUE_TASKS, overdueTasks)
            )
        }

        /** Lower-cases only the ASCII letters A-Z, returning the same instance if there are none. */
        @JvmStatic
        fun toLowerCaseAscii(string: String): String {
            val length = string.length
            var i = 0
            // Scans up to the first upper-case ASCII letter and allocates a copy only then.
            while (i < length) {
                val c = string[i]
                if (c >= 'A' && c <= 'Z') {
                    val chars = string.toCharArray()
                    // Converts from that index onward, since earlier characters are known to have
                    // no A-Z.
                    while (i < length) {
                        val current = chars[i]
                        if (current >= 'A' && current <= 'Z') {
                            // XOR with 0x20 flips case bit 5, so 'A' (65) becomes 'a' (97). It is
                            // applied only inside A-Z, so other characters keep their value.
                            chars[i] = (current.code xor 0x20).toChar()
                        }
                        i++
                    }
                    return String(chars)
                }
                i++
            }
            return string
        }

        @JvmStatic
        fun mapToSet(source: SafeCursor, mapper: Function<in Cursor, *>): ImmutableSet<*> {
            return source.toFluentIterable<Any>(mapper).toSet()
        }

        /**
         * Each value passes through StringHelpers.blankToNull before reaching the wrapper. A
         * missing name, email list, telephone or organization yields null for that field. Java
         * callers see this as toVCard.
         */
        @JvmStatic
        @JvmName("toVCard")
        fun toVCardWrapper(card: ContactCard): VCardWrapper {
            val given = card.n?.givenName?.let { StringHelpers.blankToNull(it) }
            val family = card.n?.familyName?.let { StringHelpers.blankToNull(it) }
            // Only the first email on the card is used.
            val email = card.emails?.firstOrNull()?.email?.let { StringHelpers.blankToNull(it) }
            // Phone, mobile and fax each take the first telephone entry that passes the matching
            // ContactTypeFilter predicate. These casts assume each filter is a function over the
            // parameter list.
            val phone = findTelephoneValue(card, ContactTypeFilter.IS_OTHER as (List<*>) -> Boolean)?.let { StringHelpers.blankToNull(it) }
            val mobile = findTelephoneValue(card, ContactTypeFilter.IS_CELL as (List<*>) -> Boolean)?.let { StringHelpers.blankToNull(it) }
            val fax = findTelephoneValue(card, ContactTypeFilter.IS_FAX as (List<*>) -> Boolean)?.let { StringHelpers.blankToNull(it) }
            val organization = card.org?.orgName?.let { StringHelpers.blankToNull(it) }
            return VCardWrapper(given, family, email, phone, mobile, fax, organization)
        }

        @JvmStatic
        fun putValue(params: AnalyticsParams, key: String?, value: Any) {
            // With a map from createAnalyticsParams, a repeated key replaces the old value but
            // keeps its original position.
            params.map.put(key, value)
        }

        @JvmStatic
        fun addPrefix(subject: String?, prefix: String): String {
            // Example with prefix "Re:": null gives "Re:", "Hello" gives "Re: Hello", and "Re:
            // Hello" stays as it is. The check is case-sensitive.
            if (subject == null) {
                return prefix
            }
            if (!subject.startsWith(prefix)) {
                return "$prefix $subject"
            }
            return subject
        }

        /** Compares only the paging extras of two browse option bundles. */
        @JvmStatic
        fun areSameOptions(options1: Bundle?, options2: Bundle?): Boolean {
            // Reference equality also covers the case where both bundles are null.
            if (options1 === options2) {
                return true
            }
            // A missing bundle equals one in which neither paging extra is set. Because both read
            // as -1, an explicit -1 also counts as unset.
            if (options1 == null) {
                return options2!!.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    options2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }
            if (options2 == null) {
                return options1.getInt("android.media.browse.extra.PAGE", -1) == -1 &&
                    options1.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1
            }
            return options1.getInt("android.media.browse.extra.PAGE", -1) ==
                options2.getInt("android.media.browse.extra.PAGE", -1) &&
                options1.getInt("android.media.browse.extra.PAGE_SIZE", -1) ==
                options2.getInt("android.media.browse.extra.PAGE_SIZE", -1)
        }

        /**
         * Returns the shared Migrations.DEFAULT entry. Java callers see this as defaultInstance.
         */
        @JvmStatic
        @JvmName("defaultInstance")
        fun defaultEntry(): Migrations.Entry {
            return Migrations.DEFAULT
        }

        @JvmStatic
        fun checkNotNullElements(size: Int, array: Array<Any?>) {
            // Only the first size slots are checked, and the message names the first null index
            // found. A size beyond the array length throws ArrayIndexOutOfBoundsException.
            for (index in 0 until size) {
                if (array[index] == null) {
                    throw NullPointerException("at index $index")
                }
            }
        }

        @JvmStatic
        fun checkPositive(x: BigInteger) {
            // signum rejects both zero and negative values.
            if (x.signum() <= 0) {
                throw IllegalArgumentException("x ($x) must be > 0")
            }
        }

        /** Concatenates both arrays into a new array whose component type is String. */
        @JvmStatic
        fun concat(firstArray: Array<Any?>, secondArray: Array<Any?>): Array<Any?> {
            // Because the runtime array is String[], arraycopy throws ArrayStoreException if
            // either input holds a non-String element.
            @Suppress("UNCHECKED_CAST")
            val concatenatedArray = java.lang.reflect.Array.newInstance(
                String::class.java,
                firstArray.size + secondArray.size
            ) as Array<Any?>
            System.arraycopy(firstArray, 0, concatenatedArray, 0, firstArray.size)
            System.arraycopy(secondArray, 0, concatenatedArray, firstArray.size, secondArray.size)
            return concatenatedArray
        }

        /**
         * New builder for the given sound mode on each call. Java callers see this as
         * createNotifier.
         */
        @JvmStatic
        @JvmName("createNotifier")
        fun createNotificationBuilder(context: Context, channel: SoundMode): ChannelNotificationBuilder {
            return ChannelNotificationBuilder(context, channel)
        }

        @JvmStatic
        fun ofStrings(vararg strings: String): ImmutableStrings {
            return ImmutableStrings(strings.asList())
        }

        /**
         * Walks up the parent chain. At each level, a NavHostFragment itself wins, and then the
         * primary navigation fragment of that level's parent manager.
         */
        @JvmStatic
        @JvmName("findNavController")
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) {
                    return current.navController
                }
                val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    return primaryNavigationFragment.navController
                }
                current = current.parentFragment
            }
            // Falls back to the fragment's view tree, and then to a dialog's window decor view.
            // With neither available, it throws IllegalStateException.
            val rootView = fragment.view
            if (rootView != null) {
                return Navigation.findNavController(rootView)
            }
            val decorView = (fragment as? DialogFragment)?.dialog?.window?.decorView
                ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
            return Navigation.findNavController(decorView)
        }

        /**
         * Java callers see this as getContext2, and resources() below as getResources2.
         */
        @JvmStatic
        @JvmName("getContext2")
        fun ViewBinding.context(): Context {
            return root.context
        }

        /**
         * Future start times get a dedicated string. Same calendar day gives hours, truncated, so
         * 1h59 reads as 1 hour and under an hour has its own text. Different days count calendar
         * dates, so 23:00 to 01:00 the next day reads as 1 day.
         */
        @JvmStatic
        @JvmName("formatRelativeTime")
        fun formatElapsedTime(context: Context, from: DateTime, to: DateTime): String {
            if (from.isAfter(to)) {
                return context.getString(R.string.smart_attribute_time_from_future)
            }
            val toDayStart: BaseDateTime = to.withTimeAtStartOfDay()
            val fromDayStartMillis = DateTimeUtils.getInstantMillis(from.withTimeAtStartOfDay())
            return if (toDayStart.millis == fromDayStartMillis) {
                val resources = context.resources
                val hours = Hours.hoursBetween(from, to).hours
                if (hours < 1) {
                    resources.getString(R.string.smart_attribute_less_than_hour_duration)
                } else {
                    resources.getQuantityString(R.plurals.smart_attribute_hours_duration, hours, hours)
                }
            } else {
                val resources = context.resources
                val days = Days.daysBetween(from.toLocalDate(), to.toLocalDate()).days
                resources.getQuantityString(R.plurals.smart_attribute_days_duration, days, days)
            }
        }

        @JvmStatic
        fun javaClassOf(container: ClassBasedDeclarationContainer): Class<*> {
            return container.jClass
        }

        /** Returns the boxed class for primitive types, otherwise the class itself. */
        @JvmStatic
        fun javaObjectTypeOf(kClass: KClass<*>): Class<*> {
            // Requires a ClassReference, so any other KClass implementation throws
            // ClassCastException. The names matched below are the Java primitive type names.
            var jClass: Class<*> = (kClass as ClassReference).jClass
            if (!jClass.isPrimitive) {
                return jClass
            }
            when (jClass.name) {
                "double" -> jClass = java.lang.Double::class.java
                "int" -> jClass = java.lang.Integer::class.java
                "byte" -> jClass = java.lang.Byte::class.java
                "char" -> jClass = java.lang.Character::class.java
                "long" -> jClass = java.lang.Long::class.java
                "void" -> jClass = java.lang.Void::class.java
                "boolean" -> jClass = java.lang.Boolean::class.java
                "float" -> jClass = java.lang.Float::class.java
                "short" -> jClass = java.lang.Short::class.java
                else -> {}
            }
            return jClass
        }

        @JvmStatic
        @JvmName("getResources2")
        fun ViewBinding.resources(): Resources {
            return root.resources
        }

        @JvmStatic
        @JvmName("orEmptySubject")
        fun subjectOrPlaceholder(subject: String?, resources: Resources): String? {
            return if (TextUtils.isEmpty(subject)) {
                resources.getString(R.string.email_details_empty_subject)
            } else {
                subject
            }
        }

        @JvmStatic
        @JvmName("buildReplySubject")
        fun subjectForAction(context: Context, subject: String?, action: String?): String? {
            // REPLY and REPLY_ALL share the reply prefix and FORWARD gets the forward prefix. Any
            // other action, including null, returns the subject unchanged. The prefix is not added
            // twice only when the subject starts with the exact localized prefix.
            if ("REPLY" != action && "REPLY_ALL" != action) {
                if ("FORWARD" == action) {
                    return addPrefix(subject, context.getString(R.string.email_subject_forward_prefix))
                }
                return subject
            }
            return addPrefix(subject, context.getString(R.string.email_subject_reply_prefix))
        }
    }
}
