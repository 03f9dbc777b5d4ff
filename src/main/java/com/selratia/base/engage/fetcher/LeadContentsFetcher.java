/*
 * Checks text contents against one lead's data. filterLeadContents finds the merge tags used in
 * the strings and reports which have no value for that lead, and observeLeadContents reruns that
 * check for a map of content lists whenever the entity's URI changes. The check resolves the
 * entity type from the request's model class, finds the local id through a CachedFetcher, and uses
 * the lead custom fields to find placeholders. The result is Valid, MissingMergeTags with the tags
 * lacking a value, or Invalid when no local id is found.
 */
package com.selratia.base.engage.fetcher;

import android.net.Uri;

import mergetags2.MergeTagsChecker;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.functions.Functions;
import kotlin.collections.CollectionsKt;

import com.selratia.base.CachedFetcher;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.engage.enrollment.LambdaAdapter;
import com.google.common.collect.ImmutableList;

import mergetags2.CustomFieldsFetcher;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import provider.UriRequest;
import io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.onboarding.MultiCallback;
import adapters.MergeTagLengthCalculator;
import app.mergetags.MergeTagPosition;
import io.reactivex.Flowable;
import app.mailmerge.tags.PredefinedSenderMergeTag;
import app.mailmerge.tags.MergeTag;
import app.enrollment2.MergeTagsValidationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class LeadContentsFetcher {
    public final CustomFieldsFetcher contentSource;
    public final MergeTagsChecker leadMatcher;
    public final CachedFetcher localIdResolver;
    public final ContentChangeSource database;
    public final DataSourceProvider schedulers;

    public LeadContentsFetcher(CustomFieldsFetcher contentSource, MergeTagsChecker leadMatcher, CachedFetcher localIdResolver,
                               ContentChangeSource contentChangeSource, DataSourceProvider schedulers) {
        this.contentSource = contentSource;
        this.leadMatcher = leadMatcher;
        this.localIdResolver = localIdResolver;
        this.database = contentChangeSource;
        this.schedulers = schedulers;
    }

    /**
     * Only lead requests get through. A model class that maps to no entity type, or any other
     * type, throws IllegalArgumentException, which in observeLeadContents ends the stream with an
     * error.
     */
    public final MergeTagsValidationResult filterLeadContents(List<String> contents, UriRequest uriRequest) {
        Intrinsics.checkNotNullParameter(contents, "contents");
        EntityType entityType;
        Class modelClass = uriRequest.getModelClass();
        if (modelClass != null) {
            entityType = EntityTypeKt.toEntityType(EntityType.Companion, modelClass);
        } else {
            entityType = null;
        }
        if (entityType == null) {
            throw new IllegalArgumentException(("EntityUri " + uriRequest + " does not match any known " + EntityType.Companion).toString());
        }
        if (entityType != EntityType.LEAD) {
            throw new IllegalArgumentException("Only lead is supported");
        }
        // A null local id means no lead row resolves for the request, so the result is Invalid and
        // no contents are parsed.
        Long localId = localIdResolver.queryIdFor(uriRequest.getId(), entityType);
        if (localId != null) {
            long longValue = localId.longValue();
            // Custom fields are fetched on every call and handed to MergeTagLengthCalculator, so
            // placeholders that name lead custom fields can be recognised.
            ImmutableList customFields = contentSource.
                    fetchLeadCustomFields();
            MultiCallback multiCallback = new MultiCallback(5,
                    new MergeTagLengthCalculator(customFields));
            Iterable<String> iterable = (Iterable<String>) contents;
            ArrayList placeholders = new ArrayList();
            // Placeholders from all strings are collected into one list, so a tag used in several
            // strings appears several times here.
            for (String it : iterable) {
                CollectionsKt.addAll(placeholders, multiCallback.findPlaceholders(it));
            }
            Collection mergeTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(placeholders, 10));
            Iterator it2 = placeholders.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                MergeTag mergeTag = ((MergeTagPosition) it2.next()).mergeTag;
                mergeTags.add(mergeTag);
            }
            Iterable iterable2 = mergeTags;
            Collection checkedMergeTags = new ArrayList();
            for (Object next : iterable2) {
                // Predefined sender tags are left out, so they never count as missing for the
                // lead.
                if (!(((MergeTag) next) instanceof PredefinedSenderMergeTag)) {
                    checkedMergeTags.add(next);
                }
            }
            // toSet removes duplicates. For example, contents that use tags A, B and A plus a
            // sender tag S give the set {A, B}.
            Set distinctValues = CollectionsKt.toSet((List) checkedMergeTags);
            Iterable<MergeTag> iterable3 = (Set<MergeTag>) distinctValues;
            Collection matchedMergeTags = new ArrayList();
            for (MergeTag element : iterable3) {
                // Each distinct tag is checked against the lead's local id; continuing the
                // example, if only A has a value, matched holds [A].
                if (leadMatcher.hasValue(entityType, longValue, element)) {
                    matchedMergeTags.add(element);
                }
            }
            // The missing tags are the distinct set minus the matched ones, {B} in the example, so
            // the result is MissingMergeTags({B}); with no tags at all, or with every tag matched,
            // the set is empty and Valid is returned.
            Set resultSet = kotlin.collections.SetsKt.minus(distinctValues, matchedMergeTags);
            return resultSet.isEmpty() ? MergeTagsValidationResult.Valid.INSTANCE : new MergeTagsValidationResult.MissingMergeTags(resultSet);
        }
        return MergeTagsValidationResult.Invalid.INSTANCE;
    }

    public final FlowableDistinctUntilChanged observeLeadContents(UriRequest queryUri,
                                                        LinkedHashMap entries) {
        Uri[] arr = new Uri[1];
        // The observed URI is the entity's own, so a change to that entity triggers a recheck of
        // every entry.
        arr[0] = queryUri.toUri();
        Intrinsics.checkNotNullExpressionValue(arr[0], "toUri(...)");

        LeadContentsMapper leadContentsMapper = new LeadContentsMapper(entries, this, queryUri);
        Flowable flowable = database.observeUris(arr, false)
                .startWith(Unit.INSTANCE)
                .observeOn(schedulers.getSecondary(), false, Flowable.bufferSize());

        // The mapper validates every entry and emits a fresh map per trigger, and
        // distinct-until-changed compares these maps with equals to drop one equal to the previous
        // map.
        Flowable observer = flowable.map(new LambdaAdapter(13, leadContentsMapper));
        io.reactivex.functions.Function noop = Functions.identity();
        return new FlowableDistinctUntilChanged(observer, noop, ObjectHelper.equalsPredicate());
    }
}
