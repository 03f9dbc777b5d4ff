/*
 * Computes the required SeldeVanField set as a stream. requiredFields splits the incoming
 * DataState into three branches. Each branch turns the state into flags and switches to a loader
 * (SeldeVanLoadFunction, SeldeVanStateLoader, ConditionalLoader) that emits a set of fields.
 * combineLatest merges the latest sets through CombineFieldSets into RequiredFieldsData. The
 * loaders reach the injected providers through their owner reference, and the static key sets
 * supply fixed fields that are added to the loaded ones.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import com.selratia.base.ui.things.contactedit.model.ContactFieldCombiner;
import com.selratia.base.ui.things.velrafen.model.DealFieldsCombiner;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.utils.ThingsDataSources;
import com.selratia.base.util.PipelineProvider;
import app.contactedit.di.ContactEditEvent;
import velrafen.VelraFenField;
import app.deals.data.ValidationRulesLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SeldeVanStateMapper implements RequiredFieldsProvider<SeldeVanField> {
    /**
     * Always placed first in the combined set by CombineFieldSets.
     */
    public static final Set<SeldeVanField.ProbabilityField> extraFieldKeys = SetsKt.setOf(SeldeVanField.ProbabilityField.INSTANCE);
    public static final Set<SeldeVanField.DealField> dealFieldKeys = SetsKt.setOf(new SeldeVanField.DealField[]{new SeldeVanField.DealField(VelraFenField.Amount.INSTANCE), new SeldeVanField.DealField(VelraFenField.Product2.INSTANCE)});
    /**
     * Appended by ContactFieldSetMapper to every set of person fields it builds.
     */
    public static final Set<SeldeVanField.PersonField> personFieldKeys = SetsKt.setOf(new SeldeVanField.PersonField(ContactEditEvent.LastName.INSTANCE));
    public static final Set<SeldeVanField.CompanyField> companyFieldKeys = SetsKt.setOf(new SeldeVanField.CompanyField(ContactEditEvent.Name.INSTANCE));
    public final DealFieldsCombiner dealModel;
    public final ContactFieldCombiner contactModel;
    public final ValidationRulesLoader repository;
    public final PipelineProvider settings;
    public final ThingsDataSources utils;

    public SeldeVanStateMapper(ValidationRulesLoader validationRulesLoader, PipelineProvider pipelineProvider, DealFieldsCombiner dealFieldsCombiner, ThingsDataSources thingsDataSources, ContactFieldCombiner contactFieldCombiner) {
        this.repository = validationRulesLoader;
        this.settings = pipelineProvider;
        this.dealModel = dealFieldsCombiner;
        this.utils = thingsDataSources;
        this.contactModel = contactFieldCombiner;
    }

    /**
     * Joins the three latest sets in argument order after extraFieldKeys and wraps each field as a
     * SimpleField. Kotlin's set plus keeps insertion order and skips repeats, so a first set {A},
     * a second set {B, A} and an empty third set give [Probability, A, B].
     */
    public static final class CombineFieldSets extends Lambda implements Function3 {
        public static final CombineFieldSets INSTANCE = new CombineFieldSets(3);

        public CombineFieldSets(int arity) {
            super(arity);
        }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            // obj, obj2 and obj3 come from the SeldeVanLoadFunction, SeldeVanStateLoader and
            // ConditionalLoader branches of requiredFields, in that order.
            Set extraFields = (Set) obj;
            Set dealFields = (Set) obj2;
            Set contactFields = (Set) obj3;
            Set<SeldeVanField.ProbabilityField> set = SeldeVanStateMapper.extraFieldKeys;
            Intrinsics.checkNotNull(extraFields);
            Set withExtraFields = SetsKt.plus(set, extraFields);
            Intrinsics.checkNotNull(dealFields);
            Set withDealFields = SetsKt.plus(withExtraFields, dealFields);
            Intrinsics.checkNotNull(contactFields);
            Iterable $this$map$iv = SetsKt.plus(withDealFields, contactFields);
            ArrayList destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
            for (Object item$iv$iv : $this$map$iv) {
                SeldeVanField it2 = (SeldeVanField) item$iv$iv;
                destination$iv$iv.add(new FieldSpec.SimpleField(it2));
            }
            return new RequiredFieldsData<>(destination$iv$iv);
        }
    }

    @Override
    public final rx.Observable<RequiredFieldsData<SeldeVanField>> requiredFields(rx.Observable<DataState<SeldeVanField>> dataState) {
        Intrinsics.checkNotNullParameter(dataState, "dataState");
        // The first branch applies distinctUntilChanged before switchMap, so only a changed
        // extracted value restarts its loader. The other two apply it to the loader output, so
        // every DataState restarts their loader but repeated equal sets are dropped. combineLatest
        // emits only after each branch has emitted once, which is why SeldeVanLoadFunction and
        // SeldeVanStateLoader emit an empty set when they skip loading.
        rx.Observable combineLatest = rx.Observable.combineLatest(dataState.map(new LambdaWrapper(LeadStatusExtractor.instance, 12)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()).switchMap(new LambdaWrapper(new SeldeVanLoadFunction(this), 13)), dataState.map(new LambdaWrapper(ContainsFieldKeysMapper.INSTANCE, 14)).switchMap(new LambdaWrapper(new SeldeVanStateLoader(this), 15)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()), dataState.map(new LambdaWrapper(ContainsKeyPredicate.instance, 16)).switchMap(new LambdaWrapper(new ConditionalLoader(this), 17)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance()), new LambdaWrapper(CombineFieldSets.INSTANCE, 11));
        return combineLatest;
    }
}
