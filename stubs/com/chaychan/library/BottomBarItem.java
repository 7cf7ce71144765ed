// Stand-in for BottomBarItem of BottomBarLayout (com.chaychan.library), which no registry serves: an icon over a text, with an unread badge on the icon.
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyraren.yyjk.doctor.R;

public class BottomBarItem extends LinearLayout {

    private ImageView iconView;
    private TextView textView;
    private TextView unreadView;
    private int textColorNormal;
    private int textColorSelected;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        int icon = a.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        String text = a.getString(R.styleable.BottomBarItem_itemText);
        textColorNormal = a.getColor(R.styleable.BottomBarItem_textColorNormal, Color.GRAY);
        textColorSelected = a.getColor(R.styleable.BottomBarItem_textColorSelected, Color.BLUE);
        a.recycle();

        FrameLayout iconBox = new FrameLayout(context);
        iconView = new ImageView(context);
        iconView.setImageResource(icon);
        iconBox.addView(iconView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        unreadView = new TextView(context);
        unreadView.setTextColor(Color.WHITE);
        unreadView.setTextSize(10);
        unreadView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(100);
        unreadView.setBackground(badge);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        unreadView.setPadding(padding, 0, padding, 0);
        unreadView.setVisibility(GONE);
        iconBox.addView(unreadView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // The icon takes the room the text leaves, so a large icon never pushes the text out
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));

        textView = new TextView(context);
        textView.setText(text);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Marks the item selected or not: its text and icon take the selected or the normal colour. */
    public void setStatus(boolean isSelected) {
        setSelected(isSelected);
        int color = isSelected ? textColorSelected : textColorNormal;
        textView.setTextColor(color);
        iconView.setColorFilter(color);
    }

    /** Shows the unread count on the icon: 0 hides it, more than 99 shows "99+". */
    public void setUnreadNum(int unreadNum) {
        if (unreadNum <= 0) {
            unreadView.setVisibility(GONE);
            return;
        }
        unreadView.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
        unreadView.setVisibility(VISIBLE);
    }
}
