/*
 * Declares read-only knowledge-base requests that walk a hierarchy: paged categories, paged forums
 * of a category, paged topics of a forum, single forums and topics by id, and paged topic comments
 * with an include value. Every request carries the token in the Authorization header, and ids are
 * primitive longs in the path.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.CategoriesWrapper;
import com.zendesk.api2.model.internal.ForumWrapper;
import com.zendesk.api2.model.internal.ForumsWrapper;
import com.zendesk.api2.model.internal.TopicCommentWrapper;
import com.zendesk.api2.model.internal.TopicWrapper;
import com.zendesk.api2.model.internal.TopicsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiKnowledgeBaseService {

    @GET("/api/v2/categories.json")
    ZendeskTask<CategoriesWrapper> getCategories(@Header("Authorization") String authToken, @Query("page") int page);

    @GET("/api/v2/categories/{categoryId}/forums.json")
    ZendeskTask<ForumsWrapper> getForumsByCategoryId(@Header("Authorization") String authToken, @Path("categoryId") long categoryId,
                                                     @Query("page") int page);

    @GET("/api/v2/forums/{forumId}/topics.json")
    ZendeskTask<TopicsWrapper> getTopics(@Header("Authorization") String authToken, @Path("forumId") long forumId, @Query("page") int page);

    @GET("/api/v2/forums/{forumId}.json")
    ZendeskTask<ForumWrapper> getForumById(@Header("Authorization") String authToken, @Path("forumId") long forumId);

    /**
     * Retrofit binds path values by the annotation's name, so the topicId argument fills the
     * {forumId} placeholder and the URL asks for a topic.
     */
    @GET("/api/v2/topics/{forumId}.json")
    ZendeskTask<TopicWrapper> getTopicById(@Header("Authorization") String authToken, @Path("forumId") long topicId);

    /**
     * Comments are paged, and the include value lets related records come back in the same
     * response.
     */
    @GET("/api/v2/topics/{topicId}/comments.json")
    ZendeskTask<TopicCommentWrapper> getTopicComments(@Header("Authorization") String authToken, @Path("topicId") long topicId,
                                                @Query("page") int page, @Query("include") String include);
}
