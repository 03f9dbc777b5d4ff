/*
 * A Kotlin observable property with three behaviours, chosen by constructor. It can be a
 * visibility flag that refreshes the options menu, a callback run on every set, or a note value
 * that offers a reload when a new note arrives. The value lives in the delegate itself, so
 * getValue and setValue pass a null owner. Every set goes through afterChange with the old and new
 * values.
 */
package daldetor.visit;

import android.view.View;

import app.chat.DispatchingClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import notemodel.NoteModel;

import com.selratia.base.R;
import com.selratia.base.ui.notes.NoteEditFragment;
import com.selratia.base.ui.notes.NoteEditPresenter;
import com.selratia.base.ui.notes.NoteEditModeChangedAction;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

import kotlin.properties.ObservableProperty;

import java.io.Serializable;

import kotlin.reflect.KProperty;

public final class ObservableMenuProperty extends ObservableProperty {
    // 0: options menu visibility, 1: plain callback, 2: external note change notice
    public final int kind;

    /**
     * This is an OptionsMenuController, a Function0 or a NoteEditPresenter, matching kind.
     * afterChange casts it by kind, so a mismatch fails there.
     */
    public final Object target;

    /**
     * Kind 1: the callback runs on every set, even when the value is unchanged.
     */
    public ObservableMenuProperty(Serializable serializable, Function0 function0) {
        super(serializable);
        this.kind = 1;
        this.target = function0;
    }

    // The callers pass only the property; the value does not depend on the owner.
    public final Object getValue(KProperty property) {
        return getValue(null, property);
    }

    public final void setValue(KProperty property, Object value) {
        setValue(null, property, value);
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        Object target = this.target;
        int kind = this.kind;
        Intrinsics.checkNotNullParameter(property, "property");
        switch (kind) {
            case 0:
                boolean booleanValue = ((Boolean) newValue).booleanValue();
                // Only a real flip invalidates the menu: false then true does, true then true does
                // not.
                if (((Boolean) oldValue).booleanValue() != booleanValue) {
                    ((OptionsMenuController) target).activity.invalidateOptionsMenu();
                    break;
                }
                break;
            case 1:
                ((Function0) target).invoke();
                break;
            default:
                NoteModel noteModel = (NoteModel) newValue;
                NoteModel noteModel2 = (NoteModel) oldValue;
                NoteEditPresenter presenter = (NoteEditPresenter) target;
                presenter.getClass();
                // Only the new note is checked; a null new note shows nothing.
                if (noteModel != null) {
                    NoteEditModeChangedAction reloadCallback = new NoteEditModeChangedAction(presenter);
                    NoteEditFragment noteEditFragment = presenter.fragment;
                    View view = noteEditFragment.noteScrollView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noteScrollView");
                        throw null;
                    }
                    // The snackbar is indefinite, so it stays until it is dismissed or its reload
                    // action is tapped. This throws if the fragment's scroll view is not set yet.
                    Snackbar snackbar = Snackbar.make(view,
                            view.getResources().getText(R.string.toast_note_changed_externally), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.reload, new DispatchingClickListener(20, noteEditFragment, reloadCallback));
                    snackbar.show();
                }
                break;
        }
    }

    /**
     * Kind 0 starts false, so the delete item stays hidden until something sets the flag to true.
     */
    public ObservableMenuProperty(OptionsMenuController optionsMenuController) {
        super(Boolean.FALSE);
        this.kind = 0;
        this.target = optionsMenuController;
    }

    /**
     * Kind 2 starts from the given note; the snackbar appears only on later sets.
     */
    public ObservableMenuProperty(NoteModel noteModel, NoteEditPresenter presenter) {
        super(noteModel);
        this.kind = 2;
        this.target = presenter;
    }
}
