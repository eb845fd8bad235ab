/*
 * Deal-record list that reports type 1, its only difference from the base fragment.
 */
package com.bradatra.module.recharge.ui;

public class DealUserRecordFragment extends AbsDealRecordFragment {

    @Override
    public int getType() {
        return 1;
    }

}
