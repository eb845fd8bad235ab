/*
 * A header view that inflates a news layout, binds its news group and footer group through
 * ButterKnife, opens the news list when the news group is tapped, and can fade its footer out.
 * Binding runs in the constructor right after inflation, so both bound fields are set once
 * construction returns, and the footer fade relies on mFooterView being bound.
 */
package com.bradatra.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.module.main.NewsListActivity;

public class HomeHeaderNewsView extends FrameLayout {

    /**
     * Kept so the click handler can start the news list from the same context the view was built
     * with.
     */
    private Context mContext;
    @BindView(R.id.group_news)
    LinearLayout mGroupNews;
    @BindView(R.id.group_footer_view)
    RelativeLayout mFooterView;

    public HomeHeaderNewsView(@NonNull Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_news_header, this, true);
        ButterKnife.bind(this);
    }

    /**
     * The generated binding calls this through a debouncing listener, so rapid repeated taps do
     * not each start the list.
     */
    @OnClick(R.id.group_news)
    public void seeNewsClick() {
        NewsListActivity.launch(mContext);
    }

    public void hideFootervView() {
        // Animates the footer's alpha from 1 to 0 over 100 ms; during the fade the footer still
        // takes its layout space.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mFooterView, "alpha", new float[]{1.0f, 0.0f}).setDuration(100);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Setting GONE only after the fade lets the alpha change be seen before the footer
                // stops taking space in the layout.
                mFooterView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
