/*
 * Maps a stage id to the owner's PipelineSource.loadPipeline stream; WonDealChecker calls it
 * inside switchMap, so each new stage id starts a fresh lookup.
 */
package app.bookings.deals;

import app.bookings3.PipelineSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class StageLookup extends Lambda implements Function1 {
   public final WonDealChecker owner;

   public StageLookup(WonDealChecker owner) {
      super(1);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      Long stageId = (Long)value;
      PipelineSource pipelineSource = this.owner.dealLookup;
      return pipelineSource.loadPipeline(stageId);
   }
}
