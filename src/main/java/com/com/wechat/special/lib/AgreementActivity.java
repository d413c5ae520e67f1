package com.com.wechat.special.lib;

// The privacy agreement page that the about dialog opens; it shows the page its intent names.
public class AgreementActivity extends WebViewActivity {
}
