/*
 * Callback interface with a single handle method, which receives a Payload.
 */
package app.listener;

import payloads.Payload;

public interface ItemListener {
    void handle(Payload payload);

}
