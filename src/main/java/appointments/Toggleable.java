/*
 * A component that can be switched on or off and reports its current state.
 */
package appointments;

public interface Toggleable {

    boolean isEnabled();

    void setEnabled(boolean z10);
}
