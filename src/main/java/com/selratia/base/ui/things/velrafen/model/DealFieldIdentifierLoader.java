/*
 * Produces a live set of required field identifiers for a deal stage. The pipeline stream is
 * mapped to the stages of the pipeline holding stageId, and repeats are dropped. Each new stage
 * list switches to the validation rules loaded for it. Those rule selectors go through
 * DealFieldsCombiner, which resolves them against the known custom fields. Amount and Tags are
 * then added to every result before a final repeat filter.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.util.PipelineProvider;

import velrafen.VelraFenField;

import java.util.List;
import java.util.Set;

import animation.listeners.MiscUtils;

import app.deals.data.ValidationRulesLoader;

public final class DealFieldIdentifierLoader {
    public final ValidationRulesLoader mapper;
    public final DealFieldsCombiner customFieldSync;
    public final PipelineProvider schedulerProvider;
    /**
     * Added to every emitted set by RequiredIdentifiersFilter, so callers always see both fields
     * as required.
     */
    public static final Set<VelraFenField> requiredIdentifiers = SetsKt.setOf(new VelraFenField[]{VelraFenField.Amount.INSTANCE, VelraFenField.Tags.INSTANCE});

    public DealFieldIdentifierLoader(ValidationRulesLoader mapper, DealFieldsCombiner customFieldSync, PipelineProvider schedulerProvider) {
        this.mapper = mapper;
        this.customFieldSync = customFieldSync;
        this.schedulerProvider = schedulerProvider;
    }

    public final rx.Observable<Set<VelraFenField>> loadRequiredIdentifiers(final long stageId) {
        rx.Observable pipelines = this.schedulerProvider.getPipelines();
        // Resolves the pipeline that contains the stage; no pipeline yields an empty list.
        final class StagesFunction extends Lambda implements Function1 {
            public StagesFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                PipelineRepository repository = (PipelineRepository) p1;
                Intrinsics.checkNotNull(repository);
                PipelineInfo pipelineInfo = repository.findPipelineByStageId(stageId).orNull();
                return pipelineInfo != null ? MiscUtils.stageOrDefault(pipelineInfo, stageId) : EmptyList.INSTANCE;
            }
        }
        StagesFunction stagesFunction = new StagesFunction();
        // Every pipeline repository emission is mapped again, even when the stage list is
        // unchanged.
        rx.Observable stageLists = pipelines.map(stagesFunction::invoke);
        // One operator instance is lifted twice below; the operator keeps its last-seen value per
        // subscriber, so the two lifts do not share state.
        rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Stops an unchanged stage list from reloading rules.
        rx.Observable distinctStageLists = stageLists.lift(operator);
        final class RulesFunction extends Lambda implements Function1 {
            public RulesFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                List list = (List) p1;
                ValidationRulesLoader validationRulesLoader = DealFieldIdentifierLoader.this.mapper;
                Intrinsics.checkNotNull(list);
                return validationRulesLoader.loadRules(list);
            }
        }
        RulesFunction rulesFunction = new RulesFunction();
        // switchMap drops the rules stream of the previous stage list, so only rules for the
        // latest stages are emitted.
        rx.Observable requiredFieldSelectors = distinctStageLists.switchMap(rulesFunction::invoke);
        // The combiner emits only once both the rules and the custom field definitions have
        // emitted; equal consecutive results, after the required fields are added, are dropped.
        return ((rx.Observable) this.customFieldSync.call(requiredFieldSelectors))
                .map(RequiredIdentifiersFilter.INSTANCE::invoke).lift(operator);
    }

    /** Restricts the given fields to {@link #requiredIdentifiers}. */
    public static final class RequiredIdentifiersFilter extends Lambda implements Function1 {
        /**
         * Stateless, so one shared instance serves every subscription.
         */
        public static final RequiredIdentifiersFilter INSTANCE = new RequiredIdentifiersFilter(1);

        @Override
        public final Object invoke(Object p1) {
            Set fields = (Set) p1;
            Intrinsics.checkNotNull(fields);
            // Returns the union with requiredIdentifiers, e.g. {CustomField(5)} becomes
            // {CustomField(5), Amount, Tags}; fields already present are not duplicated.
            return SetsKt.plus(fields, DealFieldIdentifierLoader.requiredIdentifiers);
        }

        public RequiredIdentifiersFilter(int arity) {
            super(arity);
        }
    }
}
