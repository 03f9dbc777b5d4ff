/*
 * Guava type token that carries the generic type "list of string lists" to Gson in SettingsParser.
 */
package app.filter.value;

import com.google.common.reflect.TypeToken;

import java.util.List;

public final class ListOfStringListsToken extends TypeToken<List<? extends List<? extends String>>> {
}
