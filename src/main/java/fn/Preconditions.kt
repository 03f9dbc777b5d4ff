/*
 * Static checks and conversions used across the app. Most helpers either return a value or throw a
 * standard exception with a fixed message. Examples are overflow-checked long arithmetic, null and
 * range checks, inclusive bounds checks for date fields, and equality helpers. The rest cover
 * formatting of postal and geolocation addresses, fragment and view lookup, and collecting the
 * attributes named by a tree of filter operations. Instance methods either pass through to these
 * statics or return `this` without keeping what they are given, and `getTime` reads elapsed
 * realtime. The only shared state is the lazily created `instance`.
 */
package fn

import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.hilt.internal.GeneratedComponentManager
import com.selratia.base.maps.PostalAddress
import com.selratia.base.maps.models.GeolocationData
import com.selratia.base.provider.handlers.ChainableResolverBuilder
import com.selratia.base.telderen.And
import com.selratia.base.telderen.Filter
import com.selratia.base.telderen.NoOp
import com.selratia.base.telderen.Not
import com.selratia.base.telderen.Operation
import com.selratia.base.telderen.Or
import com.selratia.base.telderen.SmartAttributesKt
import com.selratia.base.util.Country
import com.selratia.base.util.CursorHelpers
import com.google.common.collect.SortedMultiset
import com.google.common.collect.Ordering
import com.google.firebase.messaging.RemoteMessage
import app.filters.FilterableModel
import app.permission.AndroidPermission
import rx.functions.Func1
import rx.Subscription as MapperInput
import app.address.AddressFormatter
import app.customfields.CustomFieldType
import com.google.android.datatransport.runtime.time.Clock as ClockAndResolver
import app.consent.MapsConsent
import app.perf.log.Preconditions as LogPreconditions
import rx.plugins.RxJavaPlugins
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException
import customfields.CustomFieldDescriptor
import dagger.hilt.android.internal.Contexts
import app.sync.changes.SyncError as ErrorSyncModel
import app.sync.changes.SyncResult
import org.joda.time.DateTimeField
import java.util.SortedSet

class Preconditions : ChainableResolverBuilder, AddressFormatter, ClockAndResolver, Func1<Any?, Any?> {

    /**
     * The attributes that the operation's filters refer to, read for the given model.
     */
    fun attributesOf(operation: Operation, filterableModel: FilterableModel): Set<Any?> =
        collectAttributes(operation, this, filterableModel)

    companion object {
        // The field is public and mutable, so code can assign it directly without going through
        // the synchronized `getInstance`.
        @JvmField
        var instance: Preconditions? = null

        // Gathers the attributes referenced by every filter inside the operation tree.
        @JvmStatic
        fun collectAttributes(operation: Operation, preconditions: Preconditions, filterableModel: FilterableModel): Set<Any?> {
            // `And` and `Or` merge their children's results, `Not` passes through its single
            // operand, and a `Filter` adds one attribute read from its JSON. Anything else, such
            // as `NoOp`, adds nothing. Duplicates collapse into the set, so `And(Filter a,
            // Not(Filter b), Filter a)` yields `{a, b}`.
            return when (operation) {
                is And -> operation.operations.flatMap { collectAttributes(it, preconditions, filterableModel) }.toSet()
                is Not -> collectAttributes(operation.operation, preconditions, filterableModel)
                is Or -> operation.operations.flatMap { collectAttributes(it, preconditions, filterableModel) }.toSet()
                is Filter -> setOf(SmartAttributesKt.attributeFromJson(operation.attributeJson, filterableModel))
                else -> emptySet()
            }
        }

        @JvmStatic
        fun withoutAddressFields(fields: List<CustomFieldDescriptor>): ArrayList<CustomFieldDescriptor> {
            // Keeps the original order in a new list; an empty input gives an empty list.
            return fields.filterTo(ArrayList()) { it.type != CustomFieldType.ADDRESS }
        }

        @JvmStatic
        fun findOrAddFragment(activity: FragmentActivity, tag: String?, fragmentCreator: () -> Fragment): Fragment {
            val supportFragmentManager = activity.supportFragmentManager
            // The creator is called only when no fragment carries this tag, so later calls return
            // the fragment added earlier.
            var fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = fragmentCreator()
                supportFragmentManager.beginTransaction().add(fragment, tag).commit()
            }
            return fragment
        }

        // Descends through nested views, one id per level.
        @JvmStatic
        fun findViewByPath(view: View, vararg ids: Int): View? {
            // Each id is searched inside the view found at the previous level. A missing
            // intermediate level makes the next `!!` throw, while a missing last level returns
            // null. With no ids, the starting view is returned.
            var current: View? = view
            for (id in ids) {
                current = current!!.findViewById(id)
            }
            return current
        }

        @JvmStatic
        fun generatedComponent(context: Context): Any {
            val application = Contexts.getApplication(context.applicationContext)
            // The check runs against the application of the application context, so an activity or
            // receiver context resolves to the same component.
            val isComponentProvider = application is GeneratedComponentManager<*>
            val applicationClass = application.javaClass
            if (!isComponentProvider) {
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: $applicationClass"
                )
            }
            return (application as GeneratedComponentManager<*>).generatedComponent()
        }

        @JvmStatic
        fun formatAddress(geoloc: GeolocationData): String {
            // A usable `formattedAddress` wins. Otherwise the non-null parts are joined in the
            // order address, city, zip, region, country with ", ". For example, city "Paris" and
            // zip "75001" give "Paris, 75001", and all null gives "".
            val formattedAddress = geoloc.formattedAddress
            if (formattedAddress != null) {
                val address = CursorHelpers.nullIfBlank(formattedAddress)
                if (address != null) {
                    return address
                }
            }
            return listOfNotNull(geoloc.address, geoloc.city, geoloc.zip, geoloc.region, geoloc.country).joinToString()
        }

        @JvmStatic
        fun hasSameComparator(comparator: Comparator<*>, elements: Iterable<*>): Boolean {
            val elementsComparator: Comparator<*>?
            if (elements is SortedSet<*>) {
                // A SortedSet with a null comparator uses natural ordering, and is compared as
                // Ordering.natural(). An Iterable that is neither a SortedSet nor a SortedMultiset always returns
                // false.
                elementsComparator = elements.comparator() ?: Ordering.natural<Comparable<Any>>()
            } else {
                if (elements !is SortedMultiset<*>) {
                    return false
                }
                elementsComparator = elements.comparator()
            }
            // Comparators are compared with `equals`, so two separate instances that do not
            // override `equals` count as different.
            return comparator == elementsComparator
        }

        @JvmStatic
        fun isEnabled(consent: MapsConsent): Boolean {
            // Only `ENABLED` yields true; every other consent value yields false.
            return consent == MapsConsent.ENABLED
        }

        @JvmStatic
        fun isWhitespaceOrSpace(character: Char): Boolean {
            // Either test suffices, so a no-break space, which is a space char but not Java
            // whitespace, also counts.
            return Character.isWhitespace(character) || Character.isSpaceChar(character)
        }

        @JvmStatic
        fun addExact(x: Long, y: Long): Long {
            // Example: `Long.MAX_VALUE + 1` wraps to `Long.MIN_VALUE`. Then x and r differ in sign
            // while x and y share a sign, so it throws.
            val r = x + y
            // Overflow iff both arguments have the opposite sign of the result
            if ((x xor r) < 0 && (x xor y) >= 0) {
                throw ArithmeticException("The calculation caused an overflow: $x + $y")
            }
            return r
        }

        @JvmStatic
        fun multiplyExact(y: Int, x: Long): Long {
            // -1 is handled separately because `MIN_VALUE * -1` wraps back to `MIN_VALUE` and
            // dividing by -1 also gives `MIN_VALUE`, which would pass the general check. The 0
            // case avoids dividing by zero. Note that the parameter order is (Int y, Long x).
            return when (y) {
                -1 -> if (x == Long.MIN_VALUE) {
                    throw ArithmeticException("Multiplication overflows a long: $x * $y")
                } else {
                    -x
                }

                0 -> 0L
                1 -> x
                else -> {
                    val result = x * y
                    // A wrapped product cannot be divided back to x. With x = 2^62 and y = 4 the
                    // product wraps to 0, and 0 / 4 != x, so it throws.
                    if (result / y != x) {
                        throw ArithmeticException("Multiplication overflows a long: $x * $y")
                    }
                    result
                }
            }
        }

        @JvmStatic
        fun subtractExact(x: Long, y: Long): Long {
            // Example: `Long.MIN_VALUE - 1` wraps to `Long.MAX_VALUE`. x and y differ in sign and
            // r differs from x, so it throws.
            val r = x - y
            // Overflow iff both arguments have opposite signs and the result
            // has the same sign as the first argument.
            if ((x xor r) < 0 && (x xor y) < 0) {
                throw ArithmeticException("The calculation caused an overflow: $x - $y")
            }
            return r
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Both bounds are inclusive: -2147483648 fits, while 2147483648 throws.
            if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
            return value.toInt()
        }

        @JvmStatic
        fun toPermissions(arrayOf: Array<String>): ArrayList<AndroidPermission> {
            // Each identifier is matched to the first enum value with an equal identifier, and the
            // input order is kept. A single unknown identifier aborts the whole conversion with
            // `IllegalStateException`.
            return arrayOf.mapTo(ArrayList(arrayOf.size)) { AndroidPermission.values().firstOrNull { perm -> perm.identifier == it } ?: throw IllegalStateException("Unexpected permission identifier $it") }
        }

        @JvmStatic
        fun toBoxedArray(collection: Collection<Long>): Array<Long> {
            // Yields an `Array<Long>` of boxed values, which is a `Long[]` to Java callers, in the
            // collection's iteration order.
            return collection.toTypedArray()
        }

        @JvmStatic
        fun verifyValueBounds(type: DateTimeFieldType, value: Int, lowerBound: Int, upperBound: Int) {
            // Bounds are inclusive: with bounds 1..12, both 1 and 12 pass and 13 throws.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(type, value, lowerBound, upperBound)
            }
        }

        @JvmStatic
        fun verifyValueBounds(field: DateTimeField, value: Int, lowerBound: Int, upperBound: Int) {
            // Same inclusive check as the overload above, reporting the field's type in the
            // exception.
            if (value < lowerBound || value > upperBound) {
                throw IllegalFieldValueException(field.type, value, lowerBound, upperBound)
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): Preconditions? {
            // The lock lets only one caller of this method create the instance; later calls return
            // the same object.
            if (instance == null) {
                instance = Preconditions()
            }
            return instance
        }

        @JvmStatic
        fun collectSyncErrors(results: ArrayList<SyncResult>): ArrayList<ErrorSyncModel> {
            // Keeps results with `hasError` in order and casts each payload. A payload of another
            // type throws `ClassCastException`.
            val failed = results.filterTo(ArrayList()) { it.hasError }
            return failed.mapTo(ArrayList(failed.size)) { it.payload as ErrorSyncModel }
        }

        @JvmStatic
        fun toLogMap(message: RemoteMessage): Map<String, Any?> {
            // Values are put in as read from the message and may be null.
            return mapOf(
                "message_id" to message.messageId,
                "message_type" to message.messageType,
                "data" to message.data
            )
        }

        @JvmStatic
        fun requireSet(type: Class<*>, `object`: Any?) {
            if (`object` == null) {
                // `getCanonicalName` returns null for anonymous and local classes, which would
                // show as "null must be set".
                throw IllegalStateException("${type.getCanonicalName()} must be set")
            }
        }

        @JvmStatic
        fun checkEntry(key: Any?, value: Any?) {
            // The key is checked first, so an entry with both null reports the null key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            // Zero passes; only values below zero throw.
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun checkInjected(injector: dagger.android.AndroidInjector<*>?, errorMessageTemplate: String, injectedInstanceClass: Class<*>) {
            // Nothing happens while the injector is set. When it is null, the template must hold
            // exactly one "%s", detected by the first and last index being equal. A template with
            // none or more than one throws `IllegalArgumentException`. A template with one throws
            // `NullPointerException` with the class's canonical name filled in, such as "%s not
            // injected" becoming "Foo not injected".
            if (injector == null) {
                if (!errorMessageTemplate.contains("%s")) {
                    throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
                }
                if (errorMessageTemplate.indexOf("%s") == errorMessageTemplate.lastIndexOf("%s")) {
                    val canonicalName = injectedInstanceClass.getCanonicalName()
                    throw NullPointerException(errorMessageTemplate.replace("%s", canonicalName))
                }
                throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
            }
        }

        @JvmStatic
        fun checkNotNull(ref: Any?, message: String) {
            // Behaves exactly like `notNull` below: null throws `NullPointerException` with the
            // given message.
            if (ref == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun notNull(`object`: Any?, errorMessage: String) {
            if (`object` == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkComponentReturn(value: Any?) {
            // The message is fixed; the caller's value is not included in it.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        @JvmStatic
        fun checkProvidesReturn(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // The range 2..36 matches `Character.MIN_RADIX` to `MAX_RADIX`. `IntRange` prints as
            // "2..36" in the message.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        @JvmStatic
        fun checkCanRemove(canRemove: Boolean) {
            LogPreconditions.checkStateWithMessage("no calls to next() since the last call to remove()", canRemove)
        }

        @JvmStatic
        fun requireBundleKey(bundle: Bundle, key: String) {
            // Presence of the key is what is checked, so a key mapped to null still passes.
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Bundle must contain $key")
            }
        }

        @JvmStatic
        fun equal(a: Any?, b: Any?): Boolean {
            // `===` covers both-null and same-instance cases; otherwise `a.equals(b)` decides, and
            // a null `a` with a non-null `b` gives false.
            return a === b || a != null && a == b
        }

        @JvmStatic
        fun charsEqualIgnoreCase(a: Char, b: Char, caseInsensitive: Boolean): Boolean {
            // When case is ignored, chars are compared first by their uppercase forms and then by
            // the lowercase of those forms. 'a' and 'A' match at the first step, and the second
            // step catches letters whose uppercase forms differ but whose lowercase forms agree.
            // Without case folding, only identical chars match.
            return if (a == b) true else {
                if (!caseInsensitive) false else {
                    var cu = a.uppercaseChar()
                    var cl = b.uppercaseChar()
                    if (cu == cl) true else {
                        cu = cu.lowercaseChar()
                        cl = cl.lowercaseChar()
                        cu == cl
                    }
                }
            }
        }

        @JvmStatic
        fun areEqual(a: Any?, b: Any?): Boolean {
            // This gives the same results as `equal`, but `equals` is called only when both sides
            // are non-null.
            if (a === b) {
                return true
            }
            if (a != null && b != null) {
                return a == b
            }
            return false
        }
    }

    /**
     * Gives the same result as `attributesOf`.
     */
    fun getAttributes(sourceOperation: Operation, filterableModel: FilterableModel): Set<Any?> {
        return collectAttributes(sourceOperation, this, filterableModel)
    }

    /**
     * The selection is ignored and the same builder is returned, so chained calls change nothing.
     */
    override fun withFilter(selection: String?): ChainableResolverBuilder {
        return this
    }

    override fun format(address: PostalAddress): String {
        // Output lines are the street, then "postcode city", then the region, then the country.
        // The postcode/city line break is written if either part is present. Example: "1 Main St",
        // "12345", "Springfield", with no region or country, gives "1 Main St\n12345
        // Springfield\n".
        val streetEmpty = TextUtils.isEmpty(address.street)
        val cityEmpty = TextUtils.isEmpty(address.city)
        val regionEmpty = TextUtils.isEmpty(address.region)
        val postcodeEmpty = TextUtils.isEmpty(address.postcode)
        val countryEmpty = TextUtils.isEmpty(address.country)
        val builder = StringBuilder()
        if (!streetEmpty) {
            builder.append(address.street)
            builder.append("\n")
        }
        if (!postcodeEmpty) {
            builder.append(address.postcode)
            builder.append(" ")
        }
        if (!cityEmpty) {
            builder.append(address.city)
        }
        if (!postcodeEmpty || !cityEmpty) {
            builder.append("\n")
        }
        if (!regionEmpty) {
            builder.append(address.region)
            builder.append("\n")
        }
        if (!countryEmpty) {
            val country = address.country
            // Known country codes are shown by their display name.
            builder.append(
                if (Country.countriesByName.containsKey(country)) Country.ofName(address.country).displayName else address.country
            )
        }
        return builder.toString()
    }

    override fun call(value: Any?): Any? {
        // A non-null value that is not a `Subscription` throws `ClassCastException`; otherwise the
        // same object is returned.
        val input = value as MapperInput?
        RxJavaPlugins.getInstance().getObservableExecutionHook()
        return input
    }

    /**
     * The sort order is ignored and this same builder is returned.
     */
    override fun withSortOrder(sortOrder: String?): ChainableResolverBuilder {
        return this
    }

    override fun getTime(): Long {
        // Milliseconds since boot, counting deep sleep, so wall-clock changes do not affect it.
        return SystemClock.elapsedRealtime()
    }

    /**
     * Returns this builder unchanged; no distinct flag is stored.
     */
    override fun withDistinct(): ChainableResolverBuilder {
        return this
    }

    /**
     * The resolver is not stored or used.
     */
    override fun bindResolver(resolver: ContentResolver?) {}
}
