/*
 * Callback fired when the call log changes; it carries no details of the change.
 */
package app.calllog;

public interface CallLogListener {

    void onCallLogChanged();
}
