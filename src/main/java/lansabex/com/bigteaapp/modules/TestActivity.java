/*
 * A scratch screen that fills one text view with styled text. It first adds a short string with
 * the launcher icon drawn in place of one character, then a long string set entirely in bold.
 */
package lansabex.com.bigteaapp.modules;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lansabex.com.bigteaapp.R;

import com.jaeger.library.StatusBarUtil;

public class TestActivity extends AppCompatActivity {


    @BindView(R.id.test)
    ImageView mTest;
    @BindView(R.id.view)
    FrameLayout mView;
    @BindView(R.id.span)
    TextView mSpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        StatusBarUtil.b(this, mTest);

        Drawable d = getResources().getDrawable(R.drawable.ic_launcher);
        //        第一个参数为 要插入的文字
        SpannableString ss = new SpannableString("123456");
        // An ImageSpan draws its drawable within the drawable's bounds, and a freshly fetched
        // drawable has empty bounds, so this gives the icon its intrinsic size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());  //设置边界
        // The span covers index 1 up to 2, so in "123456" only the character 2 is replaced; the
        // view shows 1, the icon, then 3456, with the icon's bottom on the text baseline.
        ss.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE),1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpan.append(ss);

        StyleSpan span = new StyleSpan(Typeface.BOLD);//传入 通过样式设置的 样式类型
        SpannableString stext = new SpannableString("abcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdefabcdef");
//        第一个参数为 通过样式设置的 样式类型
//        第二个参数为  要设置样式的字符的起始位置
//        第三个参数为  要设置样式的字符的结束位置
//        第四个参数为 标记常量
        stext.setSpan(span, 0, stext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bold span runs from 0 to the full length, so every character is bold; append adds
        // this after the icon string, which keeps its own span.
        mSpan.append(stext);



    }


}
