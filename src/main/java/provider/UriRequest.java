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

    /**
     * The item of the model class that this uri names on its path (its table followed by an id),
     * e.g. contacts/5 in contacts/5/deal_contacts; absent when the path names none.
     */
    public optional.Optional<urihandlers.ModelRecord> find(Class<?> modelClass) {
        String table = com.selratia.base.provider.ProviderContract.tableOf(modelClass);
        List<String> segments = uri.getPathSegments();
        for (int i = segments.size() - 2; i >= 0; i--) {
            if (segments.get(i).equals(table)) {
                try {
                    Long itemId = Long.valueOf(segments.get(i + 1));
                    Uri.Builder builder = uri.buildUpon().path(null).query(null);
                    for (String segment : segments.subList(0, i + 2)) {
                        builder.appendPath(segment);
                    }
                    return optional.Optional.of(new urihandlers.ModelRecord(new UriRequest(builder.build(), modelClass, itemId)));
                } catch (NumberFormatException e) {
                    return optional.Optional.absent();
                }
            }
        }
        return optional.Optional.absent();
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
