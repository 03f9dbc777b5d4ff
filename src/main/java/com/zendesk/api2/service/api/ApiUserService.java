/*
 * Declares the Retrofit calls for users: lookups by id or by search, autocomplete, custom user
 * fields, creation, deletion, partial updates, identities, entitlements and seats. Every call
 * passes the caller's Authorization header value. Wherever a single user is addressed, its id is a
 * numeric path segment; getUsersById takes a pre-joined id string instead. Two search calls fix
 * per_page in the path itself.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.adapter.GsonSerializeNulls;
import com.zendesk.api2.model.internal.AutoCompleteUsersWrapper;
import com.zendesk.api2.model.internal.PagedIdentitiesWrapper;
import com.zendesk.api2.model.internal.PagedUserFieldsWrapper;
import com.zendesk.api2.model.internal.PagedUsersWrapper;
import com.zendesk.api2.model.internal.UserSeatsWrapper;
import com.zendesk.api2.model.internal.UserWrapper;
import com.zendesk.api2.model.user.Entitlements;
import com.zendesk.api2.model.user.Identity;
import com.zendesk.api2.model.user.IdentityPatch;
import com.zendesk.api2.model.user.User;
import com.zendesk.api2.model.user.UserPatch;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for Zendesk user APIs
 */
public interface ApiUserService {

    @GET("/api/v2/users/{id}.json")
    ZendeskTask<UserWrapper> getUserById(@Header("Authorization") String basicAuth, @Path("id") long userId, @Query("include") String include);

    @GET("/api/v2/users/show_many.json")
    ZendeskTask<PagedUsersWrapper> getUsersById(@Header("Authorization") String basicAuth, @Query("ids") String userIds, @Query("include") String include);

    /**
     * Retrofit appends the declared queries after the fixed per_page=8, so searchUsers(auth,
     * "ann", 2, null) requests search.json?per_page=8&query=ann&page=2 and drops the null include.
     */
    @GET("/api/v2/users/search.json?per_page=8")
    ZendeskTask<PagedUsersWrapper> searchUsers(@Header("Authorization") String basicAuth, @Query("query") String query, @Query("page") int page, @Query("include") String include);

    /**
     * Page size is fixed at 20 and there is no page argument, so no page parameter is ever sent.
     */
    @GET("/api/v2/users/autocomplete.json?per_page=20")
    ZendeskTask<AutoCompleteUsersWrapper> searchUserAutoComplete(@Header("Authorization") String basicAuth, @Query("name") String name, @Query("include") String customFields);

    @GET("/api/v2/user_fields.json")
    ZendeskTask<PagedUserFieldsWrapper> getUserFields(@Header("Authorization") String basicAuth, @Query("page") int page);

    /**
     * The body is the same UserWrapper type that the lookups return, so a user is sent and
     * received in one shape.
     */
    @POST("/api/v2/users.json")
    ZendeskTask<UserWrapper> createUser(@Header("Authorization") String basicAuth, @Body UserWrapper user);

    @DELETE("/api/v2/users/{id}.json")
    ZendeskTask<UserWrapper> deleteUser(@Header("Authorization") String basicAuth, @Path("id") long userId);

    /**
     * Retrofit hands parameter annotations such as GsonSerializeNulls to the body converter
     * factory. The response is parsed straight into User, not into a UserWrapper as in
     * getUserById.
     */
    @PUT("/api/v2/users/{id}.json")
    ZendeskTask<User> updateUser(@Header("Authorization") String basicAuth, @Path("id") long userId, @GsonSerializeNulls @Body UserPatch userPatch);

    @GET("/api/v2/users/{id}/identities.json")
    ZendeskTask<PagedIdentitiesWrapper> getIdentities(@Header("Authorization") String basicAuth, @Path("id") long userId);

    /**
     * Both ids are path segments, user first; as in updateUser, the reply is the bare model, here
     * Identity.
     */
    @PUT("/api/v2/users/{user_id}/identities/{identity_id}.json")
    ZendeskTask<Identity> updateIdentity(@Header("Authorization") String basicAuth, @Path("user_id") long userId, @Path("identity_id") long identityId, @GsonSerializeNulls @Body IdentityPatch identityPatch);

    @GET("/api/v2/users/{id}/entitlements.json")
    ZendeskTask<Entitlements> getEntitlements(@Header("Authorization") String basicAuth, @Path("id") long userId);

    @GET("/api/v2/users/{id}/user_seats.json")
    ZendeskTask<UserSeatsWrapper> getUserSeats(@Header("Authorization") String basicAuth, @Path("id") long userId);

}
