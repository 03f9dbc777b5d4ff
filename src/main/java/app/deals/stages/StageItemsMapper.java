/*
 * Builds one StageDataWithCount for each stage of the stored pipeline, in pipeline order. Each
 * count is taken from an optional DealCounts value.
 */
package app.deals.stages;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.selratia.base.util.Optional;
import daldetia.PipelineInfo;
import daldetia.StageData;
import daldetia.StageDataWithCount;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public final class StageItemsMapper extends Lambda implements Function1 {
	public final PipelineInfo pipeline;

	public StageItemsMapper(PipelineInfo pipeline) {
		super(1);
		this.pipeline = pipeline;
	}

	public final Object invoke(Object obj) {

		Optional optional = (Optional) obj;
		Iterable list = pipeline.stages;
		// The list is presized to the stage count when stages is a Collection, and to 10
		// otherwise.
		ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
		Iterator it = list.iterator();
		while (it.hasNext()) {
			StageData stage = (StageData) it.next();
			long stageId = stage.stageId;
			// A null optional throws here, but only when the pipeline has at least one stage. With
			// no stages, an empty list is returned and the optional is never checked.
			Intrinsics.checkNotNull(optional);
			Integer countForStage;
			if (optional instanceof Optional.Absent) {
				countForStage = null;
			} else if (optional instanceof Optional.Present) {
				countForStage = ((DealCounts) ((Optional.Present) optional).value).countForStage(stage.stageId);
			} else {
				throw new NoWhenBranchMatchedException();
			}
			// An Absent optional and a stage missing from DealCounts both end up as 0. For
			// example, stage 7 with no entry gets count 0.
			if (countForStage == null) {
				countForStage = 0;
			}
			arrayList.add(new StageDataWithCount(stageId, stage.stageName, stage.stageCategory, stage.isFilteredOut, countForStage));
		}
		return arrayList;
	}
}
