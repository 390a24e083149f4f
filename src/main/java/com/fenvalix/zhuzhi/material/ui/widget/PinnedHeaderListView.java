/*
 * A ListView that works with a PinnedLvAdapter to draw the current section's title pinned over its
 * top edge, and a click listener that converts a flat list position into a section and a position
 * within it. dispatchDraw asks the adapter for the section of the first visible row, lays out a
 * reused header view and paints it over the children. The pinned title is pushed upward when the
 * next section's header row reaches it.
 */
package com.fenvalix.zhuzhi.material.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvalix.zhuzhi.material.ui.adapter.PinnedLvAdapter;

/**
 * 分组列表：顶部固定显示当前组的标题，点击回调（组，组内位置）
 */
public class PinnedHeaderListView extends ListView {
    /**
     * Reused as convertView on every draw, so the adapter can refill one view instead of inflating
     * a new one each frame.
     */
    private View mHeaderView;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(PinnedHeaderListView.OnItemClickListener listener) {
        // Forwards the section-aware listener; that listener casts the adapter to PinnedLvAdapter,
        // so it only works with such an adapter.
        super.setOnItemClickListener(listener);
    }

    /**
     * 在列表上方绘制当前组的标题，下一组标题到达时将其顶上去
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so that the pinned header is painted on top of them.
        super.dispatchDraw(canvas);
        if (!(getAdapter() instanceof PinnedLvAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedLvAdapter adapter = (PinnedLvAdapter) getAdapter();
        int first = getFirstVisiblePosition();
        mHeaderView = adapter.getSectionHeaderView(adapter.getSectionForPosition(first), mHeaderView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The header takes the exact content width and as much height as it wants; its measured
        // height decides when it starts to be pushed up.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = mHeaderView.getMeasuredHeight();
        mHeaderView.layout(0, 0, width, headerHeight);
        int offset = 0;
        // Child i is list position first + i; the search starts at 1 because child 0 is the row
        // under the pinned header, and it stops at the first header found.
        for (int i = 1; i < getChildCount(); i++) {
            if (adapter.isSectionHeader(first + i)) {
                int top = getChildAt(i).getTop();
                if (top < headerHeight) {
                    // Only a header that has entered the pinned area moves it. With a 40 px header
                    // and the next header's top at 25, the offset is -15, so the pinned title is
                    // drawn from -15 to 25 and meets the incoming header edge to edge.
                    offset = top - headerHeight;
                }
                break;
            }
        }
        canvas.save();
        // Layout was at x = 0, so the left padding is applied here, along with the vertical push.
        canvas.translate(getPaddingLeft(), offset);
        mHeaderView.draw(canvas);
        canvas.restore();
    }

    /**
     * 把列表位置换算成（组，组内位置）后回调
     */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            PinnedLvAdapter adapter = (PinnedLvAdapter) adapterView.getAdapter();
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            // A position in section of -1 means the clicked row is the section header, which goes
            // to onSectionClick instead.
            if (position == -1) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, position, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
