/*
 * Builds the same one-plus-N block as the five-card helper, aspect ratio 2, column weight 40, row
 * weight 30 and resource top margin, but reports four cards.
 */
package com.bradatra.template;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.bradatra.R;
import com.bradatra.app.App;

public class FourLayoutHelper implements NLayoutHelper {

    @Override
    public OnePlusNLayoutHelper getOnePlusNLayoutHelper() {
        OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
        onePlusNLayoutHelper.setAspectRatio(2f);
        onePlusNLayoutHelper.setColWeights(new float[]{40F});
        onePlusNLayoutHelper.setRowWeight(30f);
        onePlusNLayoutHelper.setMarginTop(App.getInstance().getResources().getDimensionPixelSize(R.dimen.item_card_margin_top));
        return onePlusNLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
