/*
 * Dialog fragment that asks for an email template name, validates it as the user types, and
 * returns it to its target fragment. onCreateDialog builds the AlertDialog and binds the edit
 * text, input layout and loading indicator. onStart builds an Rx pipeline that combines the typed
 * text with a list of forbidden names, reloaded whenever the email templates content URI changes.
 * onStop tears that pipeline down. The keyboard Done action runs trySubmit, which checks
 * currentResult and, if it is Valid, sends the name back through onActivityResult with RESULT_OK.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import app.agenda2.LambdaDispatcher;
import app.dataset.FunctionAdapter;
import app.engage.ui.FrameBinding;
import app.helpers.ArrayUtils;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import bindings.TextChangeObservable;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Scheduler;
import io.reactivex.Flowable;

import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.internal.operators.flowable.FlowableMap;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import notification.CompanyRelations;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public final class EditTemplateNameDialog extends InjectableFragment implements TextView.OnEditorActionListener {
   /**
    * Supplies the scheduler that validation results are observed on before they reach the
    * subscriber.
    */
   public DataSourceProvider rx2Schedulers;
   public CompanyRelations emailTemplateNameValidator;
   public FrameBinding binding;
   /**
    * Holds the subscription made in onStart. onStop clears it, so the text and content observers
    * live only while the dialog is started.
    */
   public final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Holds the latest validation outcome. While it is null, trySubmit returns false and does
    * nothing.
    */
   public NameValidationResult currentResult;

   @Override
   public final Dialog onCreateDialog(Bundle bundle) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.requireActivity());
      builder.setNegativeButton(R.string.cancel, null);
      builder.setPositiveButton(R.string.button_message_ok, null);
      builder.setTitle(R.string.save_template_dialog_title);
      builder.setView(R.layout.dialog_edit_template_name);
      AlertDialog dialog = builder.create();
      dialog.setOnShowListener(new DialogShowListener(this, dialog, 6));
      // Created before the lookups because the dialog installs its custom view only when created, so
      // findViewById would otherwise return null.
      dialog.create();
      View container = dialog.findViewById(R.id.edit_text_dialog_container);
      // missingId follows the view being looked up, so the exception below names the first view
      // absent from the layout. For example, if the edit text is found but the input layout is
      // not, the message names input_layout.
      int missingId = R.id.edit_text;
      EditText editText = (EditText) ArrayUtils.findChildView(container, R.id.edit_text);
      if(editText != null) {
         FrameLayout root = (FrameLayout) container;
         missingId = R.id.input_layout;
         TextInputLayout inputLayout = (TextInputLayout) ArrayUtils.findChildView(container, R.id.input_layout);
         if(inputLayout != null) {
            missingId = R.id.loading_indicator;
            ContentLoadingProgressBar loadingIndicator = (ContentLoadingProgressBar) ArrayUtils.findChildView(container, R.id.loading_indicator);
            if(loadingIndicator != null) {
               // The binding holds the edit text as firstView, the input layout as secondView and
               // the loading indicator as thirdView, and other methods read the views through
               // these slots.
               this.binding = new FrameBinding(root, editText, inputLayout, loadingIndicator, 0);
               editText.setOnEditorActionListener(this);
               // The field is prefilled from the "value" argument. requireArguments throws if the
               // dialog was created without arguments.
               editText.setText(this.requireArguments().getString("value"));
               editText.requestFocus();
               Window window = dialog.getWindow();
               // Asks for the soft keyboard to be visible when the window gets focus, so the user
               // can type at once.
               window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
               return dialog;
            }
         }
      }

      String resourceName = container.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final boolean trySubmit() {
      NameValidationResult result = this.currentResult;
      if(result != null) {
         // Passing true also shows the empty-name error, so a blank submission is explained and
         // not refused silently.
         this.showValidationError(result, true);
         if(!(result instanceof NameValidationResult.Valid)) {
            return false;
         } else {
            String name = ((EditText)this.binding.firstView).getText().toString();
            // The name goes back only through the target fragment's onActivityResult, with the
            // stored request code and the name under "value". If there is no target, the dialog
            // throws and does not dismiss.
            if(this.getTargetFragment() != null) {
               Fragment targetFragment = this.getTargetFragment();
               Intent data = new Intent().putExtra("value", name);
               targetFragment.onActivityResult(this.getTargetRequestCode(), Activity.RESULT_OK, data);
               this.dismiss();
               return true;
            } else {
               String message = EditTemplateNameDialog.class.getSimpleName().concat(" is supposed to be used from Fragment.");
               throw new IllegalStateException(message);
            }
         }
      } else {
         return false;
      }
   }

   public final void showValidationError(NameValidationResult result, boolean showEmpty) {
      String error;
      // Valid clears the error and Duplicate always shows the "exists" message. Empty shows its
      // message only when showEmpty is true, so for example (Empty, false) also clears the error.
      // Any other subclass reaches NoWhenBranchMatchedException.
      if(!Objects.equals(result, NameValidationResult.Valid.INSTANCE)) {
         if(Objects.equals(result, NameValidationResult.Duplicate.INSTANCE)) {
            error = this.getString(R.string.email_template_name_exists);
         } else {
            if(!Objects.equals(result, NameValidationResult.Empty.INSTANCE)) {
               throw new NoWhenBranchMatchedException();
            }

            error = showEmpty?this.getString(R.string.email_template_name_empty):null;
         }
      } else {
         error = null;
      }

      ((TextInputLayout) this.binding.secondView).setError(error);
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      boolean handled = false;
      // Returns true only for Done with a successful submission. Other actions and refused
      // submissions fall back to the editor's default handling.
      if(EditorInfo.IME_ACTION_DONE == actionId) {
         handled = this.trySubmit();
      }

      return handled;
   }

   @Override
   public final void onStart() {
      super.onStart();
      CompanyRelations validator = this.emailTemplateNameValidator;
      EditText editText = (EditText)this.binding.firstView;
      TextChangeObservable textChanges = new TextChangeObservable(editText);
      FunctionAdapter toText = new FunctionAdapter(7, ToStringFunction.INSTANCE);
      // Typed text is turned into Strings. LATEST keeps only the newest name while downstream is
      // busy.
      Flowable names = new ObservableMap<>(textChanges, toText).toFlowable(BackpressureStrategy.LATEST);
      TemplateNameDependencies dependencies = (TemplateNameDependencies)validator.delegate;
      Uri[] uris = new Uri[1];
      uris[0] = ProviderContract.EmailTemplates.CONTENT_URI;
      // startWith emits once up front, so the names load right away and not only after the first
      // content change.
      Flowable changes = dependencies.contentObservables.observeUris(uris, false).startWith(Unit.INSTANCE);
      Scheduler secondary = dependencies.schedulers.getSecondary();
      int bufferSize = Flowable.bufferSize();
      Flowable observed = changes.observeOn(secondary, false, bufferSize);
      LambdaDispatcher loadNames = new LambdaDispatcher(5, dependencies);
      // Loading runs on the secondary scheduler. switchMap drops a load still in flight when a
      // newer change arrives, so only the latest list is used.
      Flowable forbiddenNames = observed.switchMap(new FunctionAdapter(11, loadNames));
      io.reactivex.functions.Function keySelector = Functions.identity();
      io.reactivex.functions.BiPredicate comparer = ObjectHelper.equalsPredicate();
      // combineLatest emits only after both the name list and the text have produced a value, and
      // then again on each change of either. Repeated lists and results are filtered, so typing
      // "Ab" and then "Abc", both Valid, emits only once.
      Flowable combined = Flowable.combineLatest(new FlowableDistinctUntilChanged<>(forbiddenNames, keySelector, comparer), names, new FunctionAdapter(10, NameValidationFunction.INSTANCE));
      FlowableDistinctUntilChanged distinct = new FlowableDistinctUntilChanged<>(combined, keySelector, comparer);
      LambdaDispatcher onResult = new LambdaDispatcher(4, this);
      FunctionAdapter resultMapper = new FunctionAdapter(8, onResult);
      Flowable results = new FlowableMap<>(distinct, resultMapper);
      DataSourceProvider schedulers = this.rx2Schedulers;
      // Results are moved onto the scheduler from getCache before the subscriber runs, and the
      // subscription is tracked in disposables.
      Disposable subscription = ObservableExtensionsKt.subscribeTo(results.observeOn(schedulers.getCache(), false, bufferSize), new FunctionAdapter(9, this));
      RxUtils.addDisposable(this.disposables, subscription);
   }

   @Override
   public final void onStop() {
      // clear() is used instead of dispose() because clear() leaves the composite usable, so the
      // next onStart can add a fresh subscription.
      this.disposables.clear();
      super.onStop();
   }

   public final void setLoading(boolean loading) {
      View loadingIndicator = (ContentLoadingProgressBar)this.binding.thirdView;
      int gone = View.GONE;
      // setLoading shows exactly one of the two views: while loading, the indicator is visible and
      // the field is gone, and the reverse otherwise.
      loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
      EditText editText = (EditText)this.binding.firstView;
      editText.setVisibility(!loading ? View.VISIBLE : gone);
   }
}
