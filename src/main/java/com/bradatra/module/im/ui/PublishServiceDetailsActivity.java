/*
 * Shows one public service message identified by msgId. onCreate fills the views from the locally
 * stored copy when one exists, then asks the presenter for the server's copy, and both paths go
 * through onSuccessed. onSuccessed also records the service id that the shared avatar and nickname
 * click listener needs, so taps before any data has arrived do nothing.
 */
package com.bradatra.module.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.R;
import com.bradatra.base.BaseFullToolbarActivity;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.contract.PublishServiceDetailsContact;
import com.bradatra.module.im.db.UserInfoManager;
import com.bradatra.module.im.presenter.PublishServiceDetailsPresenter;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;

/**
 * One public service message: the stored copy is shown at once, then the server's copy replaces
 * it. Tapping the service's avatar or name opens the service home page.
 */
public class PublishServiceDetailsActivity extends BaseFullToolbarActivity<PublishServiceDetailsContact.Presenter>
        implements PublishServiceDetailsContact.View {

    /**
     * Key of the int message id in the launch intent; onCreate reads it with a default of 0 when
     * it is missing.
     */
    private static final String EXTRA_MSG_ID = "EXTRA_MSG_ID";

    private ImageView mImgAvatar;
    private TextView mTxtNickname;
    private TextView mTxtTitle;
    private TextView mTxtTime;
    private TextView mTxtIntro;
    private String mServiceId;

    /**
     * A non-activity context still works here, because launchIntent adds FLAG_ACTIVITY_NEW_TASK
     * for it.
     */
    public static void launch(Context context, int msgId) {
        context.startActivity(launchIntent(context, msgId));
    }

    /**
     * Also used for notifications, where the context is no activity and a new task is needed.
     */
    public static Intent launchIntent(Context context, int msgId) {
        Intent intent = new Intent(context, PublishServiceDetailsActivity.class);
        intent.putExtra(EXTRA_MSG_ID, msgId);
        // Android requires a new task when an activity is started from outside an activity; an
        // activity context keeps the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_service_details);

        mImgAvatar = (ImageView) findViewById(R.id.img_avatar);
        mTxtNickname = (TextView) findViewById(R.id.txt_nickname);
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtTime = (TextView) findViewById(R.id.txt_time);
        mTxtIntro = (TextView) findViewById(R.id.txt_intro);
        View.OnClickListener homeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mServiceId stays null until onSuccessed has run with data, so early taps are
                // dropped.
                if (mServiceId != null) {
                    PublicServiceHomeActivity.launch(PublishServiceDetailsActivity.this, mServiceId);
                }
            }
        };
        mImgAvatar.setOnClickListener(homeClick);
        mTxtNickname.setOnClickListener(homeClick);

        // A missing extra gives 0, which is still looked up in the store and sent to the
        // presenter.
        int msgId = getIntent().getIntExtra(EXTRA_MSG_ID, 0);
        PublicServiceContentV520 stored = UserInfoManager.getInstance().getPublicServiceContent(msgId);
        // The stored copy is shown first so the fields are filled while the request runs.
        if (stored != null) {
            onSuccessed(stored);
        }
        // Runs even when a stored copy was shown; the server answer overwrites every field through
        // onSuccessed.
        mPresenter.getData(msgId);
    }

    @Override
    public PublishServiceDetailsContact.Presenter initPresenter() {
        return new PublishServiceDetailsPresenter(this);
    }

    @Override
    public void onSuccessed(PublicServiceContentV520 data) {
        // Null data leaves whatever is already shown, such as the stored copy.
        if (data == null) {
            return;
        }
        // Kept for the home-page click listener.
        mServiceId = data.getServiceId();
        setTitle(data.getNickname());
        ImageLoder.getInstance().loadImage(mImgAvatar, data.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());
        mTxtNickname.setText(data.getNickname());
        mTxtTitle.setText(data.getTitle());
        // created_at is in seconds.
        mTxtTime.setText(DateUtils.format(data.getCreated_at() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        mTxtIntro.setText(data.getIntro());
    }
}
