/*
 * Fetches one email's body from the API and parses it into EmailContent. The URL comes from
 * ApiEndpoints and the GET goes through ApiClient. Gson then reads the email_content object inside
 * the JSON body. A failed status, a null body, an IOException or a NullAuthTokenException each
 * surface as EmailDownloadException.
 */
package app.email;

import app.api.ApiEndpoints;
import kotlin.jvm.internal.Intrinsics;

import com.selratia.base.api.NullAuthTokenException;
import com.selratia.base.emails.EmailDownloadException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import api.ApiClient;

public final class EmailDownloader {
    public final ApiClient api;
    public final ApiEndpoints repository;
    public final Gson gson;

    public EmailDownloader(Gson gson, ApiEndpoints repository, ApiClient api) {
        this.api = api;
        this.repository = repository;
        this.gson = gson;
    }

    public final EmailContent downloadEmail(long id) {
        try {
            String url = repository.getEmailContentUrl(id);
            ApiClient.ApiResponse response = api.get(url);
            // Any unsuccessful response stops here, with no cause attached to the exception.
            if (!response.isSuccessful()) {
                throw new EmailDownloadException("Cannot download email. Request failed", null);
            }
            String body = response.body();
            // Only a null body leaves container null and reaches the throw below.
            JsonElement container = body == null ? null : JsonParser.parseString(body);
            if (container == null) {
                throw new EmailDownloadException("Cannot download email. Request body is null.", null);
            }
            Gson gson = this.gson;
            // When email_content is absent, get returns null and fromJson returns null, so
            // checkNotNull throws a NullPointerException rather than an EmailDownloadException.
            JsonElement email = container.getAsJsonObject().get("email_content");
            Object o = gson.fromJson(email, EmailContent.class);
            Intrinsics.checkNotNull(o);
            return (EmailContent) o;
        } catch (IOException e) {
            throw new EmailDownloadException("Cannot download email", e);
        } catch (NullAuthTokenException e) {
            throw new EmailDownloadException("Cannot download email", e);
        }
    }
}
