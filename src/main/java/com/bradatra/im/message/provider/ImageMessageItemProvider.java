/*
 * Message template for image messages: newView makes a bare ImageView, bindView fills it for each
 * row, and getContentSummary gives a fixed label where only text fits.
 */
package com.bradatra.im.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.ImageMessage;

/**
 * Shows an image message as its thumbnail, loaded with Glide.
 */
@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView imageView = new ImageView(context);
        // Lets the view keep the thumbnail's aspect ratio when it is scaled.
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content) {
        // Glide ties the load to the view, so a reused row drops its earlier request.
        Glide.with(v.getContext()).load(content.getThumUri()).into((ImageView) v);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }
}
