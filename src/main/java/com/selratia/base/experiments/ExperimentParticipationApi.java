package com.selratia.base.experiments;

import api.ApiClient;

import app.api.ApiEndpoints;
import app.crashreport.SettingsStore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * What the participation reporter needs to send one experiment participation to the server: the
 * client and endpoints, the request body for an experiment and its group, and where errors go.
 */
public final class ExperimentParticipationApi {
    /** The outcome of one participation request, as the reporter worker acts on it. */
    public enum ParticipationResult {
        OK,
        PARTICIPATION_ALREADY_EXISTS,
        ERROR,
        FATAL_ERROR
    }

    public final ApiClient apiClient;
    public final ApiEndpoints endpoints;
    public final Gson gson;
    public final SettingsStore errorReporter;

    public ExperimentParticipationApi(ApiClient apiClient, ApiEndpoints endpoints, Gson gson, SettingsStore errorReporter) {
        this.apiClient = apiClient;
        this.endpoints = endpoints;
        this.gson = gson;
        this.errorReporter = errorReporter;
    }

    public final String createRequestBody(String experimentUuid, String groupName) {
        JsonObject body = new JsonObject();
        body.addProperty("experiment_uuid", experimentUuid);
        body.addProperty("group_name", groupName);
        return gson.toJson(body);
    }
}
