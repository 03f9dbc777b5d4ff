/*
 * Holds an id and name pair that Gson fills from the JSON keys "id" and "name", as parseChoices
 * does, with value equality over both.
 */
package com.selratia.base.customfields;

import com.selratia.base.api.model.FieldAlias;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import app.agenda.Builders;

@FieldAlias("field_list_choice")
public final class CommonCustomFieldChoice {

    /**
     * No constructor sets these fields: a missing "id" key leaves id at 0, and a missing "name"
     * key leaves name null.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getChoiceId() {
        return this.id;
    }

    public final String getChoiceName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommonCustomFieldChoice)) {
            return false;
        }
        CommonCustomFieldChoice commonCustomFieldChoice = (CommonCustomFieldChoice) other;
        // Names are compared null-safely, so two choices with equal ids and null names are equal.
        return this.id == commonCustomFieldChoice.id && Intrinsics.areEqual(this.name, commonCustomFieldChoice.name);
    }

    /**
     * For id 1 and a null name the hash is 1 * 31 + 0 = 31.
     */
    @Override
    public int hashCode() {
        // A null name, for example when the JSON had no "name" key, hashes as 0.
        return (this.name == null ? 0 : this.name.hashCode()) + (Long.hashCode(this.id) * 31);
    }

    @Override
    public String toString() {
        return Builders.appendClosing(new StringBuilder("CommonCustomFieldChoice(id=").append(this.id).append(", name="), this.name, ')');
    }
}
