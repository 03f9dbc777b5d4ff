package app.chat;

/**
 * The chat store that the chat screens' component hands to the chat details repository; no line
 * of the app reads from it, so it holds nothing.
 */
public final class ChatRepository {
}
