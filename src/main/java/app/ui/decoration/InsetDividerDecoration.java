/*
 * RecyclerView decoration that draws a divider drawable under each attached child, indented from
 * the left. The drawable is loaded once and reused, with its bounds reset for each child before it
 * is drawn.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.DimensionUtils;

public class InsetDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private int insetStart;

    public InsetDividerDecoration(Context context, int idRes) {
        divider = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, idRes);
        int accountPictureSize = (int) DimensionUtils.dpToPx(72.0F, context);
        insetStart = accountPictureSize;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // For example, if dpToPx(72) gives 144 and the left padding is 16, every divider starts at
        // x=160 and ends at the width minus the right padding.
        int left = parent.getPaddingLeft() + insetStart;
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // onDraw paints before the item views, so a child drawn over this area can cover the
            // divider.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
