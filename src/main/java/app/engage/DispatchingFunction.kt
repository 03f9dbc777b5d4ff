/*
 * Turns values in several shapes into the results its callers need. One class,
 * DispatchingFunction, serves many callback interfaces, and the Int kind fixed at construction
 * decides what the two-argument call and the single-argument apply do. Kind does not affect the
 * other callbacks, which each have a single body: the sequence/enrollment merge, the N-argument
 * and three-argument calls, map and the corner-size operator. The companion object holds stateless
 * string, hash and builder helpers, several of them exposed under more than one name.
 */
package app.engage

import contacts2.AccountState
import contacts2.DealEvent
import contacts2.ContactEntity
import app.contactedit.di.ContactEditComponent
import app.enrollment2.EnrollmentStep
import app.enrollment2.SequenceListData
import app.hilt2.TasksFragment
import app.schema.IndexKey
import app.db.triggers.TriggerKey
import com.selratia.base.util.gson.GsonInstances
import app.map2.MapViewState
import app.map2.MapViewStateReducer
import app.notes.Note
import app.leads2.LeadEntity
import app.pipeline.PipelineGroupSummary
import app.pipeline.TodayWidgetData
import model.ModelMetadata
import io.reactivex.functions.BiFunction
import app.stats.StatsReducer
import app.ixtabex.state.StatsState
import app.ui.tasks.TasksAdapter
import android.text.TextUtils
import app.timeformat.DateBucket
import app.timeformat.DatePattern
import app.timeformat.DayRule
import app.timeformat.ZoneClock
import app.timeline.TimelineEntry
import app.today.widget.ActiveDealsSummaryConstructor
import app.today.widget.PeriodWithStats
import app.today.widget.PipelineGroupViewStateConstructor
import app.formstate.ValueHolder
import com.selratia.base.engage.sequencepicker.SequenceItem
import com.selratia.base.engage.sequencepicker.SequencePickerDependencies
import com.selratia.base.util.RecencyCache
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import rx.functions.Func2
import rx.functions.Func3
import rx.functions.FuncN
import callbacks.Mapper
import org.joda.time.Instant
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

// [kind] selects which body the two-argument call and the single-argument apply run.
class DispatchingFunction(val kind: Int) : Mapper<Any?, Any?>, Func2<Any?, Any?, Any?>, Function<Any?, Any?>, FuncN<Any?>,
        Func3<Any?, Any?, Any?, Any?>, BiFunction<List<SequenceListData>, List<EnrollmentStep>, List<SequenceItem>>,
        ShapeAppearanceModel.CornerSizeUnaryOperator {

    /**
     * The second argument is ignored, so the instance behaves exactly like one built from kind
     * alone.
     */
    constructor(kind: Int, unused: Any?) : this(kind)

    /**
     * Each sequence becomes at most one picker item. Sequences with an active enrollment are
     * dropped, sequences with only finished enrollments become FinishedSequence, and all others
     * become NotActiveSequence. The output keeps the input order.
     */
    override fun apply(sequences: List<SequenceListData>, enrollments: List<EnrollmentStep>): List<SequenceItem> {
        // mapNotNull removes the null produced for actively enrolled sequences, so the result can
        // be shorter than the input.
        return sequences.mapNotNull { sequence ->
            // find enrollment steps for this sequence
            val activeEnrollments = enrollments.filterIsInstance<EnrollmentStep.ActiveStep>()
            // These lists hold the steps of every sequence, not just this one. Matching against
            // this sequence happens through the id checks in the when below.
            val finishedEnrollments = enrollments.filterIsInstance<EnrollmentStep.FinishedStep>()
            // The active check comes first, so a sequence that has both active and finished steps
            // is dropped rather than shown as finished.
            when (sequence.localId) {
                in SequencePickerDependencies.toLocalSequenceIds(ArrayList(activeEnrollments)) -> null
                in SequencePickerDependencies.toLocalSequenceIds(ArrayList(finishedEnrollments)) -> {
                    // find the latest enrollment for this sequence.
                    val lastEnrollment =
                            finishedEnrollments
                                    .filter { step -> step.sequenceId == sequence.localId }
                                    .maxByOrNull { step -> step.completedAtDateTime }
                                    ?: error("Finished enrollment not found for $sequence. Enrollments: $finishedEnrollments"
                                    )
                    // For example, if sequence 7 has finished steps completed at t1 and at a later
                    // t2, the item carries t2.
                    SequenceItem.FinishedSequence(sequence.localId, sequence.sequenceName, lastEnrollment.completedAtDateTime)
                }
                else -> SequenceItem.NotActiveSequence(sequence.localId, sequence.sequenceName, sequence.stepsCount,
                        sequence.firstStepActionType, sequence.estimatedFirstStepExecutionDateTime)
                // Not enrolled
            }
        }
    }

    /**
     * Kind 1 reduces map view state, kind 9 reduces stats state, and every other kind builds the
     * active-deals summary. Each cast throws ClassCastException if the builder returns another
     * type.
     */
    override fun call(first: Any?, second: Any?): Any? {
        return when (kind) {
            1 -> MapViewStateReducer.create(first, second) as MapViewState
            9 -> StatsReducer.create(first, second) as StatsState
            else -> ActiveDealsSummaryConstructor.INSTANCE.invoke(first, second) as PipelineGroupSummary
        }
    }

    override fun map(value: Any?): Any? {
        // The input is discarded, and Unit is returned for every value.
        return Unit
    }

    /**
     * Builds a map from each argument's period to its stats. An empty array gives an empty map,
     * and any argument that is not PeriodWithStats throws on the cast.
     */
    override fun call(args: Array<Any?>): Any? {
        // associate keeps the last pair when two arguments share a period.
        return args.associate {
            val periodWithStats = it as PeriodWithStats
            periodWithStats.period to periodWithStats.periodStats
        }
    }

    /**
     * Kind picks which field or derived value is taken from the input. Any kind without its own
     * branch unwraps a ValueHolder.
     */
    override fun apply(o: Any?): Any? {
        return when (kind) {
            3 -> (o as AccountState).customerStatus
            4 -> (o as AccountState).prospectStatus
            5 -> (o as DealEvent.StatusChange).state
            // A null input gives the string "null" rather than throwing.
            8 -> (o as Long?).toString()
            13 -> {
                val registry = o
                val writer = StringWriter()
                // The value is written as JSON and returned as its UTF-8 bytes.
                GsonInstances.DEFAULT.toJson(registry, writer)
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            14 -> (o as TriggerKey).type
            15 -> (o as ModelMetadata).modelClass
            21 -> {
                val firstName = (o as ContactEntity).sortColumnName
                // TextUtils.isEmpty is true for both null and "", and either one yields a space as
                // the section character.
                if (TextUtils.isEmpty(firstName)) {
                    ' '
                } else {
                    Character.toUpperCase(firstName[0])
                }
            }
            // A null entry throws NullPointerException here.
            22 -> (o as TimelineEntry?)!!.timestamp
            23 -> {
                val note = o as Note
                val nowMillis = Instant().millis
                val noteCreateTimeMillis = note.createdAt.millis
                val timeOnCache = nowMillis - noteCreateTimeMillis
                // A note still inside the cache window maps to -1, and older notes map to their
                // creation time. A createdAt in the future makes the difference negative, so it
                // also gives -1.
                if (timeOnCache <= RecencyCache.CACHE_DURATION_MILLIS) {
                    -1L
                } else noteCreateTimeMillis
            }
            25 -> {
                val taskRow = o as TasksFragment.TaskRow
                val assigneeId = taskRow.assignedToId
                val assigneeName = taskRow.username
                // A fresh AssigneeInfo is built on each call, carrying the row's assignee id and
                // name.
                val assigneeInfo = TasksAdapter.AssigneeInfo()
                assigneeInfo.assigneeId = assigneeId
                assigneeInfo.assigneeName = assigneeName
                assigneeInfo
            }
            // An empty header makes first() throw NoSuchElementException, and a null entity throws
            // NullPointerException.
            27 -> Character.toUpperCase((o as LeadEntity?)!!.header.first())
            28 -> {
                val index = o as IndexKey
                // Gives "auto_index", then the table, then each column in order, joined by
                // IndexKey.UNDERSCORE_SPLITTER.
                IndexKey.UNDERSCORE_SPLITTER.join("auto_index", index.table, *index.columns)
            }
            else -> (o as ValueHolder<*>).value
        }
    }

    override fun apply(input: CornerSize): CornerSize {
        // Only absolute corner sizes are rewrapped as clamped ones; every other input passes
        // through unchanged.
        return if (input is AbsoluteCornerSize) {
            // The clamped wrapper keeps the same absolute size.
            ClampedCornerSize(input.cornerSize)
        } else {
            input
        }
    }

    /**
     * Kind plays no part here, and the three arguments always go to the pipeline group view-state
     * builder.
     */
    override fun call(first: Any?, second: Any?, third: Any?): Any? {
        return PipelineGroupViewStateConstructor.INSTANCE.invoke(first, second, third) as TodayWidgetData
    }

    companion object {

        /**
         * For example, a prefix hash of 5 with i = 2 and multiplier = 31 gives (5 + 2) * 31 = 217.
         * A null prefix hashes to 0, and the arithmetic wraps on Int overflow.
         */
        @JvmStatic fun combineHash(i: Int, multiplier: Int, prefix: Any?): Int {
            return (prefix.hashCode() + i) * multiplier
        }

        /**
         * id chooses which binding the SwitchingProvider makes. DoubleCheck makes its first get()
         * build the value once and return that same instance on every later call.
         */
        @JvmStatic fun <T> toCachedSingle(component: ContactEditComponent, id: Int): dagger.internal.Provider<T> {
            return dagger.internal.DoubleCheck.provider(ContactEditComponent.SwitchingProvider<T>(component, id))
        }

        /**
         * The number is appended after the string, so "item" and 3 give "item3".
         */
        @JvmStatic fun prefixNumber(i: Int, string: String): String {
            return string + i
        }

        /**
         * Changes the caller's builder in place and returns all of its contents, not only the part
         * just appended.
         */
        @JvmStatic fun appendSetAndChar(builder: StringBuilder, set: Any?, separator: Char): String {
            return builder.append(set).append(separator).toString()
        }

        /**
         * For example, 4, "(" and ")" give a builder holding "(4)".
         */
        @JvmStatic fun surroundNumber(intValue: Int, prefix: String, string: String): StringBuilder {
            return StringBuilder(prefix).append(intValue).append(string)
        }

        /**
         * The five strings are joined in parameter order with no separator.
         */
        @JvmStatic fun concatFiveStrings(cycles: String, prefix: String, c: String, substring: String, subbed: String): StringBuilder {
            return StringBuilder(cycles).append(prefix).append(c).append(substring).append(subbed)
        }

        @JvmStatic fun registerHandler(bucket: DateBucket, pattern: DatePattern, clock: ZoneClock,
                                  builder: ImmutableList.Builder<in DayRule>) {
            // Rules land in the list in the order this method is called.
            builder.add(DayRule(bucket, pattern, clock))
        }

        // The same helpers under the other names their callers use.
        @JvmStatic fun addStringHash(i: Int, multiplier: Int, value: Any?): Int = combineHash(i, multiplier, value)
        @JvmStatic fun hashString(i: Int, multiplier: Int, value: Any?): Int = combineHash(i, multiplier, value)
        @JvmStatic fun hashStep(i: Int, multiplier: Int, value: Any?): Int = combineHash(i, multiplier, value)
        /**
         * The Boolean is boxed, and its hash (1231 for true, 1237 for false) is fed into
         * combineHash.
         */
        @JvmStatic fun hashBoolean(i: Int, multiplier: Int, value: Boolean): Int = combineHash(i, multiplier, value)
        /**
         * The value comes first in this signature, unlike the other aliases.
         */
        @JvmStatic fun hashObject(value: Any?, i: Int, multiplier: Int): Int = combineHash(i, multiplier, value)
        @JvmStatic fun concat(i: Int, string: String): String = prefixNumber(i, string)
        @JvmStatic fun appendClosing(builder: StringBuilder, value: Any?, separator: Char): String =
            appendSetAndChar(builder, value, separator)
        @JvmStatic fun appendAndClose(builder: StringBuilder, value: Any?, separator: Char): String =
            appendSetAndChar(builder, value, separator)
        @JvmStatic fun addRule(bucket: DateBucket, pattern: DatePattern, clock: ZoneClock, builder: ImmutableList.Builder<Any>) =
            registerHandler(bucket, pattern, clock, builder)
    }
}
