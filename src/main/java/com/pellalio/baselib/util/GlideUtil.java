/*
 * Shows an image in an ImageView through Glide, building the full URL from the path's form, with
 * the launch image as placeholder, error image and fallback.
 */
package com.pellalio.baselib.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pellalio.baselib.R;
import com.pellalio.baselib.common.Constants;

public class GlideUtil {
    /**
     * Host for paths starting with /v1, read from the system property belvenia.images with a
     * built-in default.
     */
    private static final String IMAGE = System.getProperty("belvenia.images", "http://images.example");
    private static RequestOptions myOptions = new RequestOptions()
            .error(R.mipmap.launch)
            .placeholder(R.mipmap.launch);

    public static void showImage(Context context, String url, ImageView imageView) {
        if (url != null) {
            // Order matters. /v1 paths use IMAGE, and any URL containing http: or https: loads as
            // given. Empty or /img/avatar.png shows the launch image, and anything else gets
            // IMAGE_HOST prepended, e.g. pic/a.png becomes IMAGE_HOST + pic/a.png.
            if (url.toLowerCase().startsWith("/v1")) {
                Glide.with(context).load(IMAGE + url).apply(myOptions).into(imageView);
            }else if (url.toLowerCase().contains("http:")) {
                Glide.with(context).load(url).apply(myOptions).into(imageView);
            }else if (url.isEmpty()) {
                imageView.setImageResource(R.mipmap.launch);
            }else if(url.equals("/img/avatar.png")){
                imageView.setImageResource(R.mipmap.launch);
            }else if (url.toLowerCase().contains("https:")) {
                Glide.with(context).load(url).apply(myOptions).into(imageView);
            } else {
                Glide.with(context).load(Constants.IMAGE_HOST + url).apply(myOptions).into(imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.launch);
        }
    }

}
