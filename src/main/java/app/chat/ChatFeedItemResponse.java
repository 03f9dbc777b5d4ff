/*
 * Wraps the top-level "items" array of a chat feed response as a list of ChatFeedItemsResponse.
 * Value equality, hashing and the text form are all based on that list alone.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ChatFeedItemResponse {
    @com.google.gson.annotations.SerializedName("items")
            private List<ChatFeedItemsResponse> items;

    
        public final List<ChatFeedItemsResponse> getItems() {
                        return this.items;
                }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatFeedItemResponse) {
                ChatFeedItemResponse other = (ChatFeedItemResponse) obj;
                // Delegates to List.equals, so two responses are equal when their lists hold equal
                // elements in the same order.
                if (Intrinsics.areEqual(this.items, other.items)) {
                    return true;
                    
                }
                return false;
                
            }
            return false;
            
        }
        return true;
        
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return Builders.appendClosing(new StringBuilder("ChatFeedItemResponse(items="), this.items, ')');
    }
    

}
