/*
 * Declares an empty interface that has no methods.
 */
package conversations;

public interface ConversationActivityInjector {
}
