/*
 * Shows one news item after onCreate has checked the news id extra. The presenter loads the
 * details into onSuccessed, which then asks separately for the praise state; that state is redrawn
 * in onUpdatePraise. A tap on praise reaches the presenter only while the item is not yet praised.
 * onResume and onPause call newsDetailsStopDuration with true and false around the visible time.
 */
package com.bradatra.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.constants.UriConstant;
import com.bradatra.entites.NewsDetails;
import com.bradatra.module.main.contract.NewsDetailsContract;
import com.bradatra.module.main.presenter.NewsDetailsPresenter;
import com.bradatra.util.ZhugeSDKUtil;
import com.lib.utils.util.ToastUtils;

/**
 * 资讯详情；也由推送深度链接 newsDetails?newsId= 打开
 */
public class NewsDetailsActivity extends BaseFullToolbarActivity<NewsDetailsContract.Presenter> implements NewsDetailsContract.View {

    @BindView(R.id.txt_title)
    TextView mTxtNewsTitle;
    @BindView(R.id.txt_source)
    TextView mTxtSource;
    @BindView(R.id.txt_content)
    TextView mTxtContent;
    @BindView(R.id.txt_praise)
    TextView mTxtPraise;

    /**
     * Parsed from the string extra and used for every presenter call.
     */
    private int mNewsId;
    /**
     * Mirrors the last praise state shown, and blocks a second like.
     */
    private boolean isPraise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        setTitle(R.string.news_details_title);

        // 深度链接的查询参数以字符串放入 extras
        String newsId = getIntent().getStringExtra(UriConstant.ParameterKey.NEWS_ID);
        // Rejects a missing id or one with any non-digit, e.g. "12a"; "-3" fails as well because
        // '-' is not a digit.
        if (TextUtils.isEmpty(newsId) || !TextUtils.isDigitsOnly(newsId)) {
            ToastUtils.showShortToast(this, getString(R.string.news_details_not_found));
            finish();
            return;
        }
        mNewsId = Integer.parseInt(newsId);
        mPresenter.getNewsDetails(mNewsId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZhugeSDKUtil.newsDetailsStopDuration(true);
    }

    @Override
    protected void onPause() {
        ZhugeSDKUtil.newsDetailsStopDuration(false);
        super.onPause();
    }

    public static void launch(Context context, int newsId) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        // Stored as a String so this launch and deep links put the id the same way, and onCreate
        // reads a single form.
        intent.putExtra(UriConstant.ParameterKey.NEWS_ID, String.valueOf(newsId));
        context.startActivity(intent);
    }

    @Override
    public NewsDetailsContract.Presenter initPresenter() {
        return new NewsDetailsPresenter(this);
    }

    @Override
    public void onSuccessed(NewsDetails info) {
        // Guards against a callback arriving while the title view is not bound.
        if (mTxtNewsTitle == null || info == null) {
            return;
        }
        mTxtNewsTitle.setText(info.getTitle());
        mTxtSource.setText(info.getSource());
        // Content is HTML; null content shows as empty text instead of being passed to
        // Html.fromHtml.
        mTxtContent.setText(info.getContent() == null ? "" : Html.fromHtml(info.getContent()));
        showPraise(info);
        // 详情可能来自缓存，点赞数另行获取
        mPresenter.getPraiseInfo(mNewsId);
    }

    @Override
    public void onUpdatePraise(NewsDetails info) {
        if (mTxtPraise == null || info == null) {
            return;
        }
        showPraise(info);
    }

    private void showPraise(NewsDetails info) {
        isPraise = info.isPraise();
        mTxtPraise.setSelected(isPraise);
        // The praise count fills the format argument of news_details_praise.
        mTxtPraise.setText(getString(R.string.news_details_praise, info.getPraise()));
    }

    @OnClick(R.id.txt_praise)
    public void onPraiseClick() {
        // Already praised: a toast replaces the request, so this screen cannot like the item
        // twice.
        if (isPraise) {
            ToastUtils.showShortToast(this, getString(R.string.news_details_praised));
            return;
        }
        // 未登录时由 presenter 转到登录页
        mPresenter.doNewsLike(mNewsId);
    }
}
