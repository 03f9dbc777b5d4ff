/*
 * Describes, for each model table whose default rows carry translatable names, which column holds
 * the untranslated name and which string resource each known resource key maps to. A static
 * initializer builds 13 such descriptions once, when the class is first used, and indexes them by
 * model class in an insertion-ordered map. TranslationUpdater walks that map in order to rewrite
 * stored names in the current locale.
 */
package translations;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.selratia.base.R;
import com.selratia.base.api.model.CallOutcome;
import com.selratia.base.api.model.DealUnqualifiedReason;
import com.selratia.base.api.model.ContactCustomField;
import com.selratia.base.api.model.DealCustomField;
import com.selratia.base.api.model.Label;
import com.selratia.base.api.model.PermissionGroup;
import com.selratia.base.api.model.Pipeline;
import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.PositionedNamedModel;
import com.selratia.base.api.model.Source;
import com.selratia.base.api.model.LeadStatus;
import com.selratia.base.api.model.TransferPermissions;
import com.selratia.base.api.model.WorkingList;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Describes one table through final fields set once in the constructor: the model class, the name
 * column and the key-to-resource map.
 */
public final class TranslatableField {
    /**
     * Maps each model class to its TranslatableField; the 13 classes used here are all distinct,
     * so it holds 13 entries in the order the array lists them.
     */
    public static final LinkedHashMap defaultTranslations;
    public final Class<?> modelClass;
    /**
     * Column whose value is the fallback name when a key has no resource: "name" for most tables
     * and "original_name" for the custom field tables.
     */
    public final String nameField;
    /**
     * Maps a row's name_resource_key to a string resource id; a key absent here leaves the row on
     * its fallback name.
     */
    public final Map<String, Integer> resourceKeys;

    static {
        // The array size must match the number of slots filled below, because an unfilled slot
        // stays null and throws NullPointerException when it is indexed.
        TranslatableField[] fields = new TranslatableField[13];
        // Each Pair links a stored resource key to the string resource shown for it; MapsKt.mapOf
        // keeps the pair order and, for a repeated key, the last pair wins.
        Pair[] dealSources = new Pair[4];
        dealSources[0] = new Pair<>("newspaper_ad_source", Integer.valueOf(R.string.default_deal_source_newspaper_ad));
        dealSources[1] = new Pair<>("referral_source", Integer.valueOf(R.string.default_deal_source_referral));
        dealSources[2] = new Pair<>("our_website_source", Integer.valueOf(R.string.default_deal_source_our_website));
        dealSources[3] = new Pair<>("word_of_mouth_source", Integer.valueOf(R.string.default_deal_source_word_of_mouth));
        fields[0] = new TranslatableField(Source.class, "name", MapsKt.mapOf(dealSources));
        Pair[] leadStatuses = new Pair[3];
        leadStatuses[0] = new Pair<>("working_status", Integer.valueOf(R.string.default_lead_status_working));
        leadStatuses[1] = new Pair<>("new_status", Integer.valueOf(R.string.default_lead_status_new));
        leadStatuses[2] = new Pair<>("unqualified_status", Integer.valueOf(R.string.default_lead_status_unqualified));
        fields[1] = new TranslatableField(LeadStatus.class, "name", MapsKt.mapOf(leadStatuses));
        Pair[] callOutcomes = new Pair[4];
        callOutcomes[0] = new Pair<>("no_answer_call_outcome", Integer.valueOf(R.string.default_call_outcome_no_answer));
        callOutcomes[1] = new Pair<>("left_voicemail_call_outcome", Integer.valueOf(R.string.default_call_outcome_left_voicemail));
        callOutcomes[2] = new Pair<>("not_interested_call_outcome", Integer.valueOf(R.string.default_call_outcome_not_interested));
        callOutcomes[3] = new Pair<>("interested_call_outcome", Integer.valueOf(R.string.default_call_outcome_interested));
        fields[2] = new TranslatableField(CallOutcome.class, "name", MapsKt.mapOf(callOutcomes));
        Pair[] lossReasons = new Pair[7];
        lossReasons[0] = new Pair<>("poor_follow_up_loss_reason", Integer.valueOf(R.string.default_loss_reason_poor_follow_up));
        lossReasons[1] = new Pair<>("chosen_a_competitor_loss_reason", Integer.valueOf(R.string.default_loss_reason_chosen_a_competitor));
        lossReasons[2] = new Pair<>("we_were_too_expensive_loss_reason", Integer.valueOf(R.string.default_loss_reason_we_were_too_expensive));
        lossReasons[3] = new Pair<>("lost_to_competition_loss_reason", Integer.valueOf(R.string.default_loss_reason_lost_to_competition));
        lossReasons[4] = new Pair<>("product_service_gap_loss_reason", Integer.valueOf(R.string.default_loss_reason_product_service_gap));
        lossReasons[5] = new Pair<>("timing_gap_loss_reason", Integer.valueOf(R.string.default_loss_reason_timing_gap));
        lossReasons[6] = new Pair<>("other_loss_reason", Integer.valueOf(R.string.default_loss_reason_other));
        fields[3] = new TranslatableField(PermissionGroup.class, "name", MapsKt.mapOf(lossReasons));
        Pair[] dealUnqualifiedReasons = new Pair[5];
        dealUnqualifiedReasons[0] = new Pair<>("no_need_unqualified_reason", Integer.valueOf(R.string.default_deal_unqualified_reason_no_need));
        dealUnqualifiedReasons[1] = new Pair<>("not_the_decision_maker_unqualified_reason", Integer.valueOf(R.string.default_deal_unqualified_reason_not_the_decision_maker));
        dealUnqualifiedReasons[2] = new Pair<>("no_budget_unqualified_reason", Integer.valueOf(R.string.default_deal_unqualified_reason_no_budget));
        dealUnqualifiedReasons[3] = new Pair<>("not_the_right_timing_unqualified_reason", Integer.valueOf(R.string.default_deal_unqualified_reason_not_the_right_timing));
        dealUnqualifiedReasons[4] = new Pair<>("other_unqualified_reason", Integer.valueOf(R.string.default_deal_unqualified_reason_other));
        fields[4] = new TranslatableField(DealUnqualifiedReason.class, "name", MapsKt.mapOf(dealUnqualifiedReasons));
        // Uses the same keys as the deal reasons above but different strings; each field has its
        // own map, so a key resolves only against the table it is stored in.
        Pair[] leadUnqualifiedReasons = new Pair[5];
        leadUnqualifiedReasons[0] = new Pair<>("no_need_unqualified_reason", Integer.valueOf(R.string.default_lead_unqualified_reason_no_need));
        leadUnqualifiedReasons[1] = new Pair<>("not_the_decision_maker_unqualified_reason", Integer.valueOf(R.string.default_lead_unqualified_reason_not_the_decision_maker));
        leadUnqualifiedReasons[2] = new Pair<>("no_budget_unqualified_reason", Integer.valueOf(R.string.default_lead_unqualified_reason_no_budget));
        leadUnqualifiedReasons[3] = new Pair<>("not_the_right_timing_unqualified_reason", Integer.valueOf(R.string.default_lead_unqualified_reason_not_the_right_timing));
        leadUnqualifiedReasons[4] = new Pair<>("other_unqualified_reason", Integer.valueOf(R.string.default_lead_unqualified_reason_other));
        fields[5] = new TranslatableField(PositionedNamedModel.class, "name", MapsKt.mapOf(leadUnqualifiedReasons));
        // A table with one known default row gets a one-entry map.
        fields[6] = new TranslatableField(Pipeline.class, "name", MapsKt.mapOf(new Pair<>("default_pipeline", Integer.valueOf(R.string.default_pipeline_name))));
        Pair[] stages = new Pair[7];
        stages[0] = new Pair<>("incoming_stage", Integer.valueOf(R.string.default_stage_prospecting));
        stages[1] = new Pair<>("qualified_stage", Integer.valueOf(R.string.default_stage_qualified));
        stages[2] = new Pair<>("quote_stage", Integer.valueOf(R.string.default_stage_quote));
        stages[3] = new Pair<>("closure_stage", Integer.valueOf(R.string.default_stage_closure));
        stages[4] = new Pair<>("won_stage", Integer.valueOf(R.string.default_stage_won));
        stages[5] = new Pair<>("unqualified_stage", Integer.valueOf(R.string.default_stage_unqualified));
        stages[6] = new Pair<>("lost_stage", Integer.valueOf(R.string.default_stage_lost));
        fields[7] = new TranslatableField(PipelineStage.class, "name", MapsKt.mapOf(stages));
        Pair[] solleVio = new Pair[3];
        // Keys and label resources come from EntityKind rather than literals, so these rows stay
        // matched with the keys EntityKind defines.
        EntityKind leads = EntityKind.Leads;
        solleVio[0] = new Pair<>(leads.getKey(), leads.getLabelRes());
        EntityKind contacts = EntityKind.Contacts;
        solleVio[1] = new Pair<>(contacts.getKey(), contacts.getLabelRes());
        EntityKind deals = EntityKind.Deals;
        solleVio[2] = new Pair<>(deals.getKey(), deals.getLabelRes());
        fields[8] = new TranslatableField(WorkingList.class, "name", MapsKt.mapOf(solleVio));
        Pair[] visitOutcomes = new Pair[4];
        visitOutcomes[0] = new Pair<>("interested_visit_outcome", Integer.valueOf(R.string.default_visit_outcome_interested));
        visitOutcomes[1] = new Pair<>("not_interested_visit_outcome", Integer.valueOf(R.string.default_visit_outcome_not_interested));
        visitOutcomes[2] = new Pair<>("no_answer_visit_outcome", Integer.valueOf(R.string.default_visit_outcome_no_answer));
        visitOutcomes[3] = new Pair<>("come_back_later_visit_outcome", Integer.valueOf(R.string.default_visit_outcome_come_back_later));
        fields[9] = new TranslatableField(Label.class, "name", MapsKt.mapOf(visitOutcomes));
        // The custom field tables fall back to original_name; each of these two translates only
        // the industry key.
        fields[10] = new TranslatableField(ContactCustomField.class, "original_name", MapsKt.mapOf(new Pair<>("industry_field", Integer.valueOf(R.string.industry_custom_field_name))));
        fields[11] = new TranslatableField(TransferPermissions.class, "original_name", MapsKt.mapOf(new Pair<>("industry_field", Integer.valueOf(R.string.industry_custom_field_name))));
        // With an empty map, every keyed DealCustomField row takes the fallback path in
        // TranslationUpdater: its key is reported and its original_name is written back to name
        // when the two differ.
        fields[12] = new TranslatableField(DealCustomField.class, "original_name", MapsKt.emptyMap());
        // Index the fields by their model class, keeping declaration order.
        Iterable iterable = (Iterable) ArraysKt.asList(fields);
        // collectionSizeOrDefault gives 13 for this list, and mapCapacity turns that into 13 /
        // 0.75 + 1 = 18, so the map holds every field without resizing; the floor of 16 only
        // matters for smaller arrays.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        for (Object field : iterable) {
            // A second field for the same class would replace the first value but keep its
            // position.
            map.put(((TranslatableField) field).modelClass, field);
        }
        defaultTranslations = map;
    }

    /**
     * Stores the map as given; the static block passes maps built once, and this code never
     * changes them afterwards.
     */
    public TranslatableField(Class modelClass, String nameField, Map resourceKeys) {
        this.modelClass = modelClass;
        this.nameField = nameField;
        this.resourceKeys = resourceKeys;
    }
}
