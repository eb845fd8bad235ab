/*
 * Supplies a one-row section holding a login button to a vlayout DelegateAdapter, and tapping that
 * row opens LoginActivity. The adapter reports exactly one item and never reads its data list, so
 * no data has to be loaded.
 */
package com.bradatra.module.login.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bradatra.R;
import com.bradatra.base.SubAdapter;
import com.bradatra.enums.OnePlusNInfo;
import com.bradatra.module.login.ui.LoginActivity;

public class LoginBtnHelper extends Helper {


    public LoginBtnHelper(Context context) {
        super(context);
    }

    @Override
    public DelegateAdapter.Adapter getAdapter() {
        // Each call builds a new adapter, because this helper keeps no instance.
        return new LoginBtnAdapter(mContext);
    }

    @Override
    public void recycle() {

    }

    class LoginBtnAdapter extends SubAdapter<OnePlusNInfo, ItemViewHolder> {


        public LoginBtnAdapter(Context context) {
            super(context);
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {

            // SingleLayoutHelper lays out a single item, which matches the fixed count of 1 below.
            return  new SingleLayoutHelper();
        }

        @Override
        public int getItemViewType(int position) {
            // Uses whatever view type SubAdapter returns; unlike the other helpers here, it sets
            // no ViewTypeConotant value.
            return super.getItemViewType(position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            return new ItemViewHolder(mInflater.inflate(R.layout.layout_item_login_btn,parent,false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity.launch(mContext);
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count is fixed at one whatever the data, so the login row shows even though
            // refresh is never called.
            return 1;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {


        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);

        }
    }
}
