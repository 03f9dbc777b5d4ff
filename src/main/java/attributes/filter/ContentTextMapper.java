/*
 * Maps an rxbinding text-change event to the view's current text as a String. FilterByNameHolder
 * passes the shared INSTANCE into the map step over its EditText's events.
 */
package attributes.filter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class ContentTextMapper extends Lambda implements Function1 {
    public static final ContentTextMapper INSTANCE = new ContentTextMapper(1);

    @Override
    public final Object invoke(Object obj) {
        return ((TextViewTextChangeEvent) obj).text().toString();
    }

    public ContentTextMapper(int arity) {
        super(arity);
    }
}
