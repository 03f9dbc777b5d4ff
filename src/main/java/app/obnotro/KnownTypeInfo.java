package app.obnotro;

import com.selratia.base.api.model.FieldAlias;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model pairing a type name with its version.
 */
@FieldAlias("known_type")
public final class KnownTypeInfo {
    @SerializedName("name")
    private final String name;
    @SerializedName("version")
    private final String version;

    public KnownTypeInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public final String getName() {
        return this.name;
    }
}
