/*
 * Supplies the current values of deal form fields as a stream of maps from field to FieldValue,
 * shaped by the action in VelraFenParams. For an edit it combines the observed deal, the deal's
 * tag values and its custom field values, and hands each combination to mapFieldValues. For a
 * reassign it maps only the observed deal, with no tags or custom values. For a create it builds
 * starting values from the pipeline's stage, the cached currency code and the optional primary
 * contact. Each emitted map has one entry per requested field, with null where a field has no
 * value, and unsupported fields make the mapping throw.
 */
package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.things.common.EntityValueLoader;
import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.ui.things.edit.model.CustomFieldsLoader;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.FieldValuesLoader;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.HasId;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.chrono.ISOChronology;

import velrafen.VelraFenAction;
import velrafen.VelraFenField;
import velrafen.VelraFenParams;
import lambdas.SharedFunction;
import rx.Observable;
import rx.internal.util.ScalarSynchronousObservable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;

public final class DealFieldsRepository implements FieldValuesLoader<VelraFenField> {
    /**
     * Used only in the create branch, to observe the primary contact.
     */
    public final CachedFetcher contactRepository;
    /**
     * Source of the observed deal for the edit and reassign branches.
     */
    public final DealProvider fieldSource;
    public final EntityValueLoader entityLoader;
    /**
     * Supplies the action that picks the loadFields branch and the fieldsFilter behind the
     * Pipeline value.
     */
    public final VelraFenParams params;
    /**
     * Its getId() supplies the Date2 value for a new deal.
     */
    public final HasId clock;
    /**
     * Loads the edit branch's custom field values, which mapFieldValues looks up by local id.
     */
    public final CustomFieldsLoader customFieldLoader;

    /**
     * Only velraFenParams is null-checked; the other dependencies are stored as given.
     */
    public DealFieldsRepository(DealProvider dealProvider, EntityValueLoader entityLoader, CachedFetcher entityRepository, VelraFenParams velraFenParams, HasId hasId, CustomFieldsLoader customFieldLoader) {
        Intrinsics.checkNotNullParameter(velraFenParams, "velraFenParams");
        this.fieldSource = dealProvider;
        this.entityLoader = entityLoader;
        this.contactRepository = entityRepository;
        this.params = velraFenParams;
        this.clock = hasId;
        this.customFieldLoader = customFieldLoader;
    }

    /**
     * Builds one map entry per field in set, in the set's iteration order, reading each value from
     * deal; list holds the tag strings for Address and map holds custom values keyed by local id.
     * Fields whose source value is missing, such as a null loss reason id, map to null rather than
     * being left out.
     */
    public static final LinkedHashMap mapFieldValues(DealFieldsRepository repository, Set set, Deal deal, List list, Map map) {
        // Capacity comes from the field count with a floor of 16, the same sizing as
        // DealFieldsMapper's TO_MAP.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(set, 10));
        LinkedHashMap values = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (VelraFenField velraFenField : (Set<VelraFenField>) set) {
            FieldValue value;
            if (Intrinsics.areEqual(velraFenField, VelraFenField.Amount.INSTANCE)) {
                value = new FieldValue.StringValue(deal.getName());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Tags.INSTANCE)) {
                value = new FieldValue.LongValue(deal.getPrimaryContactRemoteId());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Source.INSTANCE)) {
                value = new FieldValue.BooleanValue(deal.isHot());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Owner.INSTANCE)) {
                Number lossReasonId = deal.getLossReasonId();
                value = lossReasonId != null ? new FieldValue.LongValue(lossReasonId.longValue()) : null;
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Attachments.INSTANCE)) {
                Number unqualifiedReasonId = deal.getUnqualifiedReasonId();
                value = unqualifiedReasonId != null ? new FieldValue.LongValue(unqualifiedReasonId.longValue()) : null;
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Reason.INSTANCE)) {
                value = new FieldValue.LongValue(deal.getPipelineStageId());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Notes.INSTANCE)) {
                value = new FieldValue.DecimalValue(deal.getScope());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Currency2.INSTANCE)) {
                value = new FieldValue.StringValue(deal.getCurrencyIso());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Date2.INSTANCE)) {
                value = new FieldValue.LongValue(deal.getOwnerId());
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Address.INSTANCE)) {
                value = new FieldValue.StringCollectionValue(list);
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Probability.INSTANCE)) {
                // The close date is read as epoch milliseconds and turned into a UTC calendar
                // date, so 0 becomes 1970-01-01 whatever the device time zone.
                Number estimatedCloseDate = deal.getEstimatedCloseDate();
                if (estimatedCloseDate != null) {
                    long longValue = estimatedCloseDate.longValue();
                    value = new FieldValue.DateValue(new LocalDate(longValue, DateTimeZone.UTC));
                } else {
                    value = null;
                }
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Company.INSTANCE)) {
                Number sourceId = deal.getSourceId();
                value = sourceId != null ? new FieldValue.LongValue(sourceId.longValue()) : null;
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Stage.INSTANCE)) {
                Number estimatedWinLikelihood = deal.getEstimatedWinLikelihood();
                if (estimatedWinLikelihood != null) {
                    // The likelihood is narrowed to int first, so a fractional value such as 62.5
                    // is stored as 62.
                    int intValue = estimatedWinLikelihood.intValue();
                    value = new FieldValue.LongValue(intValue);
                } else {
                    value = null;
                }
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Name.INSTANCE)) {
                // Name and Value2 both derive from addedAt in UTC: an addedAt of 90000000 ms gives
                // the date 1970-01-02 for Name and the time 01:00 for Value2.
                value = new FieldValue.DateValue(new LocalDate(deal.getAddedAt(), DateTimeZone.UTC));
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Value2.INSTANCE)) {
                value = new FieldValue.TimeValue(new LocalTime(deal.getAddedAt(), ISOChronology.getInstance(DateTimeZone.UTC)));
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Pipeline.INSTANCE)) {
                // Pipeline holds the filter's ordinal, the same number titleForFilter uses as the
                // option id; with no filter the value is null.
                DealFieldsFilter dealFieldsFilter = repository.params.fieldsFilter;
                value = dealFieldsFilter != null ? new FieldValue.LongValue(dealFieldsFilter.ordinal()) : null;
            } else if (velraFenField instanceof VelraFenField.CustomField) {
                // Custom field values come from map by local id, and a field missing from map gets
                // null.
                value = (FieldValue) map.get(((VelraFenField.CustomField) velraFenField).localId);
            } else if (Intrinsics.areEqual(velraFenField, VelraFenField.Product2.INSTANCE) || (velraFenField instanceof VelraFenField.ContactField)) {
                // Product2 and ContactField have no deal value here and fail with
                // IllegalArgumentException, while NoWhenBranchMatchedException covers any field
                // kind not listed.
                throw new IllegalArgumentException();
            } else {
                throw new NoWhenBranchMatchedException();
            }
            values.put(velraFenField, value);
        }
        return values;
    }

    @Override
    public final Observable<Map<VelraFenField, FieldValue>> loadFields(final Set<? extends VelraFenField> fields) {
        Intrinsics.checkNotNullParameter(fields, "fields");
        VelraFenAction velraFenAction = this.params.action;
        DealProvider dealProvider = this.fieldSource;
        Observable result;
        if (velraFenAction instanceof VelraFenAction.Edit) {
            Observable tags;
            // Tag values are observed only when Address is requested; otherwise one empty list is
            // emitted so combineLatest still receives a value from this source.
            if (fields.contains(VelraFenField.Address.INSTANCE)) {
                VelraFenAction.Edit edit = (VelraFenAction.Edit) velraFenAction;
                tags = this.entityLoader.observeValues(edit.dealLocalId, EntityType.DEAL);
            } else {
                tags = ScalarSynchronousObservable.create(EmptyList.INSTANCE);
            }
            ArrayList customFields = new ArrayList<>();
            // Collects the local ids of the requested custom fields; when none are requested, an
            // empty id list is still passed to the loader.
            for (Object field : fields) {
                if (field instanceof VelraFenField.CustomField) {
                    customFields.add(field);
                }
            }
            ArrayList customFieldIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(customFields, 10));
            for (VelraFenField.CustomField customField : (ArrayList<VelraFenField.CustomField>) customFields) {
                customFieldIds.add(Long.valueOf(customField.localId));
            }
            VelraFenAction.Edit edit = (VelraFenAction.Edit) velraFenAction;
            // Converted to an RxJava 1 Observable so it can join the other rx streams in
            // combineLatest.
            Observable customValues = RxJavaInterop.toV1Observable(this.customFieldLoader.loadCustomFields(edit.dealLocalId, EntityType.DEAL, customFieldIds));
            Observable deals = dealProvider.observeDeals();
            Function3 combineValues = new Function3() {
                @Override
                public final Object invoke(Object dealObject, Object tagsObject, Object customValuesObject) {
                    Deal deal = (Deal) dealObject;
                    List tagList = (List) tagsObject;
                    Map customValueMap = (Map) customValuesObject;
                    Intrinsics.checkNotNull(deal);
                    Intrinsics.checkNotNull(tagList);
                    Intrinsics.checkNotNull(customValueMap);
                    return mapFieldValues(DealFieldsRepository.this, fields, deal, tagList, customValueMap);
                }
            };
            // combineLatest emits only after deals, tags and custom values have each produced a
            // value, then rebuilds the whole map whenever any of them emits again.
            result = Observable.combineLatest(deals, tags, customValues, new RxFunctionWrapper(combineValues, 9));
        } else if (velraFenAction instanceof VelraFenAction.Create) {
            VelraFenAction.Create create = (VelraFenAction.Create) velraFenAction;
            Observable pipelines = CachedValues.pipelines.observe();
            // Stage ids come from mapping the cached pipelines through a SharedFunction given the
            // create's pipeline local id and this repository.
            SharedFunction stageForPipeline = new SharedFunction(18, create.pipelineLocalId, this);
            Observable stageIds = pipelines.map(new RxFunctionWrapper(stageForPipeline, 12));
            Observable currencyCodes = CachedValues.currencyCode.observe();
            Number primaryContactLocalId = create.primaryContactLocalId;
            Observable contactIds;
            // With a primary contact, its observed entity is mapped through OPTIONAL_ID to a
            // nullable id; without one, a single null is emitted so the combination can still
            // start.
            if (primaryContactLocalId != null) {
                long longValue = primaryContactLocalId.longValue();
                contactIds = RxJavaInterop.toV1Observable(this.contactRepository.observeEntity(longValue, EntityType.CONTACT)).map(new RxFunctionWrapper(DealFieldsMapper.OPTIONAL_ID, 13));
            } else {
                contactIds = ScalarSynchronousObservable.create((Object) null);
            }
            Function3 newDealValues = new Function3() {
                @Override
                public final Object invoke(Object stageIdObject, Object currencyObject, Object contactIdObject) {
                    Long stageId = (Long) stageIdObject;
                    String currencyCode = (String) currencyObject;
                    Number contactId = (Long) contactIdObject;
                    ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
                    for (VelraFenField field : (Iterable<VelraFenField>) fields) {
                        // fields that start out empty for a new deal
                        boolean leftEmpty = Intrinsics.areEqual(field, VelraFenField.Amount.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Owner.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Notes.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Attachments.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Address.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Probability.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Company.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Stage.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Name.INSTANCE)
                                || Intrinsics.areEqual(field, VelraFenField.Value2.INSTANCE)
                                || field instanceof VelraFenField.CustomField;
                        // The value stays null unless one of the defaults below applies.
                        FieldValue value = null;
                        if (!leftEmpty) {
                            if (Intrinsics.areEqual(field, VelraFenField.Source.INSTANCE)) {
                                value = new FieldValue.BooleanValue(false);
                            } else if (Intrinsics.areEqual(field, VelraFenField.Tags.INSTANCE)) {
                                // Tags gets the contact id when the contact stream produced one
                                // and stays null otherwise.
                                if (contactId != null) {
                                    value = new FieldValue.LongValue(contactId.longValue());
                                }
                            } else if (Intrinsics.areEqual(field, VelraFenField.Reason.INSTANCE)) {
                                // A new deal needs both a stage id and a currency code; a null
                                // from either stream throws a NullPointerException here, which
                                // ends the stream with an error.
                                Intrinsics.checkNotNull(stageId);
                                long stage = stageId;
                                value = new FieldValue.LongValue(stage);
                            } else if (Intrinsics.areEqual(field, VelraFenField.Currency2.INSTANCE)) {
                                Intrinsics.checkNotNull(currencyCode);
                                value = new FieldValue.StringValue(currencyCode);
                            } else if (Intrinsics.areEqual(field, VelraFenField.Date2.INSTANCE)) {
                                value = new FieldValue.LongValue(clock.getId());
                            } else if (Intrinsics.areEqual(field, VelraFenField.Pipeline.INSTANCE)) {
                                // Uses the filter's ordinal, matching the option ids from
                                // titleForFilter.
                                value = new FieldValue.LongValue(params.fieldsFilter.ordinal());
                            } else if (Intrinsics.areEqual(field, VelraFenField.Product2.INSTANCE) || field instanceof VelraFenField.ContactField) {
                                throw new IllegalArgumentException(field.toString());
                            } else {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        pairs.add(new Pair(field, value));
                    }
                    // Because fields is a set, each field appears once in pairs and toMap keeps
                    // one entry per field.
                    return MapsKt.toMap(pairs);
                }
            };
            // Emits once stage, currency and contact id have each emitted, and again whenever one
            // of them changes.
            result = Observable.combineLatest(stageIds, currencyCodes, contactIds, new RxFunctionWrapper(newDealValues, 10));
        } else {
            if (!(velraFenAction instanceof VelraFenAction.Reassign)) {
                throw new NoWhenBranchMatchedException();
            }
            // Reassign reads only the deal: tags and custom values are empty, so Address maps to
            // an empty collection and every custom field to null.
            Observable deals = dealProvider.observeDeals();
            Function1 dealValues = new Function1() {
                @Override
                public final Object invoke(Object dealObject) {
                    Deal deal = (Deal) dealObject;
                    Intrinsics.checkNotNull(deal);
                    return mapFieldValues(DealFieldsRepository.this, fields, deal, EmptyList.INSTANCE, MapsKt.emptyMap());
                }
            };
            result = deals.map(new RxFunctionWrapper(dealValues, 11));
        }
        return result;
    }
}
