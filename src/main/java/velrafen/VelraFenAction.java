/*
 * Models the three requests the deal edit screen can open with: editing an existing deal,
 * reassigning one, or creating a new one. The class is sealed and its only subclasses are the
 * three final nested ones, so callers can branch over them with instanceof, as VelraFenParams does
 * for Create. Each subclass is an immutable value with field-by-field equals, hashCode and
 * toString. Two actions built from the same ids therefore compare equal and can be used as map
 * keys or in state comparisons.
 */
package velrafen;

import java.util.Objects;

public abstract sealed class VelraFenAction {

    public static final class Edit extends VelraFenAction {
        public final long dealLocalId;

        public Edit(long dealLocalId) {
            this.dealLocalId = dealLocalId;
        }

        /**
         * Edit and Reassign carry the same single field, but this instanceof check keeps an Edit
         * from ever equalling a Reassign with the same id.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Edit)) {
                return false;
            }
            Edit other = (Edit) o;
            return dealLocalId == other.dealLocalId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(dealLocalId);
        }

        @Override
        public final String toString() {
            return new StringBuilder("Edit(dealLocalId=").append(dealLocalId).append(')').toString();
        }
    }

    public static final class Reassign extends VelraFenAction {
        public final long dealLocalId;

        public Reassign(long dealLocalId) {
            this.dealLocalId = dealLocalId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Reassign)) {
                return false;
            }
            Reassign other = (Reassign) o;
            return dealLocalId == other.dealLocalId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(dealLocalId);
        }

        @Override
        public final String toString() {
            return new StringBuilder("Reassign(dealLocalId=").append(dealLocalId).append(')').toString();
        }
    }

    /**
     * Both ids are boxed Longs, so either may be null; equals treats null as a value of its own
     * and hashCode maps it to 0.
     */
    public static final class Create extends VelraFenAction {
        /**
         * A null contact id is only accepted by VelraFenParams when the primary contact stays
         * editable.
         */
        public final Long pipelineLocalId;
        public final Long primaryContactLocalId;
        public final boolean navigateToDetailsScreenAfterSave;

        public Create(Long pipelineLocalId, Long primaryContactLocalId, boolean navigateToDetailsScreenAfterSave) {
            this.pipelineLocalId = pipelineLocalId;
            this.primaryContactLocalId = primaryContactLocalId;
            this.navigateToDetailsScreenAfterSave = navigateToDetailsScreenAfterSave;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Create)) {
                return false;
            }
            Create other = (Create) o;
            if (!Objects.equals(pipelineLocalId, other.pipelineLocalId)) {
                return false;
            }
            if (!Objects.equals(primaryContactLocalId, other.primaryContactLocalId)) {
                return false;
            }
            return navigateToDetailsScreenAfterSave == other.navigateToDetailsScreenAfterSave;
        }

        @Override
        public final int hashCode() {
            // Combines the fields with a multiplier of 31; for example, ids null and 5 with the
            // flag true give (0 * 31 + 5) * 31 + 1231 = 1386.
            int result = pipelineLocalId == null ? 0 : pipelineLocalId.hashCode();
            result = result * 31 + (primaryContactLocalId == null ? 0 : primaryContactLocalId.hashCode());
            return result * 31 + Boolean.hashCode(navigateToDetailsScreenAfterSave);
        }

        @Override
        public final String toString() {
            return new StringBuilder("Create(pipelineLocalId=").append(pipelineLocalId)
                    .append(", primaryContactLocalId=").append(primaryContactLocalId)
                    .append(", navigateToDetailsScreenAfterSave=").append(navigateToDetailsScreenAfterSave)
                    .append(')').toString();
        }
    }
}
