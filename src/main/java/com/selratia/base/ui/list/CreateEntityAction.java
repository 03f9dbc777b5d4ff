/*
 * Describes which entity-creation flow a list should start, as a closed set of cases. Contact,
 * deal, lead and organization cases each carry optional preset data, and Empty stands for no
 * action. Each case with fields compares, hashes and prints by those fields. Two constructors take
 * an int mask in which set bits replace arguments with defaults. The no-argument constructors of
 * those two cases pass 3, which sets both bits.
 */
package com.selratia.base.ui.list;

import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;

import daldetia.PipelineInfo;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class CreateEntityAction {

    public static final class CreateContact extends CreateEntityAction {
        /**
         * Optional preset for the new contact; null means none.
         */
        public final Long companyLocalId;
        public final LocationPickerResult locationPickerResult;

        public CreateContact() {
            // Mask 3 sets both bits, so both fields become null whatever arguments are passed.
            this(null, null, 3);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CreateContact) {
                    CreateContact createContact = (CreateContact) obj;
                    // Both fields are compared null-safely, so two nulls count as equal.
                    if (!Intrinsics.areEqual(this.companyLocalId, createContact.companyLocalId) || !Intrinsics.areEqual(this.locationPickerResult, createContact.locationPickerResult)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Long companyLocalId = this.companyLocalId;
            // A null field hashes as 0, so a CreateContact with both fields null has hash 0.
            int hashCode = (companyLocalId != null ? companyLocalId.hashCode() : 0) * 31;
            LocationPickerResult locationPickerResult = this.locationPickerResult;
            return hashCode + (locationPickerResult != null ? locationPickerResult.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "CreateContact(companyLocalId=" + this.companyLocalId + ", locationPickerResult=" + this.locationPickerResult + ")";
        }

        // Each set bit of defaultMask replaces the matching argument with null.
        public CreateContact(Long companyLocalId, LocationPickerResult locationPickerResult, int defaultMask) {
            // Example: with mask 1 the companyLocalId argument is dropped and the picker result is
            // kept. With mask 0 both arguments are kept.
            this.companyLocalId = (defaultMask & 1) != 0 ? null : companyLocalId;
            this.locationPickerResult = (defaultMask & 2) != 0 ? null : locationPickerResult;
        }
    }

    public static final class CreateDeal extends CreateEntityAction {
        public final PipelineInfo selectedPipeline;

        public CreateDeal() {
            // The no-argument form leaves the pipeline null.
            this(null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CreateDeal) {
                    if (!Intrinsics.areEqual(this.selectedPipeline, ((CreateDeal) obj).selectedPipeline)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            PipelineInfo pipelineInfo = this.selectedPipeline;
            // A null pipeline hashes to 0, which fits equals treating two nulls as equal.
            if (pipelineInfo == null) {
                return 0;
            }
            return pipelineInfo.hashCode();
        }

        @Override
        public final String toString() {
            return "CreateDeal(selectedPipeline=" + this.selectedPipeline + ")";
        }

        public CreateDeal(PipelineInfo pipelineInfo) {
            this.selectedPipeline = pipelineInfo;
        }
    }

    public static final class CreateLead extends CreateEntityAction {
        public final LocationPickerResult locationPickerResult;

        public CreateLead() {
            // The no-argument form leaves the picker result null.
            this(null);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CreateLead) {
                    // Compared null-safely, so two leads without a picker result are equal.
                    if (!Intrinsics.areEqual(this.locationPickerResult, ((CreateLead) obj).locationPickerResult)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            LocationPickerResult locationPickerResult = this.locationPickerResult;
            if (locationPickerResult == null) {
                return 0;
            }
            return locationPickerResult.hashCode();
        }

        @Override
        public final String toString() {
            return "CreateLead(locationPickerResult=" + this.locationPickerResult + ")";
        }

        public CreateLead(LocationPickerResult locationPickerResult) {
            this.locationPickerResult = locationPickerResult;
        }
    }

    public static final class CreateOrganization extends CreateEntityAction {
        public final boolean definingParentEnabled;
        public final LocationPickerResult locationPickerResult;

        public CreateOrganization() {
            // Mask 3 sets both bits, so the no-argument form enables defining a parent and leaves
            // the picker result null.
            this(null, 3);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CreateOrganization) {
                    CreateOrganization createOrganization = (CreateOrganization) obj;
                    // The boolean flag and the picker result must both match for equality.
                    if (this.definingParentEnabled != createOrganization.definingParentEnabled || !Intrinsics.areEqual(this.locationPickerResult, createOrganization.locationPickerResult)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false. That value is multiplied by
            // 31, and then the picker result's hash (0 when null) is added.
            int hashCode = Boolean.hashCode(this.definingParentEnabled) * 31;
            LocationPickerResult locationPickerResult = this.locationPickerResult;
            return hashCode + (locationPickerResult == null ? 0 : locationPickerResult.hashCode());
        }

        @Override
        public final String toString() {
            return "CreateOrganization(definingParentEnabled=" + this.definingParentEnabled + ", locationPickerResult=" + this.locationPickerResult + ")";
        }

        // Bit 1 of defaultMask enables defining a parent; bit 2 replaces the picker result with null.
        public CreateOrganization(LocationPickerResult locationPickerResult, int defaultMask) {
            // Unlike in CreateContact, bit 1 here sets a flag instead of nulling an argument, and
            // the flag cannot be passed directly. Example: mask 2 gives false and a null picker
            // result, while mask 0 gives false and keeps the picker result.
            this.definingParentEnabled = (defaultMask & 1) != 0;
            this.locationPickerResult = (defaultMask & 2) != 0 ? null : locationPickerResult;
        }
    }

    public static final class Empty extends CreateEntityAction {
        /**
         * Shared instance for the no-action case. Empty has no fields and no equals override, so
         * instances compare by identity.
         */
        public static final Empty INSTANCE = new Empty();
    }
}
