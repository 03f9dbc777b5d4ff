/*
 * A property reference reading a Deal's pipelineStageId, returned boxed as a Long; the J in the
 * signature is the JVM descriptor for a getter returning long.
 */
package app.bookings.deals;

import kotlin.jvm.internal.PropertyReference1Impl;
import com.selratia.base.api.model.Deal;

public final class PipelineStageIdProperty extends PropertyReference1Impl {
   public static final PipelineStageIdProperty INSTANCE = new PipelineStageIdProperty(Deal.class, "pipelineStageId", "getPipelineStageId()J");

   @Override
   public final Object get(Object receiver) {
      return ((Deal)receiver).pipelineStageId;
   }

   public PipelineStageIdProperty(Class ownerClass, String name, String signature) {
      super(ownerClass, name, signature, 0);
   }
}
