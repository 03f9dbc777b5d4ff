/*
 * Requests background upload work; WorkScheduler maps keep and replace to the matching work
 * policies.
 */
package app.upload;

public interface UploadScheduler {
    void keep();

    void replace();
}
