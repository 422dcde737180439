/*
 * An EditText whose constructors each append one InputFilter after the filters already set, so
 * length limits from the layout still apply. The filter walks the inserted text by code point and
 * drops those in the listed ranges and the three single values. Text without such code points
 * passes unchanged.
 */
package com.meltara.onefox.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框
 */
public class NOEmojiEditText extends EditText {

    public NOEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public NOEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public NOEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    /**
     * 保留布局里已有的过滤器（如 maxLength），再加上表情过滤
     */
    private void addEmojiFilter() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while every code point so far is kept. Returning null makes the framework
            // accept the source as is, so ordinary input is never copied.
            StringBuilder kept = null;
            for (int i = start; i < end; ) {
                // Works on code points, not chars, so a surrogate pair is judged and dropped as a
                // whole.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) {
                        // At the first dropped code point, copies everything before it, and later
                        // kept code points are appended. For "a", U+1F600, "b" this copies "a",
                        // skips the emoji, appends "b" and returns "ab".
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            // An insertion made only of dropped code points returns an empty string, so nothing is
            // inserted. The returned String carries no spans from source.
            return kept == null ? null : kept.toString();
        }

        private static boolean isEmoji(int cp) {
            return (cp >= 0x1F000 && cp <= 0x1FAFF)   // 表情、符号与象形文字
                    || (cp >= 0x2300 && cp <= 0x23FF)  // ⌚⏰ 等
                    || (cp >= 0x2600 && cp <= 0x27BF)  // ☀✂ 等
                    || (cp >= 0x2B00 && cp <= 0x2BFF)  // ⭐ 等
                    || (cp >= 0xE0000 && cp <= 0xE007F) // 标签字符
                    || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3;
        }
    }
}
