/*
 * Builds the default refresh header and load-more footer on a live activity and steps each through
 * its integer states, checking the status text and which image is shown. As the expected texts
 * show, header states 0, 1 and 2 are idle, refreshing and release-to-refresh. Footer states 1, 3,
 * 4 and 5 are loading, failed, no more data and empty.
 */
package com.pellalio.baselib.view.refreshview.headfoot.impl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvenia.belvenia.TestSupport;
import com.pellalio.baselib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The default pull-to-refresh header and load-more footer follow their list's state. */
@RunWith(RobolectricTestRunner.class)
public class DefaultHeadFootViewTest {
    private Activity screen;

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The cast is unchecked, so an id that is not present gives a NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void headerFollowsRefreshStates() {
        DefaultRefreshView header = new DefaultRefreshView(screen);
        assertEquals("下拉刷新", text(header, R.id.tv_normal_refresh_header_status));
        // States are set out of order, 2 then 1 then 0, so each text must follow the state that
        // was set rather than a fixed sequence.
        header.setState(2);
        assertEquals("松开刷新", text(header, R.id.tv_normal_refresh_header_status));
        header.setState(1);
        assertEquals("正在刷新…", text(header, R.id.tv_normal_refresh_header_status));
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_normal_refresh_header_chrysanthemum).getVisibility());
        // While refreshing, the spinner replaces the arrow. The arrow is INVISIBLE, so it keeps
        // its space.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.iv_normal_refresh_header_arrow).getVisibility());
        header.setState(0);
        assertEquals("下拉刷新", text(header, R.id.tv_normal_refresh_header_status));
        // Back in state 0 the spinner is hidden again; the arrow is not checked here.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.iv_normal_refresh_header_chrysanthemum).getVisibility());
    }

    @Test
    public void footerFollowsLoadStates() {
        DefaultLoadMoreView footer = new DefaultLoadMoreView(screen);
        assertEquals("上拉加载更多", text(footer, R.id.tv_normal_refresh_footer_status));
        footer.setState(1);
        assertEquals("正在加载…", text(footer, R.id.tv_normal_refresh_footer_status));
        assertEquals(View.VISIBLE, footer.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum).getVisibility());
        footer.setState(3);
        assertEquals("加载失败，点击重试", text(footer, R.id.tv_normal_refresh_footer_status));
        // On failure the footer's spinner is GONE, not INVISIBLE as the header's spinner becomes,
        // so it gives up its space.
        assertEquals(View.GONE, footer.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum).getVisibility());
        footer.setState(4);
        assertEquals("没有更多了", text(footer, R.id.tv_normal_refresh_footer_status));
        footer.setState(5);
        assertEquals("暂无数据，点击重新加载", text(footer, R.id.tv_normal_refresh_footer_status));
        // Only the empty state, 5, is checked for failed_img being shown.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.failed_img).getVisibility());
    }
}
