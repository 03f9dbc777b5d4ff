/*
 * Shows a single-choice list dialog for a custom field, with a name-filter header above the rows
 * and a "no value" row first. Title, choices, current selection and a request code arrive as a
 * parcelled Args under the "args" bundle key, put there by CustomFieldDialogFactory, and are read
 * lazily once. onCreateDialog wires an ArrayAdapter of Items into the AlertDialog, together with a
 * click listener, a NameFilterController whose callback gets the list view, and a show listener.
 * filterHelper lives from dialog creation until dismiss, and while it is set its state goes into
 * the saved instance state. Result pairs the field id with the chosen Item.
 */
package com.selratia.base.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ArrayAdapter;

import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import dialogs.DialogShowListener;

import kotlin.collections.CollectionsKt;

import com.selratia.base.R;
import com.selratia.base.util.kotlin.BaseParcelable;

import app.contacts.dialog.ActivityResultHandler;
import app.contacts.dialog.FilterListCallback;
import app.contacts.dialog.RequestCodeDialogFragment;

import kotlin.jvm.functions.Function0;

import hashing.HashCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.main.NameFilterController;

import parcels.ParcelReader;

import kotlin.Lazy;
import kotlin.LazyKt;

import hashing.HashCodes;

public final class SingleSelectCustomFieldDialogFragment extends RequestCodeDialogFragment {
    /**
     * Null before onCreateDialog and after onDismiss; onSaveInstanceState skips saving while it is
     * null.
     */
    public NameFilterController filterHelper;
    /**
     * Resolved from the fragment arguments on the first getValue, so the arguments must already be
     * set by then; both factory methods do this before returning.
     */
    public final Lazy<Args> args = LazyKt.lazy(new ArgsLoader());

    // Reads the Args passed in the fragment arguments.
    private final class ArgsLoader extends Lambda implements Function0 {
        ArgsLoader() {
            // Arity 0, matching Function0.
            super(0);
        }

        @Override
        public final Object invoke() {
            Bundle arguments = SingleSelectCustomFieldDialogFragment.this.getArguments();
            // Missing arguments or a missing "args" entry fail here with an exception rather than
            // yielding null.
            Intrinsics.checkNotNull(arguments);
            Parcelable parcelable = arguments.getParcelable("args");
            Intrinsics.checkNotNull(parcelable);
            return (SingleSelectCustomFieldDialogFragment.Args) parcelable;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String string = getResources().getString(R.string.no_value);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The "no value" entry comes first in the list.
        final Item item = new Item(string, string);
        // Builds a new list with the no-value item in front: items [A, B] become [no value, A, B],
        // so adapter positions are one ahead of the args item indices.
        List plus = CollectionsKt.plus((Collection) CollectionsKt.listOf(item), this.args.getValue().getItems());
        // ArrayAdapter shows each Item through its toString, which is the item's value.
        ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext(), R.layout.selectable_dialog_list_item, plus);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(this.args.getValue().getTitle()).setAdapter(arrayAdapter, new SingleSelectResultClickListener(arrayAdapter, this, item));
        AlertDialog create = builder.create();
        // Single choice mode lets only one row show as checked, which ListFilterCompleteListener
        // relies on when it re-checks the selection.
        create.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ListView listView = create.getListView();
        Intrinsics.checkNotNullExpressionValue(listView, "getListView(...)");
        FragmentActivity activity = getActivity();
        NameFilterController nameFilterController = new NameFilterController(activity, R.layout.name_filter_dialog);
        Activity activity2 = getActivity();
        Intrinsics.checkNotNull(activity2);
        // The filter view becomes a header row of the list, ahead of the no-value row;
        // savedInstanceState is handed over so the controller can restore the state that
        // onSaveInstanceState wrote.
        listView.addHeaderView(nameFilterController.createView(activity2.getLayoutInflater(), listView, savedInstanceState));
        nameFilterController.filterCallback = new FilterListCallback(this, listView, nameFilterController);
        // Kept so that onSaveInstanceState can reach the controller until the dialog is dismissed.
        this.filterHelper = nameFilterController;
        create.setOnShowListener(new DialogShowListener(this, create, 5));

        return create;

    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Dropping the controller here makes any later onSaveInstanceState write no filter state.
        this.filterHelper = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        NameFilterController nameFilterController = this.filterHelper;
        // Null when the dialog was never created or has already been dismissed.
        if (nameFilterController == null) {
            return;
        }
        nameFilterController.saveState(outState);
    }

    public static final class CustomFieldDialogFactory {

        public static SingleSelectCustomFieldDialogFragment newInstance(long customFieldId, String title, ArrayList items, Item selectedItem) {
            Intrinsics.checkNotNullParameter(title, "title");
            SingleSelectCustomFieldDialogFragment singleSelectCustomFieldDialogFragment = new SingleSelectCustomFieldDialogFragment();
            Bundle bundle = new Bundle();
            // The request code is fixed at 13 here, whereas newInstanceFromNames takes it from the
            // caller.
            bundle.putParcelable("args", new Args(13, customFieldId, title, items, selectedItem));
            singleSelectCustomFieldDialogFragment.setArguments(bundle);
            return singleSelectCustomFieldDialogFragment;
        }

        public static SingleSelectCustomFieldDialogFragment newInstanceFromNames(int requestCode, long customFieldId, String title, ArrayList items, String selectedItemName) {
            Intrinsics.checkNotNullParameter(title, "title");
            SingleSelectCustomFieldDialogFragment singleSelectCustomFieldDialogFragment = new SingleSelectCustomFieldDialogFragment();
            Bundle bundle = new Bundle();
            // collectionSizeOrDefault gives the list's size, so this only presizes itemList; 10
            // would be used only for a non-collection.
            ArrayList<Item> itemList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (String name : (ArrayList<String>) items) {
                // Each name serves as both id and value, so an Item built from selectedItemName
                // equals the list entry with the same name, which is what lets the filter listener
                // find and check it.
                itemList.add(new Item(name, name));
            }
            // A null selectedItemName means no preselected row.
            bundle.putParcelable("args", new Args(requestCode, customFieldId, title, itemList, selectedItemName != null ? new Item(selectedItemName, selectedItemName) : null));
            singleSelectCustomFieldDialogFragment.setArguments(bundle);
            return singleSelectCustomFieldDialogFragment;
        }
    }

    /**
     * Immutable dialog input with value equality over all five fields; the selected item may be
     * null, while title and items are null-checked.
     */
    public static final class Args implements BaseParcelable {
        public static final ArgsCompanion Companion = new ArgsCompanion();
        private final long customFieldLocalId;
        private final List<Item> items;
        private final int requestCode;
        private final Item selectedItem;
        private final String title;
        public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator() {
            @Override // android.os.Parcelable.Creator
            public SingleSelectCustomFieldDialogFragment.Args createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // The read order must mirror writeToParcel: request code, field id, title, item
                // count, each item, then the selected item.
                int readInt = source.readInt();
                long readLong = source.readLong();
                String readString = source.readString();
                Intrinsics.checkNotNull(readString);
                int itemCount = source.readInt();
                ArrayList parcelItems = new ArrayList(itemCount);
                for (int i = 0; i < itemCount; i++) {
                    // Each item is read with Item's class loader; a null entry fails the check
                    // that follows.
                    Parcelable readParcelable = source.readParcelable(Item.class.getClassLoader());
                    Intrinsics.checkNotNull(readParcelable);
                    parcelItems.add(readParcelable);
                }
                return new SingleSelectCustomFieldDialogFragment.Args(readInt, readLong, readString, parcelItems, (SingleSelectCustomFieldDialogFragment.Item) ParcelReader.readParcelable(SingleSelectCustomFieldDialogFragment.Item.class, source));
            }

            @Override // android.os.Parcelable.Creator
            public SingleSelectCustomFieldDialogFragment.Args[] newArray(int size) {
                return new SingleSelectCustomFieldDialogFragment.Args[size];
            }
        };

        public static final class ArgsCompanion {
        }

        public Args(int requestCode, long customFieldLocalId, String title, List<Item> items, Item selectedItem) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(items, "items");
            this.requestCode = requestCode;
            this.customFieldLocalId = customFieldLocalId;
            this.title = title;
            this.items = items;
            this.selectedItem = selectedItem;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Args)) {
                return false;
            }
            Args args = (Args) obj;
            // items are compared with List equality, which goes element by element through
            // Item.equals.
            return this.requestCode == args.requestCode && this.customFieldLocalId == args.customFieldLocalId && Intrinsics.areEqual(this.title, args.title) && Intrinsics.areEqual(this.items, args.items) && Intrinsics.areEqual(this.selectedItem, args.selectedItem);
        }

        public final long getCustomFieldLocalId() {
            return this.customFieldLocalId;
        }

        public final List<Item> getItems() {
            return this.items;
        }

        public final int getRequestCode() {
            return this.requestCode;
        }

        public final Item getSelectedItem() {
            return this.selectedItem;
        }

        public final String getTitle() {
            return this.title;
        }

        public int hashCode() {
            // 31-based combination of the field hashes.
            int hashCode = HashCodes.mixObject(HashCodes.mixString(HashCodes.mixLong(Integer.hashCode(this.requestCode) * 31, 31, this.customFieldLocalId), 31, this.title), 31, this.items);
            Item item = this.selectedItem;
            // A null selection adds 0, so Args without a selection still hash consistently with
            // equals.
            return hashCode + (item == null ? 0 : item.hashCode());
        }

        public String toString() {
            return "Args(requestCode=" + this.requestCode + ", customFieldLocalId=" + this.customFieldLocalId + ", title=" + this.title + ", items=" + this.items + ", selectedItem=" + this.selectedItem + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int i) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeInt(this.requestCode);
            dest.writeLong(this.customFieldLocalId);
            dest.writeString(this.title);
            // The size goes first so that createFromParcel knows how many items to read back; the
            // items are written with flags 0 and the selected item with the caller's flags.
            dest.writeInt(this.items.size());
            for (Parcelable parcelable : this.items) {
                dest.writeParcelable(parcelable, 0);
            }
            dest.writeParcelable(this.selectedItem, i);
        }
    }

    /**
     * One selectable choice; equality and hashing use both id and value, while toString returns
     * only value.
     */
    public static final class Item implements BaseParcelable {
        public static final ItemCompanion Companion = new ItemCompanion();
        private final String id;
        private final String value;
        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator() {
            @Override // android.os.Parcelable.Creator
            public SingleSelectCustomFieldDialogFragment.Item createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                String readString = source.readString();
                Intrinsics.checkNotNull(readString);
                String readString2 = source.readString();
                // Both strings are required on read; a parcel holding a null for either fails
                // here.
                Intrinsics.checkNotNull(readString2);
                return new SingleSelectCustomFieldDialogFragment.Item(readString, readString2);
            }

            @Override // android.os.Parcelable.Creator
            public SingleSelectCustomFieldDialogFragment.Item[] newArray(int size) {
                return new SingleSelectCustomFieldDialogFragment.Item[size];
            }
        };

        public static final class ItemCompanion {
        }

        public Item(String id, String value) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(value, "value");
            this.id = id;
            this.value = value;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Item)) {
                return false;
            }
            Item item = (Item) obj;
            return Intrinsics.areEqual(this.id, item.id) && Intrinsics.areEqual(this.value, item.value);
        }

        public final String getId() {
            return this.id;
        }

        public int hashCode() {
            // For example, id "a" and value "a" give 97 * 31 + 97 = 3104.
            return (this.id.hashCode() * 31) + this.value.hashCode();
        }

        public String toString() {
            // Only the value is returned, so that is the text each adapter row shows.
            return this.value;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int i) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            // id is written before value, in the same order createFromParcel reads them.
            dest.writeString(this.id);
            dest.writeString(this.value);
        }
    }

    /**
     * Outcome of the dialog: the custom field id plus the chosen Item; the constructor has no null
     * check, so selectedItem may be null.
     */
    public static final class Result implements BaseParcelable {
        public static final ResultCompanion Companion = new ResultCompanion();
        private final long customFieldLocalId;
        private final Item selectedItem;
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator() {
            @Override // android.os.Parcelable.Creator
            public SingleSelectCustomFieldDialogFragment.Result createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                // Reads the long id first and the item second, mirroring writeToParcel.
                return new SingleSelectCustomFieldDialogFragment.Result(source.readLong(), (SingleSelectCustomFieldDialogFragment.Item) ParcelReader.readParcelable(SingleSelectCustomFieldDialogFragment.Item.class, source));
            }

            @Override // android.os.Parcelable.Creator
            public SingleSelectCustomFieldDialogFragment.Result[] newArray(int size) {
                return new SingleSelectCustomFieldDialogFragment.Result[size];
            }
        };

        public static final class ResultCompanion {
        }

        public Result(long customFieldLocalId, Item selectedItem) {
            this.customFieldLocalId = customFieldLocalId;
            this.selectedItem = selectedItem;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            return 0;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Result)) {
                return false;
            }
            Result result = (Result) obj;
            return this.customFieldLocalId == result.customFieldLocalId && Intrinsics.areEqual(this.selectedItem, result.selectedItem);
        }

        public final long getCustomFieldLocalId() {
            return this.customFieldLocalId;
        }

        public final Item getSelectedItem() {
            return this.selectedItem;
        }

        public int hashCode() {
            // For example, id 7 with no item gives Long.hashCode(7) = 7, then 7 * 31 = 217, plus 0
            // = 217.
            int hashCode = Long.hashCode(this.customFieldLocalId) * 31;
            Item item = this.selectedItem;
            return hashCode + (item == null ? 0 : item.hashCode());
        }

        public String toString() {
            return "Result(customFieldLocalId=" + this.customFieldLocalId + ", selectedItem=" + this.selectedItem + ")";
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel dest, int i) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeLong(this.customFieldLocalId);
            // Written after the id, which is the order createFromParcel expects.
            dest.writeParcelable(this.selectedItem, i);
        }
    }
}
