/*
 * Contract for browsing a knowledge base as a hierarchy, going by its parameters: categories,
 * forums in a category, topics in a forum and comments on a topic. List calls take a page number
 * and return PagedData, while single forums and topics are fetched by a long id.
 */
package com.zendesk.api2.provider;

import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.knowledgebase.Category;
import com.zendesk.api2.model.knowledgebase.Forum;
import com.zendesk.api2.model.knowledgebase.Topic;
import com.zendesk.api2.model.knowledgebase.TopicComment;
import com.zendesk.api2.task.ZendeskTask;

public interface KnowledgeBaseProvider {

    ZendeskTask<PagedData<Category>> getCategories(int page);

    ZendeskTask<Forum> getForumById(long forumId);

    ZendeskTask<PagedData<Forum>> getForumsByCategoryId(long categoryId, int page);

    ZendeskTask<Topic> getTopicById(long topicId);

    ZendeskTask<PagedData<TopicComment>> getTopicComments(long topicId, int page);

    ZendeskTask<PagedData<Topic>> getTopics(long forumId, int page);
}
