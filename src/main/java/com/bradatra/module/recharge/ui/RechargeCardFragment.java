/*
 * Card-based recharge screen. It fills the mobile field from the stored user profile and limits
 * all three inputs to digits and fixed lengths. The recharge button hands off to the presenter,
 * which reads the mobile, card number and password back through the getters below. On success the
 * presenter calls onSuccessed. The soft keyboard is hidden whenever the fragment itself is hidden.
 */
package com.bradatra.module.recharge.ui;

import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.module.recharge.contract.CardRechargeContract;
import com.bradatra.module.recharge.presenter.CardRechargePresenter;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.ToastUtils;
import com.rennolix.library.util.KeyBroadManager;
import com.rennolix.library.view.InputEditText;

public class RechargeCardFragment extends BaseFullFragment<CardRechargeContract.Presenter>
        implements CardRechargeContract.View {
    @BindView(R.id.edit_input_mobile_num)
    InputEditText mEditInputMobileNum;
    @BindView(R.id.edit_input_card_num)
    InputEditText mEditInputCardNum;
    @BindView(R.id.edit_input_card_pwd)
    InputEditText mEditInputCardPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_card;
    }

    @Override
    protected void doWork(View view) {
        setupMobile();
        setupInputType();
    }

    private void setupInputType() {
        mEditInputMobileNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditInputCardNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditInputCardPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setupMobile() {
        // Any failure reading the profile, such as a missing user or phone, is only logged and the
        // field may stay empty; the length limits below are still applied either way.
        try {
            String phone = UserUtil.getUserInfo(mContext).getPhone();
            mEditInputMobileNum.setInputText(phone);
            // Puts the cursor after the last digit, e.g. at index 11 for an 11-digit number.
            mEditInputMobileNum.setSelection(phone.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Caps are 11 digits for the mobile, 15 for the card number and 10 for the password.
        mEditInputMobileNum.setMaxLength(11);
        mEditInputCardNum.setMaxLength(15);
        mEditInputCardPwd.setMaxLength(10);
    }

    @OnClick(R.id.btn_recharge)
    public void rechargeClick() {
        mPresenter.recharge();
    }

    @Override
    public CardRechargeContract.Presenter initPresenter() {
        return new CardRechargePresenter(this);
    }

    @Override
    public String getMoible() {
        return mEditInputMobileNum.getText();
    }

    @Override
    public String getCardNum() {
        return mEditInputCardNum.getText();
    }

    @Override
    public String getPassword() {
        return mEditInputCardPwd.getText();
    }

    @Override
    public void onSuccessed() {
        // Only the card number and password are reset; the mobile number stays in place for the
        // next card.
        mEditInputCardNum.setInputText("");
        mEditInputCardPwd.setInputText("");
        ToastUtils.showShortToast(mContext, "充值成功");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The keyboard is hidden only on the way to hidden, with the card-number field used as the
        // anchor for the hide call.
        if (hidden) {
            KeyBroadManager.hideKeyBroad(mContext, mEditInputCardNum);
        }
    }
}
