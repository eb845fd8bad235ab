/*
 * News-type labels, each pairing an int type with a drawable resource id. The type values run 0 to
 * 5 in declaration order, so each equals the constant's ordinal().
 */
package com.bradatra.enums;

import android.support.annotation.DrawableRes;

import com.bradatra.R;

/**
 * 资讯类型
 */

public enum  ENewsTypeLable {
    FENGCHUAN(0,R.drawable.ic_news_hot_fengchuan),
    JINGHUA(1,R.drawable.ic_news_hot_jinghua),
    REPING(2,R.drawable.ic_news_hot_comment),
    REYI(3,R.drawable.ic_news_hot_reyi),
    TOUTIAO(4,R.drawable.ic_news_hot_header),
    WEIGUAN(5,R.drawable.ic_news_hot_weiguan);

    private int mType;
    @DrawableRes
    private int mResId;

    ENewsTypeLable(int type,@DrawableRes int resId){
        this.mType = type;
        this.mResId = resId;
    }

    public int getType() {
        return mType;
    }

    public int getResId() {
        return mResId;
    }
}
