/*
 * Lays out three cards with column weights 40, 60, 60 and aspect ratio 1.84, so a 1080px-wide
 * block is about 587px tall, plus a resource top margin.
 */
package com.bradatra.template;

import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.bradatra.R;
import com.bradatra.app.App;

public class ThreeLayoutHelper implements NLayoutHelper {

    @Override
    public OnePlusNLayoutHelper getOnePlusNLayoutHelper() {
        OnePlusNLayoutHelper onePlusNLayoutHelper = new OnePlusNLayoutHelper();
        onePlusNLayoutHelper.setColWeights(new float[]{40F,60F,60f});
        onePlusNLayoutHelper.setAspectRatio(1.84f);
        onePlusNLayoutHelper.setMarginTop(App.getInstance().getResources().getDimensionPixelSize(R.dimen.item_card_margin_top));
        return onePlusNLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
