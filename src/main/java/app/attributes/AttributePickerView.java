/*
 * Interface for a screen that offers attributes to pick. Lifecycle hooks create, bind, resume,
 * pause and save its view. showSuggestions fills it with sections, and observeSelection emits each
 * chosen AttributeSupport.
 */
package app.attributes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

import com.selratia.base.ui.working_add_attribute.view.AttributeSection;

import java.util.List;

import app.attributes2.AttributeSupport;

public interface AttributePickerView {

    void onCreate(Bundle savedInstanceState);

    View createView(LayoutInflater inflater, final ViewGroup container);

    void bindView(View view);

    void onResume();

    void onPause();

    void onSaveInstanceState2(Bundle outState);

    void showSuggestions(final List<AttributeSection> attributes);

    Observable<AttributeSupport> observeSelection();

}
