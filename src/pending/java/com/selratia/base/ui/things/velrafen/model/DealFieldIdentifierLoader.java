package com.selratia.base.ui.things.velrafen.model;

import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.util.PipelineProvider;

import velrafen.VelraFenField;

import java.util.List;
import java.util.Set;

import animation.listeners.MiscUtils;

import app.deals.data.ValidationRulesLoader;

/**
 * Works out which of the Amount and Tags fields the rules for a stage's pipeline make required,
 * emitting again when the pipelines or fields change.
 */
public final class DealFieldIdentifierLoader {
    public final ValidationRulesLoader mapper;
    public final DealFieldsCombiner customFieldSync;
    public final PipelineProvider schedulerProvider;
    /**
     * Only these two fields can come out of loadRequiredIdentifiers; any other required field is
     * dropped by the final filter.
     */
    public static final Set<VelraFenField> requiredIdentifiers = su.b0_2.n(new VelraFenField[]{VelraFenField.Amount.INSTANCE, VelraFenField.Tags.INSTANCE});

    public DealFieldIdentifierLoader(ValidationRulesLoader mapper, DealFieldsCombiner customFieldSync, PipelineProvider schedulerProvider) {
        this.mapper = mapper;
        this.customFieldSync = customFieldSync;
        this.schedulerProvider = schedulerProvider;
    }

    public final bx.m_2<Set<VelraFenField>> loadRequiredIdentifiers(final long stageId) {
        bx.m_2 pipelines = this.schedulerProvider.getPipelines();
        // Resolves the pipeline that contains the stage; no pipeline yields an empty list.
        final class StagesFunction extends fv.l_2 implements ev.l_2 {
            public StagesFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                PipelineRepository repository = (PipelineRepository) p1;
                fv.k_2.c(repository);
                PipelineInfo pipelineInfo = (PipelineInfo) repository.findPipelineByStageId(stageId).h();
                // When the stage belongs to no pipeline, an empty stage list goes on to rule
                // loading, so no stage-specific rules apply.
                return pipelineInfo != null ? MiscUtils.stageOrDefault(pipelineInfo, stageId) : su.s_2.m;
            }
        }
        StagesFunction stagesFunction = new StagesFunction();
        bx.m_2 stageLists = pipelines.w(new IdentifierFunctionAdapter(0, stagesFunction));
        rx.internal.operators.z0_2 operator = rx.internal.operators.z0_2.a_2.a;
        // Drops repeated equal stage lists so that an unchanged pipeline does not trigger a fresh
        // rules load.
        bx.m_2 distinctStageLists = stageLists.v(operator);
        final class RulesFunction extends fv.l_2 implements ev.l_2 {
            public RulesFunction() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                List list = (List) p1;
                ValidationRulesLoader validationRulesLoader = DealFieldIdentifierLoader.this.mapper;
                fv.k_2.c(list);
                return validationRulesLoader.loadRules(list);
            }
        }
        RulesFunction rulesFunction = new RulesFunction();
        // Switching to the latest rules load drops results from a stage list that has since been
        // replaced.
        bx.m_2 requiredFieldSelectors = distinctStageLists.N(new IdentifierFunctionAdapter(1, rulesFunction));
        return ((bx.m_2) this.customFieldSync.call_2(requiredFieldSelectors))
                .w(new IdentifierFunctionAdapter(2, RequiredIdentifiersFilter.INSTANCE)).v(operator);
    }

    /** Restricts the given fields to {@link #requiredIdentifiers}. */
    public static final class RequiredIdentifiersFilter extends fv.l_2 implements ev.l_2 {
        public static final RequiredIdentifiersFilter INSTANCE = new RequiredIdentifiersFilter(1);

        @Override
        public final Object invoke(Object p1) {
            Set fields = (Set) p1;
            fv.k_2.c(fields);
            return su.b0_2.l(fields, DealFieldIdentifierLoader.requiredIdentifiers);
        }

        public RequiredIdentifiersFilter(int arity) {
            super(arity);
        }
    }
}
