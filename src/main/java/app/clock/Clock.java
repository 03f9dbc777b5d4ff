/*
 * Empty interface that DefaultClock implements; it declares no methods.
 */
package app.clock;

public interface Clock {}
