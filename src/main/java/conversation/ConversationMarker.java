/*
 * Empty marker interface with no members; implementers gain no behavior from it.
 */
package conversation;

public interface ConversationMarker {
}
