// Stand-in for the Places AutocompleteSupportFragment, gone from the served Places SDK: a search field with no place lookup.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private PlaceSelectionListener listener;
    private final List<Place.Field> placeFields = new ArrayList<>();
    private CharSequence text;
    private CharSequence hint;
    private EditText input;

    public static AutocompleteSupportFragment newInstance() {
        return new AutocompleteSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setSingleLine(true);
        int id = getResources().getIdentifier("places_autocomplete_search_input", "id", inflater.getContext().getPackageName());
        if (id != 0) {
            input.setId(id);
        }
        input.setText(text);
        input.setHint(hint);
        return input;
    }

    @Override
    public void onDestroyView() {
        if (input != null) {
            text = input.getText();
        }
        input = null;
        super.onDestroyView();
    }

    public AutocompleteSupportFragment setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
        return this;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields.clear();
        if (fields != null) {
            placeFields.addAll(fields);
        }
        return this;
    }

    public AutocompleteSupportFragment setText(CharSequence text) {
        this.text = text;
        if (input != null) {
            input.setText(text);
        }
        return this;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
        return this;
    }

    /** Hands a place to the registered listener, as a pick in the search list would. */
    public void selectPlace(Place place) {
        if (listener != null) {
            listener.onPlaceSelected(place);
        }
    }
}
