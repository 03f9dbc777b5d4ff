/*
 * Captures the generic type List<String> for Gson, since erased generics would otherwise lose the
 * element type.
 */
package app.customfields;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {
    }
}
