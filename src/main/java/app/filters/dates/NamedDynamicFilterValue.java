package app.filters.dates;

/* Interface representing any dynamic filter value that has a name.
 */
public interface NamedDynamicFilterValue {
    /**
     * Returns the name this value is identified by.
     */
    public String getDynamicFilterValueName();
}
