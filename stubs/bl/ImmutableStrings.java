// Stands in for the schema migrations library's immutable list of strings (written from its callers).
package bl;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ImmutableStrings {
    public final ImmutableList<String> strings;

    public ImmutableStrings(List<String> strings) {
        this.strings = ImmutableList.copyOf(strings);
    }
}
