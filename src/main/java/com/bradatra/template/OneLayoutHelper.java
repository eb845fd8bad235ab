/*
 * Lays out a single card in a one-plus-N block four times as wide as tall, e.g. 1080 by 270px,
 * with a top margin read from resources.
 */
package com.bradatra.template;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.bradatra.R;
import com.bradatra.app.App;

public class OneLayoutHelper implements NLayoutHelper {
    @Override
    public OnePlusNLayoutHelper getOnePlusNLayoutHelper() {
        OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
        onePlusNLayoutHelper.setAspectRatio(4F);
        onePlusNLayoutHelper.setColWeights(new float[]{50f,50f});
        onePlusNLayoutHelper.setMarginTop(App.getInstance().getResources().getDimensionPixelSize(R.dimen.item_card_margin_top));
        return onePlusNLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
