/*
 * Turns a set of company field selectors into a set of VelraFenField identifiers, using a map from
 * remote custom field ids to local ids. DealFieldsCombiner creates one instance per call, with
 * itself as owner, and wraps it for combineLatest, which supplies the latest selector set and id
 * map. Built-in selectors become fixed singleton fields, and custom selectors become CustomField
 * entries keyed by local id. A custom selector with no local id is reported through the owner's
 * error reporter.
 */
package com.selratia.base.ui.things.velrafen.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;

import velrafen.VelraFenField;

import app.fields.FieldSelector;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import app.analytics.GatheringReporter;

import app.analytics.events.ErrorReport;

public final class CustomFieldIdentifierMapper extends Lambda implements Function2 {
    /**
     * Supplies errorReporter for missing-id reports; it is the combiner that built this mapper.
     */
    public final DealFieldsCombiner owner;

    public CustomFieldIdentifierMapper(DealFieldsCombiner owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the selector set and p2 maps a remote custom field id (Long) to its local id
        // (Long); a null selector set fails the check below with an exception.
        Iterable customFieldSelectors = (Set) p1;
        Map localIdsForRemoteCustomField = (Map) p2;
        Intrinsics.checkNotNull(customFieldSelectors);
        ArrayList identifiers = new ArrayList<>();
        // Every element must be a CompanyFieldSelector; the enhanced for loop casts each one.
        for (FieldSelector.CompanyFieldSelector selector : (Iterable<FieldSelector.CompanyFieldSelector>) customFieldSelectors) {
            VelraFenField velraFenField;
            // Built-in selectors are singletons compared by equality, and each maps to one fixed
            // VelraFenField singleton.
            if (Intrinsics.areEqual(selector, FieldSelector.CompanyFieldSelector.Stage.INSTANCE)) {
                velraFenField = VelraFenField.Reason.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.CompanyFieldSelector.Value.INSTANCE)) {
                velraFenField = VelraFenField.Notes.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.CompanyFieldSelector.EstimatedCloseDate.INSTANCE)) {
                velraFenField = VelraFenField.Probability.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.CompanyFieldSelector.UnqualifiedReason.INSTANCE)) {
                velraFenField = VelraFenField.Attachments.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.CompanyFieldSelector.LossReason.INSTANCE)) {
                velraFenField = VelraFenField.Owner.INSTANCE;
            } else if (Intrinsics.areEqual(selector, FieldSelector.CompanyFieldSelector.Source.INSTANCE)) {
                velraFenField = VelraFenField.Company.INSTANCE;
            } else {
                // Any selector that is neither a listed singleton nor a custom field selector
                // throws, so a new selector subtype needs a branch here.
                if (!(selector instanceof FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector)) {
                    throw new NoWhenBranchMatchedException();
                }
                FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector customField = (FieldSelector.CompanyFieldSelector.CompanyCustomFieldSelector) selector;
                // Looks up by remote id; e.g. selector id 900 with map {900=17} yields
                // CustomField(17), while an absent key yields null.
                Long l = (Long) localIdsForRemoteCustomField.get(customField.id);
                if (l == null) {
                    // A required custom field without a local counterpart is reported and skipped.
                    GatheringReporter gatheringReporter = this.owner.errorReporter;
                    ErrorReport.EventType eventType = ErrorReport.EventType.MISSING_MANDATORY_CUSTOM_FIELD;
                    Pair[] pairArr = new Pair[2];
                    // The report names the entity as deal and carries the remote id, so the
                    // unresolved field can be identified.
                    String entityName = EntityTypeKt.toPolymorphicName(EntityType.DEAL);
                    pairArr[0] = new Pair<>("entity_type", entityName);
                    Long remoteId = customField.id;
                    pairArr[1] = new Pair<>("remote_custom_field_id", remoteId);
                    Map details = MapsKt.mapOf(pairArr);
                    gatheringReporter.buildIssueReport(new ErrorReport(eventType, details, null));
                    velraFenField = null;
                } else {
                    velraFenField = new VelraFenField.CustomField(l.longValue());
                }
            }
            // Only resolved fields are collected, so a selector set whose custom fields all lack
            // local ids can produce a smaller or empty set.
            if (velraFenField != null) {
                identifiers.add(velraFenField);
            }
        }
        // toSet collapses duplicates, e.g. two selectors resolving to the same field give one
        // entry, and keeps first-seen order.
        return CollectionsKt.toSet(identifiers);
    }
}
