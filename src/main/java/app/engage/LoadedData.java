/*
 * Immutable result for display, holding the loaded data, which may be null, and whether a loading
 * indicator should show; two results are equal when both fields match.
 */
package app.engage;

import java.util.Objects;

public final class LoadedData<T> {
    public final boolean showLoading;
    public final T data;

    public LoadedData(T data, boolean showLoading) {
        this.showLoading = showLoading;
        this.data = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadedData)) {
            return false;
        }

        LoadedData<?> that = (LoadedData<?>) o;

        return showLoading == that.showLoading && Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 or 1237, which is multiplied by 31 and added to the data
        // hash (0 for null), so equal objects hash equally.
        return Boolean.hashCode(showLoading) * 31 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "LoadedData(" +
                "showLoading=" + showLoading +
                ", data=" + data +
                ')';
    }
}
