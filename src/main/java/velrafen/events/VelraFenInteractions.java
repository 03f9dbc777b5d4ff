/*
 * Callbacks for the analytics moments of the deal edit form, which VelraFenModelListener calls and
 * VelraFenEventTracker turns into reported events.
 */
package velrafen.events;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;

import velrafen.VelraFenField;

import java.util.Set;

public interface VelraFenInteractions {
    void onUnqualifiedReasonModalShown();

    void onEditFormEntered();

    void onFieldsFilterChanged(DealFieldsFilter newFilter);

    void onUnqualifiedReasonSaved();

    /**
     * Receives the fields that failed validation; each must be one DealFieldNames can name.
     */
    void onValidationErrors(Set<? extends VelraFenField> missingFields);

    void onLossReasonModalShown();

    void onLossReasonSaved();

    void onNewDealSaved();

    void onNewDealOpened();

    void onDealSaved();
}
