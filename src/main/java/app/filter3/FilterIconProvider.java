/*
 * Maps a filter's UI type to an icon id, or null for none.
 */
package app.filter3;

public interface FilterIconProvider {
    public abstract Integer iconFor(FilterUiType filterUiType);
}
