package com.selratia.base.ui.mentions.picker;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;

import com.selratia.base.R;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.inverse.PermissionQueryResolver;
import com.selratia.base.ui.emails.DialogOptionClickListener;
import com.selratia.base.util.LoaderObservable;

import app.participation.ParticipantViewHolder;
import app.reactive.DataSourceProvider;
import app.ui.main.NameFilterController;

import dagger.android.support.AndroidSupportInjection;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Dialog that lists the users who may be mentioned on an entity, filtered by the name typed in its
 * header. The entity comes from the arguments: "arg_users_uri" (the entity's local URI) or
 * "arg_entity_owner" with "arg_entity_type"; "arg_extras" is handed back with the picked user.
 */
public final class MentionsPickerFragment extends DialogFragment {
    /**
     * Request code of the result sent to an ActivityResultListener activity when no target fragment
     * is set; MentionPickerLauncher observes results under this code.
     */
    public final int requestCode = 1;

    public UsersFetcher usersFetcher;
    public PermissionQueryResolver inversePermissions;
    public DataSourceProvider dataSourceProvider;

    public NameFilterController nameFilter;
    /**
     * Filter texts typed after the dialog opened; the first search uses the header's current text.
     */
    public final PublishSubject<String> filterSubject = PublishSubject.create();
    public MentionsAdapter usersAdapter;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Shows the picker under the given tag.
     */
    public final void showPicker(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        usersAdapter = new MentionsAdapter(requireContext());
        nameFilter = new NameFilterController(requireActivity());
        nameFilter.filterCallback = new TaskRunnable(0, this);
        // Clicks are sent to the list position, header included; kind 2 of the listener turns the
        // position into the picked user.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setAdapter(usersAdapter, new DialogOptionClickListener(2, this))
                .create();
        dialog.getListView().addHeaderView(nameFilter.createView(LayoutInflater.from(requireContext()), dialog.getListView(), savedInstanceState), null, false);
        startLoading();
        return dialog;
    }

    public final void startLoading() {
        LoaderObservable loaders = new LoaderObservable(requireContext(), LoaderManager.getInstance(this));
        Bundle arguments = requireArguments();
        String usersUri = arguments.getString("arg_users_uri");
        rx.Observable<EntityDataFetcher.EntityData> entity;
        if (usersUri != null) {
            // The entity row gives the owner and, for contacts, the sales account flag that decides
            // the permission type.
            Uri uri = Uri.parse(usersUri);
            EntityType entityType = entityTypeOf(uri);
            String[] projection = entityType == EntityType.CONTACT
                    ? new String[]{"owner_id", "is_sales_account"}
                    : new String[]{"owner_id"};
            EntityDataFetcher fetcher = new EntityDataFetcher(loaders);
            rx.Observable<List<EntityDataFetcher.EntityData>> rows = fetcher.dataSource.observeLoader(0, false, new EntityLoaderFunction(uri, projection, entityType));
            EntityLookupFunction lookup = new EntityLookupFunction(ContentUris.parseId(uri), entityType);
            // The loader hands over the uri's rows: the entity is the first, none when it isn't stored.
            entity = rows.flatMap(list -> (rx.Observable<EntityDataFetcher.EntityData>) lookup.invoke(list.isEmpty() ? null : list.get(0)));
        } else {
            EntityType entityType = arguments.getParcelable("arg_entity_type");
            long owner = arguments.getLong("arg_entity_owner");
            entity = rx.Observable.just(new EntityDataFetcher.EntityData(owner, itemsTypeOf(entityType)));
        }
        UsersSearchFunction usersSearch = new UsersSearchFunction(1, this, MentionsPickerFragment.class, "getUsers",
                "getUsers(Lcom/selratia/base/ui/mentions/picker/EntityDataFetcher$EntityData;)Lio/reactivex/Flowable;", 0);
        UsersListFunction setUsers = new UsersListFunction(1, usersAdapter, MentionsAdapter.class, "setUsers", "setUsers(Ljava/util/List;)V", 0);
        EntityErrorHandler onError = new EntityErrorHandler(1, this, MentionsPickerFragment.class, "onEntityError", "onEntityError(Ljava/lang/Throwable;)V", 0);
        Flowable<EntityDataFetcher.EntityData> entities = RxJavaInterop.toV2Flowable(entity);
        disposables.add(entities
                .switchMap(data -> (Flowable<List<UsersFetcher.UserData>>) usersSearch.invoke(data))
                .observeOn(dataSourceProvider.getCache())
                .subscribe(setUsers::invoke, onError::invoke));
        // Avatars are loaded apart from the users, so rows show initials until their URL is known.
        AvatarsMapFunction setAvatars = new AvatarsMapFunction(1, usersAdapter, MentionsAdapter.class, "setAvatars", "setAvatars(Ljava/util/Map;)V", 0);
        rx.Observable<List<UserAvatar>> avatars = loaders.observeLoader(1, false, MentionsLoaderFunction.INSTANCE);
        subscriptions.add(avatars.map(list -> (Map) AvatarMapFunction.INSTANCE.invoke(list)).subscribe(setAvatars::invoke));
    }

    /**
     * The entity type of a local entity URI, from its table segment.
     */
    public static EntityType entityTypeOf(Uri uri) {
        switch (uri.getPathSegments().get(0)) {
            case "leads":
                return EntityType.LEAD;
            case "deals":
                return EntityType.DEAL;
            case "contacts":
                return EntityType.CONTACT;
            default:
                throw new IllegalArgumentException("Unsupported entity uri: " + uri);
        }
    }

    /**
     * The permission items that the owner of an entity of the given type holds.
     */
    public static PermissionItemType itemsTypeOf(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                return PermissionItemType.LEADS;
            case DEAL:
                return PermissionItemType.DEALS;
            case CONTACT:
                return PermissionItemType.CONTACTS;
            default:
                throw new IllegalArgumentException("Unsupported entity type: " + entityType);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (nameFilter != null) {
            nameFilter.saveState(outState);
        }
    }

    @Override
    public final void onDestroy() {
        disposables.clear();
        subscriptions.clear();
        if (nameFilter != null) {
            nameFilter.unregisterWatcher();
        }
        super.onDestroy();
    }

    /**
     * Rows of the users that match the search, with their avatars.
     */
    public static final class MentionsAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public List<UsersFetcher.UserData> users = Collections.emptyList();
        /**
         * Avatar URLs by user id.
         */
        public Map<Long, String> avatars = Collections.emptyMap();

        public MentionsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return users.size();
        }

        @Override
        public final Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return users.get(position).getLocalId();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ParticipantViewHolder holder;
            if (convertView == null) {
                holder = new ParticipantViewHolder(inflater, parent);
                holder.getItemView().setTag(holder);
            } else {
                holder = (ParticipantViewHolder) convertView.getTag();
            }
            UsersFetcher.UserData user = users.get(position);
            holder.primaryTextView.setText(user.getName());
            holder.secondaryTextView.setText(user.getEmail());
            if (user.isCurrentUser()) {
                holder.statusTextView.setText(R.string.current_user_indicator);
                holder.statusTextView.setVisibility(View.VISIBLE);
            } else {
                holder.statusTextView.setVisibility(View.GONE);
            }
            holder.avatarView.setNameAndImageUrl(user.getName(), avatars.get(user.getId()));
            return holder.getItemView();
        }
    }
}
