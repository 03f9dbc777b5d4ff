/*
 * Loads one chat's details for the view and, after a failed load, waits for connectivity before
 * trying again. loadChat builds a Single that reads from the repository on the repository's
 * secondary scheduler, runs it through the cache and history mappers and runs result handlers on
 * success and on error. Errors are turned into a value by onErrorReturn, and results are delivered
 * on the scheduler from schedulers.getCache(). The subscriber either shows the chat or, on
 * Failure, arms a one-shot network listener whose handlers call loadChat again. The state field
 * holds the current load subscription, and loader holds the pending retry listener.
 */
package app.chat;

import app.voice.CallbackAdapter;
import app.background.TaskCallable;
import jq.StringBuilderHelper;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;
import com.selratia.base.api.model.EntityType;
import com.selratia.base.chat.ChatDetailsIntentParams;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.util.ConnectivityMonitor;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kotlin.Unit;

public final class ChatDetailsPresenter {

    public final ChatComponent repository;

    public final ChatDetailsView view;

    public final DataSourceProvider schedulers;

    public final ChatDetailsIntentParams intentParams;

    public final ConnectivityMonitor networkInfoProvider;

    /**
     * Holds the pending retry subscription. It is cleared before each new one is added, so at most
     * one network listener from this presenter is armed at a time.
     */
    public final CompositeDisposable loader = new CompositeDisposable();

    /**
     * Starts as an empty disposable so the first loadChat can dispose it without a null check.
     * Each load replaces it.
     */
    public Disposable state = Disposables.empty();

    public ChatDetailsPresenter(ChatComponent repository,
                                ChatDetailsView view,
                                ChatDetailsIntentParams intentParams,
                                DataSourceProvider schedulers,
                                ConnectivityMonitor networkInfoProvider) {
        this.repository = repository;
        this.view = view;
        this.intentParams = intentParams;
        this.schedulers = schedulers;
        this.networkInfoProvider = networkInfoProvider;
    }

    public final void loadChat() {
        view.setLoading(false);
        view.setEnabled(true);
        // Cancels any load still in flight before starting another, so an earlier load's result
        // does not reach the view after a new load begins.
        state.dispose();
        final String chatId = intentParams.getChatId();
        final EntityType entityType = intentParams.getEntityType();
        final long entityId = intentParams.getEntityId();
        final ActivityPropagationFilterSettings filterSettings = intentParams.getActivityPropagationFilterSettings();
        // The repository read runs lazily inside fromCallable on the secondary scheduler. Both
        // result handlers get the same repository and chat id and differ only in their last
        // argument.
        final Single chatDetails = Single.fromCallable(new TaskCallable(11, repository, chatId))
                .subscribeOn(repository.api.getSecondary())
                .flatMap(new CallbackAdapter(26, new ChatDetailsCacheMapper(repository, entityType, entityId, chatId, filterSettings)))
                .map(new CallbackAdapter(27, new ChatHistoryMapper(1)))
                .doOnSuccess(new CallbackAdapter(28, new ChatDetailsResultHandler(repository, chatId, 2)))
                .doOnError(new CallbackAdapter(29, new ChatDetailsResultHandler(repository, chatId, 1)));
        // onErrorReturn comes before observeOn, so an error from any earlier step becomes a value,
        // and the consumer below runs on the cache scheduler.
        state = RxUtils.subscribeConsumer(chatDetails.onErrorReturn(new StringBuilderHelper(26)).observeOn(schedulers.getCache()), (chatLoadingData) -> {
            // A result that is neither Success nor Failure falls through and changes nothing.
            if (chatLoadingData instanceof ChatLoadResult.Success) {
                ChatLoadResult.Success success = (ChatLoadResult.Success) chatLoadingData;
                view.setLoading(false);
                view.setEnabled(false);
                final Chat chat = success.chat;
                view.showChat(chat.entityName, chat.chatItems, chat.support, chat.startAt, chat.endAt, chat.manyAgents, chat.manyIncomingMessagesNames);
            } else if (chatLoadingData instanceof ChatLoadResult.Failure) {
                // Failure sets setLoading(true) and setEnabled(false). This stays until the kind 0
                // handler resets the view when the network returns.
                view.setLoading(true);
                view.setEnabled(false);
                // Disposes any retry listener left from an earlier failure before arming a new
                // one.
                loader.clear();
                // Retry loading once the network becomes available again.
                final Observable networkAvailable = networkInfoProvider.state.toObservable()
                        .filter(new CallbackAdapter(1, AvailabilityMapper.INSTANCE))
                        .take(1)
                        .doOnNext(new CallbackAdapter(2, new ChatDetailsActionHandler(this, 0)));
                // The first true value from availability restores the view and calls loadChat again;
                // the subscription then completes, so later reconnects do not reload.
                RxUtils.addDisposable(loader,
                        ObservableExtensionsKt.subscribeConsumer(networkAvailable, new ChatDetailsActionHandler(this, 1)));
            }
            return Unit.INSTANCE;
        });
    }
}
