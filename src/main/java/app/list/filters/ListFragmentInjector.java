/*
 * Injects dependencies into a GenericListFragment, which calls it from onCreate.
 */
package app.list.filters;

public interface ListFragmentInjector {

    public void inject(GenericListFragment listFragment);

}
