/*
 * Single-method callback that receives a ChatDetailsActivity.
 */
package app.chat;

import com.selratia.base.chat.ChatDetailsActivity;

public interface ChatDetailsCallback {
    void onChatDetails(ChatDetailsActivity chatDetailsActivity);
}
