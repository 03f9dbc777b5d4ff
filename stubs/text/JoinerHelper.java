package text;

import com.google.common.base.Joiner;

/**
 * Stands in for the shrunk string helpers' joiner: values joined with commas, as the id lists of
 * the provider's IN clauses take them.
 */
public final class JoinerHelper {
    private JoinerHelper() {
    }

    public static Joiner joiner() {
        return Joiner.on(",");
    }
}
