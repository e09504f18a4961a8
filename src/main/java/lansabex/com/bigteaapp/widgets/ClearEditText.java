/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon area is tapped. The icon is taken from the right compound drawable
 * set on the view, with a bundled image used if none is set. The view listens to its own focus and
 * text changes, and both callbacks call setDrawableVisible, which swaps only the right-hand slot.
 * A touch counts as a tap on the icon only while the icon is showing.
 */
package lansabex.com.bigteaapp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import lansabex.com.bigteaapp.R;

/**
 * 这是一个带叉的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener{
    private Drawable clearDrawable;     //删除按钮的引用
    private boolean hasFocus;   //判断获取焦点

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    /**
     * 初始化删除按钮
     * 初始化数据
     */
    private void initClearIcon() {
        // Index 2 is the right slot in the left, top, right, bottom order returned by
        // getCompoundDrawables.
        clearDrawable = getCompoundDrawables()[2];          //获取删除按钮的图片资源
        if (clearDrawable == null)
            clearDrawable = getResources().getDrawable(R.mipmap.icon_delete_cross);
        // Bounds must be set by hand because setCompoundDrawables, unlike its intrinsic-bounds
        // variant, draws with whatever bounds the drawable already has.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());   //设置资源的区域值

        // The view acts as its own focus listener; a later call to setOnFocusChangeListener from
        // outside replaces it, and the icon would then no longer follow focus.
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
        // Starts hidden until the field gains focus with some text in it.
        setDrawableVisible(false);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //判断是抬起事件，因为抬起的时候，才显示图片  再判断有没有点击到图片  ，如果删除消失时进行点击，会报错，影响体验
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean isInnerWidth;
            //判断触摸点是否在水平范围内
            isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight() + getPaddingRight())) &&
                    (event.getX() < (getWidth()));
            if (isInnerWidth ) {
                // Clearing the text fires onTextChanged, which hides the icon while the field is
                // focused.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }




    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setDrawableVisible(getText().length() != 0);   //长度 不等于0 时 显示叉号
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused never shows the icon.
        if (hasFocus) {
            setDrawableVisible(s.length() != 0);  //长度 不等于0 时 显示叉号
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置删除图标的显示与隐藏
     */
    protected void setDrawableVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Reads the other three slots back so that only the right drawable changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
