/*
 * Shows a checkbox list dialog for picking several values of one custom field and reports the
 * picks to the host activity. Factory packs the request code, field id, title, item list and
 * initial picks into an Args parcelable under "args", and ArgsProvider unparcels it lazily on the
 * first getArgs call. onCreate seeds the mutable selectedItems set from the saved
 * "selected_values" list or from Args, onSaveInstanceState writes it back, and the item listener
 * adds or removes each toggled entry. Pressing OK wraps the field id and the current set in a
 * Result and passes it through sendResult, while Cancel has no listener and sends nothing.
 * selectedItems must be set in onCreate before the dialog is built or any listener runs.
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


import com.selratia.base.R;
import com.selratia.base.util.kotlin.BaseParcelable;

import androidx.fragment.app.FragmentActivity;

import app.contacts.dialog.ActivityResultHandler;
import app.contacts.dialog.RequestCodeDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultiSelectCustomFieldDialogFragment extends RequestCodeDialogFragment {

   /**
    * Lazy so the arguments bundle is parsed once and only after setArguments has run; calling
    * getArgs on an instance built without the factory fails the null checks in ArgsProvider.
    */
   private final Lazy args = LazyKt.lazy(new ArgsProvider());
   /**
    * Being a set, repeated labels in the item list share one entry. Kotlin's toMutableSet keeps
    * insertion order, so the Result lists initial picks first and later checks after them: items
    * [A, B, C] with [C] preselected, then checking A, gives [C, A].
    */
   public Set<String> selectedItems;

   public final Args getArgs() {
      return (Args) args.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Saved state wins over Args so picks made before a configuration change survive; on first
      // creation the bundle is null and Args' initial picks are used instead.
      List<String> savedSelectedItems = savedInstanceState != null ? savedInstanceState.getStringArrayList("selected_values") : null;
      // toMutableSet builds a new set, so toggles never change the list held in Args.
      selectedItems = CollectionsKt.toMutableSet(savedSelectedItems == null ? getArgs().getSelectedItems() : savedSelectedItems);
   }

   /**
    * Hands the result to the activity under "result" with RESULT_OK (-1); an activity that is no
    * ActivityResultHandler gets nothing.
    */
   public final void sendResult(Result result) {
      FragmentActivity activity = getActivity();
      ActivityResultHandler activityResultHandler = activity instanceof ActivityResultHandler ? (ActivityResultHandler) activity : null;
      // Only a host activity implementing ActivityResultHandler can receive the result.
      if (activityResultHandler == null) {
         return;
      }
      // Reuses the onActivityResult path with the request code from Args so the activity can tell
      // which dialog answered; the Result travels as a Parcelable extra.
      activityResultHandler.onActivityResult(getArgs().getRequestCode(), Activity.RESULT_OK, new Intent().putExtra("result", result));
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      Set<String> set = this.selectedItems;
      if (set == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectedItems");
         throw null;
      }
      // Stored as an ArrayList because a Bundle holds string lists, not sets; onCreate reads the
      // same key back.
      outState.putStringArrayList("selected_values", new ArrayList<>(set));
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      final Context context = getContext();
      // getContext is null when the fragment is not attached, and this check then throws.
      Intrinsics.checkNotNull(context);
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
      final String title = getArgs().getTitle();
      builder.setTitle(title);
      builder.setNegativeButton(R.string.cancel, null);
      MultiSelectResultClickListener multiSelectResultClickListener = new MultiSelectResultClickListener(this);
      builder.setPositiveButton(R.string.ok, multiSelectResultClickListener);
      // Labels in item order; each position here is the "which" index that
      // MultiSelectItemClickListener later uses to look the item up in getItems().
      final CharSequence[] charSequences = getArgs().getItems().toArray(new String[0]);
      List<String> items = getArgs().getItems();
      int size = items.size();
      // One checked flag per item, in item order: items [A, B, C] with selectedItems {B} gives
      // [false, true, false].
      List checkedStates = new ArrayList(size);
      for (String item : items) {
         final Set<String> set = this.selectedItems;
         if (set == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedItems");
            throw null;
         }
         final boolean contains = set.contains(item);
         checkedStates.add(Boolean.valueOf(contains));
      }
      // setMultiChoiceItems takes a primitive boolean array, so the boxed flags are copied over by
      // index.
      boolean[] checkedItems = new boolean[checkedStates.size()];
      Iterator iterator = checkedStates.iterator();
      int i = 0;
      while (iterator.hasNext()) {
         checkedItems[i] = ((Boolean) iterator.next()).booleanValue();
         i++;
      }
      MultiSelectItemClickListener multiSelectItemClickListener = new MultiSelectItemClickListener(this);
      // A multi-choice list, so taps reach the OnMultiChoiceClickListener with a checked flag.
      builder.setMultiChoiceItems(charSequences, checkedItems, multiSelectItemClickListener);
      return builder.create();
   }

   /**
    * Positive-button listener that turns the current selection into a Result.
    */
   public static final class MultiSelectResultClickListener implements DialogInterface.OnClickListener {
      private final MultiSelectCustomFieldDialogFragment fragment;

      public MultiSelectResultClickListener(MultiSelectCustomFieldDialogFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onClick(DialogInterface dialog, int which) {
         // toList copies the set at press time, so the Result keeps the picks as they were when OK
         // was pressed.
         final Result multiSelectResult = new Result(this.fragment.getArgs().getCustomFieldLocalId(), CollectionsKt.toList(this.fragment.selectedItems));
         this.fragment.sendResult(multiSelectResult);
      }
   }

   /**
    * Receives each checkbox toggle and mirrors it into the fragment's selectedItems set.
    */
   public static final class MultiSelectItemClickListener implements DialogInterface.OnMultiChoiceClickListener {
      private final MultiSelectCustomFieldDialogFragment fragment;

      public MultiSelectItemClickListener(MultiSelectCustomFieldDialogFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onClick(DialogInterface dialog, int which, boolean isChecked) {
         // which is the row position, matching the order of getItems() used to build the labels.
         String item = this.fragment.getArgs().getItems().get(which);
         if (isChecked) {
            Set<String> set = this.fragment.selectedItems;
            if (set == null) {
               Intrinsics.throwUninitializedPropertyAccessException("selectedItems");
               throw null;
            }
            // Adding an item already in the set leaves it unchanged.
            set.add(item);
            return;
         }
         Set<String> set = this.fragment.selectedItems;
         if (set == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedItems");
            throw null;
         }
         // Removing an item not in the set leaves it unchanged.
         set.remove(item);
      }
   }

   /**
    * Parcelable payload sent back to the activity: the field id plus the chosen values as a list.
    */
   public static final class Result implements BaseParcelable {
      public static final ResultCompanion Companion = new ResultCompanion();

      private final long customFieldLocalId;
      private final List<String> selectedItems;

      /**
       * Reads fields in the order writeToParcel writes them, a long then a string list; changing
       * one side without the other corrupts the data.
       */
      public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
         @Override
         public Result createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            long customFieldLocalId = source.readLong();
            ArrayList<String> selectedItems = source.createStringArrayList();
            Intrinsics.checkNotNull(selectedItems);
            return new Result(customFieldLocalId, selectedItems);
         }

         @Override
         public Result[] newArray(int size) {
            return new Result[size];
         }
      };

      public Result(long customFieldLocalId, List<String> selectedItems) {
         Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
         this.customFieldLocalId = customFieldLocalId;
         this.selectedItems = selectedItems;
      }

      public final long getCustomFieldLocalId() {
         return this.customFieldLocalId;
      }

      public final List<String> getSelectedItems() {
         return this.selectedItems;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         }
         if (!(obj instanceof Result)) {
            return false;
         }
         Result multiSelectResult = (Result) obj;
         if (this.customFieldLocalId != multiSelectResult.customFieldLocalId) {
            return false;
         }
         // List equality is order-sensitive, so the same picks in a different order are not equal.
         return Intrinsics.areEqual(this.selectedItems, multiSelectResult.selectedItems);
      }

      @Override
      public int hashCode() {
         return (Long.hashCode(this.customFieldLocalId) * 31) + this.selectedItems.hashCode();
      }

      public String toString() {
         return new StringBuilder("Result(customFieldLocalId=").append(this.customFieldLocalId).append(", selectedItems=").append(this.selectedItems).append(')').toString();
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         Intrinsics.checkNotNullParameter(parcel, "dest");
         parcel.writeLong(this.customFieldLocalId);
         // The list is written as a string list so createFromParcel can rebuild it with
         // createStringArrayList.
         parcel.writeStringList(this.selectedItems);
      }

      public static final class ResultCompanion {
      }
   }

   public static final class Factory {
      /**
       * items and selectedItems are not checked here, but the Args constructor rejects null for
       * both, so a null list throws before the fragment is returned.
       */
      public static MultiSelectCustomFieldDialogFragment newInstance(int requestCode, long customFieldLocalId, String title, ArrayList<String> items, ArrayList<String> selectedItems) {
         Intrinsics.checkNotNullParameter(title, "title");
         MultiSelectCustomFieldDialogFragment multiSelectCustomFieldDialogFragment = new MultiSelectCustomFieldDialogFragment();
         Bundle bundle = new Bundle();
         // Stored under "args", the key ArgsProvider reads.
         bundle.putParcelable("args", new Args(requestCode, customFieldLocalId, title, items, selectedItems));
         multiSelectCustomFieldDialogFragment.setArguments(bundle);
         return multiSelectCustomFieldDialogFragment;
      }
   }

   /**
    * Immutable launch parameters for the dialog, kept in the fragment arguments so they survive
    * recreation.
    */
   public static final class Args implements BaseParcelable {
      public static final ArgsCompanion Companion = new ArgsCompanion();

      private final long customFieldLocalId;
      private final List<String> items;
      private final int requestCode;
      private final List<String> selectedItems;
      private final String title;

      /**
       * Read order must match writeToParcel: int request code, long id, title string, then the
       * item and selected lists; each read is null-checked.
       */
      public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
         @Override
         public Args createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "source");
            int requestCode = source.readInt();
            long customFieldLocalId = source.readLong();
            String title = source.readString();
            Intrinsics.checkNotNull(title);
            ArrayList<String> items = source.createStringArrayList();
            Intrinsics.checkNotNull(items);
            ArrayList<String> selectedItems = source.createStringArrayList();
            Intrinsics.checkNotNull(selectedItems);
            return new Args(requestCode, customFieldLocalId, title, items, selectedItems);
         }

         @Override
         public Args[] newArray(int size) {
            return new Args[size];
         }
      };

      public Args(int requestCode, long customFieldLocalId, String title, List<String> items, List<String> selectedItems) {
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(items, "items");
         Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
         this.requestCode = requestCode;
         this.customFieldLocalId = customFieldLocalId;
         this.title = title;
         this.items = items;
         this.selectedItems = selectedItems;
      }

      public final int getRequestCode() {
         return this.requestCode;
      }

      public final long getCustomFieldLocalId() {
         return this.customFieldLocalId;
      }

      public final String getTitle() {
         return this.title;
      }

      public final List<String> getItems() {
         return this.items;
      }

      public final List<String> getSelectedItems() {
         return this.selectedItems;
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         }
         if (!(obj instanceof Args)) {
            return false;
         }
         Args args = (Args) obj;
         if (this.requestCode != args.requestCode) {
            return false;
         }
         if (this.customFieldLocalId != args.customFieldLocalId) {
            return false;
         }
         if (!Intrinsics.areEqual(this.title, args.title)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.items, args.items)) {
            return false;
         }
         return Intrinsics.areEqual(this.selectedItems, args.selectedItems);
      }

      @Override
      public int hashCode() {
         // Equivalent to (((requestCode*31 + id)*31 + title)*31 + items)*31 + selectedItems, each
         // term being that field's hash.
         return this.selectedItems.hashCode() + ((((Integer.hashCode(this.requestCode) * 31 + Long.hashCode(this.customFieldLocalId)) * 31 + this.title.hashCode()) * 31 + this.items.hashCode()) * 31);
      }

      public String toString() {
         StringBuilder sb = new StringBuilder("Args(requestCode=");
         sb.append(this.requestCode);
         sb.append(", customFieldLocalId=");
         sb.append(this.customFieldLocalId);
         sb.append(", title=");
         sb.append(this.title);
         sb.append(", items=");
         sb.append(this.items);
         sb.append(", selectedItems=");
         sb.append(this.selectedItems);
         sb.append(')');
         return sb.toString();
      }

      @Override
      public int describeContents() {
         return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         Intrinsics.checkNotNullParameter(parcel, "dest");
         parcel.writeInt(this.requestCode);
         parcel.writeLong(this.customFieldLocalId);
         parcel.writeString(this.title);
         parcel.writeStringList(this.items);
         parcel.writeStringList(this.selectedItems);
      }

      public static final class ArgsCompanion {
      }
   }

   // Reads the Args parcelable from the fragment arguments for the lazy delegate.
   private final class ArgsProvider extends Lambda implements Function0 {
      public ArgsProvider() {
         super(0);
      }

      @Override
      public final Object invoke() {
         Bundle arguments = MultiSelectCustomFieldDialogFragment.this.getArguments();
         // Throws when the fragment has no arguments bundle.
         Intrinsics.checkNotNull(arguments);
         Parcelable parcelable = arguments.getParcelable("args");
         // Throws when the bundle lacks the "args" entry.
         Intrinsics.checkNotNull(parcelable);
         return (Args) parcelable;
      }
   }
}
