/*
 * Connects DevicesStateActivity to its layout. The constructor finds each row by id, casts it to
 * BothEndsLayout, and stores it in the matching activity field. It also attaches a click listener
 * to the gateway row that calls onModemClick. unbind undoes this by nulling every field and
 * removing that listener, and it can succeed only once. The one-argument constructor searches from
 * the window's decor view, so it needs the content view to be set first.
 */
package com.bradatra.devices;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradatra.R;
import com.bradatra.view.BothEndsLayout;

public class DevicesStateActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value here marks the bindings as cleared.
   */
  private DevicesStateActivity target;

  /**
   * Kept only so unbind can remove the click listener from the gateway row.
   */
  private View view2131755283;

  @UiThread
  public DevicesStateActivity_ViewBinding(DevicesStateActivity target) {
    // The decor view is the window's root, so every id inside the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesStateActivity_ViewBinding(final DevicesStateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a BothEndsLayout; the quoted text names the
    // field in that error.
    target.mGroupModemNum = Utils.findRequiredViewAsType(source, R.id.group_modem_num, "field 'mGroupModemNum'", BothEndsLayout.class);
    target.mGroupModemVersion = Utils.findRequiredViewAsType(source, R.id.group_modem_version, "field 'mGroupModemVersion'", BothEndsLayout.class);
    target.mGroupModemConfigVersion = Utils.findRequiredViewAsType(source, R.id.group_modem_config_version, "field 'mGroupModemConfigVersion'", BothEndsLayout.class);
    target.mGroupModemStatus = Utils.findRequiredViewAsType(source, R.id.group_modem_status, "field 'mGroupModemStatus'", BothEndsLayout.class);
    target.mGroupModemSignalIntensity = Utils.findRequiredViewAsType(source, R.id.group_modem_signal_intensity, "field 'mGroupModemSignalIntensity'", BothEndsLayout.class);
    target.mGroupModemSignalQuality = Utils.findRequiredViewAsType(source, R.id.group_modem_signal_quality, "field 'mGroupModemSignalQuality'", BothEndsLayout.class);
    target.mGroupModemGpsStatus = Utils.findRequiredViewAsType(source, R.id.group_modem_gps_status, "field 'mGroupModemGpsStatus'", BothEndsLayout.class);
    target.mGroupModemLatLng = Utils.findRequiredViewAsType(source, R.id.group_modem_lat_lng, "field 'mGroupModemLatLng'", BothEndsLayout.class);
    target.mGroupErrorProbability = Utils.findRequiredViewAsType(source, R.id.group_error_probability, "field 'mGroupErrorProbability'", BothEndsLayout.class);
    target.mGroupAnglePitch = Utils.findRequiredViewAsType(source, R.id.group_angle_pitch, "field 'mGroupAnglePitch'", BothEndsLayout.class);
    target.mGroupAngleSkew = Utils.findRequiredViewAsType(source, R.id.group_angle_skew, "field 'mGroupAngleSkew'", BothEndsLayout.class);
    target.mGroupAngleAzimuth = Utils.findRequiredViewAsType(source, R.id.group_angle_azimuth, "field 'mGroupAngleAzimuth'", BothEndsLayout.class);
    target.mGroupAntennaStatus = Utils.findRequiredViewAsType(source, R.id.group_antenna_status, "field 'mGroupAntennaStatus'", BothEndsLayout.class);
    // Looked up as a plain View first because it serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.group_gateway_ip, "field 'mGroupGatewayIp' and method 'onModemClick'");
    target.mGroupGatewayIp = Utils.castView(view, R.id.group_gateway_ip, "field 'mGroupGatewayIp'", BothEndsLayout.class);
    view2131755283 = view;
    // The debouncing listener ignores repeat clicks until the first one has been handled, so a
    // quick double tap calls onModemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModemClick();
      }
    });
    target.mGroupAddressIp = Utils.findRequiredViewAsType(source, R.id.group_address_ip, "field 'mGroupAddressIp'", BothEndsLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesStateActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that later calls hit the check above.
    this.target = null;

    // After these are nulled, the activity's null checks make late status callbacks return without
    // touching views.
    target.mGroupModemNum = null;
    target.mGroupModemVersion = null;
    target.mGroupModemConfigVersion = null;
    target.mGroupModemStatus = null;
    target.mGroupModemSignalIntensity = null;
    target.mGroupModemSignalQuality = null;
    target.mGroupModemGpsStatus = null;
    target.mGroupModemLatLng = null;
    target.mGroupErrorProbability = null;
    target.mGroupAnglePitch = null;
    target.mGroupAngleSkew = null;
    target.mGroupAngleAzimuth = null;
    target.mGroupAntennaStatus = null;
    target.mGroupGatewayIp = null;
    target.mGroupAddressIp = null;

    // Removing the listener drops its reference to the activity.
    view2131755283.setOnClickListener(null);
    view2131755283 = null;
  }
}
