/*
 * Maps call data to one of six call kinds, each carrying an icon drawable id and an error message
 * string id. fromCallInfo chooses the kind from the call's direction, its missed flag and a status
 * string.
 */
package com.selratia.base.api.model;

import com.selratia.base.R;

public enum CallType {
   OUTGOING(R.drawable.ic_material_outgoing_call_inverse, 0),
   INCOMING(R.drawable.ic_material_incoming_call_inverse, 0),
   MISSED(R.drawable.ic_material_missed_call_inverse, 0),
   NO_ANSWER(R.drawable.ic_material_outgoing_call_inverse, R.string.call_failed),
   BUSY(R.drawable.ic_material_outgoing_call_inverse, R.string.call_failed),
   FAILED(R.drawable.ic_material_missed_call_inverse, R.string.call_failed_blocked);

   /**
    * 0 for OUTGOING, INCOMING and MISSED, which carry no error text; the other three kinds carry a
    * failure string id.
    */
   public final int mErrorMessageResId;
   private final int mIconDrawableResId;

   private CallType(int iconDrawableResId, int errorMessageResId) {
      this.mIconDrawableResId = iconDrawableResId;
      this.mErrorMessageResId = errorMessageResId;
   }

   /**
    * Incoming calls ignore status and depend only on missed. Outgoing calls with a null, completed
    * or unrecognised status return OUTGOING; for example busy gives BUSY, failed gives FAILED and
    * ringing gives OUTGOING.
    */
   public static CallType fromCallInfo(boolean incoming, boolean missed, String status) {
      if(incoming) {
         return missed?MISSED:INCOMING;
      } else if(status == null) {
         return OUTGOING;
      } else {
         byte statusIndex;
         // Maps the string to an index first and the index to a kind second. completed gets index
         // 3, which has no case of its own and so falls through to OUTGOING.
         switch(status) {
         case "completed":
            statusIndex = 3;
            break;
         case "failed":
            statusIndex = 2;
            break;
         case "no-answer":
            statusIndex = 0;
            break;
         case "busy":
            statusIndex = 1;
            break;
         default:
            statusIndex = -1;
         }

         CallType callType;
         switch(statusIndex) {
         case 0:
            callType = NO_ANSWER;
            break;
         case 1:
            callType = BUSY;
            break;
         case 2:
            callType = FAILED;
            break;
         default:
            callType = OUTGOING;
         }

         return callType;
      }
   }

   public final int getIconDrawableResId() {
      return this.mIconDrawableResId;
   }
}
