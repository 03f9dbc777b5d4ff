package app.hybrid2;

/**
 * Emits once per completed sync.
 */
public interface ObnoTroSource {

    bx.m_2<ru.n_2> observeSyncState();
}
