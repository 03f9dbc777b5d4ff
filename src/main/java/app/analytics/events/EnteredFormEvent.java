/*
 * Names an event after the form that was opened, joining "Entered", the form type's title and
 * "Form". For example, NEW_DEAL gives "EnteredNewDealForm".
 */
package app.analytics.events;

public final class EnteredFormEvent extends BaseAnalyticsEvent {
    public enum FormType {
        NEW_LEAD("NewLead"),
        NEW_CONTACT("NewContact"),
        NEW_DEAL("NewDeal");
        private final String mTitle;
        FormType(String title) {
            mTitle = title;
        }

        /**
         * Returns the title used in the event name instead of the constant name.
         */
        @Override
        public final String toString() {
            return mTitle;
        }
    }

    public final FormType formType;

    public EnteredFormEvent(FormType formType) {
        this.formType = formType;
    }

    @Override
    public final String name() {
        return "Entered" + formType.toString() + "Form";
    }
}
