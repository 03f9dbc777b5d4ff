/*
 * Declares no fields or methods, so instances carry no data or behaviour.
 */
package app.today.widget;

public final class EmptyStatsHolder {}
