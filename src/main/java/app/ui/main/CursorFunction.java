/*
 * Guava Function that reads one string column from a Cursor row and returns either its upper-cased
 * first letter or the whole string, chosen by kind.
 */
package app.ui.main;

import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.base.Strings;

public final class CursorFunction implements Function {
    public final int column;
    public final int kind;

    public CursorFunction(int column, int kind) {
        this.kind = kind;
        this.column = column;
    }

    @Override
    public final Object apply(Object cursor) {
        switch (kind) {
            // Kind 0 gives the initial, e.g. "alice" becomes 'A'; a null or empty value gives a
            // space character.
            case 0: {
                String name = ((Cursor) cursor).getString(column);
                return !Strings.isNullOrEmpty(name) ? Character.valueOf(Character.toUpperCase(name.charAt(0))) : Character.valueOf(' ');
            }
            // Any other kind returns the string itself, with null mapped to "".
            default: {
                String name = ((Cursor) cursor).getString(column);
                return Strings.isNullOrEmpty(name) ? "" : name;
            }
        }
    }
}
