/*
 * A Guava predicate whose test depends on kind. Kind 0 accepts an OutgoingMessage whose
 * conversationId equals, by null-safe Objects.equal, the first element of the Pair held in
 * expected. Any other kind accepts a PipelineInfo whose id equals, by ==, the id of the
 * PipelineInfo held in expected. apply calls get() on expected every time, so expected must hold a
 * value, and the input must be the type that matches the kind.
 */
package com.selratia.base.telephony;

import android.util.Pair;

import optional.Optional;
import com.google.common.base.Objects;

import com.selratia.base.api.model.OutgoingMessage;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.ui.picker.PipelineStagePickerActivity;
import com.google.common.base.Predicate;

public final class PipelineStagePredicate implements Predicate {
    public final int kind;
    public final Optional expected;

    public PipelineStagePredicate(Optional optional, int i) {
        this.kind = i;
        this.expected = optional;
    }

    @Override
    public final boolean apply(Object obj) {
        Optional optional = this.expected;
        switch (kind) {
            case 0:
                return Objects.equal(((OutgoingMessage) obj).conversationId, ((Pair) optional.get()).first);
            default:
                {
                    PipelineInfo pipelineInfo = (PipelineInfo) obj;
                    int defaultIndex = PipelineStagePickerActivity.$stable;
                    return pipelineInfo.id == ((PipelineInfo) optional.get()).id;
                }
        }
    }
}
