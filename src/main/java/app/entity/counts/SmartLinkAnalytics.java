/*
 * Holds two untyped, mutable references, analytics and activity, both null until assigned.
 */
package app.entity.counts;

public final class SmartLinkAnalytics {
    public Object analytics;
    public Object activity;
}
