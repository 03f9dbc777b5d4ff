package server;

import com.google.gson.JsonObject;

/**
 * Stand-in for the CRM backend's mail endpoints (the backend can't be had here): an e-mail's
 * content (apis/mailman/api/v2/mobile/email_contents/&lt;id&gt;.json) from {@link CrmBackend}'s
 * "email_contents" records, by the content's id; an id that it doesn't hold gets a 404.
 */
public final class MailEndpoints {
    static final String CONTENTS_PATH = "/apis/mailman/api/v2/mobile/email_contents/";

    public static void register(StandInServer server, CrmBackend backend) {
        server.route(CrmBackend.HOST, CONTENTS_PATH, request -> {
            String name = request.path.substring(CONTENTS_PATH.length());
            JsonObject content = backend.find("email_contents", Long.parseLong(name.substring(0, name.indexOf('.'))));
            if (content == null) {
                return StandInServer.Response.json(404, "{}");
            }
            JsonObject answer = new JsonObject();
            answer.add("email_content", content);
            return StandInServer.Response.json(200, answer.toString());
        });
    }
}
