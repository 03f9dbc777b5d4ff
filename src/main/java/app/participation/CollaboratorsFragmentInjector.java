/*
 * Entry point through which CollaboratorsHiltFragment injects a CollaboratorsFragment on its first
 * attach.
 */
package app.participation;

public interface CollaboratorsFragmentInjector {

    void inject(CollaboratorsFragment fragment);
}
