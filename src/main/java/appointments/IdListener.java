/*
 * Single callback that is notified with a selected Long id.
 */
package appointments;

public interface IdListener {
    void onIdSelected(Long id);
}
