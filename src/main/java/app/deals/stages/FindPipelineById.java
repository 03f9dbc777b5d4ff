/*
 * Finds the pipeline whose id equals the stored id in a list of pipelines and pairs it with the
 * full list as the selected entry.
 */
package app.deals.stages;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import daldetia.PipelineInfo;
import daldetia.PipelinesWithSelected;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class FindPipelineById extends Lambda implements Function1 {
	public final Long pipelineId;

	public FindPipelineById(Long pipelineId) {
		super(1);
		this.pipelineId = pipelineId;
	}

	public final Object invoke(Object obj) {

		List list = (List) obj;
		Intrinsics.checkNotNullParameter(list, "pipelines");
		Iterable iterable = (Iterable) list;
		Iterator iterator = iterable.iterator();
		Object obj2;
		long longValue;
		Long l;
		// The linear scan stops at the first match. A null pipelineId never matches, so the loop
		// runs to the end and leaves obj2 null.
		while (true) {
			if (!iterator.hasNext()) {
				obj2 = null;
				break;
			}
			obj2 = iterator.next();
			longValue = ((PipelineInfo) obj2).pipelineId;
			l = this.pipelineId;
			if (l != null) {
				if (longValue == l.longValue()) {
					break;
				}
			}


		}
		// If nothing matches and the list is empty, first() throws NoSuchElementException instead
		// of returning null.
		Object obj3 = obj2;
		// Falls back to the first pipeline when none matches the requested id.
		PipelineInfo pipelineInfo = (PipelineInfo) (obj3 == null ? CollectionsKt.first(iterable) : obj3);
		return new PipelinesWithSelected(list, pipelineInfo);
	}
}
