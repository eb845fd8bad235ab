/*
 * Serves two modes, chosen by a launch flag and fixed for the screen's life: adding friends to a
 * group or removing its members. onCreate reads the group id and mode, wires a checkable list, and
 * asks the presenter for the rows for that mode. Those rows come back through onFriendsList. The
 * finish item sends the checked rows to the presenter call that matches the mode, and either
 * success callback posts the same bus event and closes the screen.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.event.PullOrRemoveGroupMenberEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.module.im.adapter.ChooseFriendAdapter;
import com.bradatra.module.im.contract.SelectFriendsContract;
import com.bradatra.module.im.presenter.SelectFriendsPresenter;
import com.lib.utils.event.BusProvider;

import java.util.List;

/**
 * Picks friends to add to a group (those already in it cannot be picked) or members to remove
 * from it; on success the group detail is told to reload its members and this screen closes.
 */
public class SelectFriendsActivity extends BaseFullToolbarActivity<SelectFriendsContract.Presenter>
        implements SelectFriendsContract.View {

    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    /**
     * When this extra is missing, onCreate falls back to add mode.
     */
    private static final String EXTRA_IS_ADD_MEMBER = "EXTRA_IS_ADD_MEMBER";

    private ChooseFriendAdapter mAdapter;
    private String mGroupId;
    /**
     * Set once in onCreate; it decides the title, which rows become clickable, and which presenter
     * call the finish item makes.
     */
    private boolean isAddMember;

    /**
     * isAddMember true adds friends to the group, false removes members.
     */
    public static void launch(Context context, String groupId, boolean isAddMember) {
        Intent intent = new Intent(context, SelectFriendsActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_IS_ADD_MEMBER, isAddMember);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friends);
        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // Default true: an intent without the flag opens in add mode.
        isAddMember = getIntent().getBooleanExtra(EXTRA_IS_ADD_MEMBER, true);
        setTitle(isAddMember ? R.string.im_title_add_group_member : R.string.im_title_remove_group_member);

        ListView listView = (ListView) findViewById(android.R.id.list);
        View emptyView = findViewById(R.id.txt_empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(mAdapter = new ChooseFriendAdapter(this, emptyView));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FriendInfo info = (FriendInfo) parent.getItemAtPosition(position);
                // Unclickable rows ignore taps, so they can never end up in getCheckedAll.
                if (info.isCanItemClick()) {
                    mAdapter.checked(info);
                }
            }
        });

        // Mode and group id go to the presenter, which decides whether friends or members are
        // loaded and which of them are clickable in add mode.
        mPresenter.loadFriends(isAddMember, mGroupId);
    }

    @Override
    public SelectFriendsContract.Presenter initPresenter() {
        return new SelectFriendsPresenter(this);
    }

    @Override
    public void onFriendsList(List<FriendInfo> list) {
        // When adding, the presenter has marked who can be picked; every member can be removed.
        if (!isAddMember) {
            for (FriendInfo info : list) {
                info.setCanItemClick(true);
            }
        }
        mAdapter.refresh(list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_finish) {
            // The checked list is passed on without a size check, even when it is empty.
            List<FriendInfo> checked = mAdapter.getCheckedAll();
            if (isAddMember) {
                mPresenter.pullFriendToGroup(mGroupId, checked);
            } else {
                mPresenter.kickedGroupMember(mGroupId, checked);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPullFriendsSuccessed() {
        // Both outcomes post the same event type, so a listener reloads members the same way after
        // an add or a removal.
        BusProvider.getInstance().post(new PullOrRemoveGroupMenberEvent());
        finish();
    }

    @Override
    public void onRemoveMembersSuccessed() {
        BusProvider.getInstance().post(new PullOrRemoveGroupMenberEvent());
        finish();
    }
}
