/*
 * Loads the group by id from the local store and shows its name in the edit box with the cursor at
 * the end. On the confirm tap it hands over to the presenter, which pulls the new name through
 * getNewGroupName and the group through getGroupInfo. onUpdateSuccessed returns the saved name as
 * the result and closes. If the group is not found, the screen closes at once without setting a
 * result.
 */
package com.bradatra.module.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.GroupInfo;
import com.bradatra.module.im.contract.UpdateGroupNameContract;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.im.presenter.UpdateGroupNamePresenter;
import com.bradatra.widget.ClearEditText;

/**
 * Renames a group; started for a result, which carries the new name in EXTRA_RESULT_NEW_NAME.
 */
public class UpdateGroupNameActivity extends BaseFullToolbarActivity<UpdateGroupNameContract.Presenter>
        implements UpdateGroupNameContract.View {

    /**
     * The id travels as a String, which is what queryGroupInfo receives in onCreate.
     */
    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    private static final String EXTRA_RESULT_NEW_NAME = "EXTRA_RESULT_NEW_NAME";

    @BindView(R.id.edit_group_name)
    ClearEditText mEditGroupName;
    @BindView(R.id.txt_update_name)
    TextView mTxtUpdateNote;

    /**
     * Null only when the lookup fails, and in that case onCreate has already finished the screen.
     */
    private GroupInfo mGroupInfo;

    /**
     * The context must be an activity, which gets the result under requestCode. Only the group id
     * travels; the group is read back from the local store.
     */
    public static void launch(Context context, GroupInfo groupInfo, int requestCode) {
        Intent intent = new Intent(context, UpdateGroupNameActivity.class);
        // The id is turned into a String so onCreate can read it with getStringExtra.
        intent.putExtra(EXTRA_GROUP_ID, groupInfo.getGroupId() + "");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_group_name);
        setTitle(R.string.im_title_update_group_name);

        mGroupInfo = UserInfoManager.getInstance().queryGroupInfo(getIntent().getStringExtra(EXTRA_GROUP_ID));
        // A group missing from the store leaves nothing to rename, and returning skips the edit
        // box setup.
        if (mGroupInfo == null) {
            finish();
            return;
        }
        // A null name is replaced so setText and length below never see null.
        String name = mGroupInfo.getName() == null ? "" : mGroupInfo.getName();
        mEditGroupName.setText(name);
        // Puts the cursor after the last character, e.g. position 5 for a five-character name, so
        // typing appends.
        mEditGroupName.setSelection(name.length());
    }

    @Override
    public UpdateGroupNameContract.Presenter initPresenter() {
        return new UpdateGroupNamePresenter(this);
    }

    @OnClick(R.id.txt_update_name)
    public void okClick() {
        // The presenter reads the name and group back through the view methods below.
        mPresenter.updateGroupName();
    }

    @Override
    public String getNewGroupName() {
        // Leading and trailing spaces are dropped before the presenter sees the name.
        return mEditGroupName.getText().toString().trim();
    }

    @Override
    public GroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    @Override
    public void onUpdateSuccessed(String name) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_NEW_NAME, name);
        // The caller receives this under the requestCode it passed to launch.
        setResult(RESULT_OK, data);
        finish();
    }
}
