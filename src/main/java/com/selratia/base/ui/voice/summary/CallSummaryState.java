/*
 * Models what the call summary screen shows: Empty when there is no call, or Loaded with the call
 * and the users mentioned in its summary. CallDataLoader emits these values.
 */
package com.selratia.base.ui.voice.summary;

import com.selratia.base.api.model.PhoneCall;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import mentions.MentionData;

public abstract class CallSummaryState {
    public static final class Empty extends CallSummaryState {
        /**
         * Empty has no fields and no equals override, so comparisons rely on reusing INSTANCE.
         */
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Loaded extends CallSummaryState {
        public final PhoneCall call;
        public final List<MentionData> mentionedUsers;

        public Loaded(PhoneCall call, List<MentionData> mentionedUsers) {
            this.call = call;
            this.mentionedUsers = mentionedUsers;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Loaded)) {
                return false;
            }
            PhoneCall phoneCall = this.call;
            Loaded loaded = (Loaded) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
            if (!Intrinsics.areEqual(phoneCall, loaded.call)) {
                return false;
            }
            List<MentionData> list = this.mentionedUsers;
            if (!Intrinsics.areEqual(list, loaded.mentionedUsers)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two hashes as call times 31 plus users; for example, call hash 2 and
            // list hash 5 give 67.
            int result = this.call.hashCode() * 31;
            return this.mentionedUsers.hashCode() + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            // The text is labelled CallData rather than with the class name.
            sb.append("CallData(call=");
            sb.append(this.call);
            sb.append(", mentionedUsers=");
            sb.append(this.mentionedUsers);
            sb.append(")");
            return sb.toString();
        }
    }
}
