package app.lead.edit;

import android.content.ContentResolver;

import com.selratia.base.ui.things.edit.model.FieldValue;
import id.ThingActivityHost;
import kotlin.jvm.internal.Intrinsics;
import galsara.GalsaRaEvent;

/**
 * Holds the effects that an activity result can cause on the lead edit form.
 */
public final class GalsaRaViewEffects {

    public final ThingActivityHost activityResultHelper;

    public final ContentResolver contentResolver;

    /**
     * Only two kinds exist: Update sets the unqualify reason, and Ignore leaves the form as it is.
     */
    public abstract static class Effect {

        public static final class Update extends Effect {

            public final GalsaRaEvent.UnqualifiedReason identifier;

            public final FieldValue.LongValue value;

            public Update(GalsaRaEvent.UnqualifiedReason identifier, FieldValue.LongValue value) {
                // Only the identifier is checked for null, but hashCode also reads value.value, so
                // a null value passes construction and then throws in hashCode.
                Intrinsics.checkNotNullParameter(identifier, "identifier");
                this.identifier = identifier;
                this.value = value;
            }

            @Override
            public boolean equals(Object other) {
                if(this == other) return true;
                if(!(other instanceof Update)) {
                    return false;
                }
                GalsaRaEvent.UnqualifiedReason otherIdentifier = ((Update)other).identifier;
                if(!Intrinsics.areEqual(this.identifier, otherIdentifier)) {
                    return false;
                }
                if(!Intrinsics.areEqual(this.value, ((Update)other).value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Uses the raw long inside value, not value.hashCode(), so it stays equal for
                // updates that equals treats as equal only if LongValue equality compares that
                // long.
                return Long.hashCode(this.value.value) + this.identifier.hashCode() * 31;
            }

            @Override
            public String toString() {
                return "Update(identifier=" + this.identifier + ", value=" + this.value + ")";
            }
        }


        public static final class Ignore extends Effect {

            /**
             * Shared singleton, so callers can compare against it by equality.
             */
            public static final Ignore instance = new Ignore();
        }

    }

    public GalsaRaViewEffects(ContentResolver contentResolver, ThingActivityHost activityResultHelper) {
        Intrinsics.checkNotNullParameter(activityResultHelper, "activityResultHelper");
        this.contentResolver = contentResolver;
        this.activityResultHelper = activityResultHelper;
    }
}
