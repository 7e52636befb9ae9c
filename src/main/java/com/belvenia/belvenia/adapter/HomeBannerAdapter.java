/*
 * Works like BannerAdapter but takes BannerBean.DataBean items. It loads each item's getImage
 * path, with FRONTEND_HOST in front, into a center-cropped full-size ImageView wrapped in a
 * FrameLayout. getRealCount returns the item count, which the looping RollPagerView uses as its
 * number of distinct pages.
 */
package com.belvenia.belvenia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pellalio.baselib.common.Constants;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.util.GlideApp;

import java.util.List;

public class HomeBannerAdapter extends LoopPagerAdapter {
    private List<BannerBean.DataBean> bannerBean;

    public HomeBannerAdapter(RollPagerView viewPager, List<BannerBean.DataBean> bannerBeen) {
        super(viewPager);
        bannerBean = bannerBeen;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView view = new ImageView(container.getContext());
        // Glide loads the image asynchronously, so the page is returned before the picture appears
        // in it.
        GlideApp.with(container.getContext())
                .load(Constants.FRONTEND_HOST + bannerBean.get(position).getImage())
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
