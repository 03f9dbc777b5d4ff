/*
 * Contract for turning a field's stored text into a typed value, back into text, and into display
 * text.
 */
package app.customfields;

import android.content.Context;

public interface ValueConverter<T> {
    T parse(String value);

    String serialize(T value);

    String display(Object value, Context context);
}
