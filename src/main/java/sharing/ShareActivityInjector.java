/*
 * An interface with no members; it only gives a type a name.
 */
package sharing;

public interface ShareActivityInjector {
}
