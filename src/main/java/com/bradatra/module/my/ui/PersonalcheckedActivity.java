/*
 * Read-only screen for a verified user. In onCreate it reads the stored UserInfo once and shows
 * the partial real name and the ID card number as returned by RegularUtil.hideIdCard.
 */
package com.bradatra.module.my.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.UserInfo;
import com.bradatra.util.UserUtil;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.RegularUtil;

public class PersonalcheckedActivity extends BaseFullToolbarActivity {

    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;
    @BindView(R.id.txt_card_num)
    TextView mTxtCardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalchecked);
        setTitle("实名认证");

        UserInfo userInfo = UserUtil.getUserInfo(this);
        mTxtNickname.setText(userInfo.getPartRealName());
        mTxtCardNum.setText(RegularUtil.hideIdCard(userInfo.getIdCard()));
    }


    /**
     * Started without a request code, so no result goes back to the caller.
     */
    public static void launch(Context ctx){
        Intent intent = new Intent(ctx, PersonalcheckedActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * No presenter: the screen only shows stored data.
     */
    @Override
    public IPresenter initPresenter() {
        return null;
    }


}
