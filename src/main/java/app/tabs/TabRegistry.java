/*
 * Holds the ordered list of tab descriptions and finds a tab's position by exact keyword match.
 */
package app.tabs;

import android.os.Bundle;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import app.analytics.events.NamedEvent;

import app.fab.FabActions;

import java.util.HashSet;
import java.util.List;

public final class TabRegistry {

    public static final class TabInfo {
        public final CharSequence title;
        public final Class<?> fragmentClass;
        public final Bundle arguments;
        public final NamedEvent tabId;
        public final FabActions.FabActionsListener tabListener;
        /**
         * Copied from the given ImmutableSet, so each tab does its lookups in its own HashSet.
         */
        public final HashSet<String> keywords;

        public TabInfo(CharSequence title, Class<?> fragmentClass, Bundle arguments, NamedEvent tabId, ImmutableSet<String> keywords, FabActions.FabActionsListener tabListener) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.tabId = tabId;
            this.tabListener = tabListener;
            this.keywords = Sets.newHashSet(keywords);
        }

        public TabInfo() {
            throw null;
        }
    }

    public final List<TabInfo> tabs;

    public TabRegistry(List<TabInfo> tabs) {
        this.tabs = tabs;
    }

    /**
     * Scans the tabs in list order and returns the first index whose keywords contain the exact
     * string. It returns null when nothing matches or the list is empty. For example, with {"a"}
     * at 0 and {"a","b"} at 1, "a" gives 0 and "c" gives null.
     */
    public Integer findTabIndex(final String needle) {
        for (int i = 0; i < tabs.size(); ++i) {
            if (tabs.get(i).keywords.contains(needle)) {
                return i;
            }
        }

        return null;
    }
}
