/*
 * Lists the groups the user belongs to and opens a group chat when one is tapped. queryGroupList
 * on the presenter answers through onGroupInfoList or onEmpty, which swap the adapter data and
 * toggle the empty label. The list is queried again on a DismissGroupEvent or QuitGroupEvent from
 * the Otto bus and on a Group delivered through RongContext's event bus. GroupAdapter draws each
 * row's name and circular avatar.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.GroupInfo;
import com.bradatra.event.DismissGroupEvent;
import com.bradatra.event.QuitGroupEvent;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.contract.MyGroupListContract;
import com.bradatra.module.im.presenter.MyGroupListPresenter;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.List;

public class MyGroupListActivity extends BaseFullToolbarActivity<MyGroupListContract.Presenter>
    implements MyGroupListContract.View {

  @BindView(R.id.txt_empty) TextView mTxtEmpty;
  @BindView(android.R.id.list) ListView mListView;

  private GroupAdapter mAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_group_list);
    ButterKnife.bind(this);
    setTitle("我的群组");
    BusProvider.getInstance().register(this);
    // Registration on the second bus is what lets onEventMainThread(Group) below be called. It is
    // undone in onDestroy.
    RongContext.getInstance().getEventBus().register(this);
    mAdapter = new GroupAdapter(this);
    mListView.setAdapter(mAdapter);

    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupInfo groupInfo = (GroupInfo) parent.getItemAtPosition(position);
        // The id is turned into a String by concatenation, for example 42 becomes "42", and the
        // group name is passed along as the chat title.
        RongIM.getInstance()
            .startGroupChat(MyGroupListActivity.this, groupInfo.getGroupId() + "",
                groupInfo.getName());
      }
    });

    mPresenter.queryGroupList();
  }

  public static void launch(Context context) {
    context.startActivity(new Intent(context, MyGroupListActivity.class));
  }

  @Override public MyGroupListContract.Presenter initPresenter() {
    return new MyGroupListPresenter(this);
  }

  @Override public void onEmpty() {
    mAdapter.refresh(null);
    // The empty label is shown only here and hidden again by onGroupInfoList.
    mTxtEmpty.setVisibility(View.VISIBLE);
  }

  @Override public void onGroupInfoList(List<GroupInfo> groupInfos) {
    mAdapter.refresh(groupInfos);
    mTxtEmpty.setVisibility(View.GONE);
  }

  @Override public void dismissSuccessed(String groupId) {
    // Removes the matching group locally rather than querying the list again.
    mAdapter.remove(groupId);
  }

  @Override protected void onDestroy() {
    RongContext.getInstance().getEventBus().unregister(this);
    BusProvider.getInstance().unregister(this);
    super.onDestroy();
  }

  @Subscribe public void onDismissGroupEvent(DismissGroupEvent event) {
    mPresenter.queryGroupList();
  }

  @Subscribe public void onQuitGroupEvent(QuitGroupEvent event) {
    mPresenter.queryGroupList();
  }

  /**
   * Any Group update from RongContext's bus reloads the whole list.
   */
  public void onEventMainThread(Group group) {
    mPresenter.queryGroupList();
  }

  private static class GroupAdapter extends CommonAdapter<GroupInfo> {

    public GroupAdapter(Context context) {
      super(context);
    }

    @Override protected int getLayoutId() {
      return R.layout.item_my_group;
    }

    @Override
    public void conver(ViewHolder holder, GroupInfo groupInfo, View convertView, int position) {
      holder.setText(R.id.txt_nickname, groupInfo.getName());
      ImageView mImgAvatar = (ImageView) holder.getView(R.id.img_avatar);
      ImageLoder.getInstance().loadImage(mImgAvatar,groupInfo.getAvatar(),ImageLoder.getInstance().getCircleAvatarOptions());
    }

    /**
     * Compares groupId with each entry's id in String form, so "42" matches id 42. Only the first
     * match is removed, and the loop stops at once, which keeps the for-each from stepping on
     * after the list has changed. With no match the data stays the same, but notifyDataSetChanged
     * still runs.
     */
    public void remove(String groupId){
      List<GroupInfo> groupInfos = getDatas();
      for (GroupInfo groupInfo : groupInfos) {
        if (groupId.equals(groupInfo.getGroupId() + "")){
          groupInfos.remove(groupInfo);
          break;
        }
      }

      notifyDataSetChanged();
    }

  }
}
