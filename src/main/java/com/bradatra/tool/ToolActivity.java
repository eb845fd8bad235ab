/*
 * Shows a fixed list of five tool entries and routes each tap, by comparing the tapped label text,
 * to a crash-log screen, a connectivity check, a browser view of a fixed address, an API error log
 * list or a modem login/logout log screen. initDatas fills mList before the adapter is built over
 * that list. The click handler matches the same literal strings, so renaming a label in initDatas
 * needs the matching change in the listener, or that tap silently does nothing.
 */
package com.bradatra.tool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradatra.ApiLogListActivity;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;
import com.rennolix.library.contract.IPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具
 */
public class ToolActivity extends BaseFullToolbarActivity {

    @BindView(R.id.listview)
    ListView mListview;
    private List<String> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        // Binding has to follow setContentView so the generated binding can find R.id.listview in
        // the inflated layout; mListview stays null until this runs.
        ButterKnife.bind(this);
        setTitle("海上通工具");
        initDatas();
        mListview.setAdapter(new CommonAdapter<String>(this, mList) {

            @Override
            protected int getLayoutId() {
                return R.layout.item_tool;
            }

            @Override
            public void conver(ViewHolder holder, String s, View p, int pos) {
                holder.setText(R.id.txt_title, s);
            }
        });

        // The label is read back from the adapter and compared with equals, so any label without a
        // branch below is ignored.
        mListview.setOnItemClickListener((parent, v, p, id) -> {
            String item = (String) parent.getItemAtPosition(p);
            if (item.equals("崩溃日志")) {
                CrashLogActivity.launch(ToolActivity.this);
            } else if (item.equals("网络连接检测")) {
                PingActivity.launch(ToolActivity.this);
            } else if (item.equals("203.0.113.1")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://203.0.113.1");
                intent.setData(content_url);
                startActivity(intent);
            } else if (item.equals("API异常")) {
                ApiLogListActivity.launch(ToolActivity.this);
            } else if (item.equals("modem登录/登出日志")) {
                ModemLogApiActivity.launch(ToolActivity.this);
            }
        });
    }

    private void initDatas() {
        mList.add("崩溃日志");
        mList.add("网络连接检测");
        mList.add("203.0.113.1");
        mList.add("API异常");
        mList.add("modem登录/登出日志");
    }

    @Override
    public IPresenter initPresenter() {
        // The screen works without a presenter, so null is returned here.
        return null;
    }
}
