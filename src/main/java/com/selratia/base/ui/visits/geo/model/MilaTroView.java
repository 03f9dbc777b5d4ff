/*
 * Callbacks through which a presenter drives the visit outcome screen: loading indicators,
 * rendering a ModelState, location feedback, the discard dialog, closing, and moving to the edit
 * or showTalvaVio screens.
 */
package com.selratia.base.ui.visits.geo.model;

import com.selratia.base.ui.visits.geo.MilaTroMvp;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public interface MilaTroView {
    void closeView();

    void hideLoading();

    void setLocationVerified(boolean isEnabled);

    void showDiscardDialog();

    void showEditMilaTro(MilaTroModelArgsProvider.MilaTroModelArg.LocalEdit milaTroModelArg, boolean isNewOutcome);

    void showLocationError();

    void showLoading();

    void showState(MilaTroMvp.Model.ModelState modelState);

    void showTalvaVio(long localId, boolean isEditable, boolean isAnon);

    /**
     * Location problems a view can report, each carrying a readable name; for example, TOO_FAR
     * returns "Too Far" from getLoggedName.
     */
    public enum LocationFailure {
        TOO_FAR("Too Far"),
        LOCATION_DISABLED("Location Disabled"),
        LOCATION_ERROR("Location Error");

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        private final String loggedName;

        LocationFailure(String loggedName) {
            this.loggedName = loggedName;
        }

        public final String getLoggedName() {
            return this.loggedName;
        }
    }
}
