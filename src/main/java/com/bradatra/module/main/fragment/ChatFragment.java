/*
 * Hosts the chat tab. doWork builds a conversation list fragment through ConversationLisHelper,
 * places it in chat_content, and then prepares a popup menu that is anchored under the top bar.
 * The fragment registers on the Otto bus in onCreate and unregisters in onDestroy; between those
 * two calls, PublicServiceFilterMesEvent refreshes the helper's list. Tapping the friends entry
 * opens the friend list, and the action button shows the popup, whose two entries open the friend
 * search and group creation screens.
 */
package com.bradatra.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideTopExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.bradatra.R;
import com.bradatra.base.BaseFullFragment;
import com.bradatra.event.PublicServiceFilterMesEvent;
import com.bradatra.im.server.broadcast.BroadcastManager;
import com.bradatra.module.im.ui.CreateGroupActivity;
import com.bradatra.module.im.ui.MyFriendListActivity;
import com.bradatra.module.im.ui.SearchFriendActivity;
import com.bradatra.module.im.ui.fragment.ConversationLisHelper;
import com.bradatra.util.NotificationsUtils;
import com.lib.utils.event.BusProvider;
import com.squareup.otto.Subscribe;
import com.rennolix.library.contract.IPresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ChatFragment extends BaseFullFragment {

    @BindView(R.id.ll_top_bar) LinearLayout mLlTopBar;
    private ConversationLisHelper mConversationLisHelper;
    private int mPopWidth;
    private ChatActionOptPop mChatActionOptPop;
    private View mPopView;

    /**
     * The layout must contain ll_top_bar, chat_content, fl_my_friends and img_action_opt, which
     * the bindings and the child fragment transaction look up.
     */
    @Override protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onResume, so events still arrive while the fragment
        // is paused; it is paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
    }

    /**
     * Returns null because this screen uses no presenter.
     */
    @Override public IPresenter initPresenter() {
        return null;
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so the request repeats each time the fragment returns to the
        // foreground.
        NotificationsUtils.requestPermission(mContext);
    }

    @Override protected void doWork(View rootView) {
        mConversationLisHelper = new ConversationLisHelper(mContext);
        Fragment fragment = mConversationLisHelper.initConversationList();
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost that the transaction may not be restored.
        getChildFragmentManager().beginTransaction().add(R.id.chat_content, fragment).commitAllowingStateLoss();
        setupActionPop();
    }

    private void setupActionPop() {
        mChatActionOptPop = new ChatActionOptPop(mContext);
        // Horizontal offset used when the popup is shown: the screen width minus the popup's root
        // width, so 1080 px minus 300 gives 780.
        mPopWidth = mContext.getResources().getDisplayMetrics().widthPixels - mChatActionOptPop.getRootView().getWidth();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override public void onSuccess(List<Conversation> conversations) {

            }
        });

    }

    @OnClick(R.id.fl_my_friends) public void muFriendClick() {
        MyFriendListActivity.launch(mContext);
    }

    @OnClick(R.id.img_action_opt) public void actionOptClcik() {
        // With mPopWidth 780 and px 27, the popup is offset by (807, -27) from ll_top_bar and is
        // placed below it through Gravity.BOTTOM.
        int px = getResources().getDimensionPixelSize(R.dimen.dimen_9dp);
        mChatActionOptPop.anchorView(mLlTopBar)
                .offset(mPopWidth + px, -px)
                .gravity(Gravity.BOTTOM)
                .showAnim(new BounceTopEnter())
                .dismissAnim(new SlideTopExit())
                .dimEnabled(false)
                .show();
    }

    @Override public void onDestroy() {
        try {
            // Any exception here is swallowed so that the bus unregister and super.onDestroy still
            // run.
            BroadcastManager.getInstance(getActivity()).destroy("update_red_dot");
        } catch (Exception e) {
        }
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe public void onPublicServiceFilterMesEvent(PublicServiceFilterMesEvent event) {
        // Assumes doWork has already created mConversationLisHelper.
        mConversationLisHelper.notifyDataSetChanged();
    }

    /**
     * A popup menu with two entries; each entry dismisses the popup before starting its activity.
     */
    class ChatActionOptPop extends BasePopup<ChatActionOptPop> {

        private View mPopView;

        public ChatActionOptPop(Context context) {
            super(context);
        }

        /**
         * Called by the popup base class to build its content; the inflated view is also kept in
         * the field so getRootView can return it.
         */
        @Override public View onCreatePopupView() {
            mPopView = View.inflate(mContext, R.layout.popup_chat_action_opt, null);
            mPopView.findViewById(R.id.txt_add_friend).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                    SearchFriendActivity.launch(mContext);
                }
            });

            mPopView.findViewById(R.id.txt_create_group_chat).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dismiss();
                    CreateGroupActivity.launch(mContext);
                }
            });
            return mPopView;
        }

        public View getRootView() {
            // Returns null until onCreatePopupView has run.
            return mPopView;
        }

        @Override public void setUiBeforShow() {

        }
    }

}
