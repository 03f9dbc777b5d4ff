/*
 * Turns note content into its plain text plus the mentions it contains, delivered as an Observable
 * of NoteContent. resolveMentions strips formatting with the Markwon instance from settings and
 * extracts e-mail addresses from the result. With no addresses, or when every address is already
 * cached, it returns a single ready value. Otherwise it fetches users for all the addresses from
 * userStore, converts them with UsersToMentions, stores them in the cache through CacheMentions
 * and wraps them with NoteContentMapper. The cache is keyed by e-mail and shared across calls.
 */
package mentions;

import kotlin.collections.MapsKt;
import app.error.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.markdown.MarkdownRenderers;
import kotlin.jvm.functions.Function1;

import rx.Observable;

import com.selratia.base.CachedFetcher;

import io.noties.markwon.Markwon;

import notification.CompanyRelations;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import sd.FunctionWrapper;

import rx.internal.util.ScalarSynchronousObservable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MentionResolver {
    public final ConcurrentHashMap<String, MentionData> cache;
    public final CompanyRelations settings;
    public final CachedFetcher userStore;

    public MentionResolver(CompanyRelations settings, CachedFetcher userStore) {
        this.settings = settings;
        this.userStore = userStore;
        this.cache = new ConcurrentHashMap<>();
    }

    public final Observable<NoteContent> resolveMentions(String content) {
        Observable<NoteContent> scalarObservable;
        Intrinsics.checkNotNullParameter(content, "content");
        // toMarkdown parses the content and renders it to a Spanned; its string form is the
        // formatting-free text that is searched for addresses and carried in the NoteContent.
        Object itr = ((MarkdownRenderers) this.settings.delegate).plainMarkdown.getValue();
        Intrinsics.checkNotNullExpressionValue(itr, "<get-removeFormatting>(...)");
        final String plainText = ((Markwon) itr).toMarkdown(content).toString();
        Set<String> setExtractEmailAddresses = AppUtils.extractEmailAddresses(plainText);
        // With no addresses the result has an empty mention list, and neither the cache nor the
        // fetcher is touched.
        if (setExtractEmailAddresses.isEmpty()) {
            scalarObservable = ScalarSynchronousObservable.create(new NoteContent(plainText, EmptyList.INSTANCE));
        } else {
            ConcurrentHashMap<String, MentionData> concurrentHashMap = this.cache;
            // All or nothing: if even one address is missing from the cache, the whole set is
            // fetched again, not just the missing ones.
            if (concurrentHashMap.keySet().containsAll(setExtractEmailAddresses)) {
                final LinkedHashMap cachedMentions = new LinkedHashMap();
                // Copies only this note's addresses out of the cache; list order follows the map's
                // iteration, not the order of the addresses in the text.
                for (Map.Entry<String, MentionData> entry : concurrentHashMap.entrySet()) {
                    if (setExtractEmailAddresses.contains(entry.getKey())) {
                        cachedMentions.put(entry.getKey(), entry.getValue());
                    }
                }
                scalarObservable = ScalarSynchronousObservable.create(new NoteContent(plainText, CollectionsKt.toList(cachedMentions.values())));
            } else {
                Observable observableM = this.userStore.fetchUsers(setExtractEmailAddresses);

                // Stores the fetched mentions in the cache, keyed by e-mail.
                final class CacheMentions extends Lambda implements Function1 {
                    public CacheMentions() {
                        super(1);
                    }

                    @Override // Function1
                    public final Object invoke(Object raw) {
                        List mentions = (List) raw;
                        Intrinsics.checkNotNull(mentions);
                        ConcurrentHashMap<String, MentionData> concurrentHashMap2 = MentionResolver.this.cache;
                        Iterable<MentionData> iterable = mentions;
                        // Presizes the map for the list, with a floor of 16; duplicate e-mails
                        // collapse so the last entry for an address wins.
                        int iA = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        if (iA < 16) {
                            iA = 16;
                        }
                        LinkedHashMap linkedHashMap2 = new LinkedHashMap(iA);
                        for (MentionData mentionData : iterable) {
                            linkedHashMap2.put(mentionData.key, mentionData);
                        }
                        // putAll replaces any entry already cached for the same e-mail, so newly
                        // fetched data overwrites older data.
                        concurrentHashMap2.putAll(linkedHashMap2);
                        return Unit.INSTANCE;
                    }
                }

                // doOnNext caches as a side effect and passes the mention list on unchanged to the
                // final mapping step.
                Observable observableB = observableM.map(new FunctionWrapper(UsersToMentions.INSTANCE, 5)::map).doOnNext(new FunctionWrapper(new CacheMentions(), 6));
                scalarObservable = observableB.map(new FunctionWrapper(new NoteContentMapper(plainText), 7)::map);
            }
        }
        return scalarObservable;
    }
}
