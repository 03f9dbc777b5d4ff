package app.teams2;

import com.selratia.base.api.model.BaseModel;

import kotlin.jvm.internal.Intrinsics;

import org.chalup.microorm.annotations.Column;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one team name; the field is read from the "name" key under both annotation schemes.
 */
public final class TeamNameEntity extends BaseModel {

    @Column("name")
    @SerializedName("name")
    private final String name;

    public TeamNameEntity(String name) {
        // Intrinsics.f rejects a null name here, so a TeamNameEntity always holds a non-null name.
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
