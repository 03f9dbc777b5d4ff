package com.selratia.base.pipelines;

import com.selratia.base.provider.ProviderContract;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PipelineStageFinder {
    /**
     * Returns the id of the first stage in list order whose category matches; later matches are
     * ignored.
     */
    public static final long findStageIdByCategory(List<PipelineStageInfo> list, ProviderContract.PipelineCategory pipelineCategory) {
        Object obj;
        Iterator<PipelineStageInfo> it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((PipelineStageInfo) obj).category == pipelineCategory) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        PipelineStageInfo pipelineStageInfo = (PipelineStageInfo) obj;
        if (pipelineStageInfo != null) {
            return pipelineStageInfo.id;
        }
        // No match, or an empty list, throws rather than returning a sentinel id.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
