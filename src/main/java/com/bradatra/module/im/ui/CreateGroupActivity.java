/*
 * Lists the user's friends and keeps two views of the same choice in step. The list adapter holds
 * the checked flags, and the horizontal strip adapter holds the chosen avatars. onCreate wires
 * both adapters, then asks the presenter for friends, which arrive in onMyFriendList. The finish
 * menu item reads the choice from the list adapter, not the strip, and passes it to the presenter
 * only when at least one friend is checked.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.module.im.adapter.ChooseFriendAdapter;
import com.bradatra.module.im.adapter.GroupChatChooseAdapter;
import com.bradatra.module.im.contract.CreateGroupChatContract;
import com.bradatra.module.im.presenter.CreateGroupChatPresenter;
import com.lib.utils.util.ToastUtils;

import java.util.List;

/**
 * Picks friends, shown as a strip of avatars while chosen, and creates a group with them; the
 * presenter then opens the group chat and closes this screen.
 */
public class CreateGroupActivity extends BaseFullToolbarActivity<CreateGroupChatContract.Presenter>
        implements CreateGroupChatContract.View {

    /**
     * Owns the checked state; the finish action reads it back through getCheckedAll.
     */
    private ChooseFriendAdapter mAdapter;
    /**
     * Avatar mirror of the choice; the click handler updates it in the same tap as mAdapter so
     * both show the same friends.
     */
    private GroupChatChooseAdapter mChooseAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CreateGroupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        setTitle(R.string.im_title_create_group);

        RecyclerView recyclerChoose = (RecyclerView) findViewById(R.id.recycler_choose);
        // Horizontal, so chosen avatars form one scrolling row.
        recyclerChoose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerChoose.setAdapter(mChooseAdapter = new GroupChatChooseAdapter(this));

        ListView listView = (ListView) findViewById(android.R.id.list);
        View emptyView = findViewById(R.id.txt_empty);
        // The list shows emptyView on its own while the adapter has no rows; the adapter is handed
        // the same view.
        listView.setEmptyView(emptyView);
        listView.setAdapter(mAdapter = new ChooseFriendAdapter(this, emptyView));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FriendInfo info = (FriendInfo) parent.getItemAtPosition(position);
                // Skips rows whose clickable flag is unset; onMyFriendList sets it for each friend
                // it receives.
                if (!info.isCanItemClick()) {
                    return;
                }
                // Flips the row's checked flag, then adds or removes its avatar to match.
                mAdapter.checked(info);
                mChooseAdapter.addOrRemove(info);
            }
        });

        // Loading starts only after both adapters exist, because the answer lands in
        // onMyFriendList, which refreshes mAdapter.
        mPresenter.loadMyFriends();
    }

    @Override
    public CreateGroupChatContract.Presenter initPresenter() {
        return new CreateGroupChatPresenter(this);
    }

    @Override
    public void onMyFriendList(List<FriendInfo> list) {
        // Every friend can be chosen for a new group.
        for (FriendInfo info : list) {
            info.setCanItemClick(true);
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
            List<FriendInfo> checked = mAdapter.getCheckedAll();
            // An empty choice shows a hint and keeps the screen open instead of reaching the
            // presenter.
            if (checked.isEmpty()) {
                ToastUtils.showShortToast(this, getString(R.string.im_choose_friends));
            } else {
                mPresenter.createGroup(checked);
            }
            return true;
        }
        // Any other menu item goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
