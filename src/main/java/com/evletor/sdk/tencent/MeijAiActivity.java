package com.evletor.sdk.tencent;

import com.evletor.sdk.ui.MeijToolActivity;

/** Tool screen for the "tool_type" extra. */
public class MeijAiActivity extends MeijToolActivity {
}
