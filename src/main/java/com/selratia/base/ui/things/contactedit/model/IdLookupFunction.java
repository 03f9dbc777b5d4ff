/*
 * One Function1 class whose behaviour is picked by kind, each case using targetId. Kinds 0 and 1
 * find the contact or generic custom field definition whose localId equals targetId and wrap it in
 * an Optional. Kind 2 and any kind above 8 do the same for deal and lead definitions but return
 * the item or null. Kind 3 turns a repository into a stage-name and pipeline-name pair. Kind 4
 * tests a count against targetId, kind 5 adds targetId to a set, and kinds 6 to 8 look targetId up
 * in a map.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.SetsKt;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.User;
import com.selratia.base.pipelines.PipelineRepository;
import com.selratia.base.pipelines.PipelineStageInfo;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.CustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.DealCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import com.selratia.base.util.OptionalKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class IdLookupFunction extends Lambda implements Function1 {
   public final int kind;
   public final long targetId;

   public IdLookupFunction(int kind, long targetId) {
      super(1);
      this.kind = kind;
      this.targetId = targetId;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
      case 0: {
         List customFields = (List)input;
         Iterator iterator = ((Iterable)customFields).iterator();

         // Returns at the first definition whose localId matches, so with duplicate ids the
         // earliest wins. An exhausted or empty list gives an empty Optional.
         while(true) {
            Object found;
            if(iterator.hasNext()) {
               found = iterator.next();
               if(((ContactCustomFieldDefinition)found).localId != this.targetId) {
                  continue;
               }
            } else {
               found = null;
            }

            return OptionalKt.fromNullable(found);
         }
      }
      case 1: {
         List customFields = (List)input;
         Iterator iterator = ((Iterable)customFields).iterator();

         while(true) {
            Object found;
            if(iterator.hasNext()) {
               found = iterator.next();
               if(((CustomFieldDefinition)found).localId != this.targetId) {
                  continue;
               }
            } else {
               found = null;
            }

            return OptionalKt.fromNullable(found);
         }
      }
      case 2: {
         List customFields = (List)input;
         // A null list throws here instead of returning null.
         Intrinsics.checkNotNull(customFields);
         Iterator iterator = ((Iterable)customFields).iterator();

         while(true) {
            Object found;
            if(iterator.hasNext()) {
               found = iterator.next();
               if(((DealCustomFieldDefinition)found).localId != this.targetId) {
                  continue;
               }
            } else {
               found = null;
            }

            // Unlike kinds 0 and 1, the match or null is returned bare, not wrapped in an
            // Optional.
            return (DealCustomFieldDefinition)found;
         }
      }
      case 3: {
         PipelineRepository repository = (PipelineRepository)input;
         // The stage must be found first, because its pipelineId drives the pipeline lookup on the
         // next line.
         PipelineStageInfo stage = repository.findStageById(this.targetId).get();
         String pipelineName = repository.findPipelineByLocalId(stage.pipelineId).get().name;
         return new Pair<>(stage.name, pipelineName);
      }
      case 4: {
         Integer count = (Integer)input;
         // The int count is widened to long for the comparison; a count of 3 with targetId 3 gives
         // true.
         return count.intValue() >= this.targetId;
      }
      case 5: {
         Set ids = (Set)input;
         // Returns a new set with targetId added; an id that is already present leaves the
         // contents unchanged.
         return SetsKt.plus(ids, this.targetId);
      }
      case 6:
         // targetId is boxed to a Long for the lookup, so the map must be keyed by Long values. A
         // missing key gives null.
         return (PipelineStage)((Map)input).get(this.targetId);
      case 7:
         return (PipelineStage)((Map)input).get(this.targetId);
      case 8:
         return (User)((Map)input).get(this.targetId);
      default: {
         List customFields = (List)input;
         // As in kind 2, a null list throws.
         Intrinsics.checkNotNull(customFields);
         Iterator iterator = ((Iterable)customFields).iterator();

         while(true) {
            Object found;
            if(iterator.hasNext()) {
               found = iterator.next();
               if(((LeadCustomFieldDefinition)found).localId != this.targetId) {
                  continue;
               }
            } else {
               found = null;
            }

            return (LeadCustomFieldDefinition)found;
         }
      }
      }
   }
}
