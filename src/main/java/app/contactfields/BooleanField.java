/*
 * Shows a custom field as an on/off switch titled with the field name, holding its state in a
 * nullable Boolean so that an unset field stays distinct from false. setValue and the switch's
 * change listener both write that state. The display text maps the state to two localised strings
 * that setUp loads.
 */
package app.contactfields;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;

public final class BooleanField extends FieldEditor implements CompoundButton.OnCheckedChangeListener {
    public String trueText;
    public String falseText;
    public Boolean checked;
    public SwitchCompat toggle;

    @Override
    public final String getDisplayText() {
        // An unset (null) value displays as the false text.
        return (this.checked == null || !this.checked) ? this.falseText : this.trueText;
    }

    @Override
    public final String getValue() {
        // Stored as the string true or false, or null when no value is set.
        return this.checked == null ? null : String.valueOf(this.checked);
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.custom_bool_field, null, false);
        this.toggle = (SwitchCompat) view.findViewById(R.id.content);
        this.toggle.setOnCheckedChangeListener(this);
        return view;
    }

    @Override
    public final void setUp(FragmentActivity activity) {
        this.trueText = activity.getString(R.string.contact_info_custom_value_true);
        this.falseText = activity.getString(R.string.contact_info_custom_value_false);
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        // Needs toggle to exist, which holds because the base constructor runs createView before
        // setTitle.
        this.toggle.setText(title);
    }

    @Override
    public final void setValue(String value) {
        if (value != null) {
            // The value is kept here as well as applied to the switch, since the change listener
            // does not fire when the switch already shows it. Any string other than "true" counts
            // as false.
            this.checked = Boolean.valueOf(value);
            this.toggle.setChecked(Boolean.parseBoolean(value));
        } else {
            // The switch keeps whatever position it had; only the stored state is cleared, until
            // the user toggles it.
            this.checked = null;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.checked = Boolean.valueOf(isChecked);
    }

    public BooleanField(final FragmentActivity activity, final CustomField customField) {
        super(activity, customField);
    }
}
