/*
 * Effects the edit screen emits for work outside the form state. ReturnActivityResult carries an
 * entity type, a local id and optional extras. NavigateTo carries an entity type and a local id,
 * and ConvertLead carries the input for an online lead conversion. Each type compares by its
 * fields.
 */
package com.selratia.base.ui.things.edit.model;

import android.os.Bundle;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.ui.things.lead.conversion.onlineconversion.OnlineConversionInput;
import kotlin.jvm.internal.Intrinsics;

public abstract class EditEffect {

    public static final class ReturnActivityResult extends EditEffect {
        public final EntityType entity;
        public final long localId;
        /**
         * May be null; equals and hashCode both allow for that.
         */
        public final Bundle extras;

        public ReturnActivityResult(EntityType entity, long localId, Bundle bundle) {
            super();
            Intrinsics.checkNotNullParameter(entity, "entity");
            this.entity = entity;
            this.localId = localId;
            this.extras = bundle;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ReturnActivityResult)) return false;

            ReturnActivityResult that = (ReturnActivityResult) other;

            // Entity types are compared by reference rather than with equals.
            if (this.entity != that.entity)
                return false;
            if (this.localId != that.localId) return false;
            // Bundle does not override equals, so two results match here only when they share one
            // Bundle instance or both have null.
            if (!Intrinsics.areEqual(this.extras, that.extras)) return false;

            return true;
        }

        public int hashCode() {
            int result = this.entity.hashCode();
            // Long.hashCode folds the high and low 32 bits of the id into an int.
            result = 31 * result + Long.hashCode(this.localId);
            result = 31 * result + (this.extras != null ? this.extras.hashCode() : 0);
            return result;
        }

        public String toString() {
            return "ReturnActivityResult(entity=" + this.entity + ", localId=" + this.localId + ", extras=" + this.extras + ")";
        }
    }

    public static final class NavigateTo extends EditEffect {
        public final EntityType entity;
        public final long localId;

        /**
         * The local id comes first here, the reverse of the field order and of
         * ReturnActivityResult's constructor.
         */
        public NavigateTo(long localId, EntityType entity) {
            super();
            Intrinsics.checkNotNullParameter(entity, "entity");
            this.entity = entity;
            this.localId = localId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof NavigateTo)) return false;

            NavigateTo that = (NavigateTo) other;

            if (this.entity != that.entity)
                return false;
            if (this.localId != that.localId) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = this.entity.hashCode();
            result = 31 * result + Long.hashCode(this.localId);
            return result;
        }

        @Override
        public String toString() {
            return "NavigateTo(entity=" + this.entity + ", localId=" + this.localId + ")";
        }
    }

    /**
     * Requests a lead conversion with the given input; equality delegates to that input's equals.
     */
    public static final class ConvertLead extends EditEffect {
        public final OnlineConversionInput onlineConversionInput;

        public ConvertLead(OnlineConversionInput onlineConversionInput) {
            this.onlineConversionInput = onlineConversionInput;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ConvertLead)) return false;

            final ConvertLead convertLead = (ConvertLead) other;

            if (!Intrinsics.areEqual(onlineConversionInput, convertLead.onlineConversionInput)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return onlineConversionInput.hashCode();
        }

        @Override
        public String toString() {
            return "ConvertLead(onlineConversionInput=" + onlineConversionInput + ')';
        }
    }

}
