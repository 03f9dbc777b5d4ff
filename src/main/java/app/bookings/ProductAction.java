/*
 * Two action variants, Add and Update, each carrying a local id; neither overrides equals, so
 * instances compare by identity.
 */
package app.bookings;

public abstract class ProductAction {

    public static final class Add extends ProductAction {
        public final long localId;

        public Add(long localId) {
            this.localId = localId;
        }
    }

    public static final class Update extends ProductAction {
        public final long localId;

        public Update(long localId) {
            this.localId = localId;
        }
    }

}
