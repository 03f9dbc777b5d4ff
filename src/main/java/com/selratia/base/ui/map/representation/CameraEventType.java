/*
 * Enum with three camera events: a move starts, is cancelled, or the camera goes idle.
 */
package com.selratia.base.ui.map.representation;

public enum CameraEventType {
    MOVE_STARTED,
    MOVE_CANCELLED,
    CAMERA_IDLE
}
