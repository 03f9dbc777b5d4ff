/*
 * Decides which lead form fields are selected for editing. A reassign action yields only the Owner
 * event as a single-value observable. Any other action maps each emitted list of custom field
 * definitions through MissingFieldsCalculator into one event per custom field plus the standard
 * set, suppressing consecutive repeats. ThingsFieldsSource depends on LeadRepository for the
 * stream and on GalsaRaParams for the action.
 */
package app.lead.edit;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.CompanyField;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;

import app.mapcluster.DelegatingCallback;

public final class ThingsFieldsSource implements SelectedFieldsSource<GalsaRaEvent> {
    /**
     * The 28 standard field events shown in every non-reassign edit; MissingFieldsCalculator
     * leaves out only Industry when a custom field already takes that role.
     */
    public static final Set<GalsaRaEvent> ALL_FIELDS = SetsKt.setOf(new GalsaRaEvent[]{GalsaRaEvent.FirstName.INSTANCE, GalsaRaEvent.LastName.INSTANCE, GalsaRaEvent.CompanyName.INSTANCE, GalsaRaEvent.Title.INSTANCE, GalsaRaEvent.Status.INSTANCE, GalsaRaEvent.Source.INSTANCE, GalsaRaEvent.Phone.INSTANCE, GalsaRaEvent.Mobile.INSTANCE, GalsaRaEvent.DontLogCalls.INSTANCE, GalsaRaEvent.Email.INSTANCE, GalsaRaEvent.Website.INSTANCE, GalsaRaEvent.Skype.INSTANCE, GalsaRaEvent.Fax.INSTANCE, GalsaRaEvent.Location.INSTANCE, GalsaRaEvent.Description.INSTANCE, GalsaRaEvent.Owner.INSTANCE, GalsaRaEvent.UnqualifiedReason.INSTANCE, GalsaRaEvent.LinkedIn.INSTANCE, GalsaRaEvent.Twitter.INSTANCE, GalsaRaEvent.Facebook.INSTANCE, GalsaRaEvent.Tags.INSTANCE, GalsaRaEvent.City.INSTANCE, GalsaRaEvent.Street.INSTANCE, GalsaRaEvent.Zip.INSTANCE, GalsaRaEvent.Country.INSTANCE, GalsaRaEvent.Region.INSTANCE, GalsaRaEvent.Industry.INSTANCE, GalsaRaEvent.FieldsMode.INSTANCE});
    public final GalsaRaParams fieldsSource;
    public final LeadRepository thingsState;

    public ThingsFieldsSource(LeadRepository leadRepository, GalsaRaParams galsaRaParams) {
        this.thingsState = leadRepository;
        this.fieldsSource = galsaRaParams;
    }

    @Override // com.selratia.base.ui.things.edit.model.SelectedFieldsSource
    public final rx.Observable<Set<GalsaRaEvent>> getSelectedFields() {
        rx.Observable scalarObservable;
        // A reassign edit selects only Owner and does not load custom fields.
        if (this.fieldsSource.action instanceof GalsaRaAction.ReassignAction) {
            Set set = SetsKt.setOf(GalsaRaEvent.Owner.INSTANCE);
            scalarObservable = rx.internal.util.ScalarSynchronousObservable.create(set);
        } else {
            // distinctUntilChanged compares each computed set with the previous one, so
            // subscribers see a new selection only when it changes, not on every emission of lead
            // fields.
            scalarObservable = ((rx.Observable) this.thingsState.leadFields.getValue()).map(new DelegatingCallback(9, MissingFieldsCalculator.INSTANCE)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        }
        return scalarObservable;
    }

    /**
     * Builds the selected field set: one event per custom field plus ALL_FIELDS. Industry is dropped
     * when an Industry custom field exists.
     */
    public static final class MissingFieldsCalculator extends Lambda implements Function1 {
        public static final MissingFieldsCalculator INSTANCE = new MissingFieldsCalculator(1);

        public MissingFieldsCalculator(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object rawDefinitions) {
            List<LeadCustomFieldDefinition> definitions = (List<LeadCustomFieldDefinition>) rawDefinitions;
            boolean hasIndustryField = false;
            Intrinsics.checkNotNull(definitions);
            Iterable<LeadCustomFieldDefinition> iterable = definitions;
            boolean isCollection = iterable instanceof Collection;
            if (!isCollection || !((Collection) iterable).isEmpty()) {
                Iterator<LeadCustomFieldDefinition> definitionIterator = iterable.iterator();
                while (definitionIterator.hasNext()) {
                    // Only the first definition whose meaning equals IndustryField matters; the
                    // loop stops there.
                    if (Intrinsics.areEqual(definitionIterator.next().meaning, CompanyField.IndustryField.INSTANCE)) {
                        hasIndustryField = true;
                        break;
                    }
                }
            }
            // Each definition becomes an event carrying its localId, whatever its meaning, so an
            // Industry custom field also appears as a custom event.
            ArrayList customFieldEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (LeadCustomFieldDefinition leadCustomFieldDefinition : iterable) {
                customFieldEvents.add(new GalsaRaEvent.CustomFieldEvent(leadCustomFieldDefinition.localId));
            }
            Set customEvents = CollectionsKt.toSet(customFieldEvents);
            // Example: definitions with localIds 5 (meaning Industry) and 7 give custom events for
            // 5 and 7 plus the 27 standard events other than Industry, 29 in all.
            if (hasIndustryField) {
                Iterable allFields = ThingsFieldsSource.ALL_FIELDS;
                ArrayList fieldsWithoutIndustry = new ArrayList();
                for (Object standardField : allFields) {
                    if (!Intrinsics.areEqual((GalsaRaEvent) standardField, GalsaRaEvent.Industry.INSTANCE)) {
                        fieldsWithoutIndustry.add(standardField);
                    }
                }
                return SetsKt.plus(customEvents, fieldsWithoutIndustry);
            }
            return SetsKt.plus(customEvents, ThingsFieldsSource.ALL_FIELDS);
        }
    }
}
