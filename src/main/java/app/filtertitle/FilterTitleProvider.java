/*
 * Produces the title shown for a filter as an RxJava Observable. Custom-field attributes are
 * recognised by the type of their identifier. Their titles come asynchronously from the fields
 * that the custom-field source loads for the filter's model. Every other attribute is matched by
 * equality against a fixed list of known identifiers and mapped to a string resource. That string
 * is emitted once through a synchronous single-value Observable, and an unmatched identifier
 * throws. Only the Owner title depends on session state: whether the current account has a
 * permissions tree.
 */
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
import com.selratia.base.telderen.LocationAttribute;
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
 * Holds only final references to the context and the custom-field source, so one instance can
 * title any number of filter definitions.
 */
public final class FilterTitleProvider implements FilterTitleSource {
    /**
     * Used only for string resource lookup in the built-in branch.
     */
    public final Context context;
    /**
     * Supplies custom fields per filterable model for the custom-field branch.
     */
    public final CustomFieldsSource customFieldsProvider;

    /**
     * Only the custom-field source is null-checked. A null context shows up only when a built-in
     * attribute needs its string.
     */
    public FilterTitleProvider(Context context, CustomFieldsSource customFieldsInFilteringProvider) {
        Intrinsics.checkNotNullParameter(customFieldsInFilteringProvider, "customFieldsInFilteringProvider");
        this.context = context;
        this.customFieldsProvider = customFieldsInFilteringProvider;
    }

    /**
     * Both paths return an Observable. For built-in attributes the title arrives synchronously on
     * subscription. For custom fields a title follows each emission of the fields stream.
     */
    @Override
    public final Observable<CharSequence> titleFor(FilterDefinition filterDefinition) {
        Observable<CharSequence> n;
        int i;
        Intrinsics.checkNotNullParameter(filterDefinition, "filterDefinition");
        // The attribute's identifier selects the branch. The whole definition is passed on so the
        // custom-field path and the error message can use it.
        Attribute attribute = filterDefinition.attribute;
        // This type check runs before the equality chain, so custom-field identifiers never reach
        // the exception at the end.
        if (attribute.getIdentifier() instanceof AttributeIdentifier.CustomFieldAttributeIdentifier) {
            // Custom field titles are resolved from the fields loaded for the filtered model
            Observable fieldsStream = this.customFieldsProvider.fieldsFor(filterDefinition.filterableModel);
            // The dispatch lambda receives this provider and the definition. Each value emitted by
            // the fields stream is mapped through it, so a new title follows each reload of the
            // fields.
            DispatchLambda dispatchLambda = new DispatchLambda(16, this, filterDefinition);
            n = fieldsStream.map(new CallbackDispatcher(3, dispatchLambda));
        } else {
            Supplier<SessionPreferences> supplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            // Read once per call, not per subscription. Only the Owner branch uses it, so a later
            // change in account permissions does not alter a built-in title that has already been
            // returned.
            boolean showUsers = SessionPreferences.hasCurrentAccountPermissionsTree();
            // Matching uses Intrinsics.areEqual, which is null-safe equals. The first equal
            // constant wins, so order matters only if two constants compare equal.
            AttributeIdentifier identifier = attribute.getIdentifier();
            // Attributes shared across models come first, followed by the lead, contact and deal
            // identifier groups.
            if (Intrinsics.areEqual(identifier, Tags.ATTRIBUTE)) {
                i = R.string.filter_by_tag;
            } else if (Intrinsics.areEqual(identifier, Actionable.ATTRIBUTE)) {
                i = R.string.filter_by_actionable_items;
            } else if (Intrinsics.areEqual(identifier, Collaborators.ATTRIBUTE)) {
                i = R.string.filter_by_collaborator;
            } else if (Intrinsics.areEqual(identifier, PermissionTeam.ATTRIBUTE)) {
                i = R.string.filter_by_teams;
            } else if (Intrinsics.areEqual(identifier, PermissionGroup.ATTRIBUTE)) {
                i = R.string.filter_by_groups;
            } else if (Intrinsics.areEqual(identifier, Owner.ATTRIBUTE)) {
                // Example: for an Owner filter, an account with a permissions tree gets
                // filter_by_users and one without gets filter_by_owner.
                i = showUsers ? R.string.filter_by_users : R.string.filter_by_owner;
            } else if (Intrinsics.areEqual(identifier, LocationAttribute.LOCATION)) {
                i = R.string.filter_by_radius;
            } else if (Intrinsics.areEqual(identifier, DaysSinceLastCommunication.ATTRIBUTE)) {
                i = R.string.filter_by_last_communication;
            } else if (Intrinsics.areEqual(identifier, LastOutgoingCallAt.LAST_OUTGOING_CALL_AT)) {
                i = R.string.filter_by_last_outgoing_call;
            } else if (Intrinsics.areEqual(identifier, LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT)) {
                i = R.string.filter_by_last_outgoing_email;
            } else if (Intrinsics.areEqual(identifier, LastTalvaVio.ATTRIBUTE)) {
                i = R.string.visit_outcome_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitDate.ATTRIBUTE)) {
                i = R.string.visit_date_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitCreator.ATTRIBUTE)) {
                i = R.string.visit_owner_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitSummary.ATTRIBUTE)) {
                i = R.string.visit_summary_filter_title;
            } else if (Intrinsics.areEqual(identifier, LastVisitRepLocationVerificationStatus.ATTRIBUTE)) {
                i = R.string.visit_geoverification_status_filter_title;
            } else if (Intrinsics.areEqual(identifier, NextTask.NEXT_TASK)) {
                i = R.string.next_task_title;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_country;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_region;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_zip_code;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_city;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_source;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_status;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_created_at_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_last_activity_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_title;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_email;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_name;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_with_phone_number;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_active_enrollments;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_finished_enrollments;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_country;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_region;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_zip_code;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_city;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_contact_type;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_contact_customer_status;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_contact_prospect_status;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_created_at_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_last_activity_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_title;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_email;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_parent_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_with_phone_number;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_country;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_region;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_zip_code;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_city;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_source;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_hot_or_not;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_stage;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_products;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_currency;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_estimated_close_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_added_at_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_close_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_last_activity_date;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_deal_value;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_win_likelihood;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_contact;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_company;
            } else if (Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE)) {
                i = R.string.filter_by_loss_reason;
            } else {
                if (!Intrinsics.areEqual(identifier, AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE)) {
                    // The message embeds the definition's string form. The exception is thrown
                    // directly from titleFor, before any Observable exists, so it never arrives as
                    // an Observable error.
                    throw new IllegalArgumentException("wrong filter type " + filterDefinition);
                }
                i = R.string.filter_by_last_stage_change_date;
            }
            // Resolved against the context's resources at call time.
            String string = this.context.getString(i);
            // A null result becomes an immediate NullPointerException here rather than an emitted
            // null.
            Intrinsics.checkNotNull(string, "getString(...)");
            // Emits the one string and completes, on every subscription.
            n = ScalarSynchronousObservable.create(string);
        }
        return n;
    }
}
