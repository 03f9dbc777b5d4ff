/*
 * Packs eleven unrelated single-argument functions into one class: caseIndex picks the branch, and
 * the three captures carry whatever that branch needs, each cast to its own type where it is used.
 * Branch 0 reads email and task step properties from cursors. It then builds a reactive pipeline
 * that reloads templates when enrollments change and joins them with the steps built from them.
 * Other branches build a place suggestion, run a deal query, make an eagerly concatenated or
 * delayed stream, resolve a permission query, copy a product, or update task filters. A capture of
 * the wrong type fails with ClassCastException only when its branch runs.
 */
package com.selratia.base.engage

import android.net.Uri
import com.selratia.base.R
import com.selratia.base.api.model.WorkingList
import com.selratia.base.engage.fetcher.EnrollmentData
import com.selratia.base.engage.fetcher.EnrollmentStepData
import com.selratia.base.engage.fetcher.LeadContentsFetcher
import com.selratia.base.loaders.PlaceSuggestion
import com.selratia.base.maps.models.GeolocationData
import com.selratia.base.permissions.inverse.PermissionQuery
import com.selratia.base.permissions.inverse.PermissionQueryResolver
import com.selratia.base.telderen.Attribute
import com.selratia.base.telderen.NextTask
import com.selratia.base.telderen.NextTaskContent
import com.selratia.base.telderen.NextTaskDueDate
import com.selratia.base.ui.products.Money
import com.selratia.base.ui.products.model.EditedProduct
import com.google.common.collect.FluentIterable
import cursors.SafeCursor
import app.deals.DealEntitiesRepository
import app.deals.DealsLoaderParams
import app.types.InvitableEntityType
import app.filters.FilterableModel
import app.filter3.FilterDefinition
import app.filter3.FilterUiType
import app.filter3.FilterValues
import app.filter3.SingleFilter
import fn.Preconditions as GeolocationFormatter
import animation.listeners.MapFiltersKt as MapFilters
import app.deals4.DealEntity
import org.joda.time.Duration
import filter.ui.FilterUiPart
import filter.ui.SingleFilterUiPresenter
import query.QueryBuilder
import provider.UriRequest
import rx.internal.operators.OperatorDelay
import rx.internal.util.ScalarSynchronousObservable
import app.sequence.model.AutoEmailActionProperties
import app.sequence.model.EmailStepProperties
import app.reactive.publishReplay
import com.selratia.base.engage.fetcher.SequenceStep
import com.selratia.base.engage.fetcher.EnrollmentsByIdsLoader
import com.selratia.base.engage.fetcher.TemplateDetails
import com.selratia.base.provider.ProviderContract
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext
import app.sequence.model.TaskStepProperties
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

/**
 * Arity 1 matches the single p1 argument, though branches 2, 6 and 7 ignore p1 and work from the
 * captures alone.
 */
class EngageStepFunction(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // An index outside 0 to 9 falls to the last branch, which expects a Pair whose second
        // element is a list of filter parts.
        return when (caseIndex) {
            0 -> {
                val steps = p1 as List<EnrollmentStepData>
                val stepIds = steps.map { it.localId }
                val fetcher = firstCapture as SequenceEnrollmentFetcher
                val stepQueries = fetcher.taskFetcher
                // The cursor query runs on the calling thread as soon as invoke is called, before
                // anything subscribes to the returned Flowable.
                val actionCursor = stepQueries.queryEmailStepProperties(stepIds)
                // The cursor is walked by absolute position from 0 until moveToPosition returns
                // false, so an empty cursor yields an empty list and the cursor is closed even if
                // conversion throws.
                // Read every row of the cursor, closing it afterwards
                val actionProperties = try {
                    val list = ArrayList<EmailStepProperties>()
                    var position = 0
                    while (actionCursor.moveToPosition(position)) {
                        list.add(stepQueries.mapper.fromCursor(actionCursor, EmailStepProperties::class.java))
                        position++
                    }
                    FluentIterable.from(list)
                } finally {
                    actionCursor.close()
                }
                // toMap keeps the last entry for a repeated step id, so if two actions share a
                // step only the later row's template is kept.
                val sequencesByStepId = actionProperties
                    .map { it.enrollmentStepLocalId to AutoEmailActionProperties(it.emailTemplateId) }
                    .toMap()
                // The templates of all email steps are loaded together and reloaded whenever the
                // enrollments list changes, keyed by template id.
                val templateIds = ArrayList(sequencesByStepId.values.map { it.emailTemplateId }.distinct())
                val dataFetcher = fetcher.stepsFetcher
                val templatesLoader = EnrollmentsByIdsLoader(templateIds, dataFetcher)
                // startWith(Unit) triggers one load at subscription without waiting for a change
                // notification, and observeOn moves each load onto the secondary scheduler. Each
                // load maps template ids to details, and a repeated id keeps the last entry.
                val allSequences = dataFetcher.database.observeUris(arrayOf(ProviderContract.EnrollmentsList.CONTENT_URI), false)
                    .startWith(Unit)
                    .observeOn(dataFetcher.schedulers.secondary)
                    .map { (templatesLoader.invoke(it) as List<TemplateDetails>).associateBy { template -> template.id } }
                // Published and replayed because it is subscribed twice, once to build steps and
                // once in the final join, and each subscriber must see the same latest value
                // without loading the templates again.
                val sharedSequences = allSequences.publishReplay()

                val state = (secondCapture as EnrollmentData).state
                // Only a reloaded template map that differs from the previous one by equals
                // rebuilds the steps.
                val distinctSequences = sharedSequences.distinctUntilChanged()
                val request = thirdCapture as UriRequest
                val stepRepository = EngageTemplateValuesMapper(fetcher, request)
                // switchMap drops the step flow built from an older template map as soon as a
                // newer map arrives, so only the latest map's steps reach the join.
                val createdSteps = distinctSequences.switchMap { stepRepository.invoke(it) as io.reactivex.Flowable<Any> }
                val sharedSteps = createdSteps.publishReplay()

                // Task properties are looked up with the same list of step ids as the email ones.
                val taskCursor = stepQueries.queryTaskStepProperties(stepIds)
                val taskProperties = try {
                    val list = ArrayList<TaskStepProperties>()
                    var position = 0
                    while (taskCursor.moveToPosition(position)) {
                        list.add(stepQueries.mapper.fromCursor(taskCursor, TaskStepProperties::class.java))
                        position++
                    }
                    FluentIterable.from(list)
                } finally {
                    taskCursor.close()
                }
                val taskPropertiesByStepId = taskProperties
                    .map { it.enrollmentStepLocalId to it }
                    .toMap()

                // StepsMapper receives both property maps keyed by step id, the original step
                // list, and the enrollment data whose state was read above.
                val stepsMapper = StepsMapper(
                    fetcher,
                    state,
                    sequencesByStepId,
                    taskPropertiesByStepId,
                    steps,
                    secondCapture
                )
                // The result pairs the latest templates with the missing merge tags built from
                // them; sharedSteps is also replayed so the join does not check the lead again.
                io.reactivex.Flowable.combineLatest(sharedSequences, sharedSteps, io.reactivex.functions.BiFunction<Any, Any, Any> { templates, missing -> stepsMapper.invoke(templates, missing)!! })
            }

            1 -> {
                val steps = p1 as List<SequenceStep>
                val scheduleProvider = thirdCapture as StepRepository
                val scheduleBuilder = EngageScheduleBuilder(scheduleProvider, steps)
                // Emits once both ref-counted upstreams have produced a value, and again on each
                // later value of either, rebuilding from the latest pair. A null result from the
                // builder errors the stream.
                io.reactivex.Flowable.combineLatest(
                    firstCapture as io.reactivex.internal.operators.flowable.FlowableRefCount<Any>,
                    secondCapture as io.reactivex.internal.operators.flowable.FlowableRefCount<Any>,
                    io.reactivex.functions.BiFunction<Any, Any, Any> { first, second -> scheduleBuilder.invoke(first, second)!! }
                )
            }

            2 -> {
                // The lead contents are filtered with the captured list and request alone, and
                // that call's result is what invoke returns.
                val request = thirdCapture as UriRequest
                (firstCapture as LeadContentsFetcher).filterLeadContents(secondCapture as List<Nothing>, request)
            }

            3 -> {
                val geolocation = p1 as GeolocationData
                // The primary text is formatted from the geolocation itself, while the secondary
                // text is looked up by its resourceId. A missing entry throws
                // NullPointerException.
                val primaryText = GeolocationFormatter.formatAddress(geolocation)
                val secondaryText = (firstCapture as Map<*, *>)[geolocation.resourceId]!! as CharSequence
                val entityType = thirdCapture as InvitableEntityType
                // Only contacts and leads have an icon; any other invitable type throws
                // IllegalArgumentException carrying the type name.
                val iconResId = when (entityType) {
                    InvitableEntityType.CONTACT -> R.drawable.ic_material_contacts
                    InvitableEntityType.LEAD -> R.drawable.ic_material_leads
                    else -> throw IllegalArgumentException(entityType.name)
                }
                val suggestion = PlaceSuggestion()
                suggestion.primaryText = primaryText
                suggestion.secondaryText = secondaryText
                suggestion.geolocation = geolocation
                suggestion.iconResId = iconResId
                suggestion
            }

            4 -> {
                val results = p1 as List<Any?>
                val keys = firstCapture as List<Any?>
                // Results are matched to keys by position, so both lists must be the same length
                // or require throws IllegalArgumentException. For keys [a, b] and results [x, y]
                // the map is {a=x, b=y}, and a repeated key keeps its later result.
                require(results.size == keys.size)
                val resultsByKey = keys.zip(results).toMap()
                PermissionQueryResolver.resolve(thirdCapture as PermissionQuery, resultsByKey)
            }

            5 -> {
                val product = p1 as EditedProduct
                val price = firstCapture as Money
                val currency = price.currency
                val value = price.value
                val sellingPrice = thirdCapture as BigDecimal
                // The two captured BigDecimals and the price's value and currency are passed by
                // position. A price with a null value or currency throws NullPointerException
                // before the copy is made.
                product.copy(secondCapture as BigDecimal, sellingPrice, value!!, currency!!)
            }

            6 -> {
                val uri = secondCapture as Uri
                val builder = QueryBuilder(uri)
                builder.projection(
                    "_id", "id", "name", "deal_account_name", "entity_name", "scope", "currency",
                    "pipeline_stage_id", "pipeline_name", "stage_name", "hot", "local_account_id",
                    "stage_category", "no_of_overdue_tasks", "no_of_unread_emails",
                    "no_of_unread_text_messages", "no_of_missed_calls"
                )
                val params = thirdCapture as DealsLoaderParams
                val withDates = params.shouldFetchBookingSchedules
                val repository = firstCapture as DealEntitiesRepository
                // When booking schedules are not wanted, the date columns are still present as
                // NULL aliases, so the same DealEntity mapping reads both query shapes.
                if (withDates) {
                    builder.projection("start_date", "end_date")
                } else {
                    builder.projection("NULL AS start_date", "NULL AS end_date")
                }
                val query = params.filterValue
                if (!query.isNullOrEmpty()) {
                    // The filter text matches anywhere in the name: a query of "ab" is bound as
                    // the argument "%ab%".
                    builder.selection.add("name LIKE ?", arrayOf("%$query%"))
                }
                val stageIds = params.stagesIds
                // A null or empty stage list adds no condition, so deals of all stages are
                // returned.
                if (!stageIds.isNullOrEmpty()) {
                    builder.whereIn("pipeline_stage_id", stageIds)
                }
                val sortOrder = params.orderBy
                // Without an orderBy the builder keeps its own default sort order.
                if (sortOrder != null) {
                    builder.sortOrder = sortOrder
                }
                // The query runs on the calling thread. Rows are read by position from 0, like the
                // step cursors in branch 0, and the cursor is closed even if mapping a row throws.
                val cursor = builder.perform(repository.contentResolver) as SafeCursor
                val converter = repository.dataProvider
                val deals = try {
                    val list = ArrayList<DealEntity>()
                    var position = 0
                    while (cursor.moveToPosition(position)) {
                        list.add(converter.fromCursor(cursor, DealEntity::class.java))
                        position++
                    }
                    FluentIterable.from(list)
                } finally {
                    cursor.close()
                }
                // The rows are returned as a List in cursor order.
                deals.toList()
            }

            7 -> {
                // An element that could not be delivered is handed to the captured handler; a
                // failure of the handler goes to the context's exception handler, or is thrown.
                val context = thirdCapture as CoroutineContext
                try {
                    (firstCapture as (Any?) -> Unit).invoke(secondCapture)
                } catch (undelivered: Throwable) {
                    context[CoroutineExceptionHandler]?.handleException(context, undelivered) ?: throw undelivered
                }
                // Returns Unit both when the handler succeeded and when its failure was passed to
                // the exception handler.
                Unit
            }

            8 -> {
                val valueStream = p1 as io.reactivex.Flowable<Any?>
                val unit = secondCapture as TimeUnit
                val scheduler = thirdCapture as io.reactivex.Scheduler
                val matcher = firstCapture as io.reactivex.functions.Predicate<Any?>
                // Each value is followed by the matching values of the stream that arrive within
                // two time units on the captured scheduler.
                val mapper = io.reactivex.functions.Function<Any?, org.reactivestreams.Publisher<Any?>> { value ->
                    valueStream.filter(matcher).take(2, unit, scheduler).startWith(value)
                }
                // Both maxConcurrency and prefetch use the default buffer size, and verifyPositive
                // throws IllegalArgumentException if that size is not positive.
                val bufferSize = io.reactivex.Flowable.bufferSize()
                io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "maxConcurrency")
                io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "prefetch")
                // Inner flows are subscribed eagerly, but their items come out in the order of the
                // outer values. ErrorMode.IMMEDIATE ends the whole stream on the first error at
                // either level. Each inner flow subscribes to valueStream again.
                io.reactivex.internal.operators.flowable.FlowableConcatMapEager(valueStream, mapper, bufferSize, bufferSize, io.reactivex.internal.util.ErrorMode.IMMEDIATE)
            }

            9 -> {
                val upstream = p1 as rx.Observable<Any?>
                val event: rx.Observable<Any?> = ScalarSynchronousObservable.create(firstCapture)
                // The Duration is converted to milliseconds, so a 1.5 second Duration delays the
                // captured event by 1500 ms on the captured scheduler.
                val delayMillis = (secondCapture as Duration).millis
                val unit = TimeUnit.MILLISECONDS
                val scheduler = thirdCapture as rx.Scheduler
                val delayedEvent = event.lift(OperatorDelay<Any?>(delayMillis, unit, scheduler))
                // amb keeps whichever source emits first and drops the other. Both sources relay
                // the upstream items, but only the merged one can add the captured event, which it
                // does when the delay ends before anything has been emitted, as with a silent
                // upstream. The upstream is subscribed by both sources.
                rx.Observable.amb(upstream, rx.Observable.merge(upstream, delayedEvent))
            }

            else -> {
                // The Pair's first element is not used. A null list passes this cast and fails at
                // the null check below.
                val values = (p1 as Pair<*, *>).second as List<FilterUiPart>?
                val presenter = firstCapture as SingleFilterUiPresenter
                // The working list receives true before the null check, so the signal is sent even
                // when the list is null and invoke then throws.
                presenter.workingList.onNext(true)
                values!!
                val filters = ArrayList<SingleFilter>()
                val textValues = SingleFilterUiPresenter.findPartByType(values, FilterUiType.TEXT_UI)
                val contentAttribute = Attribute(NextTaskContent.NEXT_TASK_CONTENT)
                val model = thirdCapture as FilterableModel
                val contentDefinition = FilterDefinition(contentAttribute, model)
                val transformer = presenter.filterUiPartsProvider
                // Filters are added in a fixed order: next task content, next task due date, then
                // next task.
                filters.add(SingleFilter(contentDefinition, transformer.transform(textValues)))

                val dateRangeValues = SingleFilterUiPresenter.findPartByType(values, FilterUiType.FIXED_DATE_RANGE_UI)
                val selectListValues = SingleFilterUiPresenter.findPartByType(values, FilterUiType.SINGLE_SELECT_LIST_UI)
                // Prefer the fixed date range when it has values
                val dueDateValues = dateRangeValues.takeUnless { it.matches() } ?: selectListValues
                val dueDateAttribute = Attribute(NextTaskDueDate.NEXT_TASK_DUE_DATE)
                val dueDateDefinition = FilterDefinition(dueDateAttribute, model)
                filters.add(SingleFilter(dueDateDefinition, transformer.transform(dueDateValues)))

                // The with/without part is used only when both the text and due-date values report
                // matches(). Otherwise the next-task filter gets WithWithoutValue(null).
                val withWithoutValues = if (textValues.matches() && dueDateValues.matches()) {
                    SingleFilterUiPresenter.findPartByType(values, FilterUiType.WITH_WITHOUT_VALUE_UI)
                } else {
                    FilterValues.WithWithoutValue(null)
                }
                val taskAttribute = Attribute(NextTask.NEXT_TASK)
                val taskDefinition = FilterDefinition(taskAttribute, model)
                filters.add(SingleFilter(taskDefinition, withWithoutValues))
                // All three filters are sent in one call for the captured working list.
                presenter.interactor.updateFilters(secondCapture as WorkingList, filters)
                Unit
            }
        }
    }
}
