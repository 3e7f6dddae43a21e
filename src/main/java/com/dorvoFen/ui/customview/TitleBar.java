package com.dorvoFen.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Title bar: a back image on the left, the title in the middle and text or image actions on the
 * right. Written in Java so Kotlin callers can use both title = .. and setTitle(..).
 */
public class TitleBar extends FrameLayout {

    /** A right-side action: an image when getDrawable() is not 0, otherwise the title text. */
    public interface Action {
        int getDrawable();

        String getTitle();

        void onClick(View view);
    }

    /** A text action that calls actionClick when tapped. */
    public abstract static class ImageAction implements Action {
        private final String text;

        public ImageAction(String text) {
            this.text = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getTitle() {
            return text;
        }

        @Override
        public void onClick(View view) {
            actionClick(view);
        }

        public abstract void actionClick(View view);
    }

    /** An image action. */
    public abstract static class ClickItem implements Action {
        private final int drawable;

        public ClickItem(int drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public String getTitle() {
            return "";
        }
    }

    /** A single right-side action given by type, text and click. */
    public interface ActionListener {
        int getActionType();

        String getActionText();

        void onActionClick(View v);
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout actionLayout;
    private int leftImageResource;
    private int actionTextColor = Color.BLACK;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        leftView = new ImageView(context);
        leftView.setPadding(padding, padding, padding, padding);
        // the back arrow that the screens give a click (setLeftImgClickListen); setLeftImageResource replaces it
        leftView.setImageResource(com.dorvoFen.R.mipmap.icon_common_back);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(actionLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The title from a string resource. */
    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public int getTitleColor() {
        return titleView.getCurrentTextColor();
    }

    /** @param color a color value, not a resource id */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public int getLeftImageResource() {
        return leftImageResource;
    }

    public void setLeftImageResource(int resId) {
        leftImageResource = resId;
        leftView.setImageResource(resId);
    }

    public void setLeftImgClickListen(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public int getActionTextColor() {
        return actionTextColor;
    }

    /** @param colorRes a color resource id; applies to actions added afterwards */
    public void setActionTextColor(int colorRes) {
        actionTextColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void addAction(final Action action) {
        View view;
        if (action.getDrawable() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(action.getDrawable());
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(action.getTitle());
            text.setTextColor(actionTextColor);
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        int padding = dp(12);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(action::onClick);
        actionLayout.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** Replaces the actions with the one the listener describes (a text action). */
    public void setActionListener(final ActionListener listener) {
        actionLayout.removeAllViews();
        addAction(new ImageAction(listener.getActionText()) {
            @Override
            public void actionClick(View view) {
                listener.onActionClick(view);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
