/*
 * Fetches the account's brands with the token, sending the given value under the query key
 * includes.
 */
package com.zendesk.api2.service.api;

import com.zendesk.api2.model.internal.BrandsWrapper;
import com.zendesk.api2.task.ZendeskTask;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiBrandService {

    @GET("/api/v2/brands.json")
    ZendeskTask<BrandsWrapper> getBrands(@Header("Authorization") String authToken, @Query("includes") String includes);

}
