/*
 * Declares start, stop, destroy and refresh hooks, none returning anything.
 */
package app.ixtabex.state;

public interface IxtaBexLifecycle {
    void start();
    
    void stop();
    
    void destroy();
    
    void refresh();
}
