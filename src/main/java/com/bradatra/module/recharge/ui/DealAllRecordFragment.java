/*
 * Deal-record list that reports type 0, its only difference from the base fragment.
 */
package com.bradatra.module.recharge.ui;

public class DealAllRecordFragment extends AbsDealRecordFragment {

    @Override
    public int getType() {
        return 0;
    }

}
