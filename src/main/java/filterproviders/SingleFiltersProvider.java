package filterproviders;

/**
 * Source of the single filters built from a working list; the single-filter screen is handed the
 * working list's filters under this type.
 */
public interface SingleFiltersProvider {
}
