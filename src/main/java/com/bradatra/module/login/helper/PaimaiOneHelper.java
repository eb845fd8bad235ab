/*
 * Reuses SingleHelper's one-image block, changing the view type it reports and the aspect ratio to
 * 2.5 instead of 3.5, which makes the image taller for the same width.
 */
package com.bradatra.module.login.helper;

import android.content.Context;

import com.bradatra.constants.ViewTypeConotant;
import com.bradatra.entites.HomeModulesInfo;

public class PaimaiOneHelper extends SingleHelper {

    public PaimaiOneHelper(Context context, HomeModulesInfo moduleInfo) {
        super(context, moduleInfo);
    }

    @Override
    protected int getViewType() {
        // SingleAdapter also passes this type to getSingleOptions, so it picks the image options
        // as well.
        return ViewTypeConotant.SINGLE_PAIMAI;
    }

    @Override
    protected float getAspectRatio() {
        return 2.5F;
    }
}
