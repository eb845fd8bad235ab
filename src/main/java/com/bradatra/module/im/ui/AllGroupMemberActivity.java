/*
 * Shows the members of one group as a list that the user can filter by text or jump through by
 * letter; tapping a member opens that member's profile. The launching intent carries the group id
 * and name. onCreate binds the views, builds the adapter, wires the search box and letter bar, and
 * only then asks the presenter for members, which come back through onSuccessed into the adapter.
 * The list, search box, floating header and letter bar all read from that single adapter.
 */
package com.bradatra.module.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.im.entites.GroupMember;
import com.bradatra.module.im.adapter.AllGroupMemberAdapter;
import com.bradatra.module.im.contract.AllGroupMemberContract;
import com.bradatra.module.im.presenter.AllGroupMemberPresenter;
import com.bradatra.widget.ClearEditText;
import com.bradatra.widget.MyLetterListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AllGroupMemberActivity extends BaseFullToolbarActivity<AllGroupMemberContract.Presenter> implements AllGroupMemberContract.View,
        MyLetterListView.OnTouchingLetterChangedListener {
    /**
     * Intent extra keys shared by launch and onCreate; if the strings differ, the title and group
     * id read back as null.
     */
    private static final String EXTRA_GROUP_ID = "EXTRA_GROUP_ID";
    private static final String EXTRA_GROUP_NAME = "EXTRA_GROUP_NAME";
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(android.R.id.list)
    ListView mListView;
    @BindView(R.id.txt_letter)
    TextView mTxtLetter;
    @BindView(R.id.view_letter)
    MyLetterListView mLetterListView;

    @BindView(R.id.txt_choose_lerrer)
    TextView mTxtChooseLerrer;
    @BindView(R.id.txt_empty)
    TextView mTxtEmpty;

    private AllGroupMemberAdapter mAdapter;

    /**
     * Starts the screen for one group: groupId is what the presenter loads, and groupName only
     * becomes the toolbar title.
     */
    public static void launch(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, AllGroupMemberActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_GROUP_NAME, groupName);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_group_member);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);

        String mGroupName = getIntent().getStringExtra(EXTRA_GROUP_NAME);
        setTitle(mGroupName);
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);

        // setupList creates the adapter, so it must run before any search text change and before
        // results reach onSuccessed.
        setupList();
        setupSearchFriend();

        mLetterListView.setOnTouchingLetterChangedListener(this);

        // Loading starts last, so the results always find an adapter ready to refresh.
        mPresenter.loadAllMemberList(groupId);
    }


    private void setupSearchFriend() {
        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the adapter with the whole current text; the string
                // concatenation turns the CharSequence into a String.
                mAdapter.filter("" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupList() {

        // set adapter
        mListView.setAdapter(mAdapter = new AllGroupMemberAdapter(this, mTxtEmpty));

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top of the list the floating letter header is hidden; otherwise it shows
                // the adapter's text for the first visible row, so row 5 shows getFirstItem(5).
                // The visibility checks skip a redundant setVisibility on every scroll event.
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

        // item click
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning a GroupMember for every position.
                GroupMember model = (GroupMember) parent.getItemAtPosition(position);
                UserDetailActivity.launch(AllGroupMemberActivity.this, model.getUid());
            }
        });
    }

    @Override
    public AllGroupMemberContract.Presenter initPresenter() {
        return new AllGroupMemberPresenter(this);
    }


    @Override
    public void onSuccessed(List<GroupMember> users) {
        mAdapter.refresh(users);

    }


    @Override
    public void onTouchingLetterChanged(int s, String letter) {
        // Moves the list to the adapter's position for the touched letter and shows that letter in
        // a large overlay while the finger is on the bar.
        mListView.setSelection(mAdapter.getSelection(letter));
        mTxtChooseLerrer.setText(letter);
        if (mTxtChooseLerrer.getVisibility() == View.GONE) {
            mTxtChooseLerrer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingLetterUp() {

        // After release the overlay stays up for one second; the timer is subscribed on an io
        // thread, but the hide is observed on the main thread because views may only change there.
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long time) {
                mTxtChooseLerrer.setVisibility(View.GONE);
            }
        });


    }


}
