/*
 * Base for the editors of one custom field. The constructor inflates the view, runs setUp, sets
 * the title from the field name and loads the stored value, in that order. Callers then read the
 * edited value back through getValue, and subclasses may override the display text or the view
 * intent.
 */
package app.contactfields;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.util.LinkExtractor;
import com.selratia.base.widget.EditScreenLayout;

import app.customfields.CustomFieldType;

public abstract class FieldEditor {
    public final View view;
    public final CustomField field;

    public String getDisplayText() {
        return getValue();
    }

    public Intent createViewIntent() {
        String value = getValue();
        // NUMBER fields never produce a link intent; other fields open the first link found in the
        // value, if there is one.
        if (!TextUtils.isEmpty(value) && CustomFieldType.Companion.fromTypeName(this.field.type) != CustomFieldType.NUMBER) {
            String firstLink = LinkExtractor.findFirstLink(value);
            if (firstLink != null) {
                return new Intent("android.intent.action.VIEW", Uri.parse(firstLink));
            }
        }
        return null;
    }

    public abstract String getValue();

    public abstract View createView(LayoutInflater layoutInflater);

    public void setUp(FragmentActivity fragmentActivity) {
    }

    public void setTitle(String title) {
        View findViewById = this.view.findViewById(R.id.title);
        // If the title view is of another type, or is missing, the title is left unset.
        if (findViewById instanceof EditScreenLayout) {
            ((EditScreenLayout) findViewById).setHint(title);
        } else if (findViewById instanceof TextView) {
            ((TextView) findViewById).setText(title);
        }
    }

    public abstract void setValue(String value);

    public FieldEditor(final FragmentActivity activity, final CustomField customField) {
        // field is set before createView and view only after it, so createView may read field but
        // not view. Subclass fields must have no initializers, because those run after this
        // constructor and would reset what createView and setUp stored.
        field = customField;
        this.view = createView(LayoutInflater.from(activity));
        setUp(activity);
        setTitle(customField.name);
        setValue(customField.value);
    }
}
