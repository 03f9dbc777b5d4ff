/*
 * Immutable pairing of a name with a string value.
 */
package app.filters2;

public final class NamePair {

    public final String name;
    public final String value;

    public NamePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
