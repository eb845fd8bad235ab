/*
 * A LinearLayout that inflates the avatar layout into itself and exposes the inner ImageView for
 * setting a bitmap or resource.
 */
package com.bradatra.end;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradatra.R;

public class AvatarWithShadow extends LinearLayout {
    private ImageView contactPicture;

    @SuppressLint("NewApi")
    public AvatarWithShadow(Context context, AttributeSet attributes, int style){
        super(context, attributes, style);
    }

    /**
     * This constructor and the three-argument one inflate nothing, so contactPicture stays null
     * and the setters throw.
     */
    public AvatarWithShadow(Context context){
        super(context);
    }

    public AvatarWithShadow(Context context, AttributeSet attributes){
        super(context, attributes);
        TypedArray a = context.obtainStyledAttributes(attributes, R.styleable.AvatarWithShadow);
        a.getResourceId(0, 0);
        a.recycle();

        // Inflating with this as the root adds the children to this layout and returns this, so
        // findViewById searches the new children.
        contactPicture = (ImageView) LayoutInflater.from(context).inflate(R.layout.avatar, this).findViewById(R.id.picture);
    }

    public ImageView getView(){
        return contactPicture;
    }
    public void setImageBitmap(Bitmap uri){
        contactPicture.setImageBitmap(uri);
    }
    public void setImageResource(int res){
        contactPicture.getVisibility();
        contactPicture.setImageResource(res);
    }
}
