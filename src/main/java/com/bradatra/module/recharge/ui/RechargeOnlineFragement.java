/*
 * Online recharge screen for either data-flow packages or VOIP plans, chosen by a boolean
 * argument. The presenter loads a package list into a grid and, when one exists, a
 * monthly-discount card above it. The user picks exactly one of the two, and the Alipay button
 * sends the chosen price id and the mobile number to the presenter. Results come back through the
 * View callbacks and two Otto subscribers: a user-recharge event asks the presenter for the last
 * payment, and a VOIP event shows a success dialog. The card's checked state is kept in its view
 * tag.
 */
package com.bradatra.module.recharge.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.entites.FlowComboBean;
import com.bradatra.event.RechargeUserEvent;
import com.bradatra.event.RechargeVoipEvent;
import com.bradatra.module.proxy.RechargeOnlineProxy;
import com.bradatra.module.recharge.contract.RechargeContract;
import com.bradatra.module.recharge.entities.FlowPackageEntity;
import com.bradatra.module.recharge.presenter.RechargePresenter;
import com.bradatra.util.UserUtil;
import com.bradatra.view.VOIPRechargeRadioView;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.squareup.otto.Subscribe;
import com.rennolix.library.view.InputEditText;

import java.util.List;

public class RechargeOnlineFragement extends BaseFullFragment<RechargeContract.Presenter> implements
        RechargeContract.View {
    @BindView(R.id.rechargeView)
    RelativeLayout mRechargeView;
    @BindView(R.id.txt_flow)
    TextView mTxtFlow;
    @BindView(R.id.txt_flow_price)
    TextView mTxtFlowPrice;
    @BindView(R.id.txt_flow_des)
    TextView mTxtFlowDes;
    /**
     * Argument key written by newInstance and read in onCreate. The fragment must be created
     * through newInstance, or getArguments has no bundle to read.
     */
    public static final String FLOW_TYPE = "FLOW_TYPE";
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.txt_error)
    TextView mTxtError;
    private FlowGridAdapter mAdapter;
    @BindView(R.id.edit_input_mobile_num)
    InputEditText mEditInputMobileNum;
    /**
     * Re-read from the adapter on each pay click rather than tracked as the selection changes.
     */
    private FlowPackageEntity mCheckedItem;
    @BindView(R.id.VOIP_recharge_radio)
    VOIPRechargeRadioView mVOIPRechargeRadio;
    @BindView(R.id.btn_wx_pay)
    Button mBtnWxPay;
    @BindView(R.id.btn_ali_pay)
    Button mBtnAliPay;
    @BindView(R.id.img_online_checked)
    ImageView mImgChecked;

    /**
     * True for data-flow packages, false for VOIP. Fixed in onCreate and passed to the proxy, the
     * adapter and every presenter call.
     */
    private boolean isFlowCharge;
    /**
     * Discount offer from onFlowDiscounts. While it is null, the Alipay path always uses the grid
     * selection.
     */
    private FlowComboBean.Monthly mMonthly;
    private RechargeOnlineProxy mRechargeOnlineProxy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate until the matching unregister in onDestroy.
        BusProvider.getInstance().register(this);
        Bundle arguments = getArguments();
        isFlowCharge = arguments.getBoolean(FLOW_TYPE);
    }

    public static RechargeOnlineFragement newInstance(boolean isFlowCharge) {
        RechargeOnlineFragement fragement = new RechargeOnlineFragement();
        Bundle bundle = new Bundle();
        bundle.putBoolean(FLOW_TYPE, isFlowCharge);
        fragement.setArguments(bundle);
        return fragement;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_online;
    }

    @Override
    protected void doWork(View view) {
        // Flow packages use three columns, VOIP plans two.
        int numColumns = 2;
        if (isFlowCharge) {
            numColumns = 3;
        }
        mGridView.setNumColumns(numColumns);
        mRechargeOnlineProxy = new RechargeOnlineProxy(mContext, mTxtError, isFlowCharge);
        setProxy(mRechargeOnlineProxy);
        setupMobile();
        mAdapter = new FlowGridAdapter(mContext, isFlowCharge);
        mGridView.setAdapter(mAdapter);
        // Selecting a grid item unchecks the monthly card, and checking the card clears the grid
        // (see onRechargeViewClick), so at most one choice is active.
        mAdapter.setOnItemClickListener(new FlowGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                mRechargeView.setTag(false);
                mRechargeView.setBackgroundResource(R.drawable.shape_item_flow_grid_normal);
                mImgChecked.setVisibility(View.GONE);
            }
        });
        setupDatas();
        // Every click and pay action casts the tag to boolean, so it must hold a Boolean from the
        // start; it starts unchecked.
        mRechargeView.setTag(false);
    }

    private void setupMobile() {
        mEditInputMobileNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        try {
            String phone = UserUtil.getUserInfo(mContext).getPhone();
            mEditInputMobileNum.setInputText(phone);
            mEditInputMobileNum.setSelection(phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEditInputMobileNum.setMaxLength(11);
    }

    private void setupDatas() {
        // Allows the proxy's error view during the list load; recharge turns this off before
        // submitting an order.
        mRechargeOnlineProxy.canShowErrorView(true);
        mPresenter.getFlowPackageList(isFlowCharge);
    }

    @Override
    public RechargeContract.Presenter initPresenter() {
        return new RechargePresenter(mActivity, this);
    }

    @Override
    public void onGetPackageList(List<FlowPackageEntity> entities) {
        // A null list leaves the grid and the error view unchanged.
        if (null != entities) {
            mTxtError.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            mAdapter.refresh(entities);
        }
    }

    @Override
    public void onFlowDiscounts(FlowComboBean.Monthly monthly) {
        mMonthly = monthly;
        mRechargeView.setVisibility(View.VISIBLE);
        mTxtFlow.setText(monthly.getFlow() + "M");//额度
        mTxtFlowPrice.setText("/" + monthly.getPrice() + "元");//价格
        String desc = monthly.getDesc();
        String descVal = monthly.getDescVal();
        // Only descVal is drawn in red. For example, with a 5-character desc and a 3-character
        // descVal, the span covers indices 5 to 8.
        SpannableString spannableString = new SpannableString(desc + descVal);
        spannableString.setSpan(new
                        ForegroundColorSpan(Color.parseColor("#ff0000")), desc.length(),
                desc.length() + descVal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTxtFlowDes.setText(spannableString);
    }

    @Override
    public void onFlowDiscountsFailed() {
        mRechargeView.setVisibility(View.GONE);
    }

    @Override
    public void onGetVOIPPackageList() {
        mVOIPRechargeRadio.setVisibility(View.VISIBLE);
        mVOIPRechargeRadio.showUserTab(UserUtil.isShowVOIPUserTab());
    }

    @Override
    public int getVoipType() {
        return mVOIPRechargeRadio.getVoipType();
    }

    @OnClick(R.id.btn_ali_pay)
    public void aliPayClick() {
        String priceId = null;
        // The monthly card wins when an offer exists and its tag is true. Otherwise the grid item
        // must be selected and carry a non-empty id, or a toast asks the user to choose and
        // nothing is sent.
        if (null != mMonthly && (boolean) mRechargeView.getTag()) {
            // The numeric offer id is turned into text so both paths pass a String id.
            priceId = mMonthly.getId()+"";
        } else {
            mCheckedItem = mAdapter.getCheckedItem();
            if (mCheckedItem == null) {
                ToastUtils.showShortToast(mContext, "请选择充值的类型");
                return;
            }
            if (TextUtils.isEmpty(mCheckedItem.getId())) {
                ToastUtils.showShortToast(mContext, "请选择充值的类型");
                return;
            }
            priceId = mCheckedItem.getId();
        }
        recharge(priceId);
    }

    private void recharge(String id) {
        mRechargeOnlineProxy.canShowErrorView(false);
        // Surrounding spaces are trimmed from the mobile number before it is sent.
        String mobilePhone = mEditInputMobileNum.getText().toString().trim();
        mPresenter.submitOrderByAli(isFlowCharge, mobilePhone, id);
    }

    @OnClick(R.id.btn_wx_pay)
    public void wxPayClick() {
        mCheckedItem = mAdapter.getCheckedItem();
        if (mCheckedItem == null || TextUtils.isEmpty(mCheckedItem.getId())) {
            ToastUtils.showShortToast(mContext, "请选择充值的类型");
            return;
        }
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
        // The dialog field is static, so it is dismissed and cleared here to drop its hold on this
        // fragment's context.
        if (null != mRechargeSuccessedDialog && mRechargeSuccessedDialog.isShowing()) {
            mRechargeSuccessedDialog.dismiss();
        }
        mRechargeSuccessedDialog = null;
    }

    @Subscribe
    public void onRechargeEvent(RechargeUserEvent event) {
        // The event's pay-mode type tells the presenter which recent payment to fetch.
        mPresenter.getLastPayFlow(event.getPayMode().getType());
    }

    @Subscribe
    public void onRechargeEvent(RechargeVoipEvent event) {
        // Events that arrive while the dialog is showing are ignored, so only one success dialog
        // is open at a time.
        if (null != mRechargeSuccessedDialog && mRechargeSuccessedDialog.isShowing()) {
            return;
        }
        mRechargeSuccessedDialog = new CustomMaterialDialog(mContext);
        // VOIP type 1 selects the mobile fixed-line annual-fee message; any other value selects
        // the ship-borne one.
        String content = event.getVoipType() == 1 ? "手机固话年费充值成功" : "船载固话年费充值成功";
        mRechargeSuccessedDialog.title("充值成功");
        mRechargeSuccessedDialog.content(content);
        mRechargeSuccessedDialog.btnText("确认");
        mRechargeSuccessedDialog.btnNum(1);
        mRechargeSuccessedDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                mRechargeSuccessedDialog.dismiss();
            }
        });
        mRechargeSuccessedDialog.show();
    }


    @OnClick(R.id.txt_error)
    public void onRetryClick() {
        // Retry reloads the list without resetting the error-view flag, which keeps whatever value
        // was last set.
        mPresenter.getFlowPackageList(isFlowCharge);
    }

    @OnClick(R.id.rechargeView)
    public void onRechargeViewClick() {
        // Flips the Boolean tag and restyles the card to match. Checking it also clears the grid,
        // so unchecking leaves nothing selected.
        boolean checked = (boolean) mRechargeView.getTag();
        checked = !checked;
        mRechargeView.setTag(checked);
        if (checked) {
            mRechargeView.setBackgroundResource(R.drawable.shape_item_flow_grid_checked);
            mImgChecked.setVisibility(View.VISIBLE);
        } else {
            mRechargeView.setBackgroundResource(R.drawable.shape_item_flow_grid_normal);
            mImgChecked.setVisibility(View.GONE);
        }
        if (checked) {
            mAdapter.clearChecked();
        }
    }

    /**
     * Static, so every instance of this fragment shares it; the isShowing check in the VOIP
     * handler relies on that shared value.
     */
    private static CustomMaterialDialog mRechargeSuccessedDialog;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, nulling the bound view fields once the view hierarchy is torn down.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
