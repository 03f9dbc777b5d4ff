/*
 * A single check of whether an object's contents count as valid.
 */
package app.validation;

public interface Validatable {
    boolean isValid();
}
