/*
 * Card frame whose height is set to five eighths of its given width; it shows an inflated layout
 * holding a photo, a card image and a text. The constructor inflates the layout into this frame
 * and looks up the child views by id, and setImgPhoto then loads a local file into the photo view.
 */
package com.bradatra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradatra.R;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CardContainer extends FrameLayout {
    ImageView mImgPhoto;
    TextView mTxtCardText;
    private final View mView;
    private ImageView mImgCard;

    public CardContainer(Context context) {
        this(context, null);
    }

    public CardContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mView = LayoutInflater.from(context).inflate(R.layout.layout_card, this, true);
        findViewsById();
    }
    private void findViewsById() {
        mImgPhoto = (ImageView) findViewById(R.id.img_photo);
        mImgCard = (ImageView) findViewById(R.id.img_card);
        mTxtCardText = (TextView) findViewById(R.id.txt_card_text);
    }

    /**
     * imgUrl is used as a file path, not a web address; Glide loads the file asynchronously,
     * rounds its corners by the dimen_4dp pixel size with no margin, and fits it centered in the
     * photo view.
     */
    public void setImgPhoto(String imgUrl) {
        Glide.with(getContext())
                .load(new File(imgUrl))
                .bitmapTransform(new RoundedCornersTransformation(getContext(), getResources().getDimensionPixelSize(R.dimen.dimen_4dp), 0))
                .fitCenter()
                .into(mImgPhoto);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Height is forced to exactly width times 5/8, whatever height the parent asked for, while
        // the width spec passes through unchanged. An 800px width gives 500px; 801px gives
        // 500.625, which is truncated to 500.
        int newHeightMeasureSpec=MeasureSpec.makeMeasureSpec((int) (1.0F* MeasureSpec.getSize(widthMeasureSpec)*5/8), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

}
