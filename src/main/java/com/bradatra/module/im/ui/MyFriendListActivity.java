/*
 * Shows the user's friend list under a header of shortcuts and public-service accounts, with a
 * search box and an alphabet side bar for jumping. onCreate binds views, registers for bus events
 * and an "unfriend" broadcast, builds the header and list, then asks the presenter for friends and
 * public services; the answers come back through onSuccessed and onPublicServiceSuccessed. A
 * removed friend can arrive by broadcast or by UnfriendEvent, and both paths call mAdapter.remove.
 * onDestroy undoes the bus registration and the broadcast action.
 */
package com.bradatra.module.im.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.PublicServiceInfo;
import com.bradatra.entites.StartChatEvent;
import com.bradatra.event.UnfriendEvent;
import com.bradatra.event.UpdateFriendRemarkEvent;
import com.bradatra.im.db.FriendInfo;
import com.bradatra.im.server.broadcast.BroadcastManager;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.adapter.MyFriendsListAdapter;
import com.bradatra.module.im.contract.MyFriendListContract;
import com.bradatra.module.im.presenter.MyFriendListPresenter;
import com.bradatra.widget.ClearEditText;
import com.bradatra.widget.MyLetterListView;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyFriendListActivity extends BaseFullToolbarActivity<MyFriendListContract.Presenter>
    implements MyLetterListView.OnTouchingLetterChangedListener, MyFriendListContract.View {

  @BindView(android.R.id.list) ListView mListView;
  @BindView(R.id.txt_letter) TextView mTxtLetter;
  @BindView(R.id.view_letter) MyLetterListView mLetterListView;
  @BindView(R.id.txt_choose_lerrer) TextView mTxtChooseLerrer;
  @BindView(R.id.txt_empty) TextView mTxtEmpty;
  @BindView(R.id.edit_search_contract) ClearEditText mClearEditText;

  private MyFriendsListAdapter mAdapter;
  private LinearLayout mLinearPublicService;
  /**
   * Pending timer that hides the chosen-letter overlay. It stays null until the first finger lift
   * on the letter bar.
   */
  private Subscription mHideLetterSubscription;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_friend_list);
    // Must follow setContentView, because the bound views are looked up in the layout it set.
    ButterKnife.bind(this);

    setTitle("我的好友");
    // Registered here and unregistered in onDestroy. The @Subscribe methods at the bottom receive
    // events only between the two.
    BusProvider.getInstance().register(this);

    refreshUIListener();
    // setupHeaderView runs before setupList because ListView on older Android only accepts
    // addHeaderView before setAdapter is called.
    setupHeaderView();
    setupList();
    mLetterListView.setOnTouchingLetterChangedListener(this);

    // The presenter answers through onSuccessed for friends and onPublicServiceSuccessed for the
    // header rows.
    mPresenter.loadMyFriends();
    mPresenter.loadPublicService();
  }

  private void refreshUIListener() {
    BroadcastManager.getInstance(this).addAction("unfriend", new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        // The removed friend's id travels in the "content" extra, and the adapter drops the entry
        // with that id.
        if (!TextUtils.isEmpty(intent.getAction())) {
          String userId = intent.getStringExtra("content");
          mAdapter.remove(userId);
        }
      }
    });
  }

  private void setupList() {
    mAdapter = new MyFriendsListAdapter(this,mTxtEmpty);
    mListView.setAdapter(mAdapter);
    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
        // Position 0 is the header row, so the floating letter stays hidden while the header is at
        // the top. Once a friend row is first visible, the floating letter shows that row's first
        // item.
        if (firstVisibleItem == 0) {
          if (mTxtLetter.getVisibility() != View.GONE) {
            mTxtLetter.setVisibility(View.GONE);
          }
        } else {
          if (mTxtLetter.getVisibility() != View.VISIBLE) {
            mTxtLetter.setVisibility(View.VISIBLE);
          }
          mTxtLetter.setText(mAdapter.getFirstItem(firstVisibleItem));
        }
      }
    });
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header was added with null data, so tapping it yields null here. The early return
        // keeps header taps from opening a user page.
        FriendInfo info = (FriendInfo) parent.getItemAtPosition(position);
        if (info == null) {
          return;
        }
        UserDetailActivity.launch(MyFriendListActivity.this, info.getUid());
      }
    });
  }

  private void setupHeaderView() {
    LayoutInflater mLayoutInflater = LayoutInflater.from(MyFriendListActivity.this);
    View headerView = mLayoutInflater.inflate(R.layout.layout_my_friends_header, null);

    mLinearPublicService = (LinearLayout) headerView.findViewById(R.id.group_public_service);
    // The third argument makes the header row selectable; its null data is what the item click
    // listener checks for.
    mListView.addHeaderView(headerView,null,true);
    headerView.findViewById(R.id.txt_my_new_friends).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NewFriendListActivity.launch(MyFriendListActivity.this);
      }
    });

    headerView.findViewById(R.id.txt_my_group).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        MyGroupListActivity.launch(MyFriendListActivity.this);
      }
    });

    mClearEditText.addTextChangedListener(new TextWatcher() {
      // The whole current text goes to the adapter's filter on every change, turned into a String
      // by the concatenation.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        //当文本框内容改变的时候会触发这个方法，
        mAdapter.filter("" + s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * A move on the letter bar cancels any pending hide, so the overlay stays up while the finger is
   * down. getSelection maps the letter to a list position and setSelection scrolls straight to it.
   */
  @Override public void onTouchingLetterChanged(int position, String letter) {
    if (mHideLetterSubscription != null) {
      mHideLetterSubscription.unsubscribe();
    }
    int section = mAdapter.getSelection(letter);
    mListView.setSelection(section);
    mTxtChooseLerrer.setText(letter);
    if (mTxtChooseLerrer.getVisibility() == View.GONE) {
      mTxtChooseLerrer.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onTouchingLetterUp() {
    // The chosen-letter overlay hides one second after the finger lifts. Each lift starts a new
    // timer, and a later touch or lift cancels the pending one.
    if (mHideLetterSubscription != null) {
      mHideLetterSubscription.unsubscribe();
    }
    // The one-second timer runs on the io scheduler, but its result is delivered on the main
    // thread, because view visibility must change on the UI thread.
    mHideLetterSubscription = Observable.timer(1, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Long>() {
          @Override public void call(Long aLong) {
            mTxtChooseLerrer.setVisibility(View.GONE);
          }
        });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_my_friend_list, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The menu_new_friend item opens the friend search screen; any other item goes to the
    // superclass.
    if (item.getItemId() == R.id.menu_new_friend) {
      SearchFriendActivity.launch(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static void launch(Context context) {
    context.startActivity(new Intent(context, MyFriendListActivity.class));
  }

  @Override public MyFriendListContract.Presenter initPresenter() {
    return new MyFriendListPresenter(this);
  }

  /**
   * Hands the loaded friends to the adapter. The same path runs again after a remark change, since
   * that handler reloads the whole list.
   */
  @Override public void onSuccessed(List<FriendInfo> friendsEntities) {
    mAdapter.refresh(friendsEntities);
  }

  @Override public void onEmpty() {
  }


  /**
   * Adds one row to the header for each public service, with a circular avatar and the nickname.
   * Tapping a row opens that service's home page using the serviceInfo the listener captured.
   */
  @Override public void onPublicServiceSuccessed(List<PublicServiceInfo> lists) {
    LayoutInflater mLayoutInflater = this.getLayoutInflater();
    for (final PublicServiceInfo serviceInfo : lists) {
      // With a null parent the row's own root layout size is dropped, so explicit params give it
      // full width and a fixed height from R.dimen.dimen_50dp.
      View convertView = mLayoutInflater.inflate(R.layout.item_my_friends_list_public_service, null);
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,this.getResources().getDimensionPixelSize(R.dimen.dimen_50dp));
      convertView.setLayoutParams(layoutParams);
      ImageView mImgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
      ImageLoder.getInstance().loadImage(mImgAvatar, serviceInfo.getAvatar(),ImageLoder.getInstance().getCircleAvatarOptions());

      TextView mTxtNickname = (TextView) convertView.findViewById(R.id.txt_nickname);
      mTxtNickname.setText(serviceInfo.getNickname());
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          PublicServiceHomeActivity.launch(MyFriendListActivity.this,serviceInfo.getServiceId());
        }
      });
      mLinearPublicService.addView(convertView);
    }
  }

  @Override protected void onDestroy() {
    // Unregistered before super.onDestroy, so no bus event reaches the activity while it is torn
    // down.
    BusProvider.getInstance().unregister(this);
    // Uses the same action name that refreshUIListener registered.
    BroadcastManager.getInstance(this).destroy("unfriend");
    super.onDestroy();
  }

  @Subscribe public void onUnfriendEvent(UnfriendEvent event) {
    mAdapter.remove(event.getFromId());
  }

  /**
   * A changed remark reloads the whole friend list rather than patching one entry.
   */
  @Subscribe public void onUpdateFriendRemarkEvent(UpdateFriendRemarkEvent event) {
    mPresenter.loadMyFriends();
  }

  /**
   * Starting a chat from elsewhere closes this list.
   */
  @Subscribe public void onStartChatEvent(StartChatEvent event) {
    finish();
  }
}
