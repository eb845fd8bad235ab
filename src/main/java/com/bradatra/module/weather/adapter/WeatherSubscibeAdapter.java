/*
 * Shows weather areas in a sectioned grid and lets the user subscribe to areas by tapping them.
 * One list holds the title rows, the footer row and the area rows, and an entry's WeatherTypeTitle
 * decides its kind: no title means an area, title type -2 means the footer, and any other title is
 * a section header. refresh loads the list and rebuilds mCheckedInfos from the area rows already
 * checked. Each tap flips an area's checked state, updates mCheckedInfos and moves the entry in
 * mList to the index of a matching header, with at most 15 areas checked. Callers read the result
 * through getCheckedInfos and getDatas.
 */
package com.bradatra.module.weather.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.bradatra.R;
import com.bradatra.entites.WeatherTypeInfo;
import com.bradatra.entites.WeatherTypeTitle;
import com.bradatra.util.AppUtils;
import com.lib.base.CustomMaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class WeatherSubscibeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static final int TYPE_TITLE = 1;
  public static final int TYPE_FOOTER = 2;

  public WeatherSubscibeAdapter(Context context) {
    this.mContext = context;
    this.mInflater = LayoutInflater.from(context);
  }

  //标题
  static class TitleItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_title)
    TextView mTxtText;
    @BindView(R.id.txt_des)
    TextView mTxtDes;

    public TitleItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.txt_text)
    CheckedTextView mTxtText;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * The footer row has no data to bind. A tap anywhere on it calls AppUtils.startCustomService
   * with the adapter's context and a fixed name.
   */
  static class FooterItemViewHolder extends RecyclerView.ViewHolder {
    private final Context mContext;

    public FooterItemViewHolder(View itemView, Context context) {
      super(itemView);
      this.mContext = context;
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AppUtils.startCustomService(mContext,"TianQi");
        }
      });
    }
  }


  /**
   * mList holds every row in display order. mCheckedInfos holds the checked area rows, which are
   * the same objects as in mList.
   */
  private List<WeatherTypeInfo> mList = new ArrayList<>();
  private List<WeatherTypeInfo> mCheckedInfos = new ArrayList<>();
  private Context mContext;
  private LayoutInflater mInflater;

  @Override
  public int getItemViewType(int position) {
    WeatherTypeInfo app = getItem(position);
    WeatherTypeTitle weatherTypeTitle = app.getWeatherTypeTitle();
    if (null != weatherTypeTitle) {
      switch (weatherTypeTitle.getType()) {
        case -2:
          return TYPE_FOOTER;
        default:
          return TYPE_TITLE;
      }
    }
    // Area rows have no title. The base adapter returns 0 for them, which differs from TYPE_TITLE
    // and TYPE_FOOTER, so onCreateViewHolder gives them an ItemViewHolder.
    return super.getItemViewType(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    if (viewType == TYPE_TITLE) {
      return new TitleItemViewHolder(mInflater.inflate(R.layout.item_title_weather_area, parent, false));
    } else if (viewType == TYPE_FOOTER) {
      return new FooterItemViewHolder(mInflater.inflate(R.layout.item_weather_bottom_feedback, parent, false),mContext);
    }
    return new ItemViewHolder(mInflater.inflate(R.layout.item_grid_weather_area, parent, false));
  }


  public WeatherTypeInfo getItem(int position) {
    return mList.get(position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder h, final int pos) {
    final WeatherTypeInfo item = getItem(pos);
    if (h instanceof TitleItemViewHolder) {
      setupTitleRows((TitleItemViewHolder) h, item);
    } else if (h instanceof FooterItemViewHolder) {
    } else {
      ItemViewHolder holder = (ItemViewHolder) h;
      String appName = item.getName();
      holder.mTxtText.setChecked(item.isChecked());
      holder.mTxtText.setText(appName);
      // Names longer than four characters get the smaller size in sp. A five-character name is
      // drawn at 12 and a four-character name at 14.
      if (appName.length() > 4) {
        holder.mTxtText.setTextSize(12);
      } else {
        holder.mTxtText.setTextSize(14);
      }
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The row's current position: notifyItemMoved does not rebind, so the bound one goes stale.
          int position = holder.getAdapterPosition();
          WeatherTypeInfo info = getItem(position);
          // mCheckedInfos changes before the flip. A checked area leaves it, and an unchecked area
          // joins it only if fewer than 15 areas are already checked.
          if (info.isChecked()) {
            mCheckedInfos.remove(info);
          } else {
            //超过最大订阅数量
            if (checkOutOfMaxCount()) return;
            mCheckedInfos.add(info);
          }
          // The target is looked up using the state before the flip, as getMoveToPosition expects.
          // If no target exists, the click returns before the flip and the move.
          int moveToPosition = getMoveToPosition(info);
          if (moveToPosition == -1) return;
          info.setChecked(!info.isChecked());
          holder.mTxtText.setChecked(info.isChecked());
          // moveToPosition is taken before the removal. If the target header is at index 3 and the
          // area is at 8, the area is reinserted at 3 and the header shifts to 4. If the area is
          // at 1, the removal moves the header to 2, so reinserting at 3 puts the area just after
          // the header.
          mList.remove(position);
          mList.add(moveToPosition, info);
          notifyItemMoved(position, moveToPosition);
        }
      });
    }
  }

  /**
   * For a checked area, which is about to be unchecked, returns the index of the first header
   * whose title type equals the area's type. For an unchecked area, returns the index of the first
   * header with title type 0. Returns -1 when no such header exists.
   */
  private int getMoveToPosition(WeatherTypeInfo data) {
    List<WeatherTypeInfo> datas = getDatas();
    if (data.isChecked()) {
      int type = data.getType();
      for (int i = 0; i < datas.size(); i++) {
        WeatherTypeInfo info = datas.get(i);
        WeatherTypeTitle title = info.getWeatherTypeTitle();
        if (null != title) {
          if (title.getType() == type) {
            return i;
          }
        }
      }
    } else {
      for (int i = 0; i < datas.size(); i++) {
        WeatherTypeInfo info = datas.get(i);
        WeatherTypeTitle title = info.getWeatherTypeTitle();
        if (null != title) {
          if (title.getType() == 0) {
            return i;
          }
        }
      }
    }
    return -1;
  }

  /**
   * With fourteen areas checked, one more is still allowed. At 15 it shows a one-button dialog
   * whose button only dismisses it, and returns true so the caller stops.
   */
  private boolean checkOutOfMaxCount() {
    if (mCheckedInfos.size() < 15) {
      return false;
    }
    final CustomMaterialDialog dialog = new CustomMaterialDialog(mContext);
    dialog.content("您最多只能同时关注15个区域");
    dialog.btnText("确定");
    dialog.btnNum(1);
    dialog.setOnBtnClickL(new OnBtnClickL() {
      @Override
      public void onBtnClick() {
        dialog.dismiss();
      }
    });
    dialog.show();
    return true;
  }

  /**
   * This is only called for title rows, so the title is not null here.
   */
  private void setupTitleRows(TitleItemViewHolder holder, WeatherTypeInfo info) {
    WeatherTypeTitle title = info.getWeatherTypeTitle();
    holder.mTxtText.setText(title.getTitle());
    holder.mTxtDes.setText(title.getDes());
  }

  @Override
  public int getItemCount() {
    return mList.size();
  }

  /**
   * A null list is treated as empty. The elements are copied into mList, so later changes to the
   * caller's list are not seen.
   */
  public void refresh(List<WeatherTypeInfo> dels) {
    mList.clear();
    dels = null == dels ? new ArrayList<WeatherTypeInfo>() : dels;
    mList.addAll(dels);
    setupCheckedItems(mList);
    notifyDataSetChanged();
  }

  /**
   * Header and footer rows are skipped, so only area rows count toward the limit of 15.
   */
  private void setupCheckedItems(List<WeatherTypeInfo> dels) {
    mCheckedInfos.clear();
    for (WeatherTypeInfo info : dels) {
      if (null == info.getWeatherTypeTitle()) {
        if (info.isChecked()) {
          mCheckedInfos.add(info);
        }
      }
    }
  }

  /**
   * Returns the live list, not a copy, so it reflects later taps and refreshes.
   */
  public List<WeatherTypeInfo> getCheckedInfos() {
    return mCheckedInfos;
  }

  /**
   * This is also the live list, the same one that getItem and the move logic use, so a caller that
   * changes it changes what the adapter shows.
   */
  public List<WeatherTypeInfo> getDatas() {
    return mList;
  }
}
