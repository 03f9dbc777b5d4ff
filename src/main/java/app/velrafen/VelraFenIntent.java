/*
 * Immutable value describing an intent to open a screen through an EDIT or INSERT action on a Uri,
 * plus optional settings. The constructor takes a bit mask that forces chosen arguments back to
 * null or false. equals and hashCode cover every field, and toString lists them all.
 * VelraFenIntentFactory turns an instance into an Android Intent and adds only the settings that
 * are not null.
 */
package app.velrafen;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;

import text.StringBuilderHelper;

public final class VelraFenIntent {

    /**
     * Mapped by the factory to the EDIT or INSERT action; the constructor rejects null.
     */
    public final VelraFenAction intentAction;
    public final DealFieldsFilter fieldsFilter;
    /**
     * For the nullable settings, null means the factory leaves the matching extra out of the
     * Intent.
     */
    public final Long preselectedStageId;
    public final Boolean validateImmediately;
    public final String forcedToolbarTitle;
    public final Long contactLocalId;
    public final Long pipelineLocalId;
    public final Boolean canEditPrimaryContact;
    public final Boolean navigateToCreatedDeal;
    /**
     * This setting is primitive, so it is always written as an extra and is false when not given.
     */
    public final boolean ownershipReassignmentMode;
    public final Uri uri;

    // Bits of defaultsMask mark the arguments that fall back to their default value.
    public VelraFenIntent(VelraFenAction intentAction, Uri uri, DealFieldsFilter fieldsFilter, Long preselectedStageId, Boolean validateImmediately, String forcedToolbarTitle, Boolean canEditPrimaryContact, Long pipelineLocalId, Boolean navigateToCreatedDeal, boolean ownershipReassignmentMode, int defaultsMask) {
        // Bit values: 4 fieldsFilter, 8 preselectedStageId, 16 validateImmediately, 32
        // forcedToolbarTitle, 128 canEditPrimaryContact, 256 pipelineLocalId, 512
        // navigateToCreatedDeal and 1024 ownershipReassignmentMode; bits 1, 2 and 64 are not read.
        // Example: a mask of 36 (4 + 32) discards the passed filter and title and keeps every
        // other argument.
        Intrinsics.checkNotNullParameter(intentAction, "intentAction");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.intentAction = intentAction;
        this.uri = uri;
        this.fieldsFilter = (defaultsMask & 4) != 0 ? null : fieldsFilter;
        this.preselectedStageId = (defaultsMask & 8) != 0 ? null : preselectedStageId;
        this.validateImmediately = (defaultsMask & 16) != 0 ? null : validateImmediately;
        this.forcedToolbarTitle = (defaultsMask & 32) != 0 ? null : forcedToolbarTitle;
        // contactLocalId is not a parameter, so it is always null for instances built by this
        // constructor.
        this.contactLocalId = null;
        this.canEditPrimaryContact = (defaultsMask & 128) != 0 ? null : canEditPrimaryContact;
        this.pipelineLocalId = (defaultsMask & 256) != 0 ? null : pipelineLocalId;
        this.navigateToCreatedDeal = (defaultsMask & 512) != 0 ? null : navigateToCreatedDeal;
        // A set 1024 bit gives false rather than null, because this field is primitive.
        this.ownershipReassignmentMode = (defaultsMask & 1024) != 0 ? false : ownershipReassignmentMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VelraFenIntent)) {
            return false;
        }
        VelraFenIntent velraFenIntent = (VelraFenIntent) obj;
        // intentAction is compared by reference.
        if (this.intentAction != velraFenIntent.intentAction) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, velraFenIntent.uri)) {
            return false;
        }
        // fieldsFilter is compared by reference, unlike the other object fields, which use
        // areEqual and treat two nulls as equal.
        if (this.fieldsFilter != velraFenIntent.fieldsFilter) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preselectedStageId, velraFenIntent.preselectedStageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validateImmediately, velraFenIntent.validateImmediately)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.forcedToolbarTitle, velraFenIntent.forcedToolbarTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactLocalId, velraFenIntent.contactLocalId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.canEditPrimaryContact, velraFenIntent.canEditPrimaryContact)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pipelineLocalId, velraFenIntent.pipelineLocalId)) {
            return false;
        }
        // When the navigate flags match, the primitive ownership flag decides the result.
        if (Intrinsics.areEqual(this.navigateToCreatedDeal, velraFenIntent.navigateToCreatedDeal)) {
            return this.ownershipReassignmentMode == velraFenIntent.ownershipReassignmentMode;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the same fields that equals reads, in the same
        // order. Each null field contributes 0, so equal instances always produce the same hash.
        int withUri = (this.uri.hashCode() + (this.intentAction.hashCode() * 31)) * 31;
        DealFieldsFilter dealFieldsFilter = this.fieldsFilter;
        int withFilter = (withUri + (dealFieldsFilter == null ? 0 : dealFieldsFilter.hashCode())) * 31;
        Long stageId = this.preselectedStageId;
        int withStage = (withFilter + (stageId == null ? 0 : stageId.hashCode())) * 31;
        Boolean validate = this.validateImmediately;
        int withValidate = (withStage + (validate == null ? 0 : validate.hashCode())) * 31;
        String title = this.forcedToolbarTitle;
        int withTitle = (withValidate + (title == null ? 0 : title.hashCode())) * 31;
        Long contactId = this.contactLocalId;
        int withContact = (withTitle + (contactId == null ? 0 : contactId.hashCode())) * 31;
        Boolean canEditContact = this.canEditPrimaryContact;
        int withPrimaryContact = (withContact + (canEditContact == null ? 0 : canEditContact.hashCode())) * 31;
        Long pipelineId = this.pipelineLocalId;
        int withPipeline = (withPrimaryContact + (pipelineId == null ? 0 : pipelineId.hashCode())) * 31;
        Boolean navigate = this.navigateToCreatedDeal;
        // The ownership flag is added last, with no further multiplication.
        return Boolean.hashCode(this.ownershipReassignmentMode) + ((withPipeline + (navigate != null ? navigate.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VelraFenIntent(intentAction=");
        builder.append(this.intentAction);
        builder.append(", uri=");
        builder.append(this.uri);
        builder.append(", fieldsFilter=");
        builder.append(this.fieldsFilter);
        builder.append(", preselectedStageId=");
        builder.append(this.preselectedStageId);
        builder.append(", validateImmediately=");
        builder.append(this.validateImmediately);
        builder.append(", forcedToolbarTitle=");
        builder.append(this.forcedToolbarTitle);
        builder.append(", contactLocalId=");
        builder.append(this.contactLocalId);
        builder.append(", canEditPrimaryContact=");
        builder.append(this.canEditPrimaryContact);
        builder.append(", pipelineLocalId=");
        builder.append(this.pipelineLocalId);
        builder.append(", navigateToCreatedDeal=");
        builder.append(this.navigateToCreatedDeal);
        builder.append(", ownershipReassignmentMode=");
        // StringBuilderHelper.appendClosing finishes the text with the ownership flag and the
        // closing ')' character.
        return StringBuilderHelper.appendClosing(builder, this.ownershipReassignmentMode, ')');
    }
}
