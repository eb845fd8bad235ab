package com.bradatra.wxapi;

import com.lib.share.WXCallbackActivity;

/**
 * Has no members of its own; all behavior comes from `WXCallbackActivity`.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
