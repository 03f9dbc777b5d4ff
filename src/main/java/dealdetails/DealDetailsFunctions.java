package dealdetails;

import app.deals.data.DealInfoData;

import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The deal details' steps from the loaded rows to the deal and from the deal to its pipeline.
 */
public final class DealDetailsFunctions {

    /** The deal of the loaded rows (one row for a deal uri); null when the deal is gone. */
    public static final Function1 CURSOR_TO_DEAL = new RowsToDeal();

    /** The local id of the pipeline that holds the deal's stage; null while the stage is unknown. */
    public static final Function1 DEAL_TO_PIPELINE_ID = new DealToPipelineId();

    public static final class RowsToDeal extends Lambda implements Function1 {
        public RowsToDeal() {
            super(1);
        }

        @Override
        public final Object invoke(Object rows) {
            List list = (List) rows;
            return list.isEmpty() ? null : (DealInfoData) list.get(0);
        }
    }

    public static final class DealToPipelineId extends Lambda implements Function1 {
        public DealToPipelineId() {
            super(1);
        }

        @Override
        public final Object invoke(Object deal) {
            DealInfoData dealData = (DealInfoData) deal;
            if (dealData == null || dealData.getStageId() == null) {
                return null;
            }
            PipelineStageInfo stage = PipelineRepository.getInstance().findStageById(dealData.getStageId()).orNull();
            return stage == null ? null : Long.valueOf(stage.pipelineId);
        }
    }
}
