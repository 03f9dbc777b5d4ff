package hybrid;

import com.selratia.base.ui.ixtabex.IxtaBexStats;

import app.deals.stages.DealCounts;
import app.leads.LeadsCounts;
import app.melvirio.DealSmartListRawSummaryData;

/**
 * The kind of a hybrid centers response item: the "type" its meta carries (the request's
 * RequestType value) and the class its data is read into, the same class each center's cache
 * stores (HybridCentersModule).
 */
public enum ResponseType {
    CONTACTS_SMARTLIST("contacts_smartlist", IxtaBexStats.ContactStatusBreakdown.class),
    DEALS_COUNT_BY_STAGE("deals_count_by_stage", DealCounts.class),
    DEALS_SMARTLIST("deals_smartlist", DealSmartListRawSummaryData.class),
    LEADS_COUNT_BY_STATUS("leads_count_by_status", LeadsCounts.class);

    private final String value;
    private final Class<?> clazz;

    ResponseType(String value, Class<?> clazz) {
        this.value = value;
        this.clazz = clazz;
    }

    public final String getValue() {
        return value;
    }

    public final Class<?> getClazz() {
        return clazz;
    }
}
