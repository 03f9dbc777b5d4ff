/*
 * Wraps a boxed Long id that may be null, fixed at construction.
 */
package app.model;

public final class RowId {
    public final Long id;

    public RowId(Long id) {
        this.id = id;
    }
}
