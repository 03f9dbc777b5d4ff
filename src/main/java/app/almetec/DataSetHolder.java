package app.almetec;

import java.util.HashMap;

/**
 * Holds a data set's parser factory and spec together with a mutable cache created empty for each holder.
 */
public final class DataSetHolder {

    public final ParserFactory parserFactory;
    public final QuadeNex spec;
    public final HashMap parserCache;

    public DataSetHolder(ParserFactory parserFactory, QuadeNex spec) {
        this.parserFactory = parserFactory;
        this.spec = spec;
        this.parserCache = new HashMap();
    }
}
