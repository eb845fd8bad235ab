/*
 * A single weather detail cell showing either an icon or a text title above a subtitle, inflated
 * and bound through ButterKnife in each constructor. setWeatherInfo picks icon or title from the
 * item's own flag, marks the subtitle and the title or icon as checked or dimmed, and shrinks long
 * titles.
 */
package com.bradatra.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.entites.ItemWeatherDetailInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.weather.WeatherUtil;

public class ItemWeatherDetailView extends FrameLayout {

    @BindView(R.id.img_weather_icon)
    ImageView mImgWeatherIcon;
    @BindView(R.id.txt_title)
    CheckedTextView mTxtTitle;
    @BindView(R.id.txt_title_sub)
    CheckedTextView mTxtTitleSub;
    private int minHeight;

    public ItemWeatherDetailView(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemWeatherDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemWeatherDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_weather_detail, this, true);
        ButterKnife.bind(this);
    }

    public void setWeatherInfo(ItemWeatherDetailInfo itemWeatherInfo, boolean isWeather) {
        // The item's own flag picks the icon branch; the isWeather argument only decides whether
        // the text title may show as checked.
        if (itemWeatherInfo.isWeather()) {
            mImgWeatherIcon.setVisibility(VISIBLE);
            mTxtTitle.setVisibility(GONE);

            // A positive result is a bundled drawable for the subtitle text; otherwise the icon is
            // loaded from a URL built from that text with a small-image suffix.
            int smallWeatherIcon = WeatherUtil.getSmallIcon(getContext(), itemWeatherInfo.getTitleSub());
            if (smallWeatherIcon > 0) {
                mImgWeatherIcon.setImageResource(smallWeatherIcon);
            } else {
                String iconUrl = WeatherUtil.getImageUrl(itemWeatherInfo.getTitleSub(), "_small.webp");
                ImageLoder.getInstance().loadImage(mImgWeatherIcon, iconUrl);
            }
            // The icon has no checked state, so an unchecked item is shown by drawing it at 60%
            // opacity instead.
            mImgWeatherIcon.setAlpha(itemWeatherInfo.isChecked() ? 1.0f : 0.6f);
        } else {
            mImgWeatherIcon.setVisibility(GONE);
            mTxtTitle.setVisibility(VISIBLE);
            // Checked only when the item is checked and the caller also passes isWeather true.
            mTxtTitle.setChecked(itemWeatherInfo.isChecked() && isWeather);
            setTextInfo(itemWeatherInfo);
        }

        mTxtTitleSub.setText(itemWeatherInfo.getTitleSub());
        mTxtTitleSub.setChecked(itemWeatherInfo.isChecked());
        // Runs in both branches, so in icon mode it sizes the hidden title by the text it last
        // held. Titles over five characters, such as a six-letter one, drop to 12sp; five or fewer
        // keep 14sp.
        if (mTxtTitle.getText().toString().length() > 5) {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
    }

    private void setTextInfo(ItemWeatherDetailInfo itemWeatherInfo) {
        mTxtTitle.setText(itemWeatherInfo.getTitle());
    }

    public void setMinHeight(int height) {
        // Negative heights, such as the -1 the layout passes by default, leave the cell unchanged;
        // the minimum is applied to the inflated root child.
        if (height < 0) return;
        getChildAt(0).setMinimumHeight(height);
    }
}
