/*
 * Drives a list of traffic modes: it fills the adapter from the user's stored traffic pattern,
 * reacts to taps and updates which item is checked. A tap records a pending choice in
 * mTempFlowModeInfo and hands it to the registered OnItemClickListener. If the new id is lower
 * than the checked one, a dialog asks first. The caller then reports the outcome:
 * changeFolwModeSuccessed checks and saves the pending mode and posts a FlowModeChangeEnevt.
 * changeFolwModeFailed shows a failure dialog and checks id 1 in the list without saving it.
 */
package com.bradatra.module.flow;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.entites.FlowModeInfo;
import com.bradatra.entites.UserInfo;
import com.bradatra.enums.TrafficType;
import com.bradatra.event.FlowModeChangeEnevt;
import com.bradatra.util.UserUtil;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.adapter.CommonAdapter;

import java.util.List;

public class SaveFlowModeHelper implements AdapterView.OnItemClickListener {

    private final ListView mListView;
    private final CommonAdapter<FlowModeInfo> mAdapter;
    private final Context mContext;
    private CustomMaterialDialog materialFailedDialog;

    private OnItemClickListener mOnItemClickListener;

    public SaveFlowModeHelper(Context context, ListView listView, CommonAdapter<FlowModeInfo> adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
        this.mListView = listView;
        mUserInfo = UserUtil.getUserInfo(mContext);
        mListView.setOnItemClickListener(this);
        setupDatas();
    }

    /**
     * Holds the pending or last committed mode, set on a tap before the listener runs and read by
     * both success and failure handling. It stays null until setupDatas finds a checked item or a
     * tap sets it.
     */
    private FlowModeInfo mTempFlowModeInfo;

    private void setupDatas() {
        String trafficPatterns = mUserInfo.getTrafficPatterns();
        // Builds the list from the stored pattern; the first checked item becomes the starting
        // pending mode.
        List<FlowModeInfo> flowModeInfos = FlowModeInfo.getFlowModeInfos(trafficPatterns);
        mAdapter.refresh(flowModeInfos);
        for (FlowModeInfo info : flowModeInfos) {
            if (info.isChecked()) {
                mTempFlowModeInfo = info;
                break;
            }
        }
    }


    private UserInfo mUserInfo;
    /**
     * Set to true on every tap, even a tap on the mode that is already checked.
     */
    private volatile boolean isShowSuccessedDialog = false;

    public void setShowSuccessedDialog(boolean showSuccessedDialog) {
        isShowSuccessedDialog = showSuccessedDialog;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public String getCheckTitle() {
        for (FlowModeInfo info : mAdapter.getDatas()) {
            if (info.isChecked()) {
                return info.getTitle();
            }
        }
        return "";
    }

    public FlowModeInfo getCheckMode() {
        for (FlowModeInfo info : mAdapter.getDatas()) {
            if (info.isChecked()) {
                return info;
            }
        }
        return null;
    }

    public int getCheckedId() {
        for (FlowModeInfo info : mAdapter.getDatas()) {
            if (info.isChecked()) {
                return info.getId();
            }
        }
        // With nothing checked, falls back to TrafficType.SAVE's value, which then drives the
        // comparisons in onItemClick.
        return TrafficType.SAVE.valueOf();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FlowModeInfo flowModeInfo = (FlowModeInfo) parent.getItemAtPosition(position);
        isShowSuccessedDialog = true;
        // Tapping the mode that is already checked does nothing more.
        if (getCheckedId() == flowModeInfo.getId()) {
            return;
        }
        // Switching to a lower mode id asks for confirmation first
        if (flowModeInfo.getId() < getCheckedId()) {
            // Example: with mode 3 checked, tapping mode 1 opens this dialog, while with mode 1
            // checked, tapping mode 3 goes straight to the listener.
            showDialog(flowModeInfo);
        } else {
            if (mOnItemClickListener != null) {
                // With no listener set, the tap is dropped and no pending mode is recorded.
                mTempFlowModeInfo = flowModeInfo;
                mOnItemClickListener.onItemClick(flowModeInfo);
            }
        }
    }

    private void showDialog(final FlowModeInfo flowModeInfo) {
        final CustomMaterialDialog materialDialog = new CustomMaterialDialog(mContext);
        String msg;
        // Only ids 1 and 2 get a title and message; any other id shows the dialog with just the
        // button labels.
        if (flowModeInfo.getId() == 1) {
            materialDialog.title("即将切换到正常上网模式");
            msg = "在该模式下，海上通将会正常加载网页内容，不进行任何省流量操作。";
            materialDialog.content(msg);
        } else if (flowModeInfo.getId() == 2) {
            materialDialog.title("即将切换到图片压缩模式");
            msg = "在该模式下，海上通将会对您浏览的大部分图片进行压缩处理，较为节省流量。";
            materialDialog.content(msg);
        }
        materialDialog.btnText("取消", "确认切换");
        materialDialog.show();
        // The first handler, for the cancel button, only closes the dialog. The second commits the
        // pending choice and notifies the listener, as a direct tap does.
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialDialog.dismiss();
                if (mOnItemClickListener != null) {
                    mTempFlowModeInfo = flowModeInfo;
                    mOnItemClickListener.onItemClick(flowModeInfo);
                }
            }
        });
    }


    public void changeFolwModeSuccessed() {
        // With nothing pending there is nothing to commit.
        if (mTempFlowModeInfo == null) {
            return;
        }
        // Closes any failure dialog left from an earlier attempt.
        dismissFailedDialog();
        for (FlowModeInfo info : mAdapter.getDatas()) {
            info.setChecked(info.getId() == mTempFlowModeInfo.getId());
        }
        mAdapter.notifyDataSetChanged();

        saveMode(mTempFlowModeInfo.getId());
    }
    /**
     * Commits a mode given by id and also makes it the pending mode; an id not in the list leaves
     * every item unchecked but is still saved.
     */
    public void changeFolwModeSuccessed(int id) {
        for (FlowModeInfo info : mAdapter.getDatas()) {
             if(info.getId()==id){
                 mTempFlowModeInfo = info;
                 info.setChecked(true);
             }else{
                 info.setChecked(false);
             }
        }
        mAdapter.notifyDataSetChanged();
        saveMode(id);
    }

    private void saveMode( final int checkedId) {
        // Stored as the id's decimal text, for example id 2 becomes "2", which setupDatas later
        // passes to FlowModeInfo.getFlowModeInfos.
        mUserInfo.setTrafficPatterns(""+checkedId);
        UserUtil.saveUserInfo(mContext, mUserInfo);
        // Posted only after the user info has been written.
        com.lib.utils.event.BusProvider.getInstance().post(new FlowModeChangeEnevt());
    }

    private AlertDialog mAlertDialogSuccessed;
    public void dismissSuccessDialog(){
        if (mAlertDialogSuccessed != null && mAlertDialogSuccessed.isShowing()) {
            mAlertDialogSuccessed.dismiss();
        }
    }
    public void changeFolwModeFailed() {
        // While a failure dialog is already showing, further failures add no second dialog and
        // leave the list unchanged.
        if (materialFailedDialog != null && materialFailedDialog.isShowing()) {
            return;
        }
        int checkedId = mTempFlowModeInfo.getId();
        String title = "";
        if (checkedId == 1) {
            title = "正常上网模式";
        } else if (checkedId == 2) {
            title = "图片压缩模式";
        } else if (checkedId == 3) {
            title = "无视频模式";
        }
        materialFailedDialog = new CustomMaterialDialog(mContext);
        materialFailedDialog.title(title+"连接失败");
        // For ids 2 and 3 an extra sentence comes before the retry text.
        String msg = checkedId == 2 || checkedId == 3 ? "已为您切换到正常上网模式，" : "";
        msg = msg + "您可以稍后手动重试或等待系统自动连接……";
        materialFailedDialog.content(msg);
        materialFailedDialog.btnNum(1);
        materialFailedDialog.btnText("朕知道了");
        materialFailedDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                materialFailedDialog.dismiss();
            }
        });

        materialFailedDialog.show();

        // Runs after show and checks id 1 in the list; neither the saved pattern nor the pending
        // mode changes.
        connectVPNFailed();
    }


    private void connectVPNFailed() {
        for (FlowModeInfo info : mAdapter.getDatas()) {
            if (info.getId() == 1) {
                info.setChecked(true);
            } else {
                info.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void dismissFailedDialog() {
        if (materialFailedDialog != null && materialFailedDialog.isShowing()) {
            materialFailedDialog.dismiss();
        }
    }

    /**
     * Makes the same list change as connectVPNFailed, without a dialog.
     */
    public void changeNormalMode() {
        for (FlowModeInfo info : mAdapter.getDatas()) {
            if (info.getId() == 1) {
                info.setChecked(true);
            } else {
                info.setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Changes only the displayed check marks, leaving the pending mode and the saved pattern
     * alone.
     */
    public void setCheckId(int id) {
        for (FlowModeInfo info : mAdapter.getDatas()) {
            info.setChecked(info.getId() == id);
        }
        mAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(FlowModeInfo item);
    }

    public FlowModeInfo getTempFlowModeInfo() {
        return mTempFlowModeInfo;
    }
}
