/*
 * Turns the current list of SmartLink values into Epoxy models and exposes user taps as a stream
 * of SmartLinkViewAction. setSmartLinks stores the list and requests a rebuild. During the
 * rebuild, resolved links get clickable models whose callbacks push into two PublishSubjects, and
 * unresolved links get plain models. getViewActions merges both subjects for the activity.
 */
package com.selratia.base.smartlinks.ui;

import com.airbnb.epoxy.EpoxyController;

import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function1;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import io.reactivex.subjects.PublishSubject;

public final class SmartLinksEpoxyController extends EpoxyController {
    /**
     * Starts empty, so a build before the first setSmartLinks adds no models.
     */
    private List<? extends SmartLink> smartLinks = EmptyList.INSTANCE;

    /**
     * PublishSubjects do not replay, so actions emitted while no one is subscribed are lost.
     */
    private PublishSubject<SmartLinkViewAction> smartLinkClicks = PublishSubject.create();
    private PublishSubject<SmartLinkViewAction> smartLinkLongClicks = PublishSubject.create();

    @Override
    public void buildModels() {
        for (SmartLink smartLink : this.smartLinks) {
            if (smartLink instanceof SmartLink.ResolvedSmartLink) {
                final SmartLink.ResolvedSmartLink resolvedSmartLink = (SmartLink.ResolvedSmartLink) smartLink;
                // The callbacks fetch the subject through its getter at click time, so a subject
                // replaced by a setter still receives later clicks.
                add(new SmartLinkEpoxyModel(resolvedSmartLink, new Function1() {
                    @Override
                    public final Object invoke(Object clicked) {
                        getSmartLinkClicks().onNext(new SmartLinkViewAction.ClickAction(resolvedSmartLink.id, resolvedSmartLink.url, resolvedSmartLink.openMethod));
                        return Unit.INSTANCE;
                    }
                }, new Function1() {
                    @Override
                    public final Object invoke(Object clicked) {
                        getSmartLinkLongClicks().onNext(new SmartLinkViewAction.LongClickAction(resolvedSmartLink.url));
                        return Unit.INSTANCE;
                    }
                }));
            } else if (smartLink instanceof SmartLink.UnresolvedSmartLink) {
                // Any other SmartLink subclass gets no model.
                add(new NotResolvedSmartLinkEpoxyModel((SmartLink.UnresolvedSmartLink) smartLink));
            }
        }
    }

    public final PublishSubject<SmartLinkViewAction> getSmartLinkClicks() {
        return this.smartLinkClicks;
    }

    public final PublishSubject<SmartLinkViewAction> getSmartLinkLongClicks() {
        return this.smartLinkLongClicks;
    }

    public final Flowable<SmartLinkViewAction> getViewActions() {
        // LATEST keeps only the newest pending action from each subject when the subscriber falls
        // behind. The subjects are read at call time, so replacing one later does not redirect an
        // existing stream.
        Flowable viewActions = Flowable.merge(this.smartLinkClicks.toFlowable(BackpressureStrategy.LATEST), this.smartLinkLongClicks.toFlowable(BackpressureStrategy.LATEST));
        return viewActions;
    }

    public final void setSmartLinkClicks(PublishSubject<SmartLinkViewAction> publishSubject) {
        this.smartLinkClicks = publishSubject;
    }

    public final void setSmartLinkLongClicks(PublishSubject<SmartLinkViewAction> publishSubject) {
        this.smartLinkLongClicks = publishSubject;
    }

    public final void setSmartLinks(List<? extends SmartLink> list) {
        this.smartLinks = list;
        requestModelBuild();
    }
}
