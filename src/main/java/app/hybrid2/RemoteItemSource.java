package app.hybrid2;

import com.google.gson.Gson;
import com.selratia.base.util.ApiResponseException;

import app.filters.FilterableModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTimeZone;

import api.ApiClient;
import app.api.ApiEndpoints;
import app.clock.DefaultClock;
import app.hybrid.HybridFilterConverter;

/**
 * The API client of one hybrid list: requests go out through the app's API client to the
 * endpoints, with the filters converted for the backend, and answers are read with Gson.
 */
public final class RemoteItemSource<T> implements ResponseSource<T> {
    public final ApiClient apiClient;
    public final InteractionSource interactionSource;
    public final Gson gson;
    public final DefaultClock clock;
    public final ApiEndpoints endpoints;
    public final HybridFilterConverter filterConverter;

    public RemoteItemSource(ApiClient apiClient, InteractionSource interactionSource, Gson gson, DefaultClock clock,
            ApiEndpoints endpoints, HybridFilterConverter filterConverter) {
        this.apiClient = apiClient;
        this.interactionSource = interactionSource;
        this.gson = gson;
        this.clock = clock;
        this.endpoints = endpoints;
        this.filterConverter = filterConverter;
    }

    /**
     * Posts the requests to the hybrid centers endpoint, their filters converted for the backend
     * and the device's time zone as metadata, and pairs each answered item with its request.
     */
    @Override
    public final HybridCenterRequestToResponseData<T> fetch(List<?> requests) throws Exception {
        ArrayList<HybridCenterRequestItem> items = new ArrayList<>();
        for (Object element : requests) {
            CentersRequest request = (CentersRequest) element;
            items.add(new HybridCenterRequestItem(request.identifier, request.requestType,
                    filterConverter.convert(request.filters, filterableModelOf(request.requestType))));
        }
        HybridCenterRequest body = new HybridCenterRequest(items, new HybridCenterRequestMetadata(DateTimeZone.getDefault()));
        ApiClient.ApiResponse response = apiClient.post(ApiEndpoints.hybridCenters.buildUrl(endpoints.getDomain()), gson.toJson(body));
        if (!response.isSuccessful()) {
            throw new ApiResponseException(response.code(), response.errorMessage());
        }
        HybridCenterResponse<T> parsed = gson.fromJson(response.body(), HybridCenterResponse.class);
        LinkedHashMap<CentersRequest, ResponseData<T>> answered = new LinkedHashMap<>();
        for (Object element : parsed.items) {
            ResponseItem<T> item = (ResponseItem<T>) element;
            for (Object candidate : requests) {
                CentersRequest request = (CentersRequest) candidate;
                if (request.identifier.equals(item.identifier)) {
                    answered.put(request, new ResponseData<>(item.data, item.centersActionableItems));
                }
            }
        }
        return new HybridCenterRequestToResponseData<>(answered, parsed.metadata);
    }

    /** Contacts lists count contacts, deal counts and lists count deals, lead counts count leads. */
    public static FilterableModel filterableModelOf(RequestType requestType) {
        switch (requestType) {
            case CONTACTS_SMARTLIST:
                return FilterableModel.CONTACT;
            case LEADS_COUNT_BY_STATUS:
                return FilterableModel.LEAD;
            default:
                return FilterableModel.DEAL;
        }
    }
}
