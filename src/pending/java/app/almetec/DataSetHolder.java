package app.almetec;

import java.util.HashMap;

/**
 * Holds a data set's source and spec together with a mutable cache created empty for each holder.
 */
public final class DataSetHolder {

    public final AndroidDownloadNotifier source;
    public final QuadeNex quadeNex;
    public final HashMap cache;

    public DataSetHolder(AndroidDownloadNotifier source, QuadeNex quadeNex) {
        this.source = source;
        this.quadeNex = quadeNex;
        this.cache = new HashMap();
    }
}
