/*
 * Small static helpers for views. They show and hide the soft keyboard, fill a search box hint
 * from the session config, and colour a prefix tag in front of text.
 */
package com.teldetra.hixgo.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.Config;

public class ViewUtils {

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Sets the hint only when the session has a config whose searchWords is non-empty. Otherwise
     * the EditText keeps its existing hint.
     */
    public static void setSearchHint(EditText editText) {
        String searchHint = null;
        Config.ConfigData configData = UserSession.getInstance().getConfig();
        if (configData != null) {
            searchHint = configData.searchWords;
        }
        if (!TextUtils.isEmpty(searchHint)) {
            editText.setHint(searchHint);
        }
    }

    /**
     * With a non-empty prefix the shown text is prefix | text, and only the prefix characters get
     * the tag_color span. For example, Hot and Tea give Hot | Tea, with positions 0 to 3 coloured.
     * An empty or null prefix shows the text alone.
     */
    public static void setHighlightedText(TextView textView, String prefix, String text) {
        SpannableString spannable;
        if (!TextUtils.isEmpty(prefix)) {
            spannable = new SpannableString(prefix + " | " + text);
            spannable.setSpan(new ForegroundColorSpan(HixgoApplication.getAppContext().getResources().getColor(R.color.tag_color)), 0, prefix.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable = new SpannableString(text);
        }
        textView.setText(spannable);
    }

    /**
     * Uses SHOW_FORCED, while hideKeyboard uses HIDE_NOT_ALWAYS.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }
}
