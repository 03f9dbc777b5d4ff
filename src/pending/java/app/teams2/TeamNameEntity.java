package app.teams2;

import com.selratia.base.api.model.BaseModel;

import app.collectionutil.k_2;

import nw.a_2;

import xr.b_2;

/**
 * Holds one team name; the field is read from the "name" key under both annotation schemes.
 */
public final class TeamNameEntity extends BaseModel {

    @a_2("name")
    @b_2("name")
    private final String name;

    public TeamNameEntity(String name) {
        // k_2.f rejects a null name here, so a TeamNameEntity always holds a non-null name.
        k_2.f(name, "name");
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
