/*
 * Builds display labels for a contact-or-company filter selection. For any/all selections it
 * starts a loader for the selected contacts and hands the rows to SelectionLabels, which produces
 * the labels. For with/without selections it picks one fixed string, using company wording when
 * the filter's attribute is the deal company attribute and contact wording otherwise. Any other
 * selection kind throws IllegalStateException, and ContactInfo is the row type each loaded contact
 * is bound into.
 */
package com.selratia.base.filtering2.values_providers;

import android.content.Context;

import app.content.sources.SwitchFunction;
import app.filter3.DateFilterMode;
import app.filter3.FilterDefinition;
import app.filter3.FilterValues;
import app.filter5.SelectionLabels;
import com.selratia.base.R;
import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.util.LoaderObservable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.chalup.microorm.annotations.Column;
import text.StringBuilderHelper;

import java.util.List;

public final class ContactOrCompanyValuesProvider implements ValuesProvider {

    /**
     * This definition serves two uses: its attribute's hash is the loader id, and its attribute
     * identifier decides between company and contact wording.
     */
    public final FilterDefinition filterDefinition;
    public final Context context;
    public final LoaderObservable loader;

    public ContactOrCompanyValuesProvider(Context context, LoaderObservable loader, FilterDefinition filterDefinition) {
        Intrinsics.checkNotNullParameter(filterDefinition, "filterDefinition");

        this.filterDefinition = filterDefinition;
        this.context = context;
        this.loader = loader;
    }

    @Override
    public rx.Observable<List<CharSequence>> valuesFor(FilterValues selectedValues) {
        Intrinsics.checkNotNullParameter(selectedValues, "selectedValues");
        rx.Observable observable;

        if (selectedValues instanceof FilterValues.AnyAllValues) {
            FilterValues.AnyAllValues<?> values = (FilterValues.AnyAllValues) selectedValues;
            // The loader id is the attribute's hashCode, so filters whose attributes hash alike
            // use the same loader id.
            int loaderId = filterDefinition.attribute.hashCode();

            ContactsQuery query = new ContactsQuery(values);
            rx.Observable contacts = loader.observeLoader(loaderId, true, query);

            // The loaded contacts, the selection, the id matcher, the name selector and
            // RemovedContactLabel all go to SelectionLabels. The lifted distinct-until-changed
            // operator then drops any label list equal to the one just emitted, so repeated loader
            // deliveries of the same rows are not re-emitted.
            observable = SelectionLabels.buildSelectionLabels(
                    context, contacts, values,
                    ValueIdMatcher.INSTANCE, ValueNameSelector.INSTANCE,
                    new RemovedContactLabel(this)
            ).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
        } else if (selectedValues instanceof FilterValues.WithWithoutValue) {
            DateFilterMode filterValue = (((FilterValues.WithWithoutValue) selectedValues).value);
            String label;

            // A null mode is rejected before the switch with the same message as an unknown mode;
            // switching on a null enum would instead throw NullPointerException.
            if (filterValue == null) {
                throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", filterValue));
            }
            switch (filterValue) {
                case WITH:
                    // For example, a deal company filter in WITH mode yields with_company, while a
                    // filter on any other attribute in WITH mode yields with_contact.
                    label = context.getString(isCompanyFilter() ?
                            R.string.with_company : R.string.with_contact);
                    break;

                case WITHOUT:
                    label = context.getString(isCompanyFilter() ?
                            R.string.without_company : R.string.without_contact);
                    break;

                default:
                    throw new IllegalStateException(SwitchFunction.appendTo("Trying to get readable value of not supported value: ", filterValue));
            }

            List<CharSequence> labels = CollectionsKt.listOf(label);
            observable = rx.internal.util.ScalarSynchronousObservable.create(labels);
        } else {
            // Selections that are neither any/all nor with/without have no label form here and
            // stop with an exception naming the value.
            throw new IllegalStateException(EngageValueFunction.appendToString("Unsupported selectedValues: ", selectedValues));
        }

        return observable;
    }

    /**
     * This is true only when the attribute identifier equals the deal company attribute.
     * Intrinsics.areEqual makes a null identifier yield false instead of throwing.
     */
    private boolean isCompanyFilter() {
        return Intrinsics.areEqual(filterDefinition.attribute.getIdentifier(),
                AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE);
    }

    /**
     * Row shape bound by the ORM; the Column names must match the projected columns.
     */
    public static final class ContactInfo {

        /**
         * Objects built through this constructor always have a non-null name, which hashCode
         * relies on when it calls contactName.hashCode() without a check.
         */
        public ContactInfo(long contactId, String contactName) {
            Intrinsics.checkNotNullParameter(contactName, "name");

            this.contactId = contactId;
            this.contactName = contactName;
        }

        @Column("id")
        private final long contactId;

        @Column("name")
        private final String contactName;

        public final long getContactId() {
            return contactId;
        }

        public final String getContactName() {
            return contactName;
        }

        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ContactInfo)) {
                return false;
            }

            ContactInfo contactInfo = (ContactInfo) o;
            // Equality requires both the id and the name to match, so the same id with a different
            // name compares unequal.
            if (contactId != contactInfo.contactId) {
                return false;
            }

            if (!Intrinsics.areEqual(contactName, contactInfo.contactName)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The hash is built from the same two fields that equals compares, so equal objects
            // always get equal hashes.
            int result = Long.hashCode(contactId);
            result = 31 * result + contactName.hashCode();
            return result;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("ContactInfo(id=");
            sb.append(contactId);
            sb.append(", name=");
            return StringBuilderHelper.joinString(sb, contactName, ')');
        }
    }
}
