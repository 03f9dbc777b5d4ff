/*
 * Picks the concrete ticket Comment subclass from an optional "type" member and lets the Gson
 * context fill in its fields from the same object. With no type the comment is a StandardComment.
 * The types COMMENT and UNSET also give StandardComment and VOICE_COMMENT gives VoiceComment. Any
 * other type, or one CommentType does not recognise, makes the result null instead of throwing.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.enums.CommentType;
import com.zendesk.api2.model.ticket.Comment;
import com.zendesk.api2.model.ticket.StandardComment;
import com.zendesk.api2.model.ticket.VoiceComment;

import java.lang.reflect.Type;

public class CommentDeserializer implements JsonDeserializer<Comment> {

    private static final String COMMENT_TYPE = "type";

    @Override
    public Comment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return createCommentFromJson(json.getAsJsonObject(), context);
    }

    private Comment createCommentFromJson(JsonObject jsonEvent, JsonDeserializationContext context) {
        Class commentClass = StandardComment.class;

        // has() is true for a member set to JSON null, so "type": null takes the else branch,
        // where getAsString throws UnsupportedOperationException.
        if (!jsonEvent.has(COMMENT_TYPE)) {
            return context.deserialize(jsonEvent, StandardComment.class);
        } else {
            String type = jsonEvent.get(COMMENT_TYPE).getAsString();
            jsonEvent.addProperty(COMMENT_TYPE, type);
            // The raw value is passed through unchanged, so any case matching is left to
            // CommentType.getByApiValue.
            CommentType commentType = CommentType.getByApiValue(type);

            if (commentType != null) {
                switch (commentType) {
                    case COMMENT:
                    case UNSET:
                        commentClass = StandardComment.class;
                        break;
                    case VOICE_COMMENT:
                        commentClass = VoiceComment.class;
                        break;
                    // Any other CommentType constant yields a null comment.
                    default:
                        commentClass = null;
                        break;
                }
            } else {
                commentClass = null;
            }
        }

        if (commentClass != null) {
            return context.deserialize(jsonEvent, commentClass);
        } else {
            // Callers get null, not an exception, for a comment type this code does not map.
            return null;
        }
    }


}
