/*
 * Function that reduces a deal's pipeline stage category to a DealStage, folding the incoming and
 * in-progress categories into ACTIVE and keeping won, lost and unqualified as they are.
 */
package app.deals;

import deals.DealSortOrder;

import app.deals4.DealEntity;
import com.selratia.base.provider.ProviderContract;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DealToStageMapper extends Lambda implements Function1 {
    public final DealSortOrder stageMapper;

    public DealToStageMapper(DealSortOrder dealStageMapper) {
        super(1);
        this.stageMapper = dealStageMapper;
    }

    @Override
    public final Object invoke(Object dealEntityItem) {
        DealEntity deal = (DealEntity) dealEntityItem;
        Intrinsics.checkNotNullParameter(deal, "deal");
        // Calling getClass throws if stageMapper is null, so a missing mapper fails here before
        // any mapping.
        this.stageMapper.getClass();
        ProviderContract.PipelineCategory stageCategory = deal.stageCategory;
        // A deal without a stage category fails here instead of reaching the switch.
        Intrinsics.checkNotNull(stageCategory);
        DealStage stageEnum;
        switch (stageCategory) {
            case INCOMING:
            case IN_PROGRESS:
                stageEnum = DealStage.ACTIVE;
                break;
            case WON:
                stageEnum = DealStage.WON;
                break;
            case LOST:
                stageEnum = DealStage.LOST;
                break;
            case UNQUALIFIED:
                stageEnum = DealStage.UNQUALIFIED;
                break;
            default:
                // Any category not listed above throws, so a new category needs its own case.
                throw new NoWhenBranchMatchedException();
        }
        return stageEnum;
    }
}
