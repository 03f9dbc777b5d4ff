package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the CRM backend's uploader and its file store (neither can be had here): the
 * signature endpoint (uploader/api/v2/signature.json) answers each file that it is sent with an
 * upload form whose url names this stand-in's own bucket path, and the bucket keeps what the app
 * posts there (the form's multipart fields and the file) as an "upload_files" record under the
 * form's uuid, answering with the form's success status; uploads.json hands back the bucket's url of a
 * stored file by its uuid, and the bucket serves the file's content there.
 */
public final class UploadEndpoints {
    static final String SIGNATURE_PATH = "/apis/uploader/api/v2/signature.json";
    static final String BUCKET_PATH = "/upload-bucket/";
    static final String UPLOADS_PATH = "/apis/uploader/api/v2/uploads.json";
    static final int SUCCESS_STATUS = 201;

    public static void register(StandInServer server, CrmBackend backend) {
        Map<String, String> signed = new HashMap<>();
        server.route(CrmBackend.HOST, SIGNATURE_PATH, request -> {
            if (backend.session(request) == null) {
                return StandInServer.Response.json(401, "{}");
            }
            JsonArray forms = new JsonArray();
            for (JsonElement file : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("files")) {
                String uuid = UUID.randomUUID().toString();
                JsonObject form = new JsonObject();
                form.addProperty("uuid", uuid);
                form.addProperty("key", "uploads/" + uuid + "/" + file.getAsJsonObject().get("file_name").getAsString());
                form.addProperty("upload_url", "https://" + CrmBackend.HOST + BUCKET_PATH);
                form.addProperty("success_action_status", SUCCESS_STATUS);
                form.addProperty("access_key_id", "standin");
                form.addProperty("acl", "private");
                form.addProperty("policy", UUID.randomUUID().toString());
                form.addProperty("signature", UUID.randomUUID().toString());
                synchronized (signed) {
                    signed.put(form.get("key").getAsString(), form.get("signature").getAsString());
                }
                forms.add(form);
            }
            return StandInServer.Response.json(200, forms.toString());
        });
        // A stored upload's private url (uploads.json?uuid=...), each under "upload": the bucket's address of the file that it holds.
        server.route(CrmBackend.HOST, UPLOADS_PATH, request -> {
            if (backend.session(request) == null) {
                return StandInServer.Response.json(401, "{}");
            }
            JsonArray urls = new JsonArray();
            if (file(backend, request.param("uuid")) != null) {
                JsonObject url = new JsonObject();
                url.addProperty("private_url", "https://" + CrmBackend.HOST + BUCKET_PATH + request.param("uuid"));
                JsonObject upload = new JsonObject();
                upload.add("upload", url);
                urls.add(upload);
            }
            return StandInServer.Response.json(200, urls.toString());
        });
        server.route(CrmBackend.HOST, BUCKET_PATH, request -> {
            if ("GET".equals(request.method)) {
                JsonObject file = file(backend, request.path.substring(BUCKET_PATH.length()));
                return file == null ? new StandInServer.Response(404, "<Error>NoSuchKey</Error>", "application/xml")
                        : new StandInServer.Response(200, file.get("content").getAsString(), "application/octet-stream");
            }
            Map<String, String> fields = multipart(request);
            String signature;
            synchronized (signed) {
                signature = signed.get(fields.get("key"));
            }
            if (signature == null || !signature.equals(fields.get("Signature"))) {
                return new StandInServer.Response(403, "<Error>SignatureDoesNotMatch</Error>", "application/xml");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("uuid", fields.get("key").split("/")[1]);
            upload.addProperty("file_name", fields.get("Filename"));
            upload.addProperty("content", fields.get("file"));
            backend.records("upload_files").add(upload);
            return new StandInServer.Response(SUCCESS_STATUS, "", "application/xml");
        });
    }

    /** The file that the bucket holds under this uuid, or null. */
    static JsonObject file(CrmBackend backend, String uuid) {
        for (JsonObject file : backend.records("upload_files")) {
            if (file.get("uuid").getAsString().equals(uuid)) {
                return file;
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body, by name. */
    static Map<String, String> multipart(StandInServer.Request request) {
        String boundary = "--" + request.header("Content-Type").replaceFirst(".*boundary=", "");
        Map<String, String> fields = new HashMap<>();
        for (String part : request.body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split > 0 && name > 0 && name < split) {
                fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(split + 4, part.length() - 2));
            }
        }
        return fields;
    }
}
