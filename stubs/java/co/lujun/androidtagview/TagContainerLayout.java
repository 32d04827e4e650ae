// Stand-in for AndroidTagView (co.lujun:androidtagview, not served by the registry here): only the members this app calls.
// A ViewGroup usable from XML (no custom attributes are read) that lays its TagViews out in wrapping rows.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    private boolean isTagViewSelectable;
    private final int gap;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    /** Replaces all tags (null = none). */
    public void setTags(List<String> newTags) {
        removeAllViews();
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TagView tagView = new TagView(getContext(), tags.get(i));
            // Only onTagClick and onTagLongClick are ever called in this stub; onTagCrossClick and
            // onSelectedTagDrag never fire, unlike the library, which can call them when its cross
            // and drag features are enabled.
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(position, tags.get(position));
            });
            tagView.setOnLongClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagLongClick(position, tags.get(position));
                return true;
            });
            addView(tagView);
        }
    }

    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public boolean getIsTagViewSelectable() {
        return isTagViewSelectable;
    }

    /**
     * The flag is only stored here and nothing in the stub reads it, so tags never take a selected
     * state, unlike the library, where selectable tags can be selected.
     */
    public void setIsTagViewSelectable(boolean isTagViewSelectable) {
        this.isTagViewSelectable = isTagViewSelectable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int innerMax = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(innerMax, 0), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > innerMax) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += w + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, h);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? maxWidth : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int innerMax = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > innerMax) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
