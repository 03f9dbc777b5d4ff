/*
 * Sorts a deal into a list section by its pipeline stage category and, for won deals, by whether
 * the booking schedule has ended. Incoming and in-progress deals are active.
 */
package app.deals;

import deals.DealSortOrder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.deals4.DealEntity;
import com.selratia.base.provider.ProviderContract.PipelineCategory;
import kotlin.jvm.functions.Function1;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTimeZone;
import org.joda.time.base.BaseDateTime;


public final class DealStatusMapper extends Lambda implements Function1 {

    public final DealSortOrder owner;

    public DealStatusMapper(DealSortOrder owner) {
        super(1);
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        DealStageSection dealStatus;
        DealEntity dealEntity = (DealEntity) obj;
        Intrinsics.checkNotNullParameter(dealEntity, "deal");
        this.owner.getClass();
        PipelineCategory stageCategory = dealEntity.stageCategory;
        // The test is true for every category except INCOMING and IN_PROGRESS, a null category
        // included.
        if ((stageCategory == PipelineCategory.INCOMING || stageCategory == PipelineCategory.IN_PROGRESS) ? false : true) {
            PipelineCategory pipelineCategory = PipelineCategory.WON;
            // A won deal whose booking schedule still runs counts as planned revenue
            if (stageCategory == pipelineCategory) {
                BaseDateTime bookingScheduleEnd = dealEntity.bookingScheduleEnd;
                // A won deal with no schedule end is plain WON.
                if (bookingScheduleEnd == null) {
                    return DealStageSection.WON;
                }
                long millis = bookingScheduleEnd.getMillis();
                // Compared against the current clock, so the same deal moves from
                // WITH_PLANNED_REVENUE to WON once its end passes; an end equal to now already
                // counts as over.
                if (millis > System.currentTimeMillis()) {
                    return DealStageSection.WITH_PLANNED_REVENUE;
                }
            }
            PipelineCategory stageCategory2 = dealEntity.stageCategory;
            if (stageCategory2 == pipelineCategory) {
                dealStatus = DealStageSection.WON;
            } else if (stageCategory2 == PipelineCategory.LOST) {
                dealStatus = DealStageSection.LOST;
            } else {
                // Any other category, null included, throws IllegalArgumentException.
                if (stageCategory2 != PipelineCategory.UNQUALIFIED) {
                    throw new IllegalArgumentException();
                }
                dealStatus = DealStageSection.UNQUALIFIED;
            }
        } else {
            dealStatus = DealStageSection.ACTIVE;
        }
        return dealStatus;
    }
}
