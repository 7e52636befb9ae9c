/*
 * Feeds a looping RollPagerView with banner images given as path strings. Each page is a full-size
 * FrameLayout holding a full-size ImageView, into which Glide loads FRONTEND_HOST followed by the
 * path, center-cropped. getRealCount reports the number of paths, and the pager loops over that
 * count.
 */
package com.belvenia.belvenia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellalio.baselib.common.Constants;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.belvenia.belvenia.util.GlideApp;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {
    private List<String> bannerBean;

    public BannerAdapter(RollPagerView viewPager, List<String> bannerBeen) {
        super(viewPager);
        bannerBean = bannerBeen;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call builds new views in code; no layout is inflated and no page is reused.
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView view = new ImageView(container.getContext());
        GlideApp.with(container.getContext())
                .load(Constants.FRONTEND_HOST + bannerBean.get(position))
                .centerCrop()
                .into(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(view);
        return frameLayout;
    }

    @Override
    public int getRealCount() {
        return bannerBean.size();
    }
}
