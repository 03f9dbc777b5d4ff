package ui.handler

import android.os.Handler

/**
 * Holds the main-thread handler that MainHandlerFactory builds.
 */
class MainHandlerWrapper(val handler: Handler)
