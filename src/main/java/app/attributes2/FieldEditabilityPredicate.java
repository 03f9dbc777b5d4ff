/*
 * Declares the single editability check, implemented by FieldEditabilityFilter.
 */
package app.attributes2;

public interface FieldEditabilityPredicate {
    boolean accepts(AttributeSupport attribute);
}
