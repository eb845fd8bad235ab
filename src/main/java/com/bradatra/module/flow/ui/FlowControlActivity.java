/*
 * Shows the signed-in user's data usage: remaining and today's used amounts, a scrollable line
 * chart of past usage, and one card per package with its total, remaining amount, expiry date and
 * used-percentage bar. onCreate quits at once if UserUtil.checkUserStatus fails; otherwise it asks
 * the presenter for the chart list, package usage and current totals, which come back through the
 * onQueryFlowInoList, onUserComboSuccessed and onUserFlowInfo callbacks. The refresh menu item
 * repeats those three requests. isSectionDaytime is worked out once at creation and shared by the
 * notice dialog and the today's-used display, and mPhone must be set before any title is built.
 */
package com.bradatra.module.flow.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.app.App;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.FlowStatistics;
import com.bradatra.entites.UserComboInfo;
import com.bradatra.module.flow.mvp.FlowChartContract;
import com.bradatra.module.flow.mvp.FlowChartPresenter;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.bradatra.view.CustomGraph;
import com.bradatra.widget.AutoFitTextView;
import com.jonas.jgraph.models.Jchart;
import com.lib.base.CustomMaterialDialog;
import com.rennolix.library.http.entities.GlobalData;
import com.rennolix.library.util.DateUtils;
import com.rennolix.library.util.RegularUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlowControlActivity extends BaseFullToolbarActivity<FlowChartContract.Presenter> implements FlowChartContract.View {

    @BindView(R.id.ll_user_flow_combo)
    LinearLayout mLlUserFlowCombo;
    @BindView(R.id.sug_recode_line)
    CustomGraph mLineChar;
    @BindView(R.id.ll_wapper_user_flow_combo)
    LinearLayout mLlWapperUserFlowCombo;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    private LayoutInflater mLayoutInflater;
    @BindView(R.id.txt_left_flow)
    TextView mTxtLeftFlow;
    @BindView(R.id.txt_taday_used)
    TextView mTxtTadayUsed;
    /**
     * Set once in onCreate from the current hour and minute, so a refresh never updates it even if
     * the clock has crossed the window's edge.
     */
    private boolean isSectionDaytime;
    /**
     * Masked phone number from RegularUtil.hideMiddlePhone; setTitle uses it as the first title
     * line.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so a failed check closes the screen without inflating the
        // layout or starting any requests.
        if (!UserUtil.checkUserStatus(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_flow_control);
        Date mDate = new Date(System.currentTimeMillis());
        //当前时间
        isSectionDaytime = DateUtils.isSectionDaytime(mDate.getHours(), mDate.getMinutes(), 0, 0, 2, 0);
        // Must run before onUserFlowInfo below, because that calls setTitle, which reads mPhone.
        mPhone = RegularUtil.hideMiddlePhone(UserUtil.getUserInfo(this).getPhone());
        setupChart();
        ZhugeSDKUtil.enter(this, "流量监控", 1);
        mPresenter.queryFlowInfosList(false);
        mPresenter.getFlowComboUse();
        mPresenter.getFlowInfo();
        // Shows the totals already held by App straight away, so the header is filled while
        // getFlowInfo is still pending.
        if (App.getInstance().mUserFlow != null)
            onUserFlowInfo(App.getInstance().mUserFlow);
        flowNoticeDialog();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title) || title.equals(mPhone)) {
            title = mPhone;
            super.setTitle(title);
        } else {
            // Builds a two-line title with the phone on top; both spans start at mPhone.length()
            // and so cover the newline and the query time. For example, a 3-character phone and
            // title "X" give text of length 5 and spans over [3, 5), shown at 0.58 size in
            // semi-transparent white.
            String text = mPhone + "\n" + title;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.setSpan(new RelativeSizeSpan(0.58f), mPhone.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), mPhone.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Turns off single-line mode so the newline in the title shows as a second line.
            setSingleLine(false);
            super.setTitle(style);
        }
    }

    /**
     * Shows the notice only inside the window set in isSectionDaytime; the single button just
     * closes the dialog.
     */
    private void flowNoticeDialog() {
        // 时间段内显示----已用流量正在更新
        if (isSectionDaytime) {
            final CustomMaterialDialog cmd = new CustomMaterialDialog(FlowControlActivity.this);
            cmd.btnText("知道了");
            cmd.btnNum(1);
            cmd.content("今日已用流量正在处理中，请2点以后查询，感谢您的支持");
            cmd.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    cmd.dismiss();
                }
            });
            cmd.show();
        }
    }

    private void setupChart() {
        mLineChar.setScrollAble(true);
        // Makes each point's radius equal to the line width, cast down to an int.
        mLineChar.setLinePointRadio((int) mLineChar.getLineWidth());
        mLineChar.setNormalColor(Color.WHITE);
        mLineChar.setAbscissaColor(Color.WHITE);
        mLineChar.setPaintShaderColors(Color.WHITE);
        mLineChar.setShaderAreaColors(Color.parseColor("#7fffffff"), Color.parseColor("#10ffffff"));
    }

    @OnClick({R.id.ll_flow_bill_detail, R.id.txt_more})
    public void onCheckFlowBillDetail() {
        FlowBillDetailsActivity.launch(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FlowControlActivity.class));
    }

    @Override
    public FlowChartContract.Presenter initPresenter() {
        return new FlowChartPresenter(this);
    }

    @Override
    public void onQueryFlowInoList(List<FlowStatistics> lstFlowInfo, boolean silence) {
        // Builds one chart point per entry, in list order, with the entry's flow and date; an
        // empty list feeds an empty chart.
        int size = lstFlowInfo.size();
        List<Jchart> charts = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            FlowStatistics flowStatistics = lstFlowInfo.get(i);
            Jchart jchart = new Jchart(10.0f, flowStatistics.getFlow(), flowStatistics.getDate(), Color.parseColor("#707070"));
            jchart.setAniratio(0.6f);
            jchart.setPopBgColor(Color.WHITE);
            charts.add(jchart);
        }
        mLineChar.feedData(charts);
        // Passes the enclosing ScrollView to the chart after the data is fed.
        mLineChar.setScrollView(mScrollView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Asks for the same three data sets as onCreate, but passes true to queryFlowInfosList
            // where onCreate passes false.
            mPresenter.getFlowComboUse();
            mPresenter.queryFlowInfosList(true);
            mPresenter.getFlowInfo();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUserFlowInfo(GlobalData info) {
        mTxtLeftFlow.setText(createSpannableStringBuilder(info.getFlowLeft() + "M", "剩余流量"));
        String flowTotal = info.getDayCostFlow();
        // Inside the window, a zero daily figure is replaced by "--", so the label reads "--M"
        // rather than "0M".
        flowTotal = isSectionDaytime && info.getDayCostFlowLong() == 0l ? "--" : flowTotal;
        mTxtTadayUsed.setText(createSpannableStringBuilder(flowTotal + "M", "今日已用"));
        setTitle("查询时间\t" + info.getQueryDate());
    }

    @Override
    public void onUserComboSuccessed(List<UserComboInfo.Info> lstInfo) {
        // Shows the package section even when the list is empty; clearing the old cards first
        // stops a refresh from adding them twice.
        mLlWapperUserFlowCombo.setVisibility(View.VISIBLE);
        mLlUserFlowCombo.removeAllViews();
        for (UserComboInfo.Info comboInfo : lstInfo) {
            addMyComboItem(comboInfo);
        }
    }

    private void addMyComboItem(UserComboInfo.Info comboInfo) {
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(this);
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // explicit full-width, wrap-height params are given when the card is added.
        View convertView = mLayoutInflater.inflate(R.layout.layout_my_combo, null);
        mLlUserFlowCombo.addView(convertView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setupFlowTotal(convertView, comboInfo);
        setupLeftFlow(convertView, comboInfo);
        //流量失效日期
        ((TextView) convertView.findViewById(R.id.txt_flow_loss_date)).setText("到期日期 " + comboInfo.getInvalidDate());
        TextView mTxtFlowExpire = (TextView) convertView.findViewById(R.id.txt_flow_expire);
        // Only ever shows the label; this works because every card is freshly inflated and starts
        // in the layout's own state.
        if (comboInfo.isExpire()) {
            mTxtFlowExpire.setVisibility(View.VISIBLE);
        }

        ProgressBar mPbLeftFlowProgress = (ProgressBar) convertView.findViewById(R.id.pb_left_flow_progress);
        int progress = 0;
        // A used percentage that is null or not a plain integer (such as "45.5") leaves the bar at
        // 0 and prints the stack trace.
        try {
            progress = Integer.parseInt(comboInfo.getUsedPercent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPbLeftFlowProgress.setProgress(progress);
    }

    private void setupLeftFlow(View convertView, UserComboInfo.Info comboInfo) {
        TextView mTxtFlowSurplus = (TextView) convertView.findViewById(R.id.txt_flow_surplus);
        String surplusText = "剩余\t" + comboInfo.getFlowLeft();
        SpannableStringBuilder surplusBuilder = new SpannableStringBuilder(surplusText);
        // The colour starts at index 2, just after the two-character prefix, so the tab and the
        // value are coloured. For example, "剩余\t500M" has length 7 and gets a span over [2, 7).
        surplusBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2678f2")), 2, surplusText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtFlowSurplus.setText(surplusBuilder);
    }

    private void setupFlowTotal(View convertView, UserComboInfo.Info comboInfo) {
        AutoFitTextView txtFlowTotal = (AutoFitTextView) convertView.findViewById(R.id.txt_flow_total);
        // Loads the typeface from assets again for every card.
        txtFlowTotal.setTypeface(Typeface.createFromAsset(getAssets(), "font/impact.ttf"));
        try {
            // Splits the package name on its first dots and keeps only the first two parts,
            // enlarging the whole-number part 1.85 times. "1.5G" becomes "1" and "5G", rebuilt as
            // "1.5G" with [0, 1) enlarged; "1.5.2" loses ".2". A name with no dot, or one like
            // "10." that splits into a single part, throws at index 1, and the view keeps its
            // layout text.
            String[] flowTotaArray = comboInfo.getName().split("\\.");
            String numberText = flowTotaArray[0];
            String scaleText = flowTotaArray[1];
            String flowTotal = numberText + "." + scaleText;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(flowTotal);
            spannableStringBuilder.setSpan(new RelativeSizeSpan(1.85f), 0, numberText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Gives the auto-fit view the same 1.85 ratio as the enlarged span.
            txtFlowTotal.setRatio(1.85f);
            txtFlowTotal.setText(spannableStringBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts desText on the first line in bold, 1.3 times larger and dark grey, with fullText below
     * it unstyled. For example, "120M" and "剩余流量" get all three spans over [0, 4).
     */
    private SpannableStringBuilder createSpannableStringBuilder(String desText, String fullText) {
        SpannableStringBuilder input = new SpannableStringBuilder(desText + "\n" + fullText);
        input.setSpan(new RelativeSizeSpan(1.3f), 0, desText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input.setSpan(new StyleSpan(Typeface.BOLD), 0, desText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        input.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, desText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return input;
    }
}
