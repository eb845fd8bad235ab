/*
 * Runs a screen with a switch that allows or blocks automatic app updates, yesterday's and total
 * saved-traffic figures, and a list of flow modes. onCreate binds the views and registers on the
 * event bus. It then wires the switch and the list, sets the switch from stored user info, and
 * asks the presenter for the figures, which come back through ongGetYesterdayFlow. Turning the
 * switch on first asks for confirmation in a dialog, while turning it off goes straight to the
 * presenter. A picked mode goes from SaveFlowModeHelper to onItemClick and then the presenter, and
 * onBackPressed hands the helper's checked id back to the caller started through launch.
 */
package com.bradatra.module.flow.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.SwitchView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.FlowModeInfo;
import com.bradatra.entites.YesterdayFlow;
import com.bradatra.module.flow.SaveFlowModeHelper;
import com.bradatra.module.flow.TrafficProxy;
import com.bradatra.module.flow.mvp.TrafficContract;
import com.bradatra.module.flow.mvp.TrafficPresenter;
import com.bradatra.util.UserUtil;
import com.bradatra.util.ZhugeSDKUtil;
import com.bradatra.view.CustomSwitchView;
import com.bradatra.view.FlowTypeView;
import com.lib.base.CustomMaterialDialog;
import com.lib.utils.event.BusProvider;
import com.rennolix.library.adapter.CommonAdapter;
import com.rennolix.library.adapter.ViewHolder;

@Deprecated
public class TrafficActivity extends BaseFullToolbarActivity<TrafficContract.Presenter> implements
    TrafficContract.View, SaveFlowModeHelper.OnItemClickListener {
    /**
     * One key serves both the extra that launch puts in and the result extra set in onBackPressed.
     */
    public static final String EXTRA_CHECKED_ID = "EXTRA_CHECKED_ID";
    @BindView(R.id.switchView)
    CustomSwitchView mSwitchView;
    @BindView(R.id.txt_yesterday_flow)
    TextView        mTxtYesterdayFlow;
    @BindView(R.id.txt_yesterday_flow_unit)
    TextView        mTxtYesterdayFlowUnit;
    @BindView(R.id.txt_yesterday_total_flow)
    TextView        mTxtYesterdayTotalFlow;
    @BindView(R.id.txt_yesterday_total_flow_unit)
    TextView        mTxtYesterdayTotalFlowUnit;
    @BindView(R.id.txt_yesterday_total_money)
    TextView        mTxtYesterdayTotalMoney;
    @BindView(R.id.listview)
    ListView        mListview;
    @BindView(R.id.txt_allow_update_app)
    TextView        mTxtAllowUpdateApp;
    private boolean allowExternalUpdates;//是否允许APP更新
    private FlowModeAdapter mAdapter;
    private SaveFlowModeHelper mSaveFlowModeHelper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        // Binding has to happen before any bound field below is used, and the bus registration
        // here is undone in onDestroy.
        ButterKnife.bind(this);
        BusProvider.getInstance().register(this);
        setTitle("省流量管理");
        setProxy(new TrafficProxy(this, mSwitchView));
        // The listener is attached before initMode gives the switch its starting state.
        setupCheckFlowListener();
        ZhugeSDKUtil.enter(this, "省流量管理",3);
        mAdapter = new FlowModeAdapter(this);
        mListview.setAdapter(mAdapter);
        // The helper gets the same list and adapter that were just wired up, so it reports clicks
        // to onItemClick and holds the checked id that onBackPressed returns.
        mSaveFlowModeHelper = new SaveFlowModeHelper(this, mListview, mAdapter);
        mSaveFlowModeHelper.setOnItemClickListener(this);
        mSaveFlowModeHelper.setShowSuccessedDialog(true);
        initMode();
        // The figures arrive through ongGetYesterdayFlow, not as a return value.
        mPresenter.getYesterdayFlow();
    }

    private void initMode() {
        // The starting state comes from stored user info rather than from the launch intent.
        allowExternalUpdates = UserUtil.getUserInfo(this).isAllowExternalUpdates();
        mSwitchView.setOpened(allowExternalUpdates);
    }

    /**
     * 设置APP自动更新开关的监听
     */
    private void setupCheckFlowListener() {
        mSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            // Turning on does not set the flag here; the dialog's buttons decide.
            @Override public void toggleToOn(SwitchView view) {
                showToggleOnDialog();
            }

            @Override public void toggleToOff(SwitchView view) {
                allowExternalUpdates = false;
                changeMode();
            }
        });
    }

    /**
     * Because it can't be closed by touching outside or pressing back, the user must pick one of
     * the two buttons.
     */
    private void showToggleOnDialog() {
        final CustomMaterialDialog materialDialog = new CustomMaterialDialog(this);
        materialDialog.title("允许APP自动下载更新？");
        materialDialog.content("开启后，在联网的情况下，应用市场可能会自动进行APP的下载更新");
        materialDialog.btnText("取消", "确定开启");
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setCancelable(false);
        materialDialog.show();
        materialDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override public void onBtnClick() {
                // The switch already shows on, so cancelling turns it back off to match the flag,
                // which is still false.
                mSwitchView.setOpened(false);
                materialDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override public void onBtnClick() {
                // The flag is set before changeMode, the same order toggleToOff uses.
                allowExternalUpdates = true;
                changeMode();
                materialDialog.dismiss();
            }
        });
    }

    /**
     * 更改APP自动更新设置
     */
    private void changeMode() {
        // The presenter's result comes back through onUpdateAppSuccess, which moves the switch to
        // the reported value.
        mPresenter.changeUpdateApp();
    }

    /**
     * Starting for a result lets the calling fragment receive the checked id that onBackPressed
     * sets.
     */
    public static void launch(Fragment fragment, int checkedId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TrafficActivity.class);
        intent.putExtra(EXTRA_CHECKED_ID, checkedId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override public TrafficContract.Presenter initPresenter() {
        return new TrafficPresenter(this);
    }

    /**
     * The three texts are shown as the presenter returned them.
     */
    @Override public void ongGetYesterdayFlow(YesterdayFlow data) {
        mTxtYesterdayFlow.setText(data.getYestodaySaveFlow());
        mTxtYesterdayTotalFlow.setText(data.getTotalSaveFlow());
        mTxtYesterdayTotalMoney.setText(data.getTotalSaveMoney());
    }

    /**
     * Lets the helper finish the mode change once the presenter reports success.
     */
    @Override public void onChangeSuccess() {
        mSaveFlowModeHelper.changeFolwModeSuccessed();
    }

    /**
     * The switch follows the value the presenter reports, so it can end up different from where
     * the user left it.
     */
    @Override public void onUpdateAppSuccess(boolean value) {
        mSwitchView.setOpened(value);
    }

    /**
     * The picked mode's id and title go to the presenter, and the id is also passed to
     * ZhugeSDKUtil.trafficTraffic.
     */
    @Override public void onItemClick(FlowModeInfo item) {
        mPresenter.changeTrafficPattern(item.getId(), item.getTitle());
        ZhugeSDKUtil.trafficTraffic(this, item.getId());
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive the checked id.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CHECKED_ID, mSaveFlowModeHelper.getCheckedId());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Unregisters before super, matching the registration in onCreate.
     */
    @Override protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * This is an inner adapter that fills each row's FlowTypeView from one FlowModeInfo, using the
     * item_flow_traffic_mode layout.
     */
    class FlowModeAdapter extends CommonAdapter<FlowModeInfo> {
        public FlowModeAdapter(Context context) {
            super(context);
        }

        /**
         * Title, checked state and subtitle are all read from the item at this position.
         */
        @Override public void conver(ViewHolder holder, FlowModeInfo t, View view, int position) {
            FlowTypeView themedCompatView =
                (FlowTypeView) holder.getView(R.id.view_flow_type);
            themedCompatView.setTitle(t.getTitle());
            themedCompatView.setChecked(t.isChecked());
            themedCompatView.setSubTitle(t.getSubTitle());
        }

        @Override protected int getLayoutId() {
            return R.layout.item_flow_traffic_mode;
        }
    }
}
