/*
 * Turns a possibly absent pipeline list and a selected id into a PipelinesWithSelected by mapping
 * the list with FindPipelineById(selectedId) inside the Optional.
 */
package app.deals.stages

import com.selratia.base.util.Optional
import com.selratia.base.util.map
import daldetia.PipelineInfo
import daldetia.PipelinesWithSelected

object PipelineLookup : Function2<Optional<List<PipelineInfo>>, Long?, Optional<PipelinesWithSelected>> {
    override fun invoke(pipelines: Optional<List<PipelineInfo>>, selectedId: Long?): Optional<PipelinesWithSelected> {
        return pipelines.map(FindPipelineById(selectedId) as (List<PipelineInfo>) -> PipelinesWithSelected)
    }
}
