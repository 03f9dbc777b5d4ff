/*
 * Holds two two-argument functions chosen by kind, with context and p1 as captured values whose
 * meaning depends on the kind. Kind 0 turns a numbered pair of form fields and toolbar state into
 * EditFormFields, with context as the EditPresenter and p1 as the validation result. Any other
 * kind filters the list of user ids in context against a PipelineRepository, with p1 as the
 * pipeline id to match.
 */
package com.selratia.base.ui.things.edit.model;

import kotlin.collections.CollectionsKt;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.Pair;

public final class UserPipelineFilter extends Lambda implements Function2 {
    public final int kind;
    public final Object context;
    public final Object p1;

    public UserPipelineFilter(int kind, Object context, Object p1) {
        super(2);
        this.kind = kind;
        this.context = context;
        this.p1 = p1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    // o1 is the emission index from the zip with Observable.range, and o holds
                    // ((field list, field set), toolbar item).
                    int index = ((Number) o1).intValue();
                    Pair pair = (Pair) o;
                    Pair fieldsPair = (Pair) pair.getFirst();
                    ToolbarItemField toolbarItem = (ToolbarItemField) pair.getSecond();
                    List fields = (List) fieldsPair.getFirst();
                    Set fieldSet = (Set) fieldsPair.getSecond();
                    FocusRequest focusRequest;
                    // Only the first emission may request focus; later ones clear it.
                    if (index == 0) {
                        EditPresenter presenter = (EditPresenter) this.context;
                        Intrinsics.checkNotNull(fields);
                        FormValidation.ValidationResult validation = (FormValidation.ValidationResult) this.p1;
                        // The presenter's viewActionProvider builds the focus request from the
                        // validation result and the field list.
                        focusRequest = presenter.viewActionProvider.buildState(validation, fields);
                    } else {
                        focusRequest = FocusRequest.FocusCleared.NONE;
                    }
                    Intrinsics.checkNotNull(fields);
                    // The set is copied into a list in its iteration order.
                    List list = CollectionsKt.toList(fieldSet);
                    Intrinsics.checkNotNull(toolbarItem);
                    return new EditFormFields<>(fields, list, toolbarItem, focusRequest);
                }
            default:
                {
                    // o is the repository and o1 the current user id, which may be null. With a
                    // null id, every user goes through the pipeline check.
                    PipelineRepository pipelineRepository = (PipelineRepository) o;
                    Long currentUserId = (Long) o1;
                    List userIds = (List) this.context;
                    Intrinsics.checkNotNullExpressionValue(userIds, "$userIds");
                    Iterable iterable = (Iterable) userIds;
                    ArrayList arrayList = new ArrayList<>();
                    for (Object userId : iterable) {
                        long longValue = ((Number) userId).longValue();
                        // Keeps the given user and every user who can see the pipeline.
                        keep: {
                            // Another user is kept only if some visible pipeline has a localId
                            // equal to p1, and with a null p1 nothing matches, so only the current
                            // user is kept. Example: users [1, 2, 3], current user 1, p1 5, user 2
                            // seeing pipeline 5 and user 3 seeing only 4 give [1, 2].
                            if (currentUserId == null || longValue != currentUserId.longValue()) {
                                Collection<PipelineInfo> visiblePipelines = pipelineRepository.getVisiblePipelines(longValue);
                                Intrinsics.checkNotNullExpressionValue(visiblePipelines, "getVisiblePipelines(...)");
                                Iterable<PipelineInfo> pipelines = (Iterable) visiblePipelines;
                                // An empty collection skips the user at once, without iterating.
                                if (pipelines instanceof Collection && ((Collection) pipelines).isEmpty()) {
                                    continue;
                                }
                                for (PipelineInfo pipelineInfo : pipelines) {
                                    long localId = pipelineInfo.localId;
                                    Long pipelineId = (Long) this.p1;
                                    if (pipelineId == null || localId != pipelineId.longValue()) {
                                        continue;
                                    }
                                    // break keep leaves the labelled block and falls through to
                                    // adding the user, while each continue skips the user instead.
                                    break keep;
                                }
                                continue;
                            }
                        }
                        // Kept ids keep their input order.
                        arrayList.add(userId);
                    }
                    return arrayList;
                }
        }
    }
}
