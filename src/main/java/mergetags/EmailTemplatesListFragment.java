/*
 * Lists email templates under a name filter and lets the user pick one or archive several.
 * onCreate turns the arguments into an intent, onCreateView builds the list with a filter header,
 * and onActivityCreated wires the adapters and the multi-choice action mode. onStart subscribes a
 * pipeline that refetches on content changes, combines each result with the trimmed filter and
 * hands it to ResultConsumer. Subscriptions live in disposables from onStart to onStop. actionMode
 * is set only while a selection is open, and it is finished when the filter text changes.
 */
package mergetags;

import account.QueryParams;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import adapters.ItemListAdapter;
import binding.AdapterBinder;
import kotlin.jvm.internal.Intrinsics;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import io.reactivex.disposables.CompositeDisposable;
import app.dispatch2.DispatchLambda;
import app.filtering.TextSupplier;
import app.notes.filters.NoteFiltersReducer;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import app.visits.minimap.DelegatingCallback;
import bindings.TextChangeObservable;

import com.selratia.base.R;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.things.contactedit.model.ContactEditLambda;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.SetUtils;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import org.joda.time.Instant;

import java.util.Iterator;

public final class EmailTemplatesListFragment extends HiltFragment {
    /**
     * Set in onCreateView and read in onActivityCreated, so the view must exist first. Its getText
     * returns the current filter text.
     */
    public TextSupplier adapter;
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode. ResultConsumer kind 0
     * finishes it.
     */
    public ActionMode actionMode;
    public EngageAccountPreferencesHolder currentUserEmailTemplatesPermissionsResolver;
    /**
     * onStart reads its dependencies array by index: entry 0 as a ContentChangeSource and entry 3
     * as a DataSourceProvider.
     */
    public QueryParams emailTemplatesListFetcher;
    public EmptyViewController emptyHelper;
    /**
     * Holds the loaded EmailTemplateData items. onItemCheckedStateChanged searches them by id, and
     * ResultConsumer replaces them.
     */
    public ItemListAdapter listAdapter;
    public TextView nameFilterTextView;
    public DataSourceProvider schedulers;
    /**
     * onStop clears this container rather than disposing it, so a later onStart can add fresh
     * subscriptions to the same one.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final void onListItemClick(ListView listView, View view, int i, long j) {
        Intrinsics.checkNotNullParameter(listView, "l");
        Intrinsics.checkNotNullParameter(view, "v");
        // A tap returns a result only in pick mode and does nothing here otherwise. The row id j
        // is appended to the templates content uri, so id 42 returns that uri ending in /42.
        if ("android.intent.action.PICK".equals(this.intent.getAction())) {
            requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(ProviderContract.EmailTemplates.CONTENT_URI, j)));
            requireActivity().finish();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The item adapter is added to the outer adapter, which then becomes the list adapter.
        // Rows therefore show whatever ResultConsumer later puts in the item adapter.
        ItemListAdapter itemListAdapter = new ItemListAdapter(getActivity());
        this.listAdapter = itemListAdapter;
        AdapterBinder listAdapterBinder = this.adapter;
        if (listAdapterBinder != null) {
            listAdapterBinder.add(itemListAdapter);
            TextSupplier listAdapterBinder2 = this.adapter;
            if (listAdapterBinder2 != null) {
                setListAdapter(listAdapterBinder2);
                getListView();
                // Modal multiple choice opens an action mode on the first checked row and drives
                // the callbacks below.
                getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
                getListView();
                getListView().setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                    @Override
                    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                        Intrinsics.checkNotNullParameter(actionMode, "mode");
                        Intrinsics.checkNotNullParameter(menuItem, "item");
                        // Only the delete item is handled; returning false leaves any other item
                        // unhandled.
                        if (menuItem.getItemId() != R.id.delete_email_templates) {
                            return false;
                        }
                        Object[] objArr = new Object[1];
                        EmailTemplatesListFragment emailTemplatesListFragment = EmailTemplatesListFragment.this;
                        emailTemplatesListFragment.getListView();
                        // The checked positions are mapped through positionToId into the id list
                        // that the update's whereIn uses.
                        FluentIterable trueKeys = SetUtils.trueKeys(emailTemplatesListFragment.getListView().getCheckedItemPositions());
                        ContactEditLambda positionToId = new ContactEditLambda(21, emailTemplatesListFragment);
                        ImmutableList ids = trueKeys.transform(new DelegatingCallback(18, positionToId)).toList();
                        // Checked templates are archived rather than deleted
                        ContentUpdate contentUpdate = new ContentUpdate(ProviderContract.EmailTemplates.CONTENT_URI);
                        // Every selected row gets the same archive time in milliseconds. The
                        // update returns the number of rows it changed.
                        Long archivedAt = new Instant().getMillis();
                        ContentValuesHelper.put(contentUpdate.values, archivedAt, "archived_at");
                        CursorHelpers.prepareUpdate(contentUpdate);
                        contentUpdate.whereIn("_id", ids);
                        Integer removedCount = contentUpdate.execute(emailTemplatesListFragment.getActivity());
                        objArr[0] = removedCount;
                        // The count picks the plural form and also fills its one format argument,
                        // so 3 selects the form for three and inserts 3.
                        Toast.makeText(emailTemplatesListFragment.getActivity(), emailTemplatesListFragment.getResources().getQuantityString(R.plurals.email_templates_removed, removedCount.intValue(), objArr), Toast.LENGTH_SHORT).show();
                        // Ending the mode runs onDestroyActionMode, which sets actionMode back to
                        // null.
                        actionMode.finish();
                        return true;
                    }

                    @Override
                    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                        Intrinsics.checkNotNullParameter(actionMode, "mode");
                        Intrinsics.checkNotNullParameter(menu, "menu");
                        actionMode.getMenuInflater().inflate(R.menu.context_menu_email_templates_list, menu);
                        // Kept so that ResultConsumer can finish the selection when the filter
                        // text changes.
                        EmailTemplatesListFragment.this.actionMode = actionMode;
                        return true;
                    }

                    @Override
                    public final void onDestroyActionMode(ActionMode actionMode) {
                        Intrinsics.checkNotNullParameter(actionMode, "mode");
                        EmailTemplatesListFragment.this.actionMode = null;
                    }

                    @Override
                    public final void onItemCheckedStateChanged(ActionMode actionMode, int itemPosition, long itemId, boolean isNowChecked) {
                        EmailTemplateData emailTemplateData;
                        Intrinsics.checkNotNullParameter(actionMode, "mode");
                        EmailTemplatesListFragment emailTemplatesListFragment = EmailTemplatesListFragment.this;
                        ItemListAdapter itemListAdapter2 = emailTemplatesListFragment.listAdapter;
                        if (itemListAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                        // Linear search by id. A row id with no matching item leads to the early
                        // return below and leaves the check as it is.
                        Iterator<EmailTemplateData> it = itemListAdapter2.items.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                emailTemplateData = null;
                                break;
                            }
                            emailTemplateData = it.next();
                            if (emailTemplateData.getLocalId() == itemId) {
                                break;
                            }
                        }
                        EmailTemplateData emailTemplateData2 = emailTemplateData;
                        if (emailTemplateData2 == null) {
                            return;
                        }
                        EngageAccountPreferencesHolder engageAccountPreferencesHolder = emailTemplatesListFragment.currentUserEmailTemplatesPermissionsResolver;
                        if (engageAccountPreferencesHolder == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("currentUserEmailTemplatesPermissionsResolver");
                            throw null;
                        }
                        boolean isPublic = emailTemplateData2.isPublic();
                        long ownerId = emailTemplateData2.getOwnerId();
                        // Public templates need the permission, others must belong to the current user
                        boolean mayDelete;
                        // For example, a private template owned by user 7 gives false while user 9
                        // is signed in, and so does a public template for a user who is not an
                        // admin.
                        if (isPublic) {
                            mayDelete = SessionPreferences.isCurrentUserAdmin();
                        } else {
                            mayDelete = ownerId == SessionPreferences.getCurrentUserId();
                        }
                        // Only a new check is undone. When the unchecking is reported back with
                        // isNowChecked false, this test lets it pass without acting again.
                        if (!mayDelete && isNowChecked) {
                            emailTemplatesListFragment.getListView();
                            emailTemplatesListFragment.getListView().setItemChecked(itemPosition, false);
                        }
                    }

                    @Override
                    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                        Intrinsics.checkNotNullParameter(actionMode, "mode");
                        Intrinsics.checkNotNullParameter(menu, "menu");
                        // Returning false tells the system that the menu needs no update.
                        return false;
                    }
                });
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The intent built here is the one onListItemClick later reads for its action.
        Intent readIntent = BaseActivity.argumentsToIntent(getArguments());
        this.intent = readIntent;
        // A missing data uri is rejected with IllegalArgumentException; otherwise the fragment
        // takes part in the options menu.
        if (readIntent.getData() != null) {
            setHasOptionsMenu(true);
            return;
        }
        throw new IllegalArgumentException("This fragment requires a email templates uri");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
        ListView listView = (ListView) inflate.findViewById(android.R.id.list);
        // Inflated without a parent, so it copies the list's layout params as the
        // AbsListView.LayoutParams that a list header needs.
        View inflate2 = layoutInflater.inflate(R.layout.name_filter, (ViewGroup) null);
        inflate2.setLayoutParams(new AbsListView.LayoutParams(listView.getLayoutParams()));
        View findViewById = inflate2.findViewById(R.id.filter_by_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView textView = (TextView) findViewById;
        this.nameFilterTextView = textView;
        // Restores the text that onSaveInstanceState stored under filter_name.
        if (bundle != null) {
            textView.setText(bundle.getString("filter_name"));
        }
        // Added as a non-selectable header, so it scrolls with the list but can never be checked.
        listView.addHeaderView(inflate2, null, false);
        // Returns the current filter text, or an empty string when the view holds no text.
        this.adapter = new TextSupplier() {
            @Override
            public final String getText() {
                EmailTemplatesListFragment emailTemplatesListFragment = EmailTemplatesListFragment.this;
                TextView textView2 = emailTemplatesListFragment.nameFilterTextView;
                if (textView2 != null) {
                    CharSequence text = textView2.getText();
                    String filterText = text != null ? text.toString() : null;
                    return filterText == null ? "" : filterText;
                }
                Intrinsics.throwUninitializedPropertyAccessException("nameFilterTextView");
                throw null;
            }
        };
        // Loading stays visible until ResultConsumer delivers the first list.
        this.emptyHelper = new EmptyViewController(getActivity(), inflate, Integer.valueOf(R.drawable.ic_material_email_template_72dp), R.string.email_templates_empty_title, 0);
        this.emptyHelper.setLoading(true);
        return inflate;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        String filterName;
        Intrinsics.checkNotNullParameter(bundle, "outState");
        TextView textView = this.nameFilterTextView;
        if (textView != null) {
            CharSequence text = textView.getText();
            if (text != null) {
                filterName = text.toString();
            } else {
                filterName = null;
            }
            // The key must match the one onCreateView reads back; text that is null is stored as
            // null.
            bundle.putString("filter_name", filterName);
            super.onSaveInstanceState(bundle);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nameFilterTextView");
        throw null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        TextView textView = this.nameFilterTextView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameFilterTextView");
            throw null;
        }
        // Trimmed name filter, shared by the action mode and the list query
        TextChangeObservable textChanges = new TextChangeObservable(textView);
        // Text changes are trimmed and turned into a Flowable that keeps only the latest value
        // under backpressure. publishReplay shares that one source with both consumers below.
        DelegatingCallback trim = new DelegatingCallback(17, TrimFunction.INSTANCE);
        FlowableRefCount publishReplay = ObservableExtensionsKt.publishReplay(new ObservableMap<>(textChanges, trim).toFlowable(BackpressureStrategy.LATEST));
        // First consumer: each filter change finishes an open action mode, so a selection never
        // outlives a filter change.
        Disposable subscribeTo = ObservableExtensionsKt.subscribeTo(publishReplay, new ResultConsumer(this, 0));
        CompositeDisposable compositeDisposable = this.disposables;
        RxUtils.addDisposable(compositeDisposable, subscribeTo);
        QueryParams fetcher = this.emailTemplatesListFetcher;
        if (fetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailTemplatesListFetcher");
            throw null;
        }
        Uri uri = this.uri;
        DataSourceProvider dataSourceProvider = this.schedulers;
        if (dataSourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // The second use of the shared filter passes through sample on the primary scheduler
        // before it joins the query.
        Flowable nameFilter = ObservableExtensionsKt.sample(publishReplay, dataSourceProvider.getPrimary());
        // Reload the templates whenever the content uri changes
        Uri[] uris = {uri};
        // startWith emits one Unit at once, so the first load runs without waiting for a content
        // change.
        Flowable changes = ((ContentChangeSource) fetcher.dependencies[0]).observeUris(uris, false).startWith(Unit.INSTANCE);
        Scheduler scheduler = ((DataSourceProvider) fetcher.dependencies[3]).getCache();
        int bufferSize = Flowable.bufferSize();
        // Each change is handled on the cache scheduler and mapped to a fetch for the uri.
        Flowable observedChanges = changes.observeOn(scheduler, false, bufferSize);
        DispatchLambda fetch = new DispatchLambda(28, fetcher, uri);
        Flowable templates = observedChanges.map(new DelegatingCallback(16, fetch));
        io.reactivex.functions.Function onNext = Functions.identity();
        io.reactivex.functions.BiPredicate onError;
        // Drops a fetch result equal to the one before it, so an unchanged list does not trigger a
        // recombination.
        FlowableDistinctUntilChanged guardedTemplates = new FlowableDistinctUntilChanged<>(templates, onNext, onError = ObjectHelper.equalsPredicate());
        // combineLatest emits only after each source has produced a value. Starting with an empty
        // filter lets the first list appear before any sampled text arrives.
        Flowable startedFilter = nameFilter.startWith("");
        NoteFiltersReducer reducer = new NoteFiltersReducer(1, fetcher);
        // The reducer builds each output from the latest list and the latest filter, so a new list
        // reuses the last filter and a new filter reuses the last list.
        Flowable combined = Flowable.combineLatest(guardedTemplates, startedFilter, new DelegatingCallback(15, reducer));
        Flowable guardedCombined = new FlowableDistinctUntilChanged<>(combined, onNext, onError);
        DataSourceProvider dataSourceProvider2 = this.schedulers;
        if (dataSourceProvider2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schedulers");
            throw null;
        }
        // Outputs are delivered on the secondary scheduler to ResultConsumer kind 1, which fills
        // the list and hides the loading state.
        RxUtils.addDisposable(compositeDisposable, ObservableExtensionsKt.subscribeTo(guardedCombined.observeOn(dataSourceProvider2.getSecondary(), false, bufferSize), new ResultConsumer(this, 1)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Ends both subscriptions taken in onStart; the next onStart builds the pipeline again.
        this.disposables.clear();
    }
}
