/*
 * Runs a batch password check. It reads the entries of pwd.txt in the app's external cache
 * directory and passes each one to PwdUtil.checkPassword. It then shows a result for each entry,
 * with totals above them. Before checking, the typed ID-card text and the login checkbox state are
 * written to the UserInfo returned by UserUtil.getUserInfo, so the check runs against that state.
 * onCreate registers a fresh UserInfo, and finish resets it.
 */
package com.bradatra.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.entites.UserInfo;
import com.bradatra.util.PwdUtil;
import com.bradatra.util.UserUtil;
import com.lib.utils.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 密码检验
 */

public class PwdCheckActivity extends AppCompatActivity {
    @BindView(R.id.edit_id_card)
    EditText mEditIdCard;
    @BindView(R.id.btn_start_test)
    Button mBtnStartTest;
    @BindView(R.id.txt_result)
    TextView mTxtResult;
    @BindView(R.id.cb_login)
    CheckBox mCbLogin;

    /**
     * Reused for every run and emptied at the start of startTestClick, so results from earlier
     * runs do not pile up.
     */
    private StringBuffer mStringBuffer = new StringBuffer();
    private UserInfo mUserInfo = new UserInfo();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_check);
        ButterKnife.bind(this);
        // Runs before any click, because startTestClick writes the ID card and login flag through
        // UserUtil.getUserInfo.
        UserUtil.saveUserInfo(this,mUserInfo);
    }

    @OnClick(R.id.btn_start_test)
    public void startTestClick(){
        mTxtResult.setText("");
        mStringBuffer.delete(0,mStringBuffer.length());

        String idCard = mEditIdCard.getText().toString().trim();
        UserUtil.getUserInfo(this).setIdCard(idCard);
        UserUtil.getUserInfo(this).setLogined(mCbLogin.isChecked());

        File file = new File(getExternalCacheDir(), "pwd.txt");
        // A missing file is created empty, which gives the user a place to put test passwords.
        // That first run then stops with "配置文件为空" (config file is empty).
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Checked again because a failed createNewFile only prints a stack trace.
        if (!file.exists()){
            mTxtResult.setText("创建文件失败");
            return;
        }
        List<String> pwdList = FileUtils.readFile2List(file, "utf-8");
        if (pwdList==null || pwdList.size()==0){
            mTxtResult.setText("配置文件为空");
            return;
        }

        int errCount = 0;
        int successCount = 0;

        for (String pwd : pwdList) {
            mStringBuffer.append(pwd).append(":");
            // An empty return counts as a pass. Any other text is treated as the reason for
            // failure and is written after the entry.
            String checkPasswordErr = PwdUtil.checkPassword(this, pwd);
            if (TextUtils.isEmpty(checkPasswordErr)){
                successCount++;
                mStringBuffer.append("通过验证");
            }else {
                mStringBuffer.append(checkPasswordErr);
                errCount++;
            }
            mStringBuffer.append("\n");
            mTxtResult.setText(mStringBuffer.toString());
        }
        if (errCount == 0){
            mStringBuffer.append("完毕:测试通过");
        }
        // The summary goes in at index 0 so the totals appear above the per-entry lines. For
        // example, 3 entries with 2 passes give "完毕3:测试通过：2   不通过:1".
        mStringBuffer.insert(0,"完毕"+pwdList.size()+":测试通过："+successCount+"   不通过:"+errCount+"\n");
        mTxtResult.setText(mStringBuffer.toString());
    }

    @Override
    public void finish() {
        // Runs on every finish, whether or not a test was started.
        UserUtil.resetUseInfo();
        super.finish();
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, PwdCheckActivity.class);
        context.startActivity(intent);
    }
}
