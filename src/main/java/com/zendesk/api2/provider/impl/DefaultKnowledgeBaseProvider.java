/*
 * Reads knowledge-base categories, forums, topics and topic comments through an
 * ApiKnowledgeBaseService that the adapter creates. Each method runs its request inside a Task
 * that reads the authentication token when it runs. List methods wrap the items in PagedData with
 * the requested page number and the next-page and previous-page flags from the response wrapper.
 * Single lookups return the unwrapped object. For topic comments, the users that the response
 * side-loads are matched to comments by id and attached as authors before returning.
 */
package com.zendesk.api2.provider.impl;

import com.zendesk.api2.adapter.ApiAdapter;
import com.zendesk.api2.model.PagedData;
import com.zendesk.api2.model.internal.CategoriesWrapper;
import com.zendesk.api2.model.internal.ForumWrapper;
import com.zendesk.api2.model.internal.ForumsWrapper;
import com.zendesk.api2.model.internal.TopicCommentWrapper;
import com.zendesk.api2.model.internal.TopicWrapper;
import com.zendesk.api2.model.internal.TopicsWrapper;
import com.zendesk.api2.model.knowledgebase.Category;
import com.zendesk.api2.model.knowledgebase.Forum;
import com.zendesk.api2.model.knowledgebase.Topic;
import com.zendesk.api2.model.knowledgebase.TopicComment;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.provider.BaseProvider;
import com.zendesk.api2.provider.KnowledgeBaseProvider;
import com.zendesk.api2.service.api.ApiKnowledgeBaseService;
import com.zendesk.api2.task.CancellationSignal;
import com.zendesk.api2.task.Task;
import com.zendesk.api2.task.ZendeskTask;

public class DefaultKnowledgeBaseProvider extends BaseProvider implements KnowledgeBaseProvider {

    private ApiKnowledgeBaseService service;

    public DefaultKnowledgeBaseProvider(ApiAdapter adapter) {
        this.service = adapter.create(ApiKnowledgeBaseService.class);
    }

    @Override
    public ZendeskTask<PagedData<Category>> getCategories(final int page) {
        return ZendeskTask.from(new Task<PagedData<Category>>() {
            @Override
            public PagedData<Category> call(CancellationSignal signal) throws Exception {
                CategoriesWrapper wrapper = service.getCategories(getAuthenticationToken(), page).execute(signal);
                // The page number put into PagedData is the one requested, not one read from the
                // response. Only the has-next and has-previous flags come from the server.
                return new PagedData<>(wrapper.getCategories(), page, wrapper.hasNextPage(), wrapper.hasPreviousPage());
            }
        });
    }

    @Override
    public ZendeskTask<PagedData<Forum>> getForumsByCategoryId(final long categoryId, final int page) {
        return ZendeskTask.from(new Task<PagedData<Forum>>() {
            @Override
            public PagedData<Forum> call(CancellationSignal signal) throws Exception {
                ForumsWrapper wrapper = service.getForumsByCategoryId(getAuthenticationToken(), categoryId, page).execute(signal);
                // Same paging shape as getCategories, scoped to one category.
                return new PagedData<>(wrapper.getForums(), page, wrapper.hasNextPage(), wrapper.hasPreviousPage());
            }
        });
    }

    @Override
    public ZendeskTask<Forum> getForumById(final long forumId) {
        return ZendeskTask.from(new Task<Forum>() {
            @Override
            public Forum call(CancellationSignal signal) throws Exception {
                ForumWrapper wrapper = service.getForumById(getAuthenticationToken(), forumId).execute(signal);
                return wrapper.getForum();
            }
        });
    }

    @Override
    public ZendeskTask<Topic> getTopicById(final long topicId) {
        return ZendeskTask.from(new Task<Topic>() {
            @Override
            public Topic call(CancellationSignal signal) throws Exception {
                TopicWrapper wrapper = service.getTopicById(getAuthenticationToken(), topicId).execute(signal);
                return wrapper.getTopic();
            }
        });
    }

    @Override
    public ZendeskTask<PagedData<TopicComment>> getTopicComments(final long topicId, final int page) {
        return ZendeskTask.from(new Task<PagedData<TopicComment>>() {
            @Override
            public PagedData<TopicComment> call(CancellationSignal signal) throws Exception {
                // Asks for the comment authors to be included, so the wrapper carries both the
                // comments and a users list.
                TopicCommentWrapper wrapper = service.getTopicComments(getAuthenticationToken(), topicId, page, "users").execute(signal);
                // Matches every comment against every included user, which costs comments times
                // users comparisons.
                for(TopicComment comment : wrapper.getTopicComments()) {
                    for(User user : wrapper.getUsers()) {
                        // Compares by equals on the ids. For example, a comment with user id 7 and
                        // included users 3 and 7 gets user 7 as author. If several users match,
                        // the last one wins. If none match, the author is left as it was.
                        if(comment.getUserId().equals(user.getId())) {
                            comment.setAuthor(user);
                        }
                    }
                }
                // Returns the same comment objects that were just mutated, so the attached authors
                // are visible to the caller.
                return new PagedData<>(wrapper.getTopicComments(), page, wrapper.hasNextPage(), wrapper.hasPreviousPage());
            }
        });
    }

    @Override
    public ZendeskTask<PagedData<Topic>> getTopics(final long forumId, final int page) {
        return ZendeskTask.from(new Task<PagedData<Topic>>() {
            @Override
            public PagedData<Topic> call(CancellationSignal signal) throws Exception {
                TopicsWrapper wrapper = service.getTopics(getAuthenticationToken(), forumId, page).execute(signal);
                // Same paging shape as the other list methods, scoped to one forum.
                return new PagedData<>(wrapper.getTopics(), page, wrapper.hasNextPage(), wrapper.hasPreviousPage());
            }
        });
    }

}
