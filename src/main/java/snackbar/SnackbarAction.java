/*
 * Describes a snackbar's action button as a label plus a click callback, in two concrete forms. In
 * one form the label is always empty; in the other it comes from a string resource looked up on
 * each getText call. The base constructor discards its argument, so each subclass keeps its own
 * onClick field and returns it from getOnClick. Both forms compare and hash on their fields.
 * NO_ACTION is the empty-label form with the do-nothing click.
 */
package snackbar;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class SnackbarAction {

    /**
     * The callback is not stored here, so subclasses must keep it themselves.
     */
    public SnackbarAction(final Function0<Unit> onClick) {
    }

    public abstract Function0<Unit> getOnClick();

    public abstract String getText(Context context);

    public static final class TextSnackbarAction extends SnackbarAction {

        /**
         * The field is typed as DefaultSnackbarClick, so this form can only carry that no-op
         * function type.
         */
        public final DefaultSnackbarClick onClick;

        public TextSnackbarAction(DefaultSnackbarClick defaultSnackbarClick) {
            super(defaultSnackbarClick);
            onClick = defaultSnackbarClick;
        }

        @Override
        public final Function0<Unit> getOnClick() {
            return onClick;
        }

        @Override
        public final String getText(Context context) {
            // The label is always the empty string, whatever the context.
            return "";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TextSnackbarAction)) {
                return false;
            }
            TextSnackbarAction textSnackbarAction = (TextSnackbarAction) obj;
            // The text is constant, so the click alone decides equality.
            return onClick.equals(textSnackbarAction.onClick);
        }

        @Override
        public final int hashCode() {
            return onClick.hashCode();
        }

        @Override
        public final String toString() {
            return "TextSnackbarAction(text=, onClick=" + onClick + ")";
        }
    }

    public static final class StringResIdSnackbarAction extends SnackbarAction {

        public final int stringResId;
        public final Function0<Unit> onClick;

        public StringResIdSnackbarAction(int stringResId, Function0<Unit> onClick) {
            super(onClick);
            this.stringResId = stringResId;
            this.onClick = onClick;
        }

        @Override
        public final Function0<Unit> getOnClick() {
            return onClick;
        }

        @Override
        public final String getText(Context context) {
            // The label is resolved on each call, so it follows the passed context's current
            // resources.
            return context.getString(stringResId);
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof StringResIdSnackbarAction)) {
                return false;
            }
            StringResIdSnackbarAction other = (StringResIdSnackbarAction) object;
            if (this.stringResId != other.stringResId) {
                return false;
            }
            if (!onClick.equals(other.onClick)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself. For example, stringResId 5 with an
            // onClick hash of 7 gives 5*31+7 = 162.
            int hashMul31AndStringResId = Integer.hashCode(stringResId) * 31;
            return onClick.hashCode() + hashMul31AndStringResId;
        }

        @Override
        public final String toString() {
            return "StringResIdSnackbarAction(stringResId=" + stringResId + ", onClick=" + onClick + ")";
        }
    }

    /**
     * A shared no-op action with an empty label and a click that only returns Unit.
     */
    public static final TextSnackbarAction NO_ACTION = new TextSnackbarAction(DefaultSnackbarClick.INSTANCE);
}
