/*
 * Generic marker interface that carries a type parameter and declares no methods.
 */
package app.filters2;

public interface TypeWitness<T> { }
