/*
 * Single-method callback with no arguments, fired on a dismiss.
 */
package visit.daldetor;

public interface VisitGeoDismissListener {
    void onDismiss();
}
