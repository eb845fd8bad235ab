/*
 * Shows an official account's profile (avatar, nickname, official mark and introduction) for a
 * service id passed in through the launching Intent. onCreate reads the id and asks the presenter
 * to load it. loadSuccessed then fills the views and keeps the loaded info. The "see messages"
 * button uses that stored info to open the account's message list.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.contract.PublicServiceHomeContract;
import com.bradatra.module.im.presenter.PublicServiceHomePresenter;

public class PublicServiceHomeActivity extends BaseFullToolbarActivity<PublicServiceHomeContract.Presenter> implements PublicServiceHomeContract.View {
    private static final String EXTRA_SERVICE_ID = "EXTRA_SERVICE_ID";

    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;

    @BindView(R.id.img_official_flag)
    ImageView mImgOfficialFlag;

    @BindView(R.id.txt_intro)
    TextView mTxtIntro;

    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;

    @BindView(R.id.btn_see_msg)
    Button mBtnSeeMsg;

    /**
     * Null until loadSuccessed runs; onSeeMsgClick reads it.
     */
    private PublicServiceInfo mPublicServiceInfo;
    private String mServiceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_service_home);
        ButterKnife.bind(this);
        setTitle("官方帐号详情");
        // Null if the activity was started without launch, since only launch puts this extra.
        mServiceId = getIntent().getStringExtra(EXTRA_SERVICE_ID);
        mPresenter.loadData(mServiceId);
    }

    public static void launch(Context context, String serviceId){
        Intent intent = new Intent(context, PublicServiceHomeActivity.class);
        intent.putExtra(EXTRA_SERVICE_ID, serviceId);
        context.startActivity(intent);
    }

    @Override
    public PublicServiceHomeContract.Presenter initPresenter() {
        return new PublicServiceHomePresenter(this);
    }

    @Override
    public void loadSuccessed(PublicServiceInfo publicServiceInfo) { refreshUI(publicServiceInfo); }

    private void refreshUI(PublicServiceInfo publicServiceInfo){
        mPublicServiceInfo = publicServiceInfo;
        mTxtNickname.setText(publicServiceInfo.getNickname());
        mTxtNickname.setVisibility(View.VISIBLE);

        // Loads the avatar with the loader's circle-avatar options.
        ImageLoder.getInstance().loadImage(mImgAvatar, publicServiceInfo.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());

        // Any non-empty flag string shows the official mark; both null and "" hide it.
        if(TextUtils.isEmpty(publicServiceInfo.getOfficialFlag())){
            mImgOfficialFlag.setVisibility(View.GONE);
        }else{
            mImgOfficialFlag.setVisibility(View.VISIBLE);
        }
        mTxtIntro.setText(publicServiceInfo.getIntroduce());
        // The button is made visible only here, after mPublicServiceInfo has been set, and its
        // click handler depends on that field.
        mBtnSeeMsg.setVisibility(View.VISIBLE);
    }

    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_see_msg)
    public void onSeeMsgClick() {
        // Uses the id and nickname from the loaded info rather than mServiceId.
        PublicServiceListActivity.launch(this, mPublicServiceInfo.getServiceId(), mPublicServiceInfo.getNickname());
    }
}
