/*
 * A function from a Context to the avatar rows read from the users content URI through a
 * QueryLoader. INSTANCE is the shared instance.
 */
package com.selratia.base.ui.mentions.picker;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.ImmutableList;
import com.selratia.base.util.RowListFunction;

import account.QueryParams;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import loaders.QueryLoader;

import app.onboarding.MultiCallback;

import org.chalup.microorm.MicroOrm;

import query.ProjectionBuilder;
import query.SelectionBuilder;

public final class MentionsLoaderFunction extends Lambda implements Function1 {
    public static final MentionsLoaderFunction INSTANCE = new MentionsLoaderFunction(1);

    public MentionsLoaderFunction(int arity) {
        super(arity);
    }

    // Loads the avatar rows of all users.
    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Uri uri = ProviderContract.Users.uri;
        ArrayList arrayList = new ArrayList<>();
        SelectionBuilder selection = new SelectionBuilder();
        ProjectionBuilder projection = new ProjectionBuilder();
        MicroOrm microOrm = ModelRegistry.adapters;
        // The projection comes from MicroOrm's mapping of UserAvatar, so only the columns named by
        // its @Column fields are queried.
        String[] columns = microOrm.getProjection(UserAvatar.class);
        Collections.addAll(projection.columns, Arrays.copyOf(columns, columns.length));
        // Each row is mapped through MultiCallback with the same MicroOrm and UserAvatar class,
        // which keeps the projection and the mapping in step.
        MultiCallback callback = new MultiCallback(microOrm, UserAvatar.class);
        // No selection is added, so no row filter is applied here; the loader is created and load
        // is called on it with the context in the same step.
        return new QueryLoader<>(new QueryParams(uri, projection.build(), selection.getSelection(), selection.getSelectionArgs(), null, 9), ImmutableList.copyOf(arrayList), new RowListFunction(callback)).load(context);
    }
}
