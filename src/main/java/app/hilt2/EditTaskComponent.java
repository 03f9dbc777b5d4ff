/*
 * An empty interface with no members to implement or call.
 */
package app.hilt2;

public interface EditTaskComponent {
}
