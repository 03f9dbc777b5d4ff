/*
 * Builds up to three display rows (title, second line, status) for a map marker's detail card,
 * choosing icons and localized text by the concrete kind of detail. createDetailCard tests the
 * detail against each supported subtype in turn and builds a DetailCardRows from that subtype's
 * fields, leaving a row null when it has nothing to show. The contact-context case looks its
 * status text up in the static contactStatusLabels table, keyed by ContactStatus. The
 * lead-with-visits case matches the last visit's outcome id against the visitOutcomes list. The
 * Context only resolves strings and colours, and a NoDetail or any unhandled subtype throws.
 */
package app.map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.selratia.base.R;
import com.selratia.base.api.model.Label;
import com.selratia.base.util.CurrencyFormats;
import com.selratia.base.util.CursorHelpers;

import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import app.geo.map.CardIcon;
import app.geo.map.DetailCardRow;
import app.geo.map.DetailCardRows;
import app.geo.map.GeoDetail;
import animation.listeners.MiscUtils;
import app.timeformat.FormatterFactory;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DetailCardRowsFactory implements DetailCardFactory {
    public final Context context;

    /**
     * Covers seven customer/prospect combinations; any other pair, such as a current customer who
     * is a lost prospect, has no entry, so the lookup returns null and the card gets no status
     * row. Lookups depend on ContactStatus comparing both statuses in equals and hashCode.
     */
    public static final Map<ContactStatus, Integer> contactStatusLabels = MapsKt.mapOf(new Pair[]{
            new Pair<>(new ContactStatus(CustomerStatus.CURRENT, ProspectStatus.CURRENT), R.string.map_details_contact_current_prospect_current_customer),
            new Pair<>(new ContactStatus(CustomerStatus.PAST, ProspectStatus.CURRENT), R.string.map_details_contact_current_prospect_past_customer),
            new Pair<>(new ContactStatus(CustomerStatus.NONE, ProspectStatus.CURRENT), R.string.map_details_contact_current_prospect_non_customer),
            new Pair<>(new ContactStatus(CustomerStatus.CURRENT, ProspectStatus.NONE), R.string.map_details_contact_non_prospect_current_customer),
            new Pair<>(new ContactStatus(CustomerStatus.PAST, ProspectStatus.NONE), R.string.map_details_contact_non_prospect_past_customer),
            new Pair<>(new ContactStatus(CustomerStatus.NONE, ProspectStatus.NONE), R.string.map_details_contact_non_prospect_non_customer),
            new Pair<>(new ContactStatus(CustomerStatus.NONE, ProspectStatus.LOST), R.string.map_details_contact_lost_prospect_non_customer)
    });

    public DetailCardRowsFactory(Context context) {
        this.context = context;
    }

    @Override
    public final DetailCardRows createDetailCard(GeoDetail detail, List<? extends Label> visitOutcomes, boolean outOfFilter) {
        if (detail instanceof GeoDetail.GeoContactContextDetail) {
            GeoDetail.GeoContactContextDetail geoContactDetail = (GeoDetail.GeoContactContextDetail) detail;
            // Organisations get a building icon before the name; people get no icon.
            DetailCardRow titleRow = new DetailCardRow(
                    (geoContactDetail.isOrganisation ? CardIcon.BuildingIcon.instance : null),
                    geoContactDetail.name
            );
            DetailCardRow companyRow = null;
            // Without a company name the second slot stays null.
            if (geoContactDetail.companyName != null) {
                String companyName = geoContactDetail.companyName;
                Intrinsics.checkNotNull(companyName);
                companyRow = new DetailCardRow(CardIcon.BuildingBlackIcon.instance, companyName);
            }
            CustomerStatus customerStatus = geoContactDetail.customerStatus;
            // Only current customers get the accent icon; past and non-customers share the plain
            // contacts icon.
            CardIcon icon = customerStatus == CustomerStatus.CURRENT ? CardIcon.ContactsAccentIcon.instance : CardIcon.ContactsIcon.instance;
            // A fresh key is built for each lookup, which works because ContactStatus has value
            // equality; for example, a PAST customer with prospect NONE resolves to the
            // non-prospect past-customer string.
            Integer strId = contactStatusLabels.get(new ContactStatus(customerStatus, geoContactDetail.prospectStatus));
            DetailCardRow statusRow = null;
            // A combination missing from the table yields no status row rather than an error.
            if (strId != null) {
                String text = context.getString(strId);
                statusRow = new DetailCardRow(icon, text);
            }
            return new DetailCardRows(titleRow, companyRow, statusRow);
        }
        if (detail instanceof GeoDetail.GeoLeadContextDetail) {
            GeoDetail.GeoLeadContextDetail geoLeadDetail = (GeoDetail.GeoLeadContextDetail) detail;
            String lastName = geoLeadDetail.lastName;
            // A lead without a last name is shown as an organisation
            DetailCardRow titleRow = new DetailCardRow(
                    (lastName != null ? null : CardIcon.BuildingIcon.instance),
                    MiscUtils.replaceOrFallback(geoLeadDetail.firstName, lastName, geoLeadDetail.companyName)
            );
            // filterNotNull drops a missing title or company, and the rest are joined with ", "
            // with no length limit (-1). For example, title "CEO" with company "Acme" gives "CEO,
            // Acme", and both null gives an empty string before emptyToNull.
            String secondLine = CursorHelpers.emptyToNull(CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new String[]{geoLeadDetail.title, geoLeadDetail.companyName})), ", ", "", "", -1, "...", null));
            // The second row appears only when the lead has a last name; a lead without one is
            // already shown as an organisation in the title row.
            DetailCardRow companyRow = secondLine != null && lastName != null
                    ? new DetailCardRow(CardIcon.BuildingBlackIcon.instance, secondLine)
                    : null;
            // The third row states why the lead is shown: the out-of-filter text when outOfFilter
            // is true, otherwise the unqualified text. getText keeps any styling in the resource.
            return new DetailCardRows(
                    titleRow,
                    companyRow,
                    outOfFilter
                        ? new DetailCardRow(CardIcon.LeadIcon.instance, context.getText(R.string.outfiltered_lead))
                        : new DetailCardRow(CardIcon.UnqualifiedLeadIcon.instance, context.getText(R.string.unqualified_lead))
            );
        }
        if (detail instanceof GeoDetail.GeoLeadWithVisitsDetail) {
            GeoDetail.GeoLeadWithVisitsDetail geoLeadDetail = (GeoDetail.GeoLeadWithVisitsDetail) detail;

            // The map is sized from the list length (10 if the Iterable's size cannot be read) and
            // never below 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visitOutcomes, 10));
            LinkedHashMap<Long, Label> occMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            // Indexes outcomes by server id so the last visit's outcome can be found directly; if
            // two labels share an id, the later one replaces the earlier one.
            for (Label label : visitOutcomes) {
                Number serverId = label.serverId;
                occMap.put(serverId.longValue(), label);
            }
            String lastName = geoLeadDetail.lastName;
            String companyName = geoLeadDetail.companyName;
            DetailCardRow titleRow = new DetailCardRow(
                    (lastName != null ? null : CardIcon.BuildingIcon.instance),
                    MiscUtils.replaceOrFallback(geoLeadDetail.firstName, lastName, companyName)
            );
            String secondLine = CursorHelpers.emptyToNull(CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new String[]{geoLeadDetail.title, companyName})), ", ", "", "", -1, "...", null));
            // Stricter than the context-lead case: the company name must also be present, so a
            // lead with only a title gets no second row.
            DetailCardRow companyRow = secondLine != null && lastName != null && companyName != null
                    ? new DetailCardRow(CardIcon.BuildingBlackIcon.instance, secondLine)
                    : null;

            GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2 lastVisit = geoLeadDetail.lastVisitInfo;
            // Only a LastVisit whose outcome id is in the supplied list produces a coloured
            // outcome row; every other case falls through to the no-visit row.
            if (lastVisit instanceof GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit) {
                GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit info = (GeoDetail.GeoLeadWithVisitsDetail.LastVisitInfo2.LastVisit) lastVisit;
                if (occMap.containsKey(info.outcomeId)) {
                    Label occ = occMap.get(info.outcomeId);
                    Intrinsics.checkNotNull(occ);
                    // The dot takes the outcome's own colour, which Color.parseColor throws on if
                    // it is unparseable. The text combines the outcome name with how long ago
                    // visitedAt was, formatted relative to now.
                    return new DetailCardRows(
                            titleRow,
                            companyRow,
                            new DetailCardRow(
                                    new CardIcon.CircleColor(Color.parseColor(occ.color)),
                                    context.getString(R.string.last_visit_info, occ.name, FormatterFactory.relativeTimeAgo().format(info.visitedAt.toInstant(), context.getResources()))
                            )
                    );
                }
            }
            // No visit, or its outcome is unknown
            int color = ContextCompat.getColor(context, R.color.no_visit_marker_color);
            return new DetailCardRows(
                    titleRow,
                    companyRow,
                    new DetailCardRow(new CardIcon.CircleColor(color), context.getString(R.string.no_visit_title))
            );
        }
        if (detail instanceof GeoDetail.GeoContactDetail) {
            GeoDetail.GeoContactDetail geoContactDetail = (GeoDetail.GeoContactDetail) detail;
            // Plain contacts get no icons and never a status row.
            DetailCardRow titleRow = new DetailCardRow(null, geoContactDetail.name);
            // Same title/company join as the lead cases; an empty result drops the second row.
            String secondLine = CursorHelpers.emptyToNull(CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new String[]{geoContactDetail.title, geoContactDetail.companyName})), ", ", "", "", -1, "...", null));

            return new DetailCardRows(
                    titleRow,
                    secondLine != null ? new DetailCardRow(null, secondLine) : null,
                    null
            );
        }
        if (detail instanceof GeoDetail.GeoDealDetail) {
            GeoDetail.GeoDealDetail geoDealDetail = (GeoDetail.GeoDealDetail) detail;
            // The deal scope is formatted with the currency formatter for the deal's own currency.
            String formattedValue = ((NumberFormat) CurrencyFormats.currencyFormat(geoDealDetail.currency).formatter).format(geoDealDetail.scope);
            // Skips a null stage or pipeline and joins what remains with the separator in the
            // literal. This text is not passed through emptyToNull, so the third row is always
            // built.
            String secondLineText = CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new String[]{formattedValue, geoDealDetail.stageName, geoDealDetail.pipelineName})), " \u30fb ", "", "", -1, "...", null);

            return new DetailCardRows(
                    new DetailCardRow(null, geoDealDetail.name),
                    geoDealDetail.entityName != null ? new DetailCardRow(null, geoDealDetail.entityName) : null,
                    new DetailCardRow(null, secondLineText)
            );
        }
        if (detail instanceof GeoDetail.GeoLeadDetail) {
            GeoDetail.GeoLeadDetail geoLeadDetail = (GeoDetail.GeoLeadDetail) detail;
            String companyName = geoLeadDetail.companyName;
            // Plain leads get no icons, and their status name always fills the third row.
            DetailCardRow titleRow = new DetailCardRow(null, MiscUtils.replaceOrFallback(geoLeadDetail.firstName, geoLeadDetail.lastName, companyName));
            String secondLine = CursorHelpers.emptyToNull(CollectionsKt.joinToString(CollectionsKt.filterNotNull((Iterable) CollectionsKt.listOf(new String[]{geoLeadDetail.title, companyName})), ", ", "", "", -1, "...", null));
            return new DetailCardRows(
                    titleRow,
                    secondLine != null ? new DetailCardRow(null, secondLine) : null,
                    new DetailCardRow(null, geoLeadDetail.statusName)
            );

        }
        // NoDetail has no data to show, so it is rejected explicitly; any other unmatched subtype
        // ends in NoWhenBranchMatchedException.
        if (detail.equals(GeoDetail.NoDetail.INSTANCE)) {
            throw new IllegalArgumentException("Cant create detail card rows for unavailable geoEntity");
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Value key for contactStatusLabels, holding the two statuses that select a label.
     */
    public static final class ContactStatus {
        public final ProspectStatus prospectStatus;
        public final CustomerStatus customerStatus;

        public ContactStatus(CustomerStatus customerStatus, ProspectStatus prospectStatus) {
            this.prospectStatus = prospectStatus;
            this.customerStatus = customerStatus;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ContactStatus)) return false;

            ContactStatus that = (ContactStatus) o;

            // Enum values are compared by identity, which is enough for equality.
            if (prospectStatus != that.prospectStatus) return false;
            return customerStatus == that.customerStatus;
        }

        @Override
        public int hashCode() {
            // Dereferences both statuses, so both must be non-null for a map lookup; a null status
            // throws NullPointerException.
            int result = prospectStatus.hashCode();
            result = 31 * result + customerStatus.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ContactStatus(prospectStatus=" + prospectStatus + ", customerStatus=" + customerStatus + ")";
        }
    }
}
