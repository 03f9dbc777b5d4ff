package app.filtertitle;

import android.content.Context;

import app.callbacks.CallbackDispatcher;

import kotlin.jvm.internal.Intrinsics;

import app.filter3.FilterDefinition;

import app.lambdas.DispatchLambda;

import com.selratia.base.R;
import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Collaborators;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.LocationRadius;
import com.selratia.base.telderen.LastOutgoingCallAt;
import com.selratia.base.telderen.LastOutgoingEmailAt;
import com.selratia.base.telderen.LastVisitCreator;
import com.selratia.base.telderen.LastVisitDate;
import com.selratia.base.telderen.LastTalvaVio;
import com.selratia.base.telderen.LastVisitRepLocationVerificationStatus;
import com.selratia.base.telderen.LastVisitSummary;
import com.selratia.base.telderen.NextTask;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.PermissionTeam;
import com.selratia.base.telderen.Tags;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;

import customfields.CustomFieldsSource;

import rx.Observable;

import rx.internal.util.ScalarSynchronousObservable;

/**
 * Resolves the display title of a filter: custom fields come from the loaded field definitions,
 * and every built-in attribute maps to a fixed string resource.
 */
public final class FilterTitleProvider implements FilterTitleSource {
    public final Context context;
    public final CustomFieldsSource customFieldsProvider;

    public FilterTitleProvider(Context context, CustomFieldsSource customFieldsInFilteringProvider) {
        Intrinsics.checkNotNullParameter(customFieldsInFilteringProvider, "customFieldsInFilteringProvider");
        this.context = context;
        this.customFieldsProvider = customFieldsInFilteringProvider;
    }

    @Override
    public final Observable<CharSequence> titleFor(FilterDefinition filterDefinition) {
        Observable<CharSequence> n;
        int i;
        Intrinsics.checkNotNullParameter(filterDefinition, "filterDefinition");
        Attribute attribute = filterDefinition.attribute;
        if (attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier) {
            // Custom field titles are resolved from the fields loaded for the filtered model
            Observable fieldsStream = this.customFieldsProvider.fieldsFor(filterDefinition.filterableModel);
            // The lambda captures this provider and the filter, so each emitted field list can be
            // turned into the title for that filter.
            DispatchLambda dispatchLambda = new DispatchLambda(16, this, filterDefinition);
            n = fieldsStream.map(new CallbackDispatcher(3, dispatchLambda));
        } else {
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            // Preferences are initialized before reading the users-label flag; the flag is read
            // even when the matched attribute does not use it.
            SessionPreferences.Provider.get();
            boolean showUsers = SessionPreferences.isUsersLabelEnabled();
            AttributeIdentifier identifier = attribute.getIdentifier();
            if (Intrinsics.areEqual(identifier, Tags.INSTANCE)) {
                i = R.string.filter_by_tag;
            } else if (Intrinsics.areEqual(identifier, Actionable.INSTANCE)) {
                i = R.string.filter_by_actionable_items;
            } else if (Intrinsics.areEqual(identifier, Collaborators.INSTANCE)) {
                i = R.string.filter_by_collaborator;
            } else if (Intrinsics.areEqual(identifier, PermissionTeam.INSTANCE)) {
                i = R.string.filter_by_teams;
            } else if (Intrinsics.areEqual(identifier, PermissionGroup.INSTANCE)) {
                i = R.string.filter_by_groups;
            } else if (Intrinsics.areEqual(identifier, Owner.INSTANCE)) {
                // Owner is the only attribute whose title depends on a preference: "users" is
                // shown when the label is enabled, and "owner" otherwise.
                i = showUsers ? R.string.filter_by_users : R.string.filter_by_owner;
            } else if (Intrinsics.areEqual(identifier, LocationRadius.INSTANCE)) {
                i = R.string.filter_by_radius;
            } else if (Intrinsics.areEqual(identifier, DaysSinceLastCommunication.INSTANCE)) {
                i = R.string.filter_by_last_communication;
            } else if (Intrinsics.areEqual(identifier, LastOutgoingCallAt.INSTANCE)) {
                i = R.string.filter_by_last_outgoing_call;
            } else if (Intrinsics.areEqual(identifier, LastOutgoingEmailAt.INSTANCE)) {
                i = R.string.filter_by_last_outgoing_email;
            } else if (Intrinsics.areEqual(identifier, LastTalvaVio.INSTANCE)) {
                i = R.string.visit_outcome_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitDate.INSTANCE)) {
                i = R.string.visit_date_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitCreator.INSTANCE)) {
                i = R.string.visit_owner_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitSummary.INSTANCE)) {
                i = R.string.visit_summary_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitRepLocationVerificationStatus.INSTANCE)) {
                i = R.string.visit_geoverification_status_filter_title;
            } else if (Intrinsics.areEqual(identifier, NextTask.INSTANCE)) {
                i = R.string.next_task_title;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute.INSTANCE)) {
                i = R.string.filter_by_country;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.INSTANCE)) {
                i = R.string.filter_by_region;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute.INSTANCE)) {
                i = R.string.filter_by_zip_code;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute.INSTANCE)) {
                i = R.string.filter_by_city;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSourceAttribute.INSTANCE)) {
                i = R.string.filter_by_source;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.INSTANCE)) {
                i = R.string.filter_by_status;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCreatedAtAttribute.INSTANCE)) {
                i = R.string.filter_by_created_at_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute.INSTANCE)) {
                i = R.string.filter_by_last_activity_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute.INSTANCE)) {
                i = R.string.filter_by_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute.INSTANCE)) {
                i = R.string.filter_by_title;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadEmailAttribute.INSTANCE)) {
                i = R.string.filter_by_email;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNameAttribute.INSTANCE)) {
                i = R.string.filter_by_name;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadPhoneNumbersAttribute.INSTANCE)) {
                i = R.string.filter_by_with_phone_number;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.INSTANCE)) {
                i = R.string.filter_by_active_enrollments;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.INSTANCE)) {
                i = R.string.filter_by_finished_enrollments;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute.INSTANCE)) {
                i = R.string.filter_by_country;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute.INSTANCE)) {
                i = R.string.filter_by_region;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute.INSTANCE)) {
                i = R.string.filter_by_zip_code;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute.INSTANCE)) {
                i = R.string.filter_by_city;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.INSTANCE)) {
                i = R.string.filter_by_contact_type;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCustomerStatusAttribute.INSTANCE)) {
                i = R.string.filter_by_contact_customer_status;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactProspectStatusAttribute.INSTANCE)) {
                i = R.string.filter_by_contact_prospect_status;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCreatedAtAttribute.INSTANCE)) {
                i = R.string.filter_by_created_at_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute.INSTANCE)) {
                i = R.string.filter_by_last_activity_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute.INSTANCE)) {
                i = R.string.filter_by_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute.INSTANCE)) {
                i = R.string.filter_by_title;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactEmailAttribute.INSTANCE)) {
                i = R.string.filter_by_email;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute.INSTANCE)) {
                i = R.string.filter_by_parent_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPhoneNumbersAttribute.INSTANCE)) {
                i = R.string.filter_by_with_phone_number;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute.INSTANCE)) {
                i = R.string.filter_by_country;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute.INSTANCE)) {
                i = R.string.filter_by_region;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute.INSTANCE)) {
                i = R.string.filter_by_zip_code;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute.INSTANCE)) {
                i = R.string.filter_by_city;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealSourceAttribute.INSTANCE)) {
                i = R.string.filter_by_source;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute.INSTANCE)) {
                i = R.string.filter_by_hot_or_not;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.INSTANCE)) {
                i = R.string.filter_by_stage;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealProductsAttribute.INSTANCE)) {
                i = R.string.filter_by_products;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute.INSTANCE)) {
                i = R.string.filter_by_currency;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedCloseDateAttribute.INSTANCE)) {
                i = R.string.filter_by_estimated_close_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealAddedAtAttribute.INSTANCE)) {
                i = R.string.filter_by_added_at_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCloseDateAttribute.INSTANCE)) {
                i = R.string.filter_by_close_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute.INSTANCE)) {
                i = R.string.filter_by_last_activity_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute.INSTANCE)) {
                i = R.string.filter_by_deal_value;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.INSTANCE)) {
                i = R.string.filter_by_win_likelihood;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute.INSTANCE)) {
                i = R.string.filter_by_contact;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute.INSTANCE)) {
                i = R.string.filter_by_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLossReasonAttribute.INSTANCE)) {
                i = R.string.filter_by_loss_reason;
            } else {
                // The last listed attribute is tested inside the else so that any identifier
                // without a mapping ends in an exception naming the whole filter. A new attribute
                // must be added above it, or it will throw here.
                if (!Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastStageChangeAtAttribute.INSTANCE)) {
                    throw new IllegalArgumentException("wrong filter type " + filterDefinition);
                }
                i = R.string.filter_by_last_stage_change_date;
            }
            String string = this.context.getString(i);
            // Guards against a null from getString before it is wrapped in the stream.
            Intrinsics.checkNotNull(string, "getString(...)");
            // Wraps the string in a stream that emits it once and completes, matching the stream
            // type of the custom-field branch.
            n = ScalarSynchronousObservable.create(string);
        }
        return n;
    }
}
