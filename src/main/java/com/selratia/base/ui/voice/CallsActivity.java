package com.selratia.base.ui.voice;

/**
 * The calls screen; its injector sets the ui helper.
 */
public class CallsActivity extends Hilt_CallsActivity {
}
