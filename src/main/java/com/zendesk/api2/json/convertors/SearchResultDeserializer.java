/*
 * Wraps one search hit in a SearchResult tagged with its kind. The "result_type" member decides
 * which model class the Gson context fills from the same JSON object. The whole object,
 * result_type included, is passed on unchanged. A type that SearchResultType does not recognise,
 * or one not handled in the switch, gives a null result rather than an error.
 */
package com.zendesk.api2.json.convertors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zendesk.api2.model.group.Group;
import com.zendesk.api2.model.knowledgebase.Article;
import com.zendesk.api2.model.knowledgebase.Topic;
import com.zendesk.api2.model.search.SearchResult;
import com.zendesk.api2.model.search.SearchResultType;
import com.zendesk.api2.model.ticket.Ticket;
import com.zendesk.api2.model.user.Organization;
import com.zendesk.api2.model.user.User;

import java.lang.reflect.Type;

public class SearchResultDeserializer implements JsonDeserializer<SearchResult<?>> {

    private static final String SEARCH_RESULT_TYPE = "result_type";

    @Override
    public SearchResult<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // If "result_type" is missing, get returns null and this throws NullPointerException.
        final SearchResultType resultType = SearchResultType.get(json
                .getAsJsonObject()
                .get(SEARCH_RESULT_TYPE)
                .getAsString());
        SearchResult<?> result = null;
        if (resultType != null) {
            // There is no default branch, so SearchResultType constants not listed here leave
            // result null.
            switch (resultType) {
                case USER:
                    User user = context.deserialize(json, User.class);
                    result = new SearchResult<>(SearchResultType.USER, user);
                    break;
                case ORGANIZATION:
                    Organization organization = context.deserialize(json, Organization.class);
                    result = new SearchResult<>(SearchResultType.ORGANIZATION, organization);
                    break;
                case GROUP:
                    Group group = context.deserialize(json, Group.class);
                    result = new SearchResult<>(SearchResultType.GROUP, group);
                    break;
                case TICKET:
                    Ticket ticket = context.deserialize(json, Ticket.class);
                    result = new SearchResult<>(SearchResultType.TICKET, ticket);
                    break;
                case TOPIC:
                    Topic topic = context.deserialize(json, Topic.class);
                    result = new SearchResult<>(SearchResultType.TOPIC, topic);
                    break;
                case ARTICLE:
                    Article article = context.deserialize(json, Article.class);
                    result = new SearchResult<>(SearchResultType.ARTICLE, article);
                    break;
            }
        }
        return result;
    }
}
