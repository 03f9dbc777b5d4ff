/*
 * Records a lead status change. The new status is reduced to New, Unqualified or Other, and the
 * screen that made the change is recorded by its title.
 */
package app.analytics.events;

import com.google.gson.JsonObject;

public final class LeadStatusChangedEvent extends BaseAnalyticsEvent {
    public final boolean isNew;
    public final boolean isUnqualified;
    public final LeadChangeSource source;

    public LeadStatusChangedEvent(boolean isNew, boolean isUnqualified, LeadChangeSource source) {
        this.isNew = isNew;
        this.isUnqualified = isUnqualified;
        this.source = source;
    }

    @Override
    public final void addMetadata(JsonObject metadata) {
        // isNew takes precedence: if both flags are true the value is "New". The value falls to
        // "Other" only when both flags are false.
        metadata.addProperty("Changed To", this.isNew ? "New" : this.isUnqualified ? "Unqualified" : "Other");
        metadata.addProperty("Changed On", this.source.toString());
    }

    @Override
    public final String name() {
        return "LeadStatusChanged";
    }

    public enum LeadChangeSource {
        INFO_TAB("Info Tab"),
        EDIT_LEAD("Edit Lead");

        private final String mTitle;

        LeadChangeSource(String title) {
            mTitle = title;
        }

        /**
         * Returns the display title, which is what addMetadata writes; for example, EDIT_LEAD
         * gives "Edit Lead".
         */
        @Override
        public final String toString() {
            return mTitle;
        }
    }
}
