/*
 * Lists up to ten CrashInfo records read through LitePal, those with the highest ids first, and
 * shows each one's creation time. Tapping a row opens LogDetailsActivity with that record's log.
 * When nothing is found, the txt_log view is shown instead of an empty list. The rows reuse the
 * item_api_log layout, and LogFileViewHolder fills only its file-name text.
 */
package com.bradatra.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.LogDetailsActivity;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.crash.CrashInfo;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.contract.IPresenter;
import com.rennolix.library.util.ActivityManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CrashLogActivity extends BaseFullToolbarActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_log)
    TextView mTxtLog;

    SingleTypeAdapter adapter = null;
    /**
     * Shared by all rows. It uses two spaces between date and time.
     */
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_log);

        ButterKnife.bind(this);
        ActivityManager.getInstance().push(this);
        setTitle("崩溃日志");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field so the query result can be passed to refresh below.
        mRecyclerView.setAdapter(adapter = new SingleTypeAdapter<File, LogFileViewHolder>(this) {
            @Override
            protected LogFileViewHolder newViewHolder(View view) {
                return new LogFileViewHolder(view, mContext);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_api_log;
            }
        });

        // Ordering by "id desc" puts the records with the highest ids first, and limit(10) keeps
        // the list short however many crashes are stored.
        List<CrashInfo> crashInfoList = DataSupport.order("id desc").limit(10).find(CrashInfo.class);
        adapter.refresh(crashInfoList);

        // Both a null and an empty result count as "no crashes" and show the placeholder text.
        if (crashInfoList==null || crashInfoList.size()==0){
            mTxtLog.setVisibility(View.VISIBLE);
        }else {
            mTxtLog.setVisibility(View.GONE);
        }
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CrashLogActivity.class));
    }

    @Override
    public IPresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    private class LogFileViewHolder extends SingleTypeViewHolder<CrashInfo> {
        public LogFileViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setUpView(CrashInfo crashInfo, int position, SingleTypeAdapter adapter) {
            // The stored time is in seconds, and Date needs milliseconds. For example, 1500000000
            // becomes 1500000000000. The 1000L keeps the multiplication in long arithmetic so it
            // cannot overflow an int.
            setText(R.id.txt_file_name,mSimpleDateFormat.format(new Date(crashInfo.getCreateTime()*1000L)));
        }

        @Override
        protected void onItemClick(CrashInfo crashInfo) {
            // Passes the full log text of the tapped record to the detail screen.
            LogDetailsActivity.launch(mContext,crashInfo.getLog());
        }

        @Override
        protected boolean isItemClickEnable() {
            return true;
        }
    }
}
