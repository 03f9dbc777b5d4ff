package app.almetec;

/**
 * Where a data set spec comes from: an ad-hoc filter, a working list or a smart list.
 */
public enum AdHocSource {
    AD_HOC,
    WORKING_LIST,
    SMART_LIST
}
