/*
 * Gson model of an email body, mapped from plain_text_content and html_content. A getter returns
 * null when its field is absent from the JSON.
 */
package app.email;

import com.google.gson.annotations.SerializedName;

public final class EmailContent {
    @SerializedName("plain_text_content")
    private String plainText;

    @SerializedName("html_content")
    private String htmlContent;

    public final String getHtmlContent() {
        return htmlContent;
    }

    public final String getPlainText() {
        return plainText;
    }
}
