/*
 * Builds the stream of required-field rules for the lead form. Lead validation rules are observed
 * through the content provider, loaded by LeadsQueryFunction, passed through LeadFieldsCollector
 * and combined with the lead fields by RequiredFieldsCombiner. The result is a deduplicated set of
 * required fields. ToFieldSpecs turns that set into field specs, and RequiredFieldFilter drops
 * specs against the fields that were null in the original data. A reassign action skips all of
 * this and gets a single empty rule set.
 */
package app.lead.edit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import android.content.ContentResolver;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import app.fields.ValidationRulesParser;
import kotlin.jvm.functions.Function1;
import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;
import app.reactive.ContentUriObserver;
import app.reactive.ContentUriObserverFactory;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class LeadFieldOptionsLoader implements RequiredFieldsProvider<GalsaRaEvent> {

    public final ValidationRulesParser accountRepository;
    public final ContentUriObserverFactory contentQuery;
    public final ContentResolver resolver;
    public final GalsaRaParams formState;
    public final RequiredFieldsCombiner requiredFieldsTransformer;

    public LeadFieldOptionsLoader(ValidationRulesParser accountRepository, ContentUriObserverFactory contentQuery, ContentResolver resolver, GalsaRaParams formState, RequiredFieldsCombiner requiredFieldsTransformer) {
        this.accountRepository = accountRepository;
        this.contentQuery = contentQuery;
        this.resolver = resolver;
        this.formState = formState;
        this.requiredFieldsTransformer = requiredFieldsTransformer;
    }

    @Override
    public final Observable<RequiredFieldsData<GalsaRaEvent>> requiredFields(Observable<DataState<GalsaRaEvent>> dataState) {
        Intrinsics.checkNotNullParameter(dataState, "dataState");

        GalsaRaAction action = formState.action;
        boolean isReassign = action instanceof GalsaRaAction.ReassignAction;
        // A reassign action emits one empty RequiredFieldsData and completes, without observing
        // dataState or the provider.
        if (isReassign) {
            RequiredFieldsData noRequiredFields = new RequiredFieldsData<>(EmptyList.INSTANCE);
            return rx.internal.util.ScalarSynchronousObservable.create(noRequiredFields);
        }

        Observable nullValueFields;
        if (action instanceof GalsaRaAction.EditAction) {
            // For edits, each data state yields the keys whose original value was null.
            // distinctUntilChanged suppresses repeats, so the final combine reruns only when that
            // set actually changes.
            nullValueFields = dataState
                    .map(new FunctionAdapter(2, NullValueKeysMapper.INSTANCE))
                    .lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        } else {
            if (!(action instanceof GalsaRaAction.CreateAction)) {
                if (isReassign) {
                    throw new IllegalStateException();
                }
                throw new NoWhenBranchMatchedException();
            }
            // For create, the filter is one empty set, so RequiredFieldFilter drops nothing but
            // empty interchangeable groups. combineLatest keeps reusing that single value.
            nullValueFields = rx.internal.util.ScalarSynchronousObservable.create(EmptySet.INSTANCE);
        }

        Uri contentUri = ProviderContract.ValidationRulesConfigurationUris.CONTENT_URI;
        // Every emission from the observed rules URI is mapped by LeadsQueryFunction to a fresh
        // query, and that query ignores the emitted value.
        Observable initialRequest = ContentUriObserver.observeChanges(ContentUriObserverFactory.createUriQuery(contentQuery, contentUri));
        Observable leads = initialRequest.map(new FunctionAdapter(5, new LeadsQueryFunction(this)));
        Observable leadFields = leads.map(new FunctionAdapter(6, new LeadFieldsCollector(this)));
        Observable transformed = (Observable) requiredFieldsTransformer.map(leadFields);
        rx.internal.operators.OperatorDistinctUntilChanged liftOperator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Rule reloads that produce the same required-field set stop here, so ToFieldSpecs does
        // not rebuild identical specs.
        Observable requiredFields = transformed.lift(liftOperator);

        // Turns the required field set into field specs. When none of the identifiers named by
        // allowedFieldSources is required, those grouped specs are added to the result.
        final class ToFieldSpecs extends Lambda implements Function1 {
            public ToFieldSpecs() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Set fields = (Set) o;
                ArrayList newSet = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
                for (GalsaRaEvent field : (Set<GalsaRaEvent>) fields) {
                    newSet.add(new FieldSpec.SimpleField(field));
                }

                ArrayList allFieldIdentifiers = new ArrayList<>();
                for (FieldSpec<GalsaRaEvent> allowedFieldSource : allowedFieldSources) {
                    List identifiers;
                    if (allowedFieldSource instanceof FieldSpec.SimpleField) {
                        identifiers = CollectionsKt.listOf(((FieldSpec.SimpleField) allowedFieldSource).identifier);
                    } else if (allowedFieldSource instanceof FieldSpec.InterchangeableFields) {
                        identifiers = CollectionsKt.toList(((FieldSpec.InterchangeableFields) allowedFieldSource).identifiers);
                    } else {
                        if (!(allowedFieldSource instanceof FieldSpec.RelatedField)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // a related field contributes no identifiers
                        identifiers = EmptyList.INSTANCE;
                    }
                    CollectionsKt.addAll(allFieldIdentifiers, (Iterable) identifiers);
                }

                // The identifiers collected from allowedFieldSources are LastName and CompanyName;
                // the related spec adds none. A required set of {Email} matches neither, giving
                // [Simple(Email), the LastName/CompanyName group, the FirstName/LastName related
                // spec]. A required set of {LastName} matches, giving just [Simple(LastName)].
                Set identifierSet = CollectionsKt.toSet(allFieldIdentifiers);
                boolean hasAnyRequired = false;
                if (!identifierSet.isEmpty()) {
                    for (Object fieldIdentifier : identifierSet) {
                        if (fields.contains(fieldIdentifier)) {
                            hasAnyRequired = true;
                            break;
                        }
                    }
                }
                // If any grouped identifier is required, the simple specs are returned unchanged.
                // Otherwise the grouped specs are added to the list.
                return hasAnyRequired ? newSet : CollectionsKt.plus(newSet, allowedFieldSources);
            }
        }

        ToFieldSpecs toFieldSpecs = new ToFieldSpecs();
        // A new RequiredFieldsData is produced whenever either the specs or the null-key set
        // changes. The outer distinctUntilChanged then drops any result equal to the previous one.
        return Observable.combineLatest(requiredFields.map(new FunctionAdapter(3, toFieldSpecs)), nullValueFields,
                new FunctionAdapter(4, RequiredFieldFilter.INSTANCE)).lift(liftOperator);
    }

    /**
     * LastName and CompanyName count as interchangeable, and FirstName is tied to LastName.
     */
    public static final Set<FieldSpec<GalsaRaEvent>> allowedFieldSources = SetsKt.setOf(new FieldSpec[]{
            new FieldSpec.InterchangeableFields<>(new GalsaRaEvent[]{
                    GalsaRaEvent.LastName.INSTANCE,
                    GalsaRaEvent.CompanyName.INSTANCE}),
            new FieldSpec.RelatedField<>(GalsaRaEvent.FirstName.INSTANCE, GalsaRaEvent.LastName.INSTANCE)
    });

}
