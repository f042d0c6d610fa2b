/*
 * Lets the user choose a search term, from typed text, a hot word or an earlier search, and opens
 * SearchActivity with it. Every search goes through doSearch, which first records the term in a
 * history stored in preferences. onResume rebuilds the history chips, so they include that term
 * when the user returns. Hot words come from the session config when one is loaded, otherwise from
 * the built-in array.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.Config;
import com.teldetra.hixgo.util.DensityUtils;
import com.teldetra.hixgo.util.PreferenceUtil;
import com.teldetra.hixgo.util.ViewUtils;
import com.teldetra.hixgo.views.widgets.FlowLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SearchProductActivity extends BaseTitleBarActivity {

    EditText searchInput;

    TextView clearInputButton;

    LinearLayout hotWordsContainer;
    FlowLayout hotWordsFlow;

    TextView historyEmptyHint;

    FlowLayout historyFlow;

    TextView historyClearButton;

    ImageView backIcon;

    LayoutInflater inflater;

    /**
     * Fallback hot words, used only while the session has no config; showHotWords replaces them as
     * soon as one is loaded.
     */
    String[] hotWords = new String[]{
            "抗衰老", "延缓衰老", "营养保健品", "延缓衰老", "减肥", "营养保健品", "抗衰老", "减肥"
    };

    /**
     * These initial values are replaced on every showHistory call, either by the stored history or
     * by null when nothing is stored.
     */
    String[] historyWords = new String[]{
            "抗衰老", "延缓衰老", "营养保健品",
    };

    void onClearInputClick(View button) {
        searchInput.setText("");
    }

    /**
     * Saving comes before navigation, so the new term is already stored when onResume rebuilds the
     * history chips on return.
     */
    private void doSearch(String keyword) {
        saveSearchKeyword(keyword);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("is_from_keyword", true);
        intent.putExtra("search_keyword", keyword);
        startActivity(intent);
    }

    final void onHotWordClick(String keyword, View view) {
        doSearch(keyword);
    }

    /**
     * An empty field falls back to the hint text, unless the hint is the default search_pro_hint
     * string. Returning true only when a search ran leaves other editor actions, and an empty
     * query, unconsumed.
     */
    final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = view.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                keyword = view.getHint().toString();
                if (TextUtils.equals(keyword, getString(R.string.search_pro_hint))) {
                    keyword = "";
                }
            }
            if (!TextUtils.isEmpty(keyword)) {
                doSearch(keyword);
                ViewUtils.hideKeyboard(this, searchInput);
                return true;
            }
        }

        return false;
    }

    void clearHistoryClick(View button) {
        clearHistory();
    }

    final void onHistoryClick(String keyword, View view) {
        doSearch(keyword);
    }

    void onBackClick(View button) {
        finish();
    }

    // History is kept URL-encoded and ';'-separated, newest first, at most 10 entries
    private void saveSearchKeyword(String keyword) {
        // Entries are compared in encoded form, so matching is exact, and a repeated search moves
        // its entry to the front instead of adding a copy.
        try {
            String keys = PreferenceUtil.get("search_key", "", String.class);
            // URL-encoding turns any ';' in the keyword into %3B, so the separator can never
            // appear inside an entry.
            String targetKey = URLEncoder.encode(keyword, "utf-8");
            if (!TextUtils.isEmpty(keys)) {
                String[] arr = keys.split(";");
                for (int i = 0; i < arr.length; i++) {
                    // Example: with a;b;c stored and a search for b, the inner loop builds b;a;c
                    // and returns before the size check.
                    if (TextUtils.equals(arr[i], targetKey)) {
                        StringBuilder reordered = new StringBuilder(targetKey);
                        for (int j = 0; j < arr.length; j++) {
                            if (j != i) {
                                reordered.append(";").append(arr[j]);
                            }
                        }
                        PreferenceUtil.put("search_key", reordered.toString());
                        return;
                    }
                }
                // A new key goes in front. If ten entries are already stored, the part after the
                // last ';' is cut off, so the new key plus the first nine are kept; with fewer
                // than ten, all are kept.
                targetKey = targetKey + ";" + (arr.length >= 10 ? keys.substring(0, keys.lastIndexOf(";")) : keys);
            }
            PreferenceUtil.put("search_key", targetKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void showHotWords() {
        Config.ConfigData config = UserSession.getInstance().getConfig();
        if (config != null) {
            // A loaded config always replaces the hot words, including the built-in list.
            hotWords = config.keyWords.toArray(new String[0]);
        }
        if (hotWords != null && hotWords.length > 0) {
            hotWordsContainer.setVisibility(View.VISIBLE);
            // Old chips are removed first because this runs on every onResume.
            hotWordsFlow.removeAllViews();
            for (String hot : hotWords) {
                TextView textView = (TextView) inflater.inflate(R.layout.widget_search_pro_flowbox_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtils.dpToPx(getApplicationContext(), 8f), DensityUtils.dpToPx(getApplicationContext(), 6));
                textView.setText(hot);
                // Each chip gets a listener bound to its own word.
                textView.setOnClickListener(HotWordClickListener.create(this, hot));
                hotWordsFlow.addView(textView, layoutParams);
            }
        } else {
            hotWordsContainer.setVisibility(View.GONE);
        }
    }

    private void showHistory() {
        String keys = PreferenceUtil.get("search_key", "", String.class);
        if (!TextUtils.isEmpty(keys)) {
            // The stored order is kept, so the newest search is shown first.
            historyWords = keys.split(";");
            for (int i = 0; i < historyWords.length; i++) {
                try {
                    // If decoding fails, that entry keeps its encoded form.
                    historyWords[i] = URLDecoder.decode(historyWords[i], "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            historyWords = null;
        }
        // historyWords is null here when nothing is stored, for example right after clearHistory
        // writes an empty string.
        if (historyWords != null && historyWords.length > 0) {
            historyEmptyHint.setVisibility(View.GONE);
            historyClearButton.setVisibility(View.VISIBLE);
            historyFlow.removeAllViews();
            for (String hot : historyWords) {
                TextView textView = (TextView) inflater.inflate(R.layout.widget_search_pro_flowbox_item, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtils.dpToPx(getApplicationContext(), 8f), DensityUtils.dpToPx(getApplicationContext(), 6));
                textView.setText(hot);
                textView.setOnClickListener(SearchHistoryClickListener.create(this, hot));

                historyFlow.addView(textView, layoutParams);
            }
        } else {
            historyFlow.removeAllViews();
            historyEmptyHint.setVisibility(View.VISIBLE);
            historyClearButton.setVisibility(View.GONE);
        }
    }

    private void clearHistory() {
        // Writing an empty string makes the next read see no history, so showHistory shows the
        // empty hint and hides the clear button.
        PreferenceUtil.put("search_key", "");
        showHistory();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        String keyword = getIntent().getStringExtra("search_keyword");
        if (!TextUtils.isEmpty(keyword)) {
            // The passed keyword is shown after two spaces, and the cursor is placed at the end of
            // the text.
            searchInput.setText("  " + keyword);
            searchInput.setSelection(searchInput.getText().length());
            ViewUtils.showKeyboard(this, searchInput);
        }
        ViewUtils.setSearchHint(searchInput);
    }

    @Override
    public void initData() {
        super.initData();
        searchInput.setOnEditorActionListener(SearchProductEditorActionListener.create(this));
        clearInputButton.setOnClickListener(SearchProductClearInputClickListener.create(this));
        historyClearButton.setOnClickListener(SearchProductClearHistoryClickListener.create(this));
        backIcon.setOnClickListener(SearchProductBackClickListener.create(this));
    }

    @Override
    public void initViews() {
        super.initViews();

        inflater = LayoutInflater.from(this);

        searchInput = (EditText) findViewById(R.id.et_search);
        clearInputButton = (TextView) findViewById(R.id.btn_clear_history);

        hotWordsContainer = (LinearLayout) findViewById(R.id.category_container);
        hotWordsFlow = (FlowLayout) findViewById(R.id.category_flow);

        historyEmptyHint = (TextView) findViewById(R.id.txt_history_empty);
        historyFlow = (FlowLayout) findViewById(R.id.history_flow);
        historyClearButton = (TextView) findViewById(R.id.clear_history);

        backIcon = (ImageView) findViewById(R.id.ib_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        titleBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Both chip rows are rebuilt here instead of once at creation, so history saved by
        // doSearch and a newly loaded config appear when the user comes back.
        super.onResume();
        ViewUtils.showKeyboard(this, searchInput);

        showHotWords();
        showHistory();
    }
}
