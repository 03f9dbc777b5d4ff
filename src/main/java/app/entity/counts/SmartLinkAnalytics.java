package app.entity.counts;

public final class SmartLinkAnalytics {
    public Object m;
    public Object n;
}
