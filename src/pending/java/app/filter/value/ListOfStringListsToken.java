package app.filter.value;

import com.google.common.reflect.e_2;

import java.util.List;

/**
 * Carries the generic type List<List<String>> for Gson at runtime.
 */
public final class ListOfStringListsToken extends e_2<List<? extends List<? extends String>>> {
}
