/*
 * Lays out children left to right, wrapping to a new row when a child would pass the view's width,
 * and counts how many rows the last layout used. onMeasure walks the children only until the first
 * one that does not fit on one row. Along the way it sets contentOverflowing and lineHeight, which
 * onLayout then uses as the step between rows. pruneAndAdd hides children so that a new view has
 * room on the current width, then appends it. Each child carries FlowLayout.LayoutParams holding
 * its own spacing.
 */
package dk.lanvenor.app.features.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;

public class FlowLayout extends ViewGroup {

    /**
     * Height of the tallest measured child plus its verticalSpacing, taken from the last
     * onMeasure. onLayout moves down by this amount for each new row.
     */
    private int lineHeight;
    /**
     * Set by onMeasure: true when a visible child would not fit on the first row, false when the
     * last child checked did fit. It keeps its old value when no child is visible.
     */
    public boolean contentOverflowing = false;
    /**
     * Row count from the last onLayout. It is 1 even when there are no children.
     */
    private int numLines = 1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumLines() {
        return numLines;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is removed from both sizes, but xpos still starts at the left padding, so the
        // fit test at 291 counts the left padding twice.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        int lineHeightTmp = 0;

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        int childHeightMeasureSpec;

        // Under AT_MOST, children may take at most the inner height. Under EXACTLY or UNSPECIFIED,
        // children measure with no height limit.
        if (heightMode == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();
                // This runs before the fit check, so the child that overflows still counts toward
                // the row height.
                lineHeightTmp = Math.max(lineHeightTmp, child.getMeasuredHeight() + lp.verticalSpacing);

                // Example: a 300 spec with padding 10 on each side gives widthSize 280 and xpos
                // 10. Children 100 wide with spacing 1 start at 10 and 111. A third child at 212
                // needs 312, which is over 280, so the loop stops there.
                if (xpos + childw > widthSize) {
                    contentOverflowing = true;
                    break;
                } else {
                    contentOverflowing = false;
                }

                xpos += childw + lp.horizontalSpacing;
            }
        }

        // Width always fills the inner width, whatever the children's widths.
        int width = widthSize;
        int height;

        lineHeight = lineHeightTmp;
        height = heightSize;

        // Mode 0 is UNSPECIFIED, and the height wraps one row. Under AT_MOST it wraps one row but
        // stays below the cap. Under EXACTLY it keeps the given size minus padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == 0) {
            height = ypos + lineHeightTmp;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (ypos + lineHeightTmp < heightSize) {
                height = ypos + lineHeightTmp;
            } else {
                height = heightSize;
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Each child gets 1 pixel of horizontal and vertical spacing by default. The overload
        // below ignores the params it is given and does the same.
        return new LayoutParams(1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When params of another type are passed to addView, they fail this check and are replaced
        // through generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Unlike onMeasure, wrapping here tests against the full width, with no padding removed.
        final int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        // Reset on each pass so the count covers only this layout.
        numLines = 1;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childw = child.getMeasuredWidth();
                final int childh = child.getMeasuredHeight();
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // With width 300, padding 10 and children 100 wide with spacing 1, children sit at
                // x=10 and x=111. The third child (212+100=312, over 300) wraps to y = paddingTop
                // + lineHeight.
                if (xpos + childw > width) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                    Timber.w("Overflow!");
                    numLines += 1;
                }
                // Children keep their measured size. verticalSpacing takes effect only through
                // lineHeight.
                child.layout(xpos, ypos, xpos + childw, ypos + childh);
                xpos += childw + lp.horizontalSpacing;
            }
        }
    }

    /**
     * Measures the new view without limits, then hides every visible child whose right end plus
     * spacing passes the width left after reserving the new view's width, and then appends the
     * view. getWidth() is 0 before the first layout, so in that case every visible child is
     * hidden.
     */
    public void pruneAndAdd(View child) {
        final int count = getChildCount();
        final int width = getWidth();
        int xpos = getPaddingLeft();
        // Display size is only a hint here, because both specs are UNSPECIFIED.
        int inflatedLayoutButtonWidth = getResources().getDisplayMetrics().widthPixels;
        int inflatedLayoutButtonHeight = getResources().getDisplayMetrics().heightPixels;
        int WRAP_CONTENT = MeasureSpec.makeMeasureSpec(inflatedLayoutButtonHeight, MeasureSpec.UNSPECIFIED);
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(inflatedLayoutButtonWidth, MeasureSpec.UNSPECIFIED);
        child.measure(widthMeasureSpec, WRAP_CONTENT);
        int inflatedLayoutMeasuredWidth = child.getMeasuredWidth();

        // Hide existing children that would leave no room for the new view
        for (int i = 0; i < count; i++) {
            final View currentChild = getChildAt(i);
            if (currentChild.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) currentChild.getLayoutParams();
                final int childw = currentChild.getMeasuredWidth();
                // With no padding, width 300 and a new view 80 wide, the limit is 220. Children
                // 100 wide with spacing 1 end at 101 and 202 and are kept; a third would end at
                // 303 and is hidden.
                if (xpos + childw + lp.horizontalSpacing > width - inflatedLayoutMeasuredWidth) {
                    currentChild.setVisibility(View.GONE);
                }
                // xpos still moves past a child that was just hidden, so every later visible child
                // is hidden too.
                xpos += childw + lp.horizontalSpacing;
            }
        }
        addView(child);
    }

    /**
     * Per-child gaps in pixels: horizontalSpacing follows a child on its row, and verticalSpacing
     * is added to the row height.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int horizontalSpacing;
        public int verticalSpacing;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            // The base width and height are 0. onMeasure ignores them and measures each child
            // against the inner width.
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }
}
