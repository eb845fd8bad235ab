/*
 * Shows and edits one group chat's settings: the member grid, name, avatar, the pin and
 * do-not-disturb switches, and the dismiss, quit, clear-history and announcement actions. onCreate
 * reads the group id from the launching intent and asks the presenter for group info and members,
 * which come back through onGroupInfo and onGroupMembers. onGroupMembers derives isCreated from
 * the current user's admin flag, and that flag gates avatar and name edits, the dismiss button and
 * the grid's extra remove tile. Avatar changes run through TakePhoto: an action sheet picks camera
 * or gallery, the cropped and compressed file goes to the presenter, and permission and activity
 * results are routed back into TakePhoto. A local broadcast and Otto bus events reload the
 * members, and other bus events close the screen.
 */
package com.bradatra.module.im.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.GroupInfo;
import com.bradatra.entites.StartChatEvent;
import com.bradatra.event.KickedMeGroupEvent;
import com.bradatra.event.PullOrRemoveGroupMenberEvent;
import com.bradatra.event.QuitGroupEvent;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.im.server.broadcast.BroadcastManager;
import com.bradatra.im.util.OperationRong;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.contract.GroupDetaileContract;
import com.bradatra.module.im.presenter.GroupDetailePresenter;
import com.bradatra.util.UserUtil;
import com.bradatra.widget.DemoGridView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.lib.utils.util.ToastUtils;
import com.squareup.otto.Subscribe;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.List;

public class GroupDetailActivity extends BaseFullToolbarActivity<GroupDetaileContract.Presenter>
        implements GroupDetaileContract.View, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Request code given to UpdateGroupNameActivity; onActivityResult matches it to take the
     * rename branch instead of passing the result to TakePhoto.
     */
    private static final int UPDATE_NAME_CODE = 0x1;
    @BindView(R.id.ll_group_port)
    LinearLayout mLlGroupPort;
    @BindView(R.id.gridview)
    DemoGridView mGridview;
    @BindView(R.id.ac_ll_group_announcement_divider)
    LinearLayout mAcLlGroupAnnouncementDivider;
    @BindView(R.id.group_clean)
    LinearLayout mGroupClean;
    @BindView(R.id.group_dismiss)
    Button mGroupDismiss;
    private String mGroupId;
    /**
     * Set from the current user's admin flag in onGroupMembers, and false until the member list
     * arrives, so the screen starts in the non-admin layout.
     */
    private boolean isCreated = false;//当前用户是否群组的创建者
    @BindView(R.id.group_member_size)
    TextView mGroupMemberSize;
    @BindView(R.id.group_name)
    TextView mGroupName;
    @BindView(R.id.ll_group_name)
    LinearLayout mLlGroupName;
    @BindView(R.id.group_quit)
    Button mGroupQuit;
    @BindView(R.id.group_displayname_text)
    TextView mGroupDisplaynameText;
    @BindView(R.id.group_displayname)
    LinearLayout mGroupDisplayname;
    @BindView(R.id.sw_group_top)
    SwitchView mSwGroupTop;
    @BindView(R.id.sw_group_notfaction)
    SwitchView mSwGroupNotfaction;
    @BindView(R.id.group_header)
    ImageView mGroupHeader;
    /**
     * Intent extra key for the group id; launch writes it and onCreate reads it.
     */
    private static final String EXTRA_TARGET_ID = "EXTRA_TARGET_ID";
    private GridAdapter mAdapter;
    /**
     * Created lazily by getTakePhoto, so other code goes through that method rather than this
     * field.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting on a runtime permission, so
     * onRequestPermissionsResult can hand it back to PermissionManager.
     */
    private InvokeParam invokeParam;
    private Context mContext;
    /**
     * Null until onGroupInfo delivers data; the rename and see-all-members handlers check it
     * before use.
     */
    private GroupInfo mGroupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Registration lets the @Subscribe methods below receive bus events; onDestroy
        // unregisters.
        BusProvider.getInstance().register(this);
        // TakePhoto gets the saved state before anything else uses it, so its state survives
        // recreation.
        getTakePhoto().onCreate(savedInstanceState);
        mContext = this;

        Intent intent = this.getIntent();
        // Read before initViews, because the switch listeners and Rong queries set up there use
        // mGroupId.
        mGroupId = intent.getStringExtra(EXTRA_TARGET_ID);

        initViews();
        mGridview.setAdapter(mAdapter = new GridAdapter(this));
        // Both queries are asynchronous; their results arrive separately through onGroupInfo and
        // onGroupMembers.
        mPresenter.queryGroupInfo(mGroupId);
        mPresenter.queryGroupMembers(mGroupId);

        // Reloads members only when the broadcast's "content" extra equals this group id;
        // broadcasts for other groups are ignored. onDestroy removes the receiver by the same
        // action name.
        BroadcastManager.getInstance(this).addAction("update_group_member", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String value = intent.getStringExtra("content");
                    if (value != null && value.equals(mGroupId)) {
                        mPresenter.queryGroupMembers(mGroupId);
                    }
                }
            }
        });

    }


    /**
     * The TakePhotoImpl is wrapped by TakePhotoInvocationHandler so its calls first pass through
     * invoke() for permission checks; this activity is also the result listener that receives
     * takeSuccess, takeFail and takeCancel.
     */
    public  TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private void initViews() {

        // Each listener sets the switch state itself and then pushes the change to Rong through
        // OperationRong.
        mSwGroupTop.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                OperationRong.setConversationTop(mContext, Conversation.ConversationType.GROUP, mGroupId, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                OperationRong.setConversationTop(mContext, Conversation.ConversationType.GROUP, mGroupId, false);
            }
        });
        mSwGroupNotfaction.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.GROUP, mGroupId, true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                OperationRong.setConverstionNotif(mContext, Conversation.ConversationType.GROUP, mGroupId, false);

            }
        });

        // Initial switch states are read from the local conversation; on error the callbacks do
        // nothing and the switches keep their layout defaults.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    // No conversation exists yet for this group, so the pin switch is left as it
                    // is.
                    if (conversation == null) {
                        return;
                    }

                    mSwGroupTop.setOpened(conversation.isTop());
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });

            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mGroupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    if (mSwGroupNotfaction == null) {
                        return;
                    }
                    // The switch is on only for DO_NOT_DISTURB; any other status shows it off.
                    mSwGroupNotfaction.setOpened(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }

    }

    /**
     * Only the admin case changes visibility; when isCreated is false the buttons keep their
     * current state.
     */
    private void setupGroupData() {
        if (isCreated) {   //判断当前用户是否是创建者
            mGroupDismiss.setVisibility(View.VISIBLE);
            mGroupQuit.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for other screens; the group id travels in the EXTRA_TARGET_ID extra.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    public GroupDetaileContract.Presenter initPresenter() {
        return new GroupDetailePresenter(this);
    }

    @Override
    public void onGroupMembers(List<GroupMember> groupMembers) {
        // The adapter is refreshed before isCreated is updated below; its tile count reads
        // isCreated whenever the grid asks for it.
        mAdapter.refresh(groupMembers);
        // Members are matched by uid; if the current user is not in the list, isCreated keeps its
        // previous value.
        int uid = UserUtil.getUserInfo(this).getUid();
        for (final GroupMember groupMember : groupMembers) {
            if (groupMember.getUid() == uid) {
                isCreated = groupMember.isAdmin();
                break;
            }
        }
        // The title counts real members only; for example, 5 members give "(5)" while the grid
        // shows 6 or 7 tiles.
        setTitle("群组信息(" + groupMembers.size() + ")");
        setupGroupData();

    }

    @Override
    public void dismissSuccessed(String msg) {
        // The success message is not shown; the screen just closes.
        finish();
    }

    @Override
    public void onGroupInfo(GroupInfo name) {
        // A null result is ignored, so mGroupInfo and the header keep whatever they held.
        if (name == null) {
            return;
        }
        mGroupInfo = name;
        ImageLoder.getInstance().loadImage(mGroupHeader, name.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());
        mGroupName.setText(name.getName());
    }

    @Override
    public void onUploadSuccessed(File file) {
        // Shows the local file that was just uploaded instead of reloading the avatar from the
        // server.
        ImageLoder.getInstance().loadImage(mGroupHeader, file, ImageLoder.getInstance().getCircleAvatarOptions());
    }

    /**
     * The dismiss request is sent only after the confirm button; setupGroupData makes this button
     * visible only to admins.
     */
    @OnClick(R.id.group_dismiss)
    public void dismissGroupClick() {

        final CustomMaterialDialog dialog = new CustomMaterialDialog(GroupDetailActivity.this);

        dialog.title("确定解散群组吗?");
        dialog.btnText("取消", "确认");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mPresenter.dismissGroup(mGroupId);
                    }
                }
        );
        dialog.show();
    }

    /**
     * History is cleared through the presenter only after the user confirms.
     */
    @OnClick(R.id.group_clean)
    public void clearGroupMes() {
        final CustomMaterialDialog dialog = new CustomMaterialDialog(GroupDetailActivity.this);

        dialog.title("确定删除群聊天记录吗?");
        dialog.btnText("取消", "确认");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mPresenter.clearGroupMsg(mGroupId);
                    }
                }
        );
        dialog.show();
    }


    @OnClick(R.id.group_header)
    public void updateGroupAvatarClick() {
        // Admins get the photo source picker; everyone else gets the no-permission toast.
        if (isCreated) {
            showDialog();
        } else {
            noAccessUpate();
        }
    }

    @OnClick(R.id.ll_group_name)
    public void updateGroupNameClick() {
        // mGroupInfo is also required because the rename screen receives it; the new name comes
        // back through onActivityResult under UPDATE_NAME_CODE.
        if (isCreated && mGroupInfo != null) {
            UpdateGroupNameActivity.launch(mContext, mGroupInfo, UPDATE_NAME_CODE);
        } else {
            noAccessUpate();
        }
    }

    @OnClick(R.id.ac_ll_group_announcement_divider)
    public void onGroupAnnoucementClick() {

        final CustomMaterialDialog dialog = new CustomMaterialDialog(GroupDetailActivity.this);
        dialog.title("提示");
        dialog.content(getString(R.string.group_notice_post_confirm));
        dialog.btnText("取消", "发布");
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // The body is a fixed literal, prefixed with the group notice string
                        // resource before sending.
                        String content = "nihaoma";
                        TextMessage textMessage = TextMessage.obtain(RongContext.getInstance().getString(R.string.group_notice_prefix) + content);
                        // MentionedType.ALL with no user id list, so the message mentions every
                        // group member.
                        textMessage.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null));

                        Message message = Message.obtain(mGroupId, Conversation.ConversationType.GROUP, textMessage);
                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            }
                        });
                        // The screen closes right after sendMessage is called, without waiting for
                        // any send callback.
                        finish();
                    }
                });
        dialog.show();

    }

    private void noAccessUpate() {
        ToastUtils.showShortToast(this, "只有群主才能修改");
    }


    /**
     * Appends control tiles after the members: an add tile for everyone, plus a final remove tile
     * for admins. With 4 members an admin sees 6 tiles (0-3 members, 4 add, 5 remove) and a
     * non-admin sees 5 (4 add).
     */
    private class GridAdapter extends CommonAdapter<GroupMember> {

        public GridAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_chatsetting_gridview;
        }

        @Override
        public GroupMember getItem(int position) {
            GroupMember r = null;
            // Control tile positions return null instead of a member, so conver receives null for
            // them.
            if (isCreated && position == getCount() - 1) {
                return null;
            } else if (isCreated && position == getCount() - 2) {
                return null;
            } else if (!isCreated && position == getCount() - 1) {
                return null;
            }
            r = super.getItem(position);
            return r;
        }

        @Override
        public int getCount() {
            if (isCreated) {
                return super.getCount() + 2;
            } else {
                return super.getCount() + 1;
            }
        }

        @Override
        public void conver(ViewHolder holder, final GroupMember groupMember, View view, int position) {

            // With no members loaded nothing is drawn, not even the add or remove tiles.
            if (super.getCount() == 0) {
                return;
            }
            ImageView iv_avatar = holder.getView(R.id.iv_avatar);
            // The delete badge is hidden only on control tiles; member tiles leave it as the
            // layout defines it.
            ImageView badge_delete = holder.getView(R.id.badge_delete);
            TextView tv_name = holder.getView(R.id.tv_username);
            View.OnClickListener listener = null;
            // The last tile for an admin opens the friend selector with false, the remove mode
            // used by this grid.
            if (position == getCount() - 1 && isCreated) {
                tv_name.setText("");
                badge_delete.setVisibility(View.GONE);
                iv_avatar.setImageResource(R.drawable.ic_im_group_del);
                listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SelectFriendsActivity.launch(mContext, mGroupId, false);
                    }
                };

            } else if ((isCreated && position == getCount() - 2) || (!isCreated && position == getCount() - 1)) {
                // This is the add tile: second-to-last for admins and last for others, opening the
                // selector with true.
                tv_name.setText("");
                badge_delete.setVisibility(View.GONE);
                iv_avatar.setImageResource(R.drawable.ic_im_group_add);
                listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SelectFriendsActivity.launch(mContext, mGroupId, true);
                    }
                };

            } else {
                // Member tile: shows nickname and circular avatar, and a tap opens that member's
                // detail screen.
                tv_name.setText(groupMember.getNickname());
                ImageLoder.getInstance().loadImage(iv_avatar, groupMember.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDetailActivity.launch(mContext,groupMember.getUid());
                    }
                };
            }
            // A listener is set on every drawn tile, so a recycled view does not keep an earlier
            // tile's action.
            iv_avatar.setOnClickListener(listener);
        }
    }

    private void showDialog() {
        // Item order sets the positions handled below: 0 is the camera and 1 is the gallery.
        String[] items = {getResources().getString(R.string.take_photo), getResources().getString(R.string.take_gallery)};
        final ActionSheetDialog dialog = new ActionSheetDialog(GroupDetailActivity.this, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compression is configured before each pick, so both sources produce a compressed
                // image.
                configCompress(getTakePhoto());
                if (position == 1) {
                    // Both paths crop into a fresh temp file from getUri using the square 300x300
                    // options.
                    getTakePhoto().onPickFromGalleryWithCrop(getUri(),getCropOptions());
                } else if (position == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(getUri(),getCropOptions());
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path is uploaded; on success the presenter calls onUploadSuccessed with
        // the file to display.
        String imgPath = result.getImage().getCompressPath();
        mPresenter.uploadAvatar(mGroupId, new File(imgPath));
    }

    private void configCompress(TakePhoto takePhoto) {
        // Limits output to 100 * 1024 = 102400 bytes with quality compression, and the raw file is
        // not kept.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .enableQualityCompress(true)
                .enableReserveRaw(false)
                .create();

        takePhoto.onEnableCompress(config, true);//开启压缩
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is in progress; the call is stored so it can be replayed
        // once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored invokeParam back so PermissionManager can continue or abandon the
        // waiting TakePhoto call.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state before the base class writes the bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rename result: the new name from EXTRA_RESULT_NEW_NAME updates both mGroupInfo and the
        // label. Every other result goes to TakePhoto first and then to the base class.
        if (requestCode == UPDATE_NAME_CODE && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("EXTRA_RESULT_NEW_NAME");
            mGroupInfo.setName(name);
            mGroupName.setText(name);
        } else {
            getTakePhoto().onActivityResult(requestCode,resultCode,data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private CropOptions getCropOptions(){
        CropOptions.Builder builder = new CropOptions.Builder();
        // A 1:1 aspect with 300x300 output gives a square avatar.
        builder.setAspectX(1).setAspectY(1);
        builder.setOutputX(300).setOutputY(300);
        builder.setWithOwnCrop(true);//使用自带裁剪工具
        return builder.create();
    }


    private Uri getUri() {
        // Each call makes a new timestamp-named .png under a temp folder on external storage,
        // creating the folder if it is missing.
        File file= new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return  Uri.fromFile(file);

    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and removes the receiver added in onCreate, so neither calls
        // back into a destroyed activity.
        BusProvider.getInstance().unregister(this);
        BroadcastManager.getInstance(this).destroy("update_group_member");
        super.onDestroy();
    }

    /**
     * Reloads members for any pull or remove event; the event's group is not checked.
     */
    @Subscribe
    public void onPullOrRemoveGroupMenberEvent(PullOrRemoveGroupMenberEvent event) {
        mPresenter.queryGroupMembers(mGroupId);
    }

    @Subscribe
    public void onKickedMeGroupEvent(KickedMeGroupEvent event) {
        // Closes only when the group the user was removed from is this one.
        if (mGroupId.equals(event.getGroupId())) {
            ToastUtils.showShortToast(this, "您已被移除群聊");
            finish();
        }
    }

    /**
     * Closes on every quit event, whichever group it names.
     */
    @Subscribe
    public void onQuitGroupEvent(QuitGroupEvent event) {
        finish();
    }

    /**
     * Quits through the presenter straight away, with no confirmation dialog.
     */
    @OnClick(R.id.group_quit)
    public void quitGroupClick() {
        mPresenter.quitGroup(mGroupId);
    }

    @OnClick(R.id.ll_group_port)
    public void seeAllMemberClick() {
        // The member list screen needs the group name, so taps are ignored until onGroupInfo has
        // delivered it.
        if (mGroupInfo != null) {
            AllGroupMemberActivity.launch(this, mGroupId, mGroupInfo.getName());
        }
    }
    /**
     * Closes this screen whenever a chat is started elsewhere.
     */
    @Subscribe
    public void onStartChatEvent(StartChatEvent event){
        finish();
    }
}
