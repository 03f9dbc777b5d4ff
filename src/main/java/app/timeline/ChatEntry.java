/*
 * Chat timeline entry built from plain values, not a cursor, so it has no owner or creator name.
 * Its accept turns it into an Intent for ChatDetailsActivity, carrying the chat id, entity type,
 * local entity id and the feed fragment's propagation settings.
 */
package app.timeline;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.content.sources.ActivityType;
import app.events.FeedIntentFactory;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.chat.ChatDetailsActivity;
import com.selratia.base.chat.ChatDetailsIntentParams;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.google.gson.internal.LazilyParsedNumber;
import app.reporting.periods.FeedsFragment;
import java.util.List;
import query.visitor.QueryVisitor;

public final class ChatEntry extends TimelineEntry {

    public final String chatName;
    public final String chatId;
    public final LazilyParsedNumber extras;
    public final String messageName;
    public final List<String> agentNames;
    public final EntityType entityType;
    public final ActivityType eventType;
    public final String visitorName;
    public final long entityLocalId;

    /**
     * visitorName, the message name, agentNames, entityType and chatId are checked non-null; the
     * chat name (str) and extras may be null. j10 becomes the timestamp used for ordering.
     */
    public ChatEntry(long j10, String str, String visitorName, String str3, List<String> agentNames, EntityType entityType, String chatId, long entityLocalId, LazilyParsedNumber extras) {
        super(j10, null, null);
        Intrinsics.checkNotNullParameter(visitorName, "visitorName");
        Intrinsics.checkNotNullParameter(str3, "messageName");
        Intrinsics.checkNotNullParameter(agentNames, "agentNames");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.chatName = str;
        this.visitorName = visitorName;
        this.messageName = str3;
        this.agentNames = agentNames;
        this.entityType = entityType;
        this.chatId = chatId;
        this.entityLocalId = entityLocalId;
        this.extras = extras;
        this.eventType = ActivityType.CHAT;
    }

    @Override
    public final ActivityType getEventType() {
        return this.eventType;
    }

    // Chats are only handled by the intent factory, which opens the chat details screen.
    @Override
    public final <T> T accept(QueryVisitor<T> queryVisitor) {
        // Requires the visitor to be a FeedIntentFactory whose registry fragment is a
        // FeedsFragment; any other visitor fails with ClassCastException.
        FeedIntentFactory feedIntentFactory = (FeedIntentFactory) queryVisitor;
        ActivityPropagationFilterSettings settings = ((FeedsFragment) feedIntentFactory.registry.fragment).getPropagationSettings();
        Context context = feedIntentFactory.context;
        // The factory's context must be non-null before the Intent is built.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(this.entityType, "entityType");
        Intrinsics.checkNotNullParameter(this.chatId, "chatId");
        Intent intent = new Intent(context, ChatDetailsActivity.class);
        intent.putExtra("chat_details_intent_params", new ChatDetailsIntentParams(this.chatId, this.entityType, this.entityLocalId, settings));
        // The Intent is returned through an unchecked cast, so callers must expect T to be Intent.
        return (T) intent;
    }
}
