/*
 * Declares what the presenter drives on screen: the loaded chat's fields, plus its loading and
 * enabled flags.
 */
package app.chat;

import java.util.ArrayList;

import org.joda.time.DateTime;

public interface ChatDetailsView {

    void showChat(String entityName, ArrayList<ChatEntry> chatItems, Support support, DateTime startAt, DateTime endAt, boolean manyAgents, boolean manyIncomingMessagesNames);

    void setLoading(boolean display);

    void setEnabled(boolean display);
}
