/*
 * Shows a sea-area forecast page with a horizontal row of sea aliases and, below it, one
 * WeatherTableLayout for each data entry of the chosen area. doWork builds the alias adapter and
 * asks the presenter for the alias list and for the first details. Each tap on an alias asks for
 * that alias's details. The presenter answers through onSeaAliasList and onSeaWeatherDetails,
 * which rebuild the views. The tab type is read back from the arguments that newInstance sets.
 */
package com.bradatra.module.weather.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.entites.SeaAliasInfo;
import com.bradatra.entites.SeaDetailInfo;
import com.bradatra.enums.EWeatherTabType;
import com.bradatra.module.weather.adapter.WeatherSeaAliasAdapter;
import com.bradatra.module.weather.mvp.WeatherSeaContract;
import com.bradatra.module.weather.mvp.WeatherSeaPresenter;
import com.bradatra.widget.WeatherTableLayout;

import java.util.List;

/**
 * 沿岸/近海天气页：海域列表，点选后显示该海域各海区的预报表。
 */
public class WeatherSeaFragment extends BaseFullFragment<WeatherSeaContract.Presenter> implements WeatherSeaContract.View {

    /**
     * Argument key under which newInstance stores the tab type and getSeaType reads it back.
     */
    private static final String EXTRA_SEA_TYPE = "EXTRA_SEA_TYPE";

    @BindView(R.id.recycler_view_alias)         RecyclerView mRecyclerViewAlias;
    @BindView(R.id.txt_sea_alias)               TextView     mTxtSeaAlias;
    @BindView(R.id.ll_sea_tables)               LinearLayout mLlSeaTables;

    private WeatherSeaAliasAdapter mAdapter;

    /**
     * getSeaType depends on the arguments set here, so the fragment has to be created through this
     * factory.
     */
    public static WeatherSeaFragment newInstance(EWeatherTabType type) {
        WeatherSeaFragment fragment = new WeatherSeaFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_SEA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public EWeatherTabType getSeaType() {
        // The cast relies on newInstance having stored an EWeatherTabType under this key.
        return (EWeatherTabType) getArguments().getSerializable(EXTRA_SEA_TYPE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather_sea;
    }

    @Override
    public WeatherSeaContract.Presenter initPresenter() {
        return new WeatherSeaPresenter(this);
    }

    @Override
    protected void doWork(View view) {
        // The adapter is created before the presenter is first asked, so onSeaAliasList has an
        // adapter to refresh.
        mAdapter = new WeatherSeaAliasAdapter(mContext);
        mAdapter.setOnItemClickListener(new WeatherSeaAliasAdapter.OnItemClickListener() {
            @Override
            public void itemClcik(SeaAliasInfo info) {
                // A tap passes the flag as true, while the first load in doWork passes false.
                mPresenter.getSeaWeatherDetails(info.getAlias(), true);
            }
        });
        // Aliases scroll sideways in a single row.
        mRecyclerViewAlias.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewAlias.setAdapter(mAdapter);
        mPresenter.getNmcSeaAsList();
        // An empty alias shows the sea area cached for this tab.
        mPresenter.getSeaWeatherDetails("", false);
    }

    @Override
    public void onSeaAliasList(List<SeaAliasInfo> list) {
        // A null list leaves the adapter's current items in place.
        if (list != null) {
            mAdapter.refresh(list);
        }
    }

    @Override
    public void onSeaWeatherDetails(SeaDetailInfo info) {
        mTxtSeaAlias.setText(info.getAlias() + " " + info.getDate());
        // Old tables are removed first, so each call replaces the area shown instead of adding to
        // it.
        mLlSeaTables.removeAllViews();
        for (SeaDetailInfo.DataEntity entity : info.getData()) {
            WeatherTableLayout table = new WeatherTableLayout(mContext);
            // Each table gets the tab type before it is added and filled with its entry's content.
            table.setWeatherType(getSeaType());
            mLlSeaTables.addView(table);
            table.setContent(entity.getContent());
        }
    }
}
