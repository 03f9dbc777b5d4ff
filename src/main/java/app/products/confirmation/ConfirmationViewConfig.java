/*
 * Value type for the dialog's message and button texts; it holds no fields, so any two instances
 * are equal.
 */
package app.products.confirmation;

import com.selratia.base.R;

public final class ConfirmationViewConfig {
    public ConfirmationViewConfig() {
    }

    @Override
    public final int hashCode() {
        // Chains the three resource ids with the multiply-by-31 pattern, so every instance shares
        // one hash, consistent with equals.
        return Integer.hashCode(R.string.cancel) + ((Integer.hashCode(R.string.ok) + (Integer.hashCode(R.string.disard_changes) * 31)) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ConfirmationViewConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ConfirmationViewConfig(messageResId=2131952632, okTextResId=2131953816, cancelTextResId=2131951934)";
    }

    /**
     * The int argument is not read; it yields the same value as the no-argument constructor.
     */
    public ConfirmationViewConfig(int ignored) {
    }
}
