/*
 * Draws a vertical timeline beside each RecyclerView row. getItemOffsets reserves a left gutter
 * and a top gap for every item. onDraw then paints a node icon in that gutter for each attached
 * child and joins it to its neighbours with lines in the gray1 paint.
 */
package com.belvenia.belvenia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenia.belvenia.R;

public class DividerTransferDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private Bitmap mTopIcon;
    private Bitmap mUntopIcon;
    private int itemView_leftinterval;
    private int itemView_topinterval;
    private int circle_radius;

    public DividerTransferDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.gray1));
        // Sizes in pixels: a 200 px left gutter, a 50 px gap above each item, and a 10 px radius
        // used to offset icons and line ends.
        itemView_leftinterval = 200;
        itemView_topinterval = 50;
        circle_radius = 10;
        mTopIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logisticsdetail_top);
        mUntopIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logistic_untop);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(itemView_leftinterval, itemView_topinterval, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //在每项左侧绘制节点图标和连线
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            // With integer arithmetic, 200 * 5 / 6 = 166, so the node sits 166 px left of the
            // item's left edge.
            float x = view.getLeft() - itemView_leftinterval * 5 / 6;
            // Vertical centre of the item together with its top gap; for top = 50 and height =
            // 100, y = 0 + 150 / 2 = 75.
            float y = view.getTop() - itemView_topinterval + (view.getHeight() + itemView_topinterval) / 2;
            // i counts attached children, not adapter positions, so the first row on screen gets
            // the top icon, shifted by the full radius; the others shift by half.
            if (i == 0) {
                c.drawBitmap(mTopIcon, x - circle_radius, y - circle_radius, mPaint);
            } else {
                c.drawBitmap(mUntopIcon, x - circle_radius / 2, y - circle_radius / 2, mPaint);
            }
            //上边的线
            float upLine_up_x = x;
            float upLine_up_y = view.getTop() - itemView_topinterval;
            float upLine_bottom_x = x;
            float upLIne_bottom_y = y - circle_radius / 2;
            // Lines stop radius / 2 = 5 px short of the node centre. The first attached child has
            // no line above it, and the last has none below.
            if (i > 0)
                c.drawLine(upLine_up_x, upLine_up_y, upLine_bottom_x, upLIne_bottom_y, mPaint);
            //下边的线
            float bottomLine_up_x = x;
            float bottom_up_y = y + circle_radius / 2;
            float bottomLine_bottom_x = x;
            float bottomLIne_bottom_y = view.getBottom();
            if (i < childCount - 1)
                c.drawLine(bottomLine_up_x, bottom_up_y, bottomLine_bottom_x, bottomLIne_bottom_y, mPaint);
            int vPosition = parent.getChildAdapterPosition(view);
        }
    }
}
