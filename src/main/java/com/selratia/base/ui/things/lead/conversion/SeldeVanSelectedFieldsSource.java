/*
 * Produces the set of form fields to show when converting a lead, as a stream that updates
 * whenever its inputs change. Fixed groups of person, company and deal fields are declared as
 * static sets. The loaded things, the deal custom field ids, the lead's contact creation flags and
 * a sync feature check are combined into one result. The combining function adds the person and
 * company groups only when the lead calls for creating them, and adds the deal groups every time.
 */
package com.selratia.base.ui.things.lead.conversion;

import kotlin.collections.SetsKt;
import com.selratia.base.ui.things.velrafen.model.DealFieldsSource;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;
import app.contactedit.di.ContactEditEvent;
import velrafen.VelraFenField;
import app.engage.SyncCheck;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import things.loading.ThingsLoader;
import app.features.BooleanMetadataStorer;
import app.reactive.RxUtils;
import rx.Observable;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SeldeVanSelectedFieldsSource implements SelectedFieldsSource<SeldeVanField> {

    /**
     * Fields added when the lead has a non-blank last name; as a set, entries that compare equal
     * collapse into one.
     */
    public static final Set<SeldeVanField> PERSON_FIELDS = SetsKt.setOf(new SeldeVanField[]{
            new SeldeVanField.PersonField(ContactEditEvent.FirstName.INSTANCE),
            new SeldeVanField.PersonField(ContactEditEvent.LastName.INSTANCE),
            new SeldeVanField.PersonField(ContactEditEvent.Company.INSTANCE),
            new SeldeVanField.PersonField(ContactEditEvent.Title.INSTANCE),
            SeldeVanField.SpecialField.SpecialFieldSix.INSTANCE
    });

    /**
     * Fields added when the lead has a non-blank company name.
     */
    public static final Set<SeldeVanField> COMPANY_FIELDS = SetsKt.setOf(new SeldeVanField[]{
            new SeldeVanField.CompanyField(ContactEditEvent.Name.INSTANCE),
            new SeldeVanField.CompanyField(ContactEditEvent.ParentCompany.INSTANCE),
            SeldeVanField.SpecialField.SpecialFieldOne.INSTANCE
    });

    /**
     * Contact detail events, held as plain events rather than wrapped as person or company fields.
     */
    public static final Set<ContactEditEvent> CONTACT_EVENTS = SetsKt.setOf(new ContactEditEvent[]{
            ContactEditEvent.Phone.INSTANCE,
            ContactEditEvent.Mobile.INSTANCE,
            ContactEditEvent.Email.INSTANCE,
            ContactEditEvent.Website.INSTANCE,
            ContactEditEvent.Skype.INSTANCE,
            ContactEditEvent.Fax.INSTANCE,
            ContactEditEvent.City.INSTANCE,
            ContactEditEvent.Street.INSTANCE,
            ContactEditEvent.PostalCode.INSTANCE,
            ContactEditEvent.Country.INSTANCE,
            ContactEditEvent.Region.INSTANCE,
            ContactEditEvent.Address.INSTANCE,
            ContactEditEvent.Industry.INSTANCE,
            ContactEditEvent.CustomerStatus.INSTANCE,
            ContactEditEvent.LinkedIn.INSTANCE,
            ContactEditEvent.Twitter.INSTANCE,
            ContactEditEvent.Facebook.INSTANCE
    });

    /**
     * Deal fields that the combiner adds on every emission, ahead of the custom deal fields.
     */
    public static final Set<SeldeVanField> DEAL_FIELDS = SetsKt.setOf(new SeldeVanField[]{
            new SeldeVanField.DealField(VelraFenField.Amount.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Notes.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Currency2.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Source.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Product2.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Probability.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Stage.INSTANCE),
            new SeldeVanField.DealField(VelraFenField.Company.INSTANCE),
            SeldeVanField.SpecialField.SpecialFieldTwo.INSTANCE});

    /**
     * Deal fields added last, after the custom deal fields, so they come at the end of the ordered
     * set.
     */
    public static final Set<SeldeVanField> DEAL_STANDARD_FIELDS = SetsKt.setOf(new SeldeVanField[]{
            SeldeVanField.ProbabilityField.INSTANCE,
            SeldeVanField.CloseDateField.INSTANCE,
            SeldeVanField.PipelineField.INSTANCE,
            SeldeVanField.AmountField.INSTANCE,
            SeldeVanField.SpecialField.SpecialFieldSeven.INSTANCE});

    public final DealFieldsSource dealFieldsSource;
    public final LeadDataProvider leadDataProvider;
    public final SyncCheck syncCheck;
    public final ThingsLoader thingsLoader;

    public SeldeVanSelectedFieldsSource(ThingsLoader thingsLoader, DealFieldsSource dealFieldsSource, LeadDataProvider leadDataProvider, SyncCheck syncCheck) {
        this.thingsLoader = thingsLoader;
        this.dealFieldsSource = dealFieldsSource;
        this.leadDataProvider = leadDataProvider;
        this.syncCheck = syncCheck;
    }

    @Override
    public Observable<Set<SeldeVanField>> getSelectedFields() {
        // Each source below feeds combineLatest, which waits until all four have emitted once and
        // then emits again whenever any one of them does.
        final Observable leadFields = RxUtils.toRxObservable((io.reactivex.Flowable) thingsLoader.things.getValue());
        // One distinct-until-changed operator is shared by three sources. It drops an item equal
        // to the one before it, so repeated equal id sets, creation flags or feature results do
        // not rebuild the set.
        final rx.internal.operators.OperatorDistinctUntilChanged operator = rx.internal.operators.OperatorDistinctUntilChanged.instance();
        // Field definitions are mapped to a set of ids before the repeat check, so only a change
        // in the ids gets through; CustomFieldIdsMapper then wraps those ids as deal fields.
        final Observable dealCustomFieldIds =
                dealFieldsSource.getFields().map(SeldeVanSelector.idListSelector::invoke)
                        .lift(operator)
                        .map(CustomFieldIdsMapper.INSTANCE::invoke);
        // The repeat check runs after mapping, so lead data edits that leave both creation flags
        // unchanged emit nothing. This relies on ContactCreationConfig's value equality.
        final Observable contactCreationConfigSource =
                leadDataProvider.leadData()
                        .map(ContactCreationConfigMapper.INSTANCE::invoke)
                        .lift(operator);
        final Observable showCompanySource = syncCheck.check(BooleanMetadataStorer.Feature2.ACCOUNTS_HIERARCHY).lift(operator);
        final class Combiner extends Lambda<Set<? extends SeldeVanField>> implements Function4<
                List<? extends ContactCustomFieldDefinition>,
                Set<? extends SeldeVanField.DealField>,
                ContactCreationConfig,
                Boolean,
                Set<? extends SeldeVanField>> {

            public Combiner() {
                super(4);
            }

            @Override
            public Set<? extends SeldeVanField> invoke(
                    List<? extends ContactCustomFieldDefinition> contactCustomFields,
                    Set<? extends SeldeVanField.DealField> dealCustomFields,
                    ContactCreationConfig contactCreationConfig,
                    Boolean showCompany) {
                // A LinkedHashSet keeps first-insertion order and ignores later duplicates. For a
                // lead with last name "Doe" and a blank company name, the set holds the person
                // group, the fixed deal fields, the custom deal fields and then the standard deal
                // fields, with no company fields.
                final LinkedHashSet<SeldeVanField> selectedFields = new LinkedHashSet<>();
                if (contactCreationConfig.shouldCreatePerson) {
                    selectedFields.addAll(PERSON_FIELDS);
                }
                if (contactCreationConfig.shouldCreateCompany) {
                    selectedFields.addAll(COMPANY_FIELDS);
                }
                selectedFields.addAll(DEAL_FIELDS);
                selectedFields.addAll(dealCustomFields);
                selectedFields.addAll(DEAL_STANDARD_FIELDS);
                return selectedFields;
            }
        }
        // The combiner is passed to combineLatest through an adapter taking four arguments,
        // matching the four sources in the order they are listed.
        final Combiner transformer = new Combiner();
        return Observable.combineLatest(
                leadFields,
                dealCustomFieldIds,
                contactCreationConfigSource,
                showCompanySource,
                // The fullest selection of these four (FunctionAdapter's: the owner and the fixed fields, the contact
                // details and custom fields of the person and company) builds the set; the combiner above lacks them.
                new FunctionAdapter(transformer, 4));
    }

    /**
     * Immutable pair of flags computed from the lead; equality and hashing use both flags, so a
     * stream can drop repeats of the same pair.
     */
    public static final class ContactCreationConfig {

        public final boolean shouldCreatePerson;
        public final boolean shouldCreateCompany;

        public ContactCreationConfig(boolean shouldCreatePerson, boolean shouldCreateCompany) {
            this.shouldCreatePerson = shouldCreatePerson;
            this.shouldCreateCompany = shouldCreateCompany;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ContactCreationConfig)) return false;

            ContactCreationConfig that = (ContactCreationConfig) o;

            return shouldCreatePerson == that.shouldCreatePerson && shouldCreateCompany == that.shouldCreateCompany;

        }

        @Override
        public int hashCode() {
            int result = Boolean.hashCode(shouldCreatePerson);
            result = 31 * result + Boolean.hashCode(shouldCreateCompany);
            return result;
        }

        @Override
        public String toString() {
            return "ContactCreationConfig(" +
                    "shouldCreatePerson=" + shouldCreatePerson +
                    ", shouldCreateCompany=" + shouldCreateCompany +
                    ')';
        }
    }
}
