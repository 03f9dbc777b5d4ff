package app.deals.data;

import com.selratia.base.permissions.ParcelableActionsSet;

import java.util.List;

/**
 * What the deal details info tab shows at once: the deal row, the user's actions on it, the
 * mandatory fields missing for the next stage and the number of associated contacts.
 */
public final class DealInfoPartData {
    public final DealInfoData deal;
    public final ParcelableActionsSet actions;
    public final List<String> missingFields;
    public final int associatedCount;

    public DealInfoPartData(DealInfoData deal, ParcelableActionsSet actions, List<String> missingFields, int associatedCount) {
        this.deal = deal;
        this.actions = actions;
        this.missingFields = missingFields;
        this.associatedCount = associatedCount;
    }
}
