/*
 * Wraps a single lambda and exposes it through RxJava 1 Func1/Func2, RxJava 2 Consumer/Function,
 * and a five-argument combine used for lead conversion. In both call overloads the kind number
 * decides how the lambda is cast before it is invoked, so each kind must be paired with a lambda
 * of the matching type or the cast fails. accept and apply always treat the lambda as a
 * one-argument function. combine ignores kind and reads the lambda as a FieldsCombiner to assemble
 * conversion data from a lead.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.selratia.base.R;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.ui.things.velrafen.model.DealSource;
import com.selratia.base.ui.things.lead.conversion.FieldsCombiner;
import com.selratia.base.ui.things.lead.conversion.ItemByIdFinder;
import com.selratia.base.ui.things.lead.conversion.ItemsByTypeSelector;
import com.selratia.base.ui.things.lead.conversion.SeldeVanDataLoader;
import com.selratia.base.ui.things.utils.LeadData;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Adapts Kotlin functions to callback interfaces; kind selects which wrapped function is called.
public final class SeldeVanFactory implements rx.functions.Func1, rx.functions.Func2, io.reactivex.functions.Consumer, io.reactivex.functions.Function {

    /**
     * Fixed at construction. It selects the cast in both call overloads and has no effect on
     * accept, apply or combine.
     */
    public final int kind;

    public final Lambda function;

    @Override
    public Object call(Object obj) {
        // Kinds 6, 9 and 26 expect a ContactEditLambda, 15 a NotEqualsFilter, 16 a RecordMapper
        // and 28 an ItemsByTypeSelector. Any unlisted kind falls to ItemByIdFinder.
        switch (this.kind) {
            case 1:
                return ((Function1) this.function).invoke(obj);
            case 3:
                return ((Function1) this.function).invoke(obj);
            case 4:
                return ((Function1) this.function).invoke(obj);
            case 5:
                return ((Function1) this.function).invoke(obj);
            case 6:
                return ((ContactEditLambda) this.function).invoke(obj);
            case 7:
                return ((Function1) this.function).invoke(obj);
            case 8:
                return ((Function1) this.function).invoke(obj);
            case 9:
                return ((ContactEditLambda) this.function).invoke(obj);
            case 10:
                return ((Function1) this.function).invoke(obj);
            case 11:
                return ((Function1) this.function).invoke(obj);
            case 12:
                return ((Function1) this.function).invoke(obj);
            case 13:
                // Kind 13 ignores both the lambda and the input and always yields NONE.
                return FieldsModelInputs.FieldsChange.NoChange.NONE;
            case 15:
                return ((NotEqualsFilter) this.function).invoke(obj);
            case 16:
                return ((RecordMapper) this.function).invoke(obj);
            case 26:
                return ((ContactEditLambda) this.function).invoke(obj);
            case 28:
                return ((ItemsByTypeSelector) this.function).invoke(obj);
            default:
                return ((ItemByIdFinder) this.function).invoke(obj);
        }
    }

    @Override
    public Object call(Object obj, Object obj2) {
        switch (this.kind) {
            case 2:
                return ((Function2) this.function).invoke(obj, obj2);
            case 14:
                // Kinds 14 and 22 cast their first argument before invoking, so a wrong type
                // throws before the lambda runs.
                FieldsModelInputs.FullDataState state = (FieldsModelInputs.FullDataState) obj;
                return ((Function2) this.function).invoke(state, obj2);
            case 18:
                return ((Function2) this.function).invoke(obj, obj2);
            case 19:
                return ((Function2) this.function).invoke(obj, obj2);
            case 20:
                return ((Function2) this.function).invoke(obj, obj2);
            case 21:
                return ((Function2) this.function).invoke(obj, obj2);
            case 22:
                FormValidation.ValidationResult result = (FormValidation.ValidationResult) obj;
                return ((Function2) this.function).invoke(result, obj2);
            case 23:
                return ((Function2) this.function).invoke(obj, obj2);
            case 24:
                return ((Function2) this.function).invoke(obj, obj2);
            default:
                return ((Function2) this.function).invoke(obj, obj2);
        }
    }

    @Override
    public void accept(Object obj) {
        ((Function1) this.function).invoke(obj);
    }

    public SeldeVanFactory(Lambda function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    public Object combine(Object a, Object b, Object c, Object d, Object e) {
        FieldsCombiner fieldsCombiner = (FieldsCombiner) this.function;
        LeadData leadData = (LeadData) a;
        String currencyCode = (String) b;
        Long userId = (Long) c;
        Iterable sources = (Iterable) d;
        List ownerIds = (List) e;
        // The deal name is the company name, or the lead header when there is no company name.
        String value = leadData.companyName;
        String header = leadData.header;
        if (value == null) {
            value = header;
        }
        // Currency code, user id and sources must be non-null; a null here throws before anything
        // is built.
        Intrinsics.checkNotNull(currencyCode);
        Intrinsics.checkNotNull(userId);
        long userIdValue = userId;
        Intrinsics.checkNotNull(sources);
        SeldeVanDataLoader dataLoader = fieldsCombiner.dataLoader;

        // A matching deal source gives its local id; otherwise the lead's source id is stored negated.
        Long sourceId;
        Long leadSourceId;
        String source = leadData.sourceName;
        // With no source name the search is skipped. Example: name "Web" with no matching source
        // and lead source id 42 gives -42; a null lead source id gives null.
        if (source != null) {
            DealSource matchingSource = null;
            Iterator iterator = sources.iterator();
            while (iterator.hasNext()) {
                DealSource candidate = (DealSource) iterator.next();
                // The first source whose name is exactly equal wins.
                if (Intrinsics.areEqual(candidate.getName(), source)) {
                    matchingSource = candidate;
                    break;
                }
            }
            if (matchingSource != null) {
                sourceId = matchingSource.getId();
            } else {
                leadSourceId = leadData.sourceId;
                sourceId = leadSourceId != null ? Long.valueOf(-leadSourceId.longValue()) : null;
            }
        } else {
            leadSourceId = leadData.sourceId;
            sourceId = leadSourceId != null ? Long.valueOf(-leadSourceId.longValue()) : null;
        }

        SeldeVanDataLoader.Deal deal = new SeldeVanDataLoader.Deal(value, currencyCode, userIdValue, sourceId);

        // The default task name is the string resource formatted with the lead header.
        String string = dataLoader.context.getString(R.string.default_task_name_for_lead_conversion, header);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SeldeVanDataLoader.Task2 task = new SeldeVanDataLoader.Task2(string);

        long leadOwnerId = leadData.ownerId;
        // The lead's owner is kept only if listed in ownerIds, which must hold Long values to
        // match; otherwise the id from dataLoader.dateProvider is used. Example: ownerIds [3, 7]
        // and lead owner 5 fall back to that id.
        long ownerId = ownerIds.contains(Long.valueOf(leadOwnerId)) ? leadOwnerId : dataLoader.dateProvider.getId();

        SeldeVanDataLoader.PrimaryContactData primaryContactData = new SeldeVanDataLoader.PrimaryContactData(leadData.description, leadData.skype, leadData.linkedIn, leadData.facebook, leadData.twitter, leadData.mobilePhone, leadData.fax, leadData.phone, leadData.email);

        SeldeVanDataLoader.ContactData2 contact = new SeldeVanDataLoader.ContactData2(leadData.firstName, leadData.lastName, leadData.title, leadData.companyName, leadData.website, leadData.industry, primaryContactData, leadData.address, leadData.geocodedAddress);

        // Bundles the deal, the task, the contact with its primary contact details, and the chosen
        // owner id.
        return new SeldeVanDataLoader.ConversionData(deal, task, contact, ownerId);
    }

    @Override
    public Object apply(Object obj) {
        return ((Function1) this.function).invoke(obj);
    }
}
