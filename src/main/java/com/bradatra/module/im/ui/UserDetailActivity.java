/*
 * Shows one user's profile and offers chat, unfriend, remark editing, add-friend or accept
 * actions, depending on whether the user is a friend and whether the screen was opened from the
 * new-friends list. onCreate binds the views, registers on the event bus and runs initData, which
 * reads the launch extras and asks the presenter for the user. The presenter's answer arrives in
 * onFriendSuccessed, which fills mFriend and the views. Several click handlers return early until
 * mFriend is set. Bus events for a changed remark or a one-sided unfriend update the name or close
 * the screen, and onDestroy unregisters from the bus.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.FriendHome;
import com.bradatra.entites.NewFriendInfo;
import com.bradatra.entites.StartChatEvent;
import com.bradatra.enums.ESex;
import com.bradatra.event.UnfriendEvent;
import com.bradatra.event.UpdateFriendRemarkEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.FriendRemarkActivity;
import com.bradatra.module.im.contract.UserDetailContract;
import com.bradatra.module.im.presenter.UserDetailPresenter;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;

import io.rong.imkit.RongIM;

/**
 * 好友详情
 */
public class UserDetailActivity extends BaseFullToolbarActivity<UserDetailContract.Presenter>
        implements UserDetailContract.View {

    /**
     * Intent extra keys that launch writes and initData reads back.
     */
    private static final String EXTRA_UID = "EXTRA_UID";
    private static final String EXTRA_TYPE = "EXTRA_TYPE";//来源类型 默认为0
    private static final String EXTRA_USER_INFO = "EXTRA_USER_INFO";
    private static final String EXTRA_SOURCE = "EXTRA_SOURCE";//源自新朋友
    @BindView(R.id.ac_iv_user_portrait)
    ImageView mUserPortrait;
    @BindView(R.id.btn_unfriend)
    Button mBtnUnfriend;
    @BindView(R.id.btn_start_chat)
    Button mBtnStartChat;
    @BindView(R.id.txt_note)
    TextView mTxtNote;
    @BindView(R.id.txt_curr_level)
    TextView mTxtCurrLevel;
    @BindView(R.id.txt_signature)
    TextView mTxtSignature;
    @BindView(R.id.txt_nickname)
    TextView mTxtNickName;
    @BindView(R.id.txt_update_note)
    TextView mTxtUpdateNote;
    @BindView(R.id.btn_add_friend)
    TextView mBtnAddFriend;

    private static final int CLICK_CONVERSATION_USER_PORTRAIT = 1;
    /**
     * Loaded user; it is null from creation until the presenter calls onFriendSuccessed.
     */
    private FriendHome mFriend;
    private int mType;
    /**
     * When true, the add button accepts a pending request instead of opening a friend request
     * form.
     */
    private boolean isFromNewFriends;

    /**
     * Request record passed by launch; it is read only when isFromNewFriends is true.
     */
    private NewFriendInfo mNewFriendInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy, so the @Subscribe handlers
        // below stop receiving events once the screen is gone.
        BusProvider.getInstance().register(this);
        setTitle("用户详情");
        initData();
    }

    private void initData() {
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // -1 is the fallback when no uid extra was passed, and it is still sent to the presenter.
        int uid = getIntent().getIntExtra(EXTRA_UID, -1);
        isFromNewFriends = getIntent().getBooleanExtra(EXTRA_SOURCE, false);

        // The request is sent before the button state below is set; mFriend stays null until
        // onFriendSuccessed, so clicks before that are ignored.
        mPresenter.getFriendById(uid);


        mNewFriendInfo = (NewFriendInfo) getIntent().getSerializableExtra(EXTRA_USER_INFO);
        // The label follows the request record. Type 0 with state 0 shows waiting for
        // verification, and type 0 with another state shows added; both are disabled. Type 1 with
        // state 0 shows pass verification and stays enabled so onAddFriendClick can accept. Type 1
        // with another state shows added and is disabled. Any other type leaves the button as laid
        // out.
        if (isFromNewFriends) {
            if (mNewFriendInfo.getType() == 0) {
                if (mNewFriendInfo.getState() == 0) {
                    mBtnAddFriend.setText("等待验证");
                } else {
                    mBtnAddFriend.setText("已添加");
                }
                mBtnAddFriend.setEnabled(false);

            } else if (mNewFriendInfo.getType() == 1) {
                if (mNewFriendInfo.getState() == 0) {
                    mBtnAddFriend.setText("通过验证");
                } else {
                    mBtnAddFriend.setText("已添加");
                    mBtnAddFriend.setEnabled(false);
                }
            }

        } else {
            // Outside the new-friends flow, the same button opens a friend request form.
            mBtnAddFriend.setText("添加好友");
        }
    }

    /**
     * Plain profile launch: not from new friends and with no request record.
     */
    public static void launch(Context context, int uid) {
        launch(context, uid, false, null);
    }

    public static void launch(Context context, int uid, boolean isFromNewFriends, NewFriendInfo mNewFriendInfo) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        // Both launch overloads store 1 here; initData falls back to 0 only when the extra is
        // absent.
        intent.putExtra(EXTRA_TYPE, 1);
        intent.putExtra(EXTRA_USER_INFO, mNewFriendInfo);
        intent.putExtra(EXTRA_SOURCE, isFromNewFriends);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void startChat(View view) {
        // The chat library takes the user id as a string, so the uid is concatenated with an empty
        // string; the remark note is the chat title.
        RongIM.getInstance().startPrivateChat(this, mFriend.getUid() + "", mFriend.getNote());
        finish();
    }

    public void deleteFriendClick(View view) {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(this);
        dialog.title("删除联系人");
        // The dialog shows the friend's remark as loaded.
        dialog.content("将联系人" + mFriend.getNote() + "删除，将同时删除与该联系人的聊天记录，同时将你从对方的列表删除");
        dialog.btnText("取消", "删除");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Only the second button, labelled delete, reaches the presenter; the first just
                // closes the dialog.
                mPresenter.unfriend(mFriend.getUid() + "");
            }
        });
        dialog.show();
    }

    @Override
    public UserDetailContract.Presenter initPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public void onUnfriendSuccessed() {
        finish();
    }

    @Override
    public void onFriendSuccessed(FriendHome friend) {
        mFriend = friend;
        mTxtCurrLevel.setText(mFriend.getLevel());
        mTxtSignature.setText(mFriend.getSignature());

        //昵称
        updateDisplayName(mFriend.getDisplayName());

        //性别图片
        Drawable drawable = null;
        // Any value other than BOY or GIRL leaves drawable null, so no gender icon is shown.
        ESex sex = ESex.getGender(mFriend.getGender());
        if (sex == ESex.BOY) {
            drawable = getResources().getDrawable(R.drawable.ic_im_man);
        } else if (sex == ESex.GIRL) {
            drawable = getResources().getDrawable(R.drawable.ic_im_woman);
        }

        if (drawable != null) {
            // setCompoundDrawables draws with the bounds as given, so the bounds are set to the
            // intrinsic size first; the icon sits to the right of the name.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTxtNote.setCompoundDrawables(null, null, drawable, null);
        }

        //头像
        ImageLoder.getInstance().loadImage(mUserPortrait, mFriend.getAvatar(),
                ImageLoder.getInstance().getCircleAvatarOptions());

        // On the user's own profile, the button visibility set by the layout and initData is left
        // unchanged.
        if (UserUtil.getUserInfo(this).getUid() == mFriend.getUid()) {
            return;
        }

        // Friends get chat, unfriend and remark editing; non-friends see only the add button.
        if (mFriend.isFriends()) {
            mBtnStartChat.setVisibility(View.VISIBLE);
            mBtnAddFriend.setVisibility(View.GONE);
            mBtnUnfriend.setVisibility(View.VISIBLE);
            mTxtUpdateNote.setVisibility(View.VISIBLE);
        } else {
            mBtnStartChat.setVisibility(View.GONE);
            mBtnAddFriend.setVisibility(View.VISIBLE);
            mBtnUnfriend.setVisibility(View.GONE);
            mTxtUpdateNote.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAgreeSuccessed(int mUid) {
        finish();
    }

    /**
     * With an empty remark, the nickname becomes the main name and the nickname line is hidden.
     * Otherwise the remark is the main name and the nickname appears below with a label. For
     * example, a remark of "" with nickname N shows N alone.
     */
    private void updateDisplayName(String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            mTxtNote.setText(mFriend.getNickname());
            mTxtNickName.setVisibility(View.GONE);
        } else {
            mTxtNote.setText(displayName);
            mTxtNickName.setText("昵称：" + mFriend.getNickname());
            mTxtNickName.setVisibility(View.VISIBLE);
        }
    }

    public void setDisplayNameClick(View view) {
        if (mFriend == null) {
            return;
        }
        // Opens remark editing with the uid and the current note.
        FriendRemarkActivity.launch(this, mFriend.getUid(), mFriend.getNote());
    }

    @OnClick(R.id.btn_start_chat)
    public void onStartChatClick() {
        if (mFriend == null) {
            return;
        }
        // The StartChatEvent is posted before the chat opens and this screen closes.
        BusProvider.getInstance().post(new StartChatEvent());
        RongIM.getInstance().startPrivateChat(this, mFriend.getUid() + "", mFriend.getNote());
        finish();
    }

    @OnClick(R.id.btn_add_friend)
    public void onAddFriendClick() {
        if (mFriend == null) {
            return;
        }
        // In the new-friends flow, this accepts the pending request with the loaded uid, nickname
        // and avatar; onAgreeSuccessed then closes the screen.
        if (isFromNewFriends) {//同意添加好友
            mPresenter.agreeAddFriends(mFriend.getUid(), mFriend.getNickname(), mFriend.getAvatar());
        } else {//跳转到发起好友申请页面
            FriendRequestActivity.launch(this, mFriend);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events away from the finishing activity.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onUpdateFriendRemarkEvent(UpdateFriendRemarkEvent event) {
        FriendInfo mFriendInfo = event.getFriendInfo();
        // The note is also stored on mFriend, so later chat and delete actions use the new remark.
        mFriend.setNote(mFriendInfo.getNote());
        updateDisplayName(mFriendInfo.getNote());
    }

    public void onBackClick(View view) {
        finish();
    }

    /*单项删除好友事件*/
    @Subscribe
    public void onUnfriendEvent(UnfriendEvent event) {
        // getFromId must be a numeric string or parseInt throws; ignored until mFriend is loaded.
        if (mFriend != null && Integer.parseInt(event.getFromId()) == mFriend.getUid()) {
            finish();
        }
    }
}
