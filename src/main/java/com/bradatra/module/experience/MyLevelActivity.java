/*
 * Screen for the user's level. A header holding a progress bar, level icon, current and next level
 * text, and a grid of privileges sits at the top of a ListView. The presenter supplies a
 * UserLevelInfo to onUserLevel, either cached or fetched. The privilege grid is filled from a
 * fixed local list, and tapping the experience count opens MyExperienceActivity.
 */
package com.bradatra.module.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.UserLevelInfo;
import com.bradatra.entites.UserLevelPrivilege;
import com.bradatra.util.UserLevelHelper;
import com.bradatra.widget.FullGridView;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyLevelActivity extends BaseFullToolbarActivity<MyLevelContract.Presenter> implements MyLevelContract.View {

    @BindView(android.R.id.list) ListView mListView;
    private CommonAdapter<String> mListAdapter;
    ProgressBar mProgressbar;
    ImageView mImgUserLevel;
    TextView mTxtCurrExp;
    TextView mTxtCurrLevel;
    TextView mTxtNextLevel;
    FullGridView mGridView;
    private CommonAdapter<UserLevelPrivilege> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);

        setTitle("我的等级");
        // setupHeaderView must run first: it adds the header before setupListView sets the
        // adapter, which older Android ListView versions require, and it assigns the fields used
        // by onUserLevel and setupGridView.
        setupHeaderView();
        setupListView();
        // getUserLevel may answer at once from the cached level, so the header views must already
        // exist at this point.
        mPresenter.getUserLevel();
        setupGridView();
        // initDatas fills mAdapter, which setupGridView creates, so this order must hold.
        initDatas();
    }

    private void setupListView() {
        mListView.setAdapter(mListAdapter = new CommonAdapter<String>(this) {
            @Override
            protected int getLayoutId() {
                return R.layout.item_empty_view;
            }

            @Override public void conver(ViewHolder helper, String item, View view, int position) {

            }
        });
    }

    private void setupHeaderView() {
        // Inflated without a parent; the ListView becomes its parent through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_level_header, null);
        mListView.addHeaderView(headerView);
        mProgressbar = (ProgressBar) headerView.findViewById(R.id.progressbar);
        mImgUserLevel = (ImageView) headerView.findViewById(R.id.img_user_level);
        mTxtCurrExp = (TextView) headerView.findViewById(R.id.txt_curr_exp);
        mTxtCurrLevel = (TextView) headerView.findViewById(R.id.txt_curr_level);
        mTxtNextLevel = (TextView) headerView.findViewById(R.id.txt_next_level);
        mGridView = (FullGridView) headerView.findViewById(R.id.grid_view);
        headerView.findViewById(R.id.txt_curr_exp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyExperienceActivity.launch(MyLevelActivity.this);
            }
        });
    }

    private void initDatas() {
        // There are six fixed privileges, and only the first is created checked; the grid shows
        // this through the checked state of the description text.
        List<UserLevelPrivilege> list = new ArrayList<>();
        list.add(new UserLevelPrivilege(R.drawable.ic_privilege_star, "等级图标", "Lv1.开启", true));
        list.add(new UserLevelPrivilege(R.drawable.ic_privilege_vip, "包月VIP", "开发中", false));
        list.add(new UserLevelPrivilege(R.drawable.ic_privilege_coupon, "代金券", "开发中", false));
        list.add(new UserLevelPrivilege(R.drawable.ic_privilege_birthday_gift, "生日礼包", "开发中", false));
        list.add(new UserLevelPrivilege(R.drawable.ic_privilege_shell, "贝壳换购", "开发中", false));
        list.add(new UserLevelPrivilege(R.drawable.ic_privilege_more, "更多特权", "开发中", false));
        mAdapter.refresh(list);
    }

    private void setupGridView() {
        mGridView.setAdapter(mAdapter = new CommonAdapter<UserLevelPrivilege>(this) {
            @Override
            protected int getLayoutId() {
                return R.layout.item_level_privilege;
            }

            // Each cell shows a privilege's title, icon and description, with the description's
            // checked state taken from isChecked.
            @Override public void conver(ViewHolder helper, UserLevelPrivilege item, View view, int position) {
                helper.setText(R.id.txt_title, item.getTitle());
                ImageView imageView = (ImageView) helper.getView(R.id.img_icon);
                imageView.setImageResource(item.getResId());
                CheckedTextView textView = (CheckedTextView) helper.getView(R.id.ctxt_des);
                textView.setChecked(item.isChecked());
                textView.setText(item.getDes());
            }
        });
    }

    @Override
    public MyLevelContract.Presenter initPresenter() {
        return new MyLevelPresenter(this);
    }

    @Override
    public void onUserLevel(UserLevelInfo info) {
        int experience = info.getExperience();
        // The bar runs from 0 to the top of the current experience interval; for example,
        // experience 350 in an interval with max 500 fills 70% of it.
        int max = info.getExpInterval().getMax();
        mProgressbar.setMax(max);
        mProgressbar.setProgress(experience);

        // UserLevelHelper chooses the level icon resource from the info.
        int i = UserLevelHelper.praseImg(info);
        mImgUserLevel.setImageResource(i);
        int level = info.getLevel();
        mTxtCurrLevel.setText("Lv." + level + " " + info.getLevelName());
        mTxtCurrExp.setText(String.valueOf(experience));
        // The next level is the current one plus one, capped at 6. Level 3 gives Lv.4 in the text,
        // while level 5 or above ends at 6 and shows the top-level message instead.
        if (level >= 6){
            level = 6;
        }else {
            level += 1;
        }
        if (level >= 6){
            mTxtNextLevel.setText("恭喜您已经达到最高等级，请继续保持");
        }else {
            // The remaining amount comes straight from getNextLevelExp, not from the progress
            // values above.
            mTxtNextLevel.setText("距离下一等级Lv." + level + "还差" + info.getNextLevelExp());
        }
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, MyLevelActivity.class);
        context.startActivity(intent);
    }
}
