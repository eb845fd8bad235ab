/*
 * Lays out two cards with equal column weights of 50 and a resource top margin; unlike the other
 * helpers, it sets no aspect ratio.
 */
package com.bradatra.template;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.bradatra.R;
import com.bradatra.app.App;

public class TwoLayoutHelper implements NLayoutHelper {

    @Override
    public OnePlusNLayoutHelper getOnePlusNLayoutHelper() {
        OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
        onePlusNLayoutHelper.setColWeights(new float[]{50, 50});
        onePlusNLayoutHelper.setMarginTop(App.getInstance().getResources().getDimensionPixelSize(R.dimen.item_card_margin_top));
        return onePlusNLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
