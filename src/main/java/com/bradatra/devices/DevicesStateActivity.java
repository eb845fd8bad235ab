/*
 * Shows modem and antenna status. onCreate binds the layout rows, asks the presenter for modem
 * info, and fills the gateway and local IP rows from the device's network. Results arrive through
 * one of two onSuccessed overloads, and each copies its values into the rows. The NewModemInfo
 * overload also fills the serial, version and error rows, and it unlocks the gateway row so a
 * click opens ModemNetActivity. Each callback first checks a bound row for null and returns if it
 * is missing.
 */
package com.bradatra.devices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.entites.ModemInfo;
import com.bradatra.entites.NewModemInfo;
import com.bradatra.module.setting.ModemContract;
import com.bradatra.module.setting.ModemPresenter1;
import com.bradatra.view.BothEndsLayout;
import com.rennolix.library.util.NetworkUtils;

public class DevicesStateActivity extends BaseFullToolbarActivity<ModemContract.Presenter>
        implements ModemContract.View {


    @BindView(R.id.group_modem_num)
    BothEndsLayout mGroupModemNum;
    @BindView(R.id.group_modem_version)
    BothEndsLayout mGroupModemVersion;
    @BindView(R.id.group_modem_config_version)
    BothEndsLayout mGroupModemConfigVersion;

    @BindView(R.id.group_modem_status)
    BothEndsLayout mGroupModemStatus;
    @BindView(R.id.group_modem_signal_intensity)
    BothEndsLayout mGroupModemSignalIntensity;
    @BindView(R.id.group_modem_signal_quality)
    BothEndsLayout mGroupModemSignalQuality;
    @BindView(R.id.group_modem_gps_status)
    BothEndsLayout mGroupModemGpsStatus;
    @BindView(R.id.group_modem_lat_lng)
    BothEndsLayout mGroupModemLatLng;
    @BindView(R.id.group_error_probability)
    BothEndsLayout mGroupErrorProbability;

    @BindView(R.id.group_angle_pitch)
    BothEndsLayout mGroupAnglePitch;
    @BindView(R.id.group_angle_skew)
    BothEndsLayout mGroupAngleSkew;
    @BindView(R.id.group_angle_azimuth)
    BothEndsLayout mGroupAngleAzimuth;
    @BindView(R.id.group_antenna_status)
    BothEndsLayout mGroupAntennaStatus;

    @BindView(R.id.group_gateway_ip)
    BothEndsLayout mGroupGatewayIp;
    @BindView(R.id.group_address_ip)
    BothEndsLayout mGroupAddressIp;


    /**
     * Starts false and is set true only by the NewModemInfo callback, so gateway row clicks do
     * nothing until that reply has arrived.
     */
    private boolean isCanClickModemNetItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devices_state);
        // Fills the annotated fields, so it must come before the setSubTitle calls below, which
        // would otherwise hit null rows.
        ButterKnife.bind(this);
        setTitle("查看天线状态");
        // The reply comes back later through the onSuccessed, onModelInfo and onErrorCode
        // callbacks.
        mPresenter.getModemInfo();
        mGroupGatewayIp.setSubTitle(NetworkUtils.getGatway(this));
        mGroupAddressIp.setSubTitle(NetworkUtils.getIPAddress(this));
    }

    @Override
    public ModemContract.Presenter initPresenter() {
        return new ModemPresenter1(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, DevicesStateActivity.class));
    }

    @Override
    public void onSuccessed(ModemInfo modemInfo) {
        // If the rows are no longer bound, the whole reply is dropped; a null summary leaves every
        // row unchanged.
        if (mGroupModemStatus == null) return;
        ModemInfo.SummaryEntity summary = modemInfo.getSummary();
        if (summary == null) {
            return;
        }

        mGroupModemStatus.setSubTitle(summary.getState());
        mGroupAntennaStatus.setSubTitle(summary.getAntenna());
        mGroupModemSignalIntensity.setSubTitle(summary.getSignalIntensity());
        mGroupModemSignalQuality.setSubTitle(summary.getSignalQuality());
        mGroupModemGpsStatus.setSubTitle(summary.getGps());
        // On this path the row gets only the summary's longitude value, not a longitude/latitude
        // pair.
        mGroupModemLatLng.setSubTitle(summary.getLng());
        mGroupAnglePitch.setSubTitle(summary.getPitch());
        mGroupAngleSkew.setSubTitle(summary.getSkew());
        mGroupAngleAzimuth.setSubTitle(summary.getAzimuth());
    }

    @Override
    public void onSuccessed(NewModemInfo modemInfo) {
        if (mGroupModemStatus == null) return;
        // Set before the rows are filled, which unlocks the gateway row click.
        isCanClickModemNetItem = true;
        mGroupModemStatus.setSubTitle(modemInfo.getModem_state());
        mGroupAntennaStatus.setSubTitle(modemInfo.getAntenna().getState());
        // Appending an empty string gives the value's string form; a null object would show as
        // "null".
        mGroupModemSignalIntensity.setSubTitle(modemInfo.getReceive().getEbn0_db() + "");
        mGroupModemSignalQuality.setSubTitle(modemInfo.getReceive().getLink_availability_percent() + "");
        mGroupModemGpsStatus.setSubTitle(modemInfo.getGps().getState());
        // Longitude comes first, then a slash, then latitude; for example 116.4 and 39.9 give
        // "116.4/39.9".
        mGroupModemLatLng.setSubTitle(modemInfo.getGps().getLongitude_deg() + "/" + modemInfo.getGps().getLatitude_deg());
        mGroupAnglePitch.setSubTitle(modemInfo.getAntenna().getElevation_deg() + "");
        mGroupAngleSkew.setSubTitle(modemInfo.getAntenna().getSkew_deg() + "");
        mGroupAngleAzimuth.setSubTitle(modemInfo.getAntenna().getRelative_azimuth_deg() + "");
        // These go through the public callbacks, so those rows get the same null checks as when
        // the callbacks are called directly.
        onModelInfo(modemInfo.getSerial_number(), modemInfo.getSoftware_version(), modemInfo.getConfig_version());
        onErrorCode(modemInfo.getReceive().getBursts_errors_percent() + "");
    }

    @Override
    public void onModelInfo(String serial_number, String software_version, String config_version) {
        if (mGroupModemNum == null) return;
        mGroupModemNum.setSubTitle(serial_number);
        mGroupModemVersion.setSubTitle(software_version);
        mGroupModemConfigVersion.setSubTitle(config_version);
    }

    @Override
    public void onErrorCode(String errorUnit) {
        if (mGroupErrorProbability != null)
            mGroupErrorProbability.setSubTitle(errorUnit);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears down the activity.
        mPresenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.group_gateway_ip)
    public void onModemClick() {
        // Clicks that come before the NewModemInfo reply are ignored.
        if (isCanClickModemNetItem) {
            ModemNetActivity.launch(this);
        }
    }
}
