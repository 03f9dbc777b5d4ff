package daldetia;

import bx.m_2;

import com.selratia.base.util.Optional;

/**
 * Source of the pipeline and stage streams the deal stages screen reads, plus the one write that
 * changes which pipeline is selected.
 */
public interface PipelinesRepository {
    m_2<StagesState> observeStages(PipelineInfo pipelineInfo);

    m_2<Optional<PipelinesWithSelected>> observePipelines();

    void selectPipeline(PipelineInfo pipelineInfo);
}
