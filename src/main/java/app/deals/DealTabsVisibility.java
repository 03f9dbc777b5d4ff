/*
 * A value pair telling whether the products tab and the bookings tab are shown, with equality and
 * hashing over both flags.
 */
package app.deals;

import app.agenda.Builders;

public final class DealTabsVisibility {

    public final boolean productsVisible;

    public final boolean bookingsVisible;

    public DealTabsVisibility(boolean z3, boolean z4) {
        this.productsVisible = z3;
        this.bookingsVisible = z4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DealTabsVisibility)) {
            return false;
        }
        DealTabsVisibility dealTabsVisibility = (DealTabsVisibility) obj;
        if (this.productsVisible != dealTabsVisibility.productsVisible) {
            return false;
        }
        return this.bookingsVisible == dealTabsVisibility.bookingsVisible;
    }

    public final int hashCode() {
        // Computes 31 × products hash + bookings hash from Boolean hashes; for (true, false) that
        // is 1231 × 31 + 1237 = 39398.
        return Boolean.hashCode(this.bookingsVisible) + (Boolean.hashCode(this.productsVisible) * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("DealTabsVisibility(productsVisible=");
        sb2.append(this.productsVisible);
        sb2.append(", bookingsVisible=");
        return Builders.appendAndClose(sb2, this.bookingsVisible, ')');
    }
}
