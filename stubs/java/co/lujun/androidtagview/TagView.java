// Stand-in for AndroidTagView (co.lujun:androidtagview, not served by the registry here): only the members this app calls.
// A tag is a rounded TextView (text, background and border colours); clicks go to OnTagClickListener.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * It extends TextView, so text, padding and clicks come from the platform; in the library, TagView
 * is a plain View that draws its own text, background and border.
 */
public class TagView extends TextView {
    private int tagTextColor = 0xFF333333, tagBackgroundColor = 0xFFF2F2F2, tagBorderColor = 0xFFDDDDDD;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        float d = getResources().getDisplayMetrics().density;
        setPadding((int) (10 * d), (int) (5 * d), (int) (10 * d), (int) (5 * d));
        applyColors();
    }

    private void applyColors() {
        setTextColor(tagTextColor);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(tagBackgroundColor);
        bg.setStroke((int) getResources().getDisplayMetrics().density, tagBorderColor);
        bg.setCornerRadius(15 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    public int getTagTextColor() { return tagTextColor; }

    public void setTagTextColor(int color) { tagTextColor = color; applyColors(); }

    public int getTagBackgroundColor() { return tagBackgroundColor; }

    public void setTagBackgroundColor(int color) { tagBackgroundColor = color; applyColors(); }

    public int getTagBorderColor() { return tagBorderColor; }

    public void setTagBorderColor(int color) { tagBorderColor = color; applyColors(); }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}
