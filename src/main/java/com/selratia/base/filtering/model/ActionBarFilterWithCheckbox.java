/*
 * A boolean filter that stores the string "1" when checked. Choosing it toggles between that value
 * and the reset state without opening any screen. When it is selected, it reports a Boolean entry
 * to analytics.
 */
package com.selratia.base.filtering.model;

import android.os.Parcel;

import androidx.fragment.app.Fragment;

import app.analytics.events.ActionBarFilterMetadataBuilder;

import com.google.gson.JsonObject;

import app.filters2.TypeWitness;

import checks.Preconditions;

public abstract class ActionBarFilterWithCheckbox extends ActionBarFilter {

    public ActionBarFilterWithCheckbox() {
        super(Type.BOOLEAN);
    }

    public ActionBarFilterWithCheckbox(Parcel parcel) {
        super(parcel);
    }

    @Override
    public <T> T accept(TypeWitness<T> witness) {
        ActionBarFilterMetadataBuilder metadataBuilder = (ActionBarFilterMetadataBuilder) witness;
        JsonObject result = null;
        if (isSelected()) {
            JsonObject data = new JsonObject();
            data.addProperty("Type", "Boolean");
            // The reported value is true only when the stored value is exactly "1"; any other
            // string, or null, gives false.
            data.addProperty("Value", "1".equals(getFilterValue()));
            result = new JsonObject();
            result.add(metadataBuilder.interactionLabel(this), data);
        }
        return (T) result;
    }

    @Override
    public void init() {
        super.init();
        onDataInitialized();
    }

    public boolean isChecked() {
        return Preconditions.areEqual("1", getFilterValue());
    }

    @Override
    public void onFilterSelected(Fragment parentFragment, int requestCode) {
        // Choosing the filter never uses the fragment or request code. A selected filter is reset,
        // and an unselected one gets "1", so each tap flips the state.
        if (isSelected()) {
            reset();
        } else {
            setFilterValue("1", false);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
    }

}
