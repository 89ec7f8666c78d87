/*
 * Reusable title bar that inflates a fixed layout into itself and shows a center title and icon,
 * left and right texts and icons, optional extra icons, and rightExchangeSubjectView. The
 * constructor reads each part's content from XML attributes. Setters can replace it later: each
 * stores the new value in a field and calls the matching update method, so visibility follows the
 * value. Icon parts hide when their resource id is 0, and text parts hide when their text is null
 * or empty. The white-style flag chooses the background and text colors and is read only at
 * construction.
 */
package net.renleria.assistant.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.renleria.assistant.R;
import net.renleria.util.AppUtils;

/**
 * 通用的标题栏封装
 */
public class CommonTitleView extends LinearLayout {

    /**
     * 整个布局根视图
     */
    private View titleRootView;

    /**
     * 中间文本（标题）
     */
    private TextView centerTextView;

    /**
     * 中间图标
     */
    private ImageView centerIconView;

    /**
     * 左边图标
     */
    private ImageView leftIconView;

    /**
     * 左边额外的图标
     */
    private ImageView leftExtraIconView;

    /**
     * 左边文字view
     */
    private TextView leftTextView;

    /**
     * 右边图标
     */
    private ImageView rightIconView;

    /**
     * 右边额外的图标
     */
    private ImageView rightExtraIconView;

    /**
     * 右边文字view
     */
    private TextView rightTextView;
    /**
     * 切换运动图标
     */
    private LinearLayout rightExchangeSubjectView;
    /**
     * 是否是白色风格
     */
    private boolean isWhiteStyle;

    /**
     * 中间标题
     */
    private String centerTitle;

    /**
     * 左边文本
     */
    private String leftText;

    /**
     * 右边文字
     */
    private String rightText;

    /**
     * 左边按钮图标
     */
    private int leftImageRes;

    /**
     * 左边额外图标
     */
    private int leftExtraImageRes;

    /**
     * 右边按钮图标
     */
    private int rightImageRes;

    /**
     * 右边额外图标
     */
    private int rightExtraImageRes;

    /**
     * 中间图标
     */
    private int centerImageRes;

    /**
     * Code-only construction passes null attributes, so every text is null and every icon id is 0,
     * which leaves all parts hidden until setters fill them.
     */
    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute defaults are false for the white style, null for texts and 0 for resource ids;
        // 0 is never a valid resource id, which lets the update methods treat it as no icon.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView, 0, 0);
        isWhiteStyle = ta.getBoolean(R.styleable.CommonTitleView_is_white_style, false);
        centerTitle = ta.getString(R.styleable.CommonTitleView_renleria_common_title_center_text);
        leftText = ta.getString(R.styleable.CommonTitleView_renleria_common_title_left_text);
        rightText = ta.getString(R.styleable.CommonTitleView_renleria_common_title_right_text);

        centerImageRes = ta.getResourceId(R.styleable.CommonTitleView_renleria_common_title_center_image_res, 0);
        leftImageRes = ta.getResourceId(R.styleable.CommonTitleView_renleria_common_title_left_image_res, 0);
        leftExtraImageRes = ta.getResourceId(R.styleable.CommonTitleView_renleria_common_title_left_extra_image_res, 0);
        rightImageRes = ta.getResourceId(R.styleable.CommonTitleView_renleria_common_title_right_image_res, 0);
        rightExtraImageRes = ta.getResourceId(R.styleable.CommonTitleView_renleria_common_title_right_extra_image_res, 0);

        // The TypedArray must be recycled after the last read and must not be read after it.
        ta.recycle();

        // initView runs last so the update methods see the attribute values just read.
        initView(context);
    }

    /**
     * 初始化view
     *
     * @param context context
     */
    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout under this LinearLayout and returns
        // this view, so the lookups below search the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.renleria_layout_common_title_view, this, true);
        titleRootView = rootView.findViewById(R.id.renleria_common_title_view);
        centerTextView = rootView.findViewById(R.id.renleria_common_title_center_view);
        leftTextView = rootView.findViewById(R.id.renleria_common_title_view_left_text_view);
        rightTextView = rootView.findViewById(R.id.renleria_common_title_right_text_view);
        centerIconView = rootView.findViewById(R.id.renleria_common_title_view_center_icon_view);
        leftIconView = rootView.findViewById(R.id.renleria_common_title_view_left_icon_view);
        leftExtraIconView = rootView.findViewById(R.id.renleria_common_title_view_left_extra_icon_view);
        rightIconView = rootView.findViewById(R.id.renleria_common_title_view_right_icon_view);
        rightExtraIconView = rootView.findViewById(R.id.renleria_common_title_view_right_extra_icon_view);
        // White style gives a white background, and otherwise the home_tab color is used;
        // setViewBgColor can replace it later, but the text colors stay tied to the style.
        titleRootView.setBackgroundColor(AppUtils.getColor(isWhiteStyle ? R.color.renleria_common_color_white : R.color.home_tab));

        rightExchangeSubjectView = rootView.findViewById(R.id.renleria_common_title_view_right_exchange_subject_view);

        // Each update call sets one part's visibility and content from its field; their order does
        // not matter because each one touches a different view.
        updateCenterTitle();
        updateLeftText();
        updateRightText();
        updateCenterImage();
        updateLeftImage();
        updateLeftExtraImage();
        updateRightImage();
        updateRightExtraImage();
    }

    /**
     * 更新中间图标
     */
    private void updateCenterImage() {
        // Example: with no center icon attribute, centerImageRes is 0 and the icon is GONE, taking
        // no space; a later setCenterImageRes(id) with a real id shows it.
        if (centerImageRes == 0) {
            centerIconView.setVisibility(GONE);
        } else {
            centerIconView.setVisibility(VISIBLE);
            centerIconView.setImageResource(centerImageRes);
        }
    }

    /**
     * 更新中间文字（标题）
     */
    private void updateCenterTitle() {
        // The color is set even when the title is hidden, so a title set later through
        // setCenterTitle appears in the style's color: black in white style, white otherwise.
        centerTextView.setTextColor(AppUtils.getColor(isWhiteStyle ? R.color.renleria_common_color_black : R.color.renleria_common_color_white));
        if (TextUtils.isEmpty(centerTitle)) {
            centerTextView.setVisibility(GONE);
        } else {
            centerTextView.setVisibility(VISIBLE);
            centerTextView.setText(centerTitle);
        }
    }

    /**
     * 更新左边的额外图标
     */
    private void updateLeftExtraImage() {
        // Extra icons follow the same rule as the main ones: id 0 hides the view with GONE.
        if (leftExtraImageRes == 0) {
            leftExtraIconView.setVisibility(GONE);
        } else {
            leftExtraIconView.setVisibility(VISIBLE);
            leftExtraIconView.setImageResource(leftExtraImageRes);
        }
    }

    /**
     * 更新左边图标
     */
    private void updateLeftImage() {
        if (leftImageRes == 0) {
            leftIconView.setVisibility(GONE);
        } else {
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageResource(leftImageRes);
        }
    }

    /**
     * 更新左边文本
     */
    private void updateLeftText() {
        // Null and empty text both hide the view, so setLeftText("") removes the left text.
        if (TextUtils.isEmpty(leftText)) {
            leftTextView.setVisibility(GONE);
        } else {
            leftTextView.setVisibility(VISIBLE);
            leftTextView.setText(leftText);
        }
    }

    /**
     * 更新右边额外图标
     */
    private void updateRightExtraImage() {
        if (rightExtraImageRes == 0) {
            rightExtraIconView.setVisibility(GONE);
        } else {
            rightExtraIconView.setVisibility(VISIBLE);
            rightExtraIconView.setImageResource(rightExtraImageRes);
        }
    }

    /**
     * 更新右边按钮图标
     */
    private void updateRightImage() {
        if (rightImageRes == 0) {
            rightIconView.setVisibility(GONE);
        } else {
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageResource(rightImageRes);
        }
    }

    /**
     * 更新右边文本
     */
    private void updateRightText() {
        // The right text uses black_all in white style, while the title uses
        // renleria_common_color_black.
        rightTextView.setTextColor(AppUtils.getColor(isWhiteStyle ? R.color.black_all : R.color.renleria_common_color_white));
        // Null or empty text hides the view; any click listener already set stays attached.
        if (TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        }
    }

    /**
     * 获取右边按钮
     *
     * @return imageView
     */
    public ImageView getRightImageView() {
        // Returns the view itself, so callers can change it directly; a later setRightImageRes
        // call overwrites the image and visibility they set.
        return rightIconView;
    }

    /**
     * 获取右边文本
     *
     * @return textview
     */
    public TextView getRightTextView() {
        // A later setRightText call resets this view's color, text and visibility, but not other
        // changes made through this reference.
        return rightTextView;
    }

    /**
     * 设置中间图标
     *
     * @param leftImageResId
     */
    public void setCenterImageRes(int leftImageResId) {
        // Passing 0 hides the center icon; any other id shows it.
        centerImageRes = leftImageResId;
        updateCenterImage();
    }

    /**
     * 设置中间image view点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setCenterImageViewClickListener(OnClickListener onClickListener) {
        // The null check only covers a layout without this view; a listener set here stays in
        // place when the icon is later hidden and shown again.
        if (centerIconView == null) {
            return;
        }
        centerIconView.setOnClickListener(onClickListener);
    }

    /**
     * 设置中间文本
     *
     * @param centerTitle
     */
    public void setCenterTitle(String centerTitle) {
        // The field must be stored before the update, because updateCenterTitle reads the field
        // rather than an argument.
        this.centerTitle = centerTitle;
        updateCenterTitle();
    }

    /**
     * 设置左边的额外图标
     *
     * @param leftExtraImageResId
     */
    public void setLeftExtraImageRes(int leftExtraImageResId) {
        leftExtraImageRes = leftExtraImageResId;
        updateLeftExtraImage();
    }

    /**
     * 设置左边额外image view点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setLeftExtraImageViewClickListener(OnClickListener onClickListener) {
        if (leftExtraIconView == null) {
            return;
        }
        // Click setters only attach listeners and do not show a hidden view, so a listener on a
        // part with no content cannot fire until content is set.
        leftExtraIconView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左边图标
     *
     * @param leftImageResId
     */
    public void setLeftImageRes(int leftImageResId) {
        leftImageRes = leftImageResId;
        updateLeftImage();
    }

    /**
     * 设置左边image view点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setLeftImageViewClickListener(OnClickListener onClickListener) {
        if (leftIconView == null) {
            return;
        }
        leftIconView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左边文字
     *
     * @param leftText leftText
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        updateLeftText();
    }

    /**
     * 设置左边文字点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setLeftTextViewClickListener(OnClickListener onClickListener) {
        if (leftTextView == null) {
            return;
        }
        leftTextView.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边切换运动布局点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setRightExchangeSubjectViewClickListener(OnClickListener onClickListener) {
        // Unlike the other parts, rightExchangeSubjectView has no content field; it starts with
        // the visibility its layout gives it and only changes through
        // setRightExchangeSubjectVisible.
        if (rightExchangeSubjectView == null) {
            return;
        }
        rightExchangeSubjectView.setOnClickListener(onClickListener);
    }

    /**
     * 设置切换运动布局显示影藏
     *
     * @param isShow true 显示 false 隐藏
     */
    public void setRightExchangeSubjectVisible(boolean isShow) {
        // GONE rather than INVISIBLE, so hiding this view frees its space in the bar.
        rightExchangeSubjectView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边额外图标
     *
     * @param rightExtraImageResId right extra image res id
     */
    public void setRightExtraImageRes(int rightExtraImageResId) {
        // 0 hides the right extra icon; any other id shows it.
        rightExtraImageRes = rightExtraImageResId;
        updateRightExtraImage();
    }

    /**
     * 设置右边额外image view点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setRightExtraImageViewClickListener(OnClickListener onClickListener) {
        if (rightExtraIconView == null) {
            return;
        }
        rightExtraIconView.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边图标
     *
     * @param rightImageResId right image res id
     */
    public void setRightImageRes(int rightImageResId) {
        // Replaces any image a caller set through getRightImageView.
        rightImageRes = rightImageResId;
        updateRightImage();
    }

    /**
     * 设置右边image view点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setRightImageViewClickListener(OnClickListener onClickListener) {
        if (rightIconView == null) {
            return;
        }
        rightIconView.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边文字
     *
     * @param rightText right text
     */
    public void setRightText(String rightText) {
        // Null or empty hides the right text; the style color is applied again on every call.
        this.rightText = rightText;
        updateRightText();
    }

    /**
     * 设置右边文本点击事件
     *
     * @param onClickListener onClickListener
     */
    public void setRightTextViewClickListener(OnClickListener onClickListener) {
        if (rightTextView == null) {
            return;
        }
        rightTextView.setOnClickListener(onClickListener);
    }

    /**
     * 设置view的背景颜色
     *
     * @param color color
     */
    public void setViewBgColor(int color) {
        // Replaces the style background only; the text colors chosen from isWhiteStyle stay as
        // they are.
        titleRootView.setBackgroundColor(color);
    }
}
