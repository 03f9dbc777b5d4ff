/*
 * Callback through which a host receives a notes list fragment.
 */
package noteedit;

public interface NotesFragmentHost {
    void attachFragment(NotesListFragment fragment);
}
