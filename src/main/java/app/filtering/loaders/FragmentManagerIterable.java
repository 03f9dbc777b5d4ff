/*
 * Lists the fragment managers reachable from a host fragment, nearest first: the host's child
 * manager, then the manager holding the host, then the managers holding each ancestor up the
 * parent chain. Each call to iterator builds fresh iterators, so the sequence can be walked more
 * than once. ParentFragmentIterator climbs by moving currentFragment, which must be set before the
 * first call to next.
 */
package app.filtering.loaders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selratia.base.util.IntentFragment;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Iterators;
import com.google.common.collect.FluentIterable;

import java.util.Iterator;

public final class FragmentManagerIterable extends FluentIterable<FragmentManager> {
    public final IntentFragment host;

    public FragmentManagerIterable(final IntentFragment intf) {
        this.host = intf;
    }

    @Override
    public final Iterator<FragmentManager> iterator() {
        final Fragment father = this.host;
        final Iterator<FragmentManager> childManagers = Iterators.singletonIterator(father.getChildFragmentManager());
        final FragmentManagerIterable.ParentFragmentIterator parentManagers = new FragmentManagerIterable.ParentFragmentIterator();
        // Starting the climb at the host itself makes the host's own manager come right after its
        // child manager.
        parentManagers.currentFragment = father;
        return Iterators.concat(new Iterator[] {
                childManagers,
                parentManagers
        });
    }

    public static final class ParentFragmentIterator extends AbstractIterator<FragmentManager> {
        public Fragment currentFragment;

        @Override
        public final FragmentManager computeNext() {
            FragmentManager fm;
            // Each step returns the current fragment's manager and then moves to its parent. At
            // the top the parent is null, so the next call ends the walk.
            if (this.currentFragment != null) {
                fm = this.currentFragment.getFragmentManager();
                this.currentFragment = this.currentFragment.getParentFragment();
            } else {
                // endOfData tells AbstractIterator to stop, and the null returned alongside it is
                // discarded.
                endOfData();
                fm = null;
            }
            return fm;
        }
    }
}
