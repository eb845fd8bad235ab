/*
 * Shows the device's contacts with a search box, an alphabet side bar and fixed call rows, and
 * turns taps into CallFromContactsEvent posts on the shared Otto bus. Loading goes through a
 * READ_CONTACTS request made with PermissionGen. On success the presenter queries the contacts and
 * hands the list back to onContactsList; on failure onNoPermission shows an empty panel whose link
 * opens a system permission screen with a guide page on top. The query runs only when the fragment
 * is both visible to the user and resumed, which is tracked across setUserVisibleHint and
 * onResume. The fragment registers on the bus in onCreate, unregisters in onDestroy, and rebuilds
 * the VOIP row whenever a VOIP event arrives.
 */
package com.bradatra.module.main.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.entites.Contacts;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.VOIPChangeEvent;
import com.bradatra.event.CallFromContactsEvent;
import com.bradatra.event.GetVoipInfoEvent;
import com.bradatra.module.main.adapter.ContactsAdapter;
import com.bradatra.module.main.contract.ContactsContract;
import com.bradatra.module.main.presenter.ContactsPresenter;
import com.bradatra.module.setting.HuaWeiPromissionActivity;
import com.bradatra.module.setting.NormalPermissionActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.UserUtil;
import com.bradatra.widget.MyLetterListView;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContactsFragment extends BaseFullFragment<ContactsContract.Presenter> implements ContactsContract
        .View, MyLetterListView.OnTouchingLetterChangedListener {

    private static final int PERMISSION_REQUEST_CODE    = 1;
    @BindView(android.R.id.list)
    ListView                        mListView;
    @BindView(R.id.edit_search_contract)
    EditText                        mEditSearchContract;
    @BindView(R.id.view_letter)
    MyLetterListView                mLetterListView;
    @BindView(R.id.txt_choose_lerrer)
    TextView                        mTxtChooseLerrer;
    @BindView(R.id.img_icon)
    ImageView                       mImgIcon;
    @BindView(R.id.txt_empty_msg)
    TextView                        mTxtEmptyMsg;
    @BindView(R.id.txt_open_promission)
    TextView                        mTxtOpenPromission;
    @BindView(R.id.ll_content_empty)
    LinearLayout                    mLlContentEmpty;
    @BindView(R.id.ll_bradatra_voip)
    View                            mGroupVOIPNum;
    @BindView(R.id.txt_voip_num)
    TextView                        mTxtVOIPNum;
    @BindString(R.string.call_police_number)
    String                          mCallPoliceNum;
    @BindString(R.string.bradatra_rescue_service_num)
    String                          mHstRescueServiceNum;
    /**
     * Floating section letter over the list. It is looked up by hand in doWork rather than bound,
     * and is shown only once the list is scrolled past row 0.
     */
    TextView                        mTxtLetter;
    private ContactsAdapter         mAdapter;
    private int                     mFirstVisibleItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the @Subscribe handlers below. It is paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contracts;
    }


    @Override
    protected void doWork(View contentView) {
        mImgIcon.setImageResource(R.drawable.ic_contracts_empty);
        mTxtLetter = (TextView) contentView.findViewById(R.id.txt_letter);
        setupHeaderView();
        mListView.setAdapter(mAdapter = new ContactsAdapter(mContext));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back through the adapter, and its phone is posted as a call
                // request for whatever subscriber handles CallFromContactsEvent.
                Contacts item = (Contacts) parent.getItemAtPosition(position);

                BusProvider.getInstance().post(new CallFromContactsEvent(item.getPhone()));
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
                // At row 0 the floating letter is hidden. From row 1 on it is shown and set to the
                // adapter's label for the first visible row, so with row 12 at the top it shows
                // getFirstItem(12). Visibility is only set when it differs, which avoids repeat
                // calls on every scroll frame.
                if (firstVisibleItem == 0) {
                    if (mTxtLetter.getVisibility() != View.GONE) {
                        mTxtLetter.setVisibility(View.GONE);
                    }
                } else {
                    if (mTxtLetter.getVisibility() != View.VISIBLE) {
                        mTxtLetter.setVisibility(View.VISIBLE);
                    }

                    final String firstItem = mAdapter.getFirstItem(firstVisibleItem);
                    mTxtLetter.setText(firstItem);
                }

            }
        });
        mLetterListView.setOnTouchingLetterChangedListener(this);
        mEditSearchContract.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the filter instead of filtering on an empty string, so the
                // full list returns when the box is emptied.
                if (s.length() == 0) {
                    mAdapter.clearTextFilter();
                } else {
                    mAdapter.setFilterText(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Stays hidden until the first scroll moves past row 0.
        mTxtLetter.setVisibility(View.GONE);
        // Reads the stored user info at setup, so the VOIP row is right before any bus event
        // arrives.
        changeVOIP();
    }


    private void setupHeaderView() {

    }

    private void setupEmptyView() {
        // Returns early when the plain empty state is already shown, meaning the panel is visible
        // and the permission link hidden. Otherwise it also leaves the no-permission state by
        // hiding the link and the letter bar.
        if (mLlContentEmpty.getVisibility() == View.VISIBLE
                && mTxtOpenPromission.getVisibility() == View.GONE) {
            return;
        }
        mTxtOpenPromission.setVisibility(View.GONE);
        mLlContentEmpty.setVisibility(View.VISIBLE);
        mLetterListView.setVisibility(View.GONE);

        mTxtEmptyMsg.setText("联系人为空");
        mTxtOpenPromission.setText("");
    }


    @OnClick(R.id.ll_bradatra_rescue_service_num)
    public void onRescueServiceNumClick() {
        // Dashes are stripped from the rescue number before posting, so a value such as
        // 400-123-4567 goes out as 4001234567.
        BusProvider.getInstance().post(new CallFromContactsEvent(mHstRescueServiceNum.replace("-", "")));
    }

    @OnClick(R.id.ll_call_police)
    public void onCallPoliceClick() {
        // The police number is posted exactly as stored, with nothing stripped.
        BusProvider.getInstance().post(new CallFromContactsEvent(mCallPoliceNum));
    }

    @OnClick(R.id.ll_bradatra_voip)
    public void onVOIPClick() {
        // Tapping the VOIP row only shows a one-button notice. No call is posted for this number.
        final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
        dialog.content("此号码为本机海上通呼叫转移号码，不可拨打");
        dialog.btnNum(1);
        dialog.btnText("确定");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries only on the first resume that happens after the fragment became visible. The
        // field is then set, so later resumes do not ask again. If the hint arrives before the
        // first resume, setUserVisibleHint returns early and this branch does the query instead.
        if (isVisibleToUser && !isResumed) {
            queryContactsList();
        }
        isResumed = true;
    }

    /**
     * isVisibleToUser holds the last hint. isResumed becomes true on the first onResume and is not
     * cleared anywhere in this class.
     */
    private boolean isVisibleToUser;
    private boolean isResumed;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Every time the page becomes visible while the fragment is resumed, the query runs again,
        // so returning to this page reloads the contacts.
        if (isVisibleToUser) {
            if (!isResumed()) {
                return;
            }
            queryContactsList();
        }
    }

    @Override
    public ContactsContract.Presenter initPresenter() {
        return new ContactsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView and @BindString fields and hooks up the @OnClick methods on
        // the inflated view. The returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }


    private void queryContactsList() {
        // PermissionGen checks READ_CONTACTS and asks for it if needed. The outcome reaches one of
        // the two annotated methods below by way of onRequestPermissionsResult.
        PermissionGen.with(this).addRequestCode(PERMISSION_REQUEST_CODE).permissions(Manifest.permission
                        .READ_CONTACTS)
                .request();
    }

    @PermissionSuccess(requestCode = PERMISSION_REQUEST_CODE)
    public void doReadCallLog() {
        // The presenter reports back through onContactsList or onNoPermission.
        mPresenter.queryContactsList();
    }

    @PermissionFail(requestCode = PERMISSION_REQUEST_CODE)
    public void doReadCallLogFailed() {
        onNoPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionGen can dispatch it to the methods tagged with
        // PERMISSION_REQUEST_CODE. Without this call, neither handler would run after the system
        // dialog.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    public void onContactsList(List<Contacts> mList) {
        // The adapter is refreshed first, so the filter below applies to the new data. The hint
        // shows the total count, not the filtered count.
        mAdapter.refresh(mList);
        if (mEditSearchContract != null) {
            mEditSearchContract.setHint("搜索" + mList.size() + "位联系人");
        }
        if (mList.size() == 0) {
            setupEmptyView();
        } else {
            mLlContentEmpty.setVisibility(View.GONE);
            mLetterListView.setVisibility(View.VISIBLE);

            // Reapplies the current search to the fresh data, so text typed before a reload stays
            // in effect. The text is trimmed here, so "  ann " filters on "ann"; the TextWatcher
            // passes text untrimmed.
            String charSequence = mEditSearchContract.getText().toString().trim();
            mAdapter.setFilterText(charSequence);
        }
    }

    @Override
    public void onNoPermission() {
        // Shows the empty panel with the permission link visible. The letter bar's visibility is
        // not changed here.
        mLlContentEmpty.setVisibility(View.VISIBLE);
        mTxtOpenPromission.setVisibility(View.VISIBLE);

        mTxtEmptyMsg.setText("联系人为空");
        mTxtOpenPromission.setText("联系人页面为什么为空");
    }


    @Override
    public void onTouchingLetterChanged(int poisstion, String s) {
        // Jumps the list to the adapter's position for the touched letter and shows that letter in
        // the large overlay.
        mListView.setSelection(mAdapter.getSelection(s));
        if (mTxtChooseLerrer.getVisibility() == View.GONE) {
            mTxtChooseLerrer.setVisibility(View.VISIBLE);
        }
        mTxtChooseLerrer.setText(s);
    }

    @Override
    public void onTouchingLetterUp() {
        // Hides the overlay one second after the finger lifts, and the hide is observed on the
        // main thread. Each lift starts its own timer.
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mTxtChooseLerrer.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.txt_open_promission)
    public void openPromissionClick() {
        jumpStartInterface(mContext);
    }

    public void jumpStartInterface(Context context) {

        Intent intent = new Intent();
        // Any exception while trying the vendor screen falls back to the app details screen.
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only when AppUtils.getMobileType() returns "HUAWEI" does it open the vendor
            // permission manager, reached by its component name.
            if (AppUtils.getMobileType().equals("HUAWEI")) {
                intent.setComponent(ComponentName.unflattenFromString("com.huawei" +
                        ".systemmanager/com.huawei.permissionmanager.ui.MainActivity"));

                context.getPackageManager().resolveActivity(intent, PackageManager
                        .MATCH_DEFAULT_ONLY);

                context.startActivity(intent);
                // After 500 ms it launches HuaWeiPromissionActivity, so the guide appears over the
                // settings screen just opened.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        HuaWeiPromissionActivity.launch(mContext);
                    }
                });
            } else {
                startAppDetails();
            }
        } catch (Exception e) {
            startAppDetails();
        }
    }

    /**
     * Used for non-Huawei devices and as the fallback when the Huawei screen cannot be opened.
     */
    private void startAppDetails() {
        AppUtils.startAppDetails(mContext);
        // The guide page opens on top of app details after the same delay.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                NormalPermissionActivity.launch(mContext);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreate, so bus events stop reaching a destroyed fragment.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onGetVoipInfoEvent(GetVoipInfoEvent event) {
        // Both VOIP events just rebuild the row from the stored user info.
        changeVOIP();
    }

    @Subscribe
    public void onVOIPChangeEvent(VOIPChangeEvent event) {
        changeVOIP();
    }

    private void changeVOIP() {
        final UserInfo userInfo = UserUtil.getUserInfo(mContext);
        final String voipPhone = userInfo.getVoipPhone();
        // Shows the area code, a dash and the number, so area 86 with phone 12345 reads
        // "86-12345". An empty or null phone hides the row.
        if (!TextUtils.isEmpty(voipPhone)) {
            mGroupVOIPNum.setVisibility(View.VISIBLE);
            mTxtVOIPNum.setText(userInfo.getVoipAreaCode() + "-" + voipPhone);
        } else {
            mGroupVOIPNum.setVisibility(View.GONE);
        }
    }
}
