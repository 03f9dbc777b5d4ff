/*
 * Immutable text and visibility of the action button, compared by value.
 */
package filtering.ui;

public final class ActionButtonViewData {

    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    public final String text;

    public final boolean isVisible;

    public ActionButtonViewData(String text, boolean isVisible) {
        this.text = text;
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionButtonViewData)) {
            return false;
        }
        ActionButtonViewData actionButtonViewData = (ActionButtonViewData) other;
        if (!this.text.equals(actionButtonViewData.text) || this.isVisible != actionButtonViewData.isVisible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*text.hashCode() + Boolean.hashCode(isVisible). The boolean part is 1231 for
        // true and 1237 for false, so equal texts hash 6 apart when shown versus hidden.
        return (this.text.hashCode() * 31) + Boolean.hashCode(this.isVisible);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ActionButtonViewData(text=");
        sb2.append(this.text);
        sb2.append(", isVisible=");
        sb2.append(this.isVisible);
        sb2.append(')');
        return sb2.toString();
    }
}
