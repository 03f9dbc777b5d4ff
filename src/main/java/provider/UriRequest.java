package provider;

import android.net.Uri;

import java.util.List;

/**
 * A provider URI read as a request: the URI itself, the model class it names (when the parser
 * knows it) and the local id in its last segment, if that segment is numeric.
 */
public class UriRequest {

    /** The provider operation a request is routed for. */
    public enum Operation {
        QUERY,
        INSERT,
        UPDATE,
        DELETE
    }

    public final Uri uri;
    public final Class<?> modelClass;
    public final Long id;

    public UriRequest(Uri uri, Class<?> modelClass, Long id) {
        this.uri = uri;
        this.modelClass = modelClass;
        this.id = id;
    }

    public static UriRequest parse(Uri uri) {
        return new UriRequest(uri, null, idOf(uri));
    }

    static Long idOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(segments.get(segments.size() - 1));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Long getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri toUri() {
        return uri;
    }

    public Class<?> getModelClass() {
        return modelClass;
    }

    public Class<?> modelClass() {
        return modelClass;
    }

    public Class<?> getModel() {
        return modelClass;
    }
}
