/*
 * Immutable pair of a loaded value and a LoadingDuration, with value equality so that equal pairs
 * compare and hash alike.
 */
package app.engage;

import java.util.Objects;

public final class DataWithDuration<T> {
    public final T data;
    public final LoadingDuration duration;

    public DataWithDuration(T data, LoadingDuration duration) {
        this.data = data;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataWithDuration)) {
            return false;
        }
        DataWithDuration<?> that = (DataWithDuration<?>) o;
        // Data is compared with Objects.equals, so two nulls match; duration uses == because
        // LoadingDuration constants are enum singletons.
        return Objects.equals(data, that.data)
                && duration == that.duration;
    }

    @Override
    public int hashCode() {
        // Null data hashes as 0, which keeps hashCode consistent with equals.
        int result = (data == null ? 0 : data.hashCode()) * 31;
        return duration.hashCode() + result;
    }

    @Override
    public String toString() {
        return "DataWithDuration(data=" + data + ", duration=" + duration + ")";
    }
}
