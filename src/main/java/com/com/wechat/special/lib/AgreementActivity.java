package com.com.wechat.special.lib;

// The privacy agreement page that the about dialog opens. The dialog names no page in its intent
// (only a hidden flag), so it opens as an empty web view.
public class AgreementActivity extends WebViewActivity {
}
