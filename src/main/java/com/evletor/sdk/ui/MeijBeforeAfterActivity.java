package com.evletor.sdk.ui;

/** Tool screen for the "tool_type" extra. */
public class MeijBeforeAfterActivity extends MeijToolActivity {
}
