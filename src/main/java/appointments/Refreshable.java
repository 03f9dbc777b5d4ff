/*
 * Implemented by both appointment presenters, which re-evaluate what they display each time
 * refresh is called.
 */
package appointments;

public interface Refreshable {
    void refresh();
}
