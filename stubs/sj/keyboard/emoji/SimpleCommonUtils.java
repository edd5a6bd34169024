// Stand-in for the emoticon keyboard library's SimpleCommonUtils: sets the text as it is (this
// stand-in has no emoticon table to turn codes into pictures).
package sj.keyboard.emoji;

import android.widget.TextView;

public class SimpleCommonUtils {

    public static void spannableEmoticonFilter(TextView tv, String content) {
        tv.setText(content);
    }
}
