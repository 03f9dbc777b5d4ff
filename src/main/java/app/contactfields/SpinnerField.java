/*
 * Edits a custom choice field with a spinner whose first entry is a -- placeholder meaning no
 * value, followed by the field's choices. Values are stored as the chosen Choice's remoteId and
 * mapped back to a position by a linear search in setValue. setUp needs field.choiceList to be
 * non-null, since it iterates over it.
 */
package app.contactfields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

import java.util.List;

import optional.Absent;
import optional.Optional;

public final class SpinnerField extends FieldEditor {
    public Spinner spinner;
    public ChoiceAdapter adapter;

    @Override
    public final String getDisplayText() {
        Optional optional;
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        // Position 0 is the placeholder, so it gives null display text.
        if (selectedItemPosition > 0) {
            optional = Optional.fromNullable(this.adapter.getItem(selectedItemPosition));
        } else {
            optional = Absent.INSTANCE;
        }
        return optional.isPresent() ? ((CustomField.Choice) optional.get()).name : null;
    }

    @Override
    public final String getValue() {
        Optional optional;
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        if (selectedItemPosition > 0) {
            optional = Optional.fromNullable(this.adapter.getItem(selectedItemPosition));
        } else {
            optional = Absent.INSTANCE;
        }
        // Returns the selected choice's remoteId as a string, e.g. "9"; the placeholder gives
        // null.
        return optional.isPresent() ? String.valueOf(((CustomField.Choice) optional.get()).remoteId) : null;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.custom_spinner_field, null, false);
        this.spinner = (Spinner) view.findViewById(R.id.content);
        return view;
    }

    @Override
    public final void setUp(FragmentActivity activity) {
        List<CustomField.Choice> list = this.field.choiceList;
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(activity, R.layout.edit_screen_spinner_selected_item, android.R.id.text1);
        choiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The placeholder keeps the default remoteId of 0, but it is never matched, because
        // setValue starts its search at index 1.
        CustomField.Choice choice = new CustomField.Choice();
        choice.name = "--";
        choiceAdapter.add(choice);
        for (CustomField.Choice choice2 : list) {
            choiceAdapter.add(choice2);
        }
        this.adapter = choiceAdapter;
        this.spinner.setAdapter(this.adapter);
    }

    @Override
    public final void setValue(String value) {
        int i;
        // Searches from index 1 for a matching remoteId. E.g. with choices 7 and 9 after the
        // placeholder, "9" selects index 2; no match selects 0.
        try {
            long id = Long.parseLong(value);
            i = 1;
            while (true) {
                if (i >= this.adapter.getCount()) {
                    i = 0;
                    break;
                }
                if (this.adapter.getItem(i).remoteId == id) {
                    break;
                }
                i++;
            }
            this.spinner.setSelection(i);
        } catch (NumberFormatException e) {
            this.spinner.setSelection(0);
        }
    }

    public SpinnerField(final FragmentActivity activity, final CustomField customField) {
        super(activity, customField);
    }

    public static final class ChoiceAdapter extends ArrayAdapter<CustomField.Choice> {
        public ChoiceAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }
    }
}
