/*
 * Shows a screen for sending a friend request to the user passed in by launch, and leaves the
 * sending to its presenter. launch stores a serializable FriendHome extra, which onCreate reads
 * back to fill in the portrait, name, gender icon and a default request message. When the send
 * menu item is picked, the presenter gets the target uid and reads the message and note back
 * through getRequestMsg and getUserNote.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.FriendHome;
import com.bradatra.enums.ESex;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.contract.FriendRequestContract;
import com.bradatra.module.im.presenter.FriendRequestPresenter;
import com.bradatra.util.UserUtil;
import com.bradatra.widget.ClearEditText;

public class FriendRequestActivity extends BaseFullToolbarActivity<FriendRequestContract.Presenter> implements FriendRequestContract.View {
    private static final String EXTRA_FRIEND_INFO ="EXTRA_FRIEND_INFO" ;
    @BindView(R.id.ac_iv_user_portrait)
    ImageView mAcIvUserPortrait;
    @BindView(R.id.txt_note)
    TextView mTxtNote;
    @BindView(R.id.txt_nickname)
    TextView mTxtNickName;
    @BindView(R.id.group_info)
    LinearLayout mGroupInfo;
    @BindView(R.id.edit_request_msg)
    ClearEditText mEditRequestMsg;
    @BindView(R.id.edit_note)
    ClearEditText mEditNote;
    private FriendHome mFriendHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);
        setTitle("好友验证");
        // The extra is set only by launch; if it is absent, mFriendHome is null and the next line
        // throws.
        mFriendHome = (FriendHome) getIntent().getSerializableExtra(EXTRA_FRIEND_INFO);
        ImageLoder.getInstance().loadImage(mAcIvUserPortrait,mFriendHome.getAvatar(),ImageLoder.getInstance().getCircleAvatarOptions());
        setupRequestMsg();
        // An empty name puts the nickname in the main label and hides the separate nickname line.
        updateDisplayName("");
        ESex gender = ESex.getGender(mFriendHome.getGender());
        int genderIcon = 0;
        // Any gender other than BOY or GIRL gives 0, so no icon is drawn.
        genderIcon = gender == ESex.BOY? R.drawable.ic_im_man: gender == ESex.GIRL? R.drawable.ic_im_woman:0;
        if(genderIcon!=0){
            Drawable drawable=getResources().getDrawable(genderIcon);
            // setCompoundDrawables uses the bounds as given, so without them the icon would have
            // empty bounds and not appear.
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            mTxtNote.setCompoundDrawables(null,null,drawable,null);
        }

    }

    private void setupRequestMsg() {
        // The default message is a fixed prefix followed by the current user's display name, read
        // from UserUtil.
        String requestMsg="我是"+UserUtil.getUserInfo(this).getDisplayName();
        mEditRequestMsg.setText(requestMsg);
        // Puts the cursor after the default text so typing adds to it.
        mEditRequestMsg.setSelection(requestMsg.length());
    }
    /**
     * A non-empty uName becomes the main label and the nickname moves to its own labelled line.
     * For example, uName "Tom" with nickname "tt" shows "Tom" on top and the prefixed "tt" line
     * below.
     */
    private void updateDisplayName(String uName){
        if(TextUtils.isEmpty(uName)){
            mTxtNote.setText(mFriendHome.getNickname());
            mTxtNickName.setVisibility(View.GONE);
        }else{
            mTxtNote.setText(uName);
            mTxtNickName.setText("昵称："+mFriendHome.getNickname());
            mTxtNickName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_friend_request, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_send) {
            // Only the uid is passed; the presenter gets the message and note through this view's
            // getters.
            mPresenter.addFriend(mFriendHome.getUid());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public static void launch(Context context,FriendHome friendHome){
        Intent intent=new Intent(context,FriendRequestActivity.class);
        intent.putExtra(EXTRA_FRIEND_INFO,friendHome);
        context.startActivity(intent);
    }


    @Override
    public FriendRequestPresenter initPresenter() {
        return new FriendRequestPresenter(this);
    }

    @Override
    public String getRequestMsg() {
        // Trimmed, so input made only of whitespace is returned as an empty string.
        return mEditRequestMsg.getText().toString().trim();
    }

    @Override
    public String getUserNote() {
        return mEditNote.getText().toString().trim();
    }
}
