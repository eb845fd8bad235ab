/*
 * Binds one public service message: its avatar, its intro as the title, and its creation time.
 * Tapping the avatar opens the service's home screen. Tapping the row logs a click through
 * ZhugeSDKUtil, then opens the message details.
 */
package com.bradatra.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bradatra.R;
import com.bradatra.im.entites.PublicServiceContentV520;
import com.bradatra.image.ImageLoder;
import com.bradatra.module.im.ui.PublicServiceHomeActivity;
import com.bradatra.module.im.ui.PublishServiceDetailsActivity;
import com.bradatra.util.ZhugeSDKUtil;
import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.util.DateUtils;

import java.text.SimpleDateFormat;

public class PublicServiceViewHolder extends SingleTypeViewHolder<PublicServiceContentV520> {

    public PublicServiceViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void setUpView(final PublicServiceContentV520 model, int position, SingleTypeAdapter adapter) {
        ImageView imageView = getView(R.id.img_avatar);
        ImageLoder.getInstance().loadImage(imageView, model.getAvatar(), ImageLoder.getInstance().getCircleAvatarOptions());

        setText(R.id.txt_title, model.getIntro());
        // created_at is multiplied by 1000L, turning seconds into milliseconds; the long multiply
        // avoids int overflow, e.g. 1,600,000,000 becomes 1,600,000,000,000. A new formatter is
        // built on each bind.
        setText(R.id.txt_time, DateUtils.format(model.getCreated_at() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicServiceHomeActivity.launch(mContext, model.getServiceId());
            }
        });
    }

    @Override
    protected void onItemClick(PublicServiceContentV520 model) {
        // The message id is turned into text by appending an empty string; the click is logged
        // before the details screen opens.
        ZhugeSDKUtil.publicServiceClick(mContext, model.getServiceId(), model.getMsgId() + "");
        PublishServiceDetailsActivity.launch(mContext, model.getMsgId());
    }

    @Override
    protected boolean isItemClickEnable() {
        return true;
    }
}
