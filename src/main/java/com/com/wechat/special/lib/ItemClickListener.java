/*
 * Callback that gives the clicked view and its list position.
 */
package com.com.wechat.special.lib;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
