/*
 * Fills the VOIP application-status screen from a state value. It binds its views and strings,
 * then sets the title, message, action text and image. For the NO, APPLYING or FAILED state it
 * also decides whether the failure reason is shown.
 */
package com.bradatra.module.voip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.enums.EVOIPState;

//VOIP申请状态
public class VOIPApplyStateHelper {

    @BindView(R.id.img_pic)
    ImageView mImgPic;
    @BindView(R.id.txt_voip_title)
    TextView mTxtVoipTitle;
    @BindView(R.id.txt_voip_msg)
    TextView mTxtVoipMsg;
    @BindView(R.id.txt_voip_failed_reason)
    TextView mTxtVoipFailedReason;
    @BindView(R.id.txt_action)
    TextView mTxtAction;

    @BindString(R.string.voip_apply_normal_title)
    String mVoipNoTitle;
    @BindString(R.string.voip_apply_ing_title)
    String mVoipIngTtile;
    @BindString(R.string.voip_apply_failed_title)
    String mVoipFailedTitle;

    @BindString(R.string.voip_apply_normal)
    String mVoipNo;
    @BindString(R.string.voip_apply_ing)
    String mVoipIng;
    @BindString(R.string.voip_apply_failed)
    String mVoipFailed;

    /**
     * Read once by initDatas during construction; later changes to this field do not update the
     * views.
     */
    private EVOIPState mEVOIPState = EVOIPState.NO;

    public VOIPApplyStateHelper(Context context, View view) {
        ButterKnife.bind(this, view);
        // Must follow the bind, since initDatas reads the bound views and strings.
        initDatas();
    }

    private void initDatas() {
        // Hidden first so that only the FAILED branch shows the failure reason; any other state
        // value keeps it hidden and leaves the other texts as the layout set them.
        mTxtVoipFailedReason.setVisibility(View.GONE);
        if (mEVOIPState == EVOIPState.NO) {
            mTxtVoipTitle.setText(mVoipNoTitle);
            mTxtVoipMsg.setText(mVoipNo);
            mTxtAction.setText("申请开通");
            // The action is disabled only while applying, so users can apply or reapply in the
            // other two states.
            mTxtAction.setEnabled(true);

            mImgPic.setImageResource(R.drawable.img_voip_apply);
        } else if (mEVOIPState == EVOIPState.APPLYING) {
            mTxtVoipTitle.setText(mVoipIngTtile);
            mTxtVoipMsg.setText(mVoipIng);
            mTxtAction.setText("开通中，请稍后...");
            mImgPic.setImageResource(R.drawable.img_voip_apply);
            mTxtAction.setEnabled(false);
        } else if (mEVOIPState == EVOIPState.FAILED) {
            mTxtVoipTitle.setText(mVoipFailedTitle);
            mTxtVoipMsg.setText(mVoipFailed);
            mTxtAction.setText("重新申请");
            // FAILED uses its own image, while NO and APPLYING share img_voip_apply.
            mImgPic.setImageResource(R.drawable.img_voip_apply_failed);
            mTxtVoipFailedReason.setVisibility(View.VISIBLE);
            mTxtAction.setEnabled(true);

        }
    }


}
