/*
 * Callback that receives the sex chosen in a selection dialog.
 */
package com.bradatra.module.my.listener;

import com.bradatra.enums.ESex;

/**
 * Description:  性别选择框
 */

public interface OnSexSelectListener {
    void onSexSelect(ESex sex);
}
