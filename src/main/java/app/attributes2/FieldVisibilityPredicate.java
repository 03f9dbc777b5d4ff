/*
 * Declares the single visibility check, implemented by FieldVisibilityFilter.
 */
package app.attributes2;

public interface FieldVisibilityPredicate {
    boolean accepts(AttributeSupport attribute);
}
