/*
 * Shows the locally stored API log files in a list and lets the user open or delete them. onCreate
 * fetches the files through AppUtils.readApiLogFromLocal and copies them into the mutable
 * filesList. It hands that list to a SingleTypeAdapter whose LogFileViewHolder shows each file's
 * name and opens LogDetailsActivity on tap. The clear menu item deletes every file in filesList,
 * empties it and refreshes the adapter. filesList and adapter are therefore the state shared
 * between creation and clearing.
 */
package com.bradatra;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.util.AppUtils;
import com.bradatra.util.DialogUtil;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.contract.IPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApiLogListActivity extends BaseFullToolbarActivity {


    @Override
    public IPresenter initPresenter() {
        // No presenter is used; the list is built directly in onCreate.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_api_log);
        // Binding has to follow setContentView, so that mRecyclerView is found in the inflated
        // layout before it is used below.
        ButterKnife.bind(this);

        setTitle("api日志");


        File[] httpLogFiles = AppUtils.readApiLogFromLocal(this);


        if (httpLogFiles != null) {

            // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that
            // clearLog can clear.
            filesList = new ArrayList<>(Arrays.asList(httpLogFiles));
        } else {
            // With no files read, an empty list stands in, so filesList is non-null after
            // onCreate.
            filesList = new ArrayList<>();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned inside the call, so it is already set when refresh is
        // called below.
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

        adapter.refresh(filesList);

    }


    /**
     * Both stay null until onCreate runs, which is why clearLog checks them before touching
     * either.
     */
    SingleTypeAdapter adapter = null;
    List<File> filesList = null;

    private static class LogFileViewHolder extends
            SingleTypeViewHolder<File> {

        public LogFileViewHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setUpView(File file, int position, SingleTypeAdapter adapter) {
            setText(R.id.txt_file_name, file.getName());

        }

        @Override
        protected void onItemClick(File file) {


            LogDetailsActivity.launch(mContext, file);
        }

        @Override
        protected boolean isItemClickEnable() {
            return true;
        }

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ApiLogListActivity.class);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
        // instance in the task rather than stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crash_log_list, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the id_clear item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.id_clear) {
            clearLog();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    private ProgressDialog mDialog;

    private void clearLog() {

        if (filesList != null && adapter != null) {

            // The dialog is shown and dismissed in the same call on the UI thread, around deletes
            // that run synchronously.
            mDialog = DialogUtil.showProgressDialog(this, "");
            for (File file : filesList) {
                file.delete();
            }
            // The list is emptied whatever each delete returned, since those results are not
            // checked.
            filesList.clear();
            adapter.refresh(null);
            mDialog.dismiss();

        }

    }
}
