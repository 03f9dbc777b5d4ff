/*
 * Computes a validation error per form field from the current values, a list of required field
 * specs and, when an edit must fill merge tags, specs derived from those tags.
 * isRequiredValueMissing and isRelatedValueMissing each scan one spec list for a single field;
 * calculateStates applies them to every entry of the values map in a fixed priority and returns
 * only the fields that have an error. A null value and an absent key both count as unfilled, since
 * map.get returns null in either case.
 */
package app.lead.edit;

import app.mailmerge.tags.MergeTag;
import app.mailmerge.tags.MergeTagSource;
import app.mailmerge.tags.PredefinedReceiverMergeTag;
import app.mailmerge.tags.PredefinedSenderMergeTag;
import app.mailmerge.tags.StaticMergeTag;
import com.selratia.base.ui.things.edit.model.FieldValidationError;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.FieldStateCalculator;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.NoWhenBranchMatchedException;
import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;
import galsara.MergeTagsFillRequest;
import app.perf.log.Preconditions;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RequiredFieldValidator implements FieldStateCalculator<GalsaRaEvent> {

    /**
     * The action in these params decides whether merge tag specs are added in calculateStates.
     */
    public final GalsaRaParams settings;

    public RequiredFieldValidator(Preconditions preconditions, GalsaRaParams galsaRaParams, MergeTagSource mergeTagSource) {
        this.settings = galsaRaParams;
    }

    /** True when a spec requires the given field and neither it nor any interchangeable field has a value. */
    public static boolean isRequiredValueMissing(List list, GalsaRaEvent galsaRaEvent, Map map) {
        // An empty spec list gives false at once; otherwise the first spec that flags the field
        // returns true.
        Iterable iterable = (Iterable) list;
        boolean result = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            specs:
            for (FieldSpec fieldSpec : (Iterable<FieldSpec>) iterable) {
                // A simple spec flags the field only when it names this field and the field has no
                // value.
                if (fieldSpec instanceof FieldSpec.SimpleField) {
                    if (!Intrinsics.areEqual(((FieldSpec.SimpleField) fieldSpec).identifier, galsaRaEvent) || (FieldValue) map.get(galsaRaEvent) != null) {
                        continue;
                    }
                } else {
                    // Related specs are left to isRelatedValueMissing and skipped here; an unknown
                    // spec kind throws NoWhenBranchMatchedException.
                    if (!(fieldSpec instanceof FieldSpec.InterchangeableFields)) {
                        if (!(fieldSpec instanceof FieldSpec.RelatedField)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        continue;
                    }
                    FieldSpec.InterchangeableFields interchangeableFields = (FieldSpec.InterchangeableFields) fieldSpec;
                    // Interchangeable specs apply only to their members, and one filled member
                    // satisfies the whole group; e.g. for {FirstName, LastName, CompanyName} with
                    // only LastName filled, checking FirstName finds LastName and moves to the
                    // next spec.
                    if (!interchangeableFields.identifiers.contains(galsaRaEvent)) {
                        continue;
                    }
                    Set fields = interchangeableFields.identifiers;
                    if (!fields.isEmpty()) {
                        Iterator iterator = fields.iterator();
                        while (iterator.hasNext()) {
                            if ((FieldValue) map.get((GalsaRaEvent) iterator.next()) != null) {
                                // The labelled continue leaves the member scan and goes to the
                                // next spec, not the next member.
                                continue specs;
                            }
                        }
                    }
                }
                // Reached only when the current spec names the field and none of its members has a
                // value.
                return true;
            }
        }
        return result;
    }

    /** True when the given field depends on another field that has a value while the given field has none. */
    public static boolean isRelatedValueMissing(List list, GalsaRaEvent galsaRaEvent, Map map) {
        // Scans only related specs: a field is flagged when a spec names it as the related field,
        // the spec's own field has a value and this field has none. E.g. with identifier Street
        // and related field City, a filled Street and empty City flags City but not Street.
        Iterable iterable = (Iterable) list;
        boolean result = false;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (FieldSpec fieldSpec : (Iterable<FieldSpec>) iterable) {
                if (fieldSpec instanceof FieldSpec.SimpleField || fieldSpec instanceof FieldSpec.InterchangeableFields) {
                    continue;
                }
                if (!(fieldSpec instanceof FieldSpec.RelatedField)) {
                    // Any spec kind besides the three known ones throws
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                FieldSpec.RelatedField relatedField = (FieldSpec.RelatedField) fieldSpec;
                if (Intrinsics.areEqual(relatedField.relatedFieldIdentifier, galsaRaEvent) && (FieldValue) map.get(relatedField.identifier) != null
                        && (FieldValue) map.get(galsaRaEvent) == null) {
                    return true;
                }
            }
        }
        return result;
    }

    /**
     * Only keys present in fieldValues are checked, so a required field with no entry in that map
     * is never reported.
     */
    @Override
    public final Map<GalsaRaEvent, FieldValidationError> calculateStates(Map<GalsaRaEvent, ? extends FieldValue> fieldValues, RequiredFieldsData<GalsaRaEvent> requiredFields) {
        Intrinsics.checkNotNullParameter(fieldValues, "fieldValues");
        Intrinsics.checkNotNullParameter(requiredFields, "requiredFields");
        GalsaRaAction action = this.settings.action;
        // Merge tag specs apply only to an edit action that carries missing merge tags; create and
        // reassign use an empty spec list.
        GalsaRaAction.EditAction editAction = action instanceof GalsaRaAction.EditAction ? (GalsaRaAction.EditAction) action : null;
        MergeTagsFillRequest missingMergeTags;
        RequiredFieldsData mergeTagsFillRequest;
        if (editAction != null && (missingMergeTags = editAction.missingMergeTags) != null) {
            Iterable iterable = missingMergeTags.missingMergeTags;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Each missing merge tag becomes one spec for the lead field that fills it.
            for (MergeTag mergeTag : (Iterable<MergeTag>) iterable) {
                Intrinsics.checkNotNullParameter(mergeTag, "mergeTag");
                FieldSpec fieldSpec;
                if (mergeTag instanceof PredefinedReceiverMergeTag) {
                    PredefinedReceiverMergeTag predefinedReceiverMergeTag = (PredefinedReceiverMergeTag) mergeTag;
                    // Full name and address tags accept any one of several fields; the other
                    // receiver tags each map to a single field, and an unlisted receiver tag
                    // throws NoWhenBranchMatchedException.
                    switch (predefinedReceiverMergeTag) {
                        case RECEIVER_FIRST_NAME:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.FirstName.INSTANCE);
                            break;
                        case RECEIVER_LAST_NAME:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.LastName.INSTANCE);
                            break;
                        case RECEIVER_FULL_NAME:
                            fieldSpec = new FieldSpec.InterchangeableFields<>(new GalsaRaEvent[]{GalsaRaEvent.FirstName.INSTANCE,
                                    GalsaRaEvent.LastName.INSTANCE, GalsaRaEvent.CompanyName.INSTANCE});
                            break;
                        case RECEIVER_TITLE:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Title.INSTANCE);
                            break;
                        case RECEIVER_EMAIL:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Email.INSTANCE);
                            break;
                        case RECEIVER_PHONE:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Phone.INSTANCE);
                            break;
                        case RECEIVER_MOBILE:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Mobile.INSTANCE);
                            break;
                        case RECEIVER_FACEBOOK:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Facebook.INSTANCE);
                            break;
                        case RECEIVER_SKYPE:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Skype.INSTANCE);
                            break;
                        case RECEIVER_TWITTER:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Twitter.INSTANCE);
                            break;
                        case RECEIVER_LINKEDIN:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.LinkedIn.INSTANCE);
                            break;
                        case RECEIVER_COMPANY_NAME:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.CompanyName.INSTANCE);
                            break;
                        case RECEIVER_ADDRESS:
                            fieldSpec = new FieldSpec.InterchangeableFields<>(new GalsaRaEvent[]{GalsaRaEvent.City.INSTANCE,
                                    GalsaRaEvent.Region.INSTANCE, GalsaRaEvent.Zip.INSTANCE,
                                    GalsaRaEvent.Country.INSTANCE, GalsaRaEvent.Street.INSTANCE});
                            break;
                        case RECEIVER_INDUSTRY:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Industry.INSTANCE);
                            break;
                        case RECEIVER_WEBSITE:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Website.INSTANCE);
                            break;
                        case RECEIVER_FAX:
                            fieldSpec = new FieldSpec.SimpleField<>(GalsaRaEvent.Fax.INSTANCE);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // Sender tags have no lead field to fill, so they throw instead of producing a
                    // spec, which stops the whole calculation.
                    if (mergeTag instanceof PredefinedSenderMergeTag) {
                        throw new UnsupportedOperationException("There is no lead field corresponding to " + mergeTag
                                + " or any other PredefinedSenderMergeTag");
                    }
                    // Merge tag types other than receiver, sender and static are rejected with
                    // IllegalArgumentException.
                    if (!(mergeTag instanceof StaticMergeTag)) {
                        throw new IllegalArgumentException("Instance of " + Reflection.getOrCreateKotlinClass(mergeTag.getClass())
                                + " is not supported.");
                    }
                    StaticMergeTag staticMergeTag = (StaticMergeTag) mergeTag;
                    // A static tag stands for a custom field, identified by the tag's id.
                    fieldSpec = new FieldSpec.SimpleField<>(new GalsaRaEvent.CustomFieldEvent(staticMergeTag.id));
                }
                arrayList.add(fieldSpec);
            }
            mergeTagsFillRequest = new RequiredFieldsData<>(arrayList);
        } else {
            mergeTagsFillRequest = new RequiredFieldsData<>(EmptyList.INSTANCE);
        }
        ArrayList arrayList2 = new ArrayList();
        // Checks run in priority order and the first failing one wins: required value, email
        // format, related value, then merge tag specs; e.g. an empty required email gets
        // NO_REQUIRED_VALUE, never INVALID_VALUE.
        for (Map.Entry<GalsaRaEvent, ? extends FieldValue> entry : fieldValues.entrySet()) {
            GalsaRaEvent key = entry.getKey();
            FieldValue value = entry.getValue();
            Object requiredSpecs = requiredFields.fields;
            Pair pair;
            if (isRequiredValueMissing((List) requiredSpecs, key, fieldValues)) {
                pair = new Pair<>(key, FieldValidationError.NO_REQUIRED_VALUE);
            } else if (Intrinsics.areEqual(key, GalsaRaEvent.Email.INSTANCE) && value != null
                    && !Preconditions.isValidEmail(((FieldValue.StringValue) value).value)) {
                // Reached when the email value is non-null and fails Preconditions.isValidEmail;
                // the value is cast to StringValue first, so the email field must hold a string
                // value.
                pair = new Pair<>(key, FieldValidationError.INVALID_VALUE);
            } else if (isRelatedValueMissing((List) requiredSpecs, key, fieldValues)) {
                pair = new Pair<>(key, FieldValidationError.NO_RELATED_FIELD_VALUE);
            } else {
                Object mergeTagSpecs = mergeTagsFillRequest.fields;
                // Merge tag specs go through both checks, and either failure is reported as the
                // single MERGE_TAG_NOT_FILLED error.
                if (!isRequiredValueMissing((List) mergeTagSpecs, key, fieldValues) && !isRelatedValueMissing((List) mergeTagSpecs, key, fieldValues)) {
                    pair = null;
                } else {
                    pair = new Pair<>(key, FieldValidationError.MERGE_TAG_NOT_FILLED);
                }
            }
            // Fields without an error add no pair, so the result holds only failing fields and is
            // empty when every field passes.
            if (pair != null) {
                arrayList2.add(pair);
            }
        }
        return MapsKt.toMap(arrayList2);
    }
}
