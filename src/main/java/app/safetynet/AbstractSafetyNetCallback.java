/*
 * Ties the binder stub to the callback interface, so a concrete callback only has to supply
 * onResult.
 */
package app.safetynet;

public abstract class AbstractSafetyNetCallback extends SafetyNetCallbackStub implements SafetyNetCallback {
}
