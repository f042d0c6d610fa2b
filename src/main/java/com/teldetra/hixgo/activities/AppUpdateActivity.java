/*
 * Shows a centered update dialog with release notes passed in the intent. Cancel closes the
 * dialog, and download starts an AppDownloadTask on the given URL. The screen closes itself when
 * no URL arrives, and any running download is cancelled when the activity is destroyed.
 */
package com.teldetra.hixgo.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldetra.hixgo.R;

public class AppUpdateActivity extends BaseActivity {

    private String updateUrl;

    private String updateContent;
    ProgressBar progressBar;

    private TextView contentText;

    private AppDownloadTask downloadTask;

    Button updateButton;

    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    final void cancelUpdate(View source) {
        finish();
    }

    void startDownload(View source) {
        // A task is never started with an empty URL. Each tap creates a new task and replaces the
        // reference, so onDestroy cancels only the most recent one.
        if (!TextUtils.isEmpty(updateUrl)) {
            downloadTask = new AppDownloadTask(this);
            downloadTask.execute(updateUrl);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        contentText = (TextView) findViewById(R.id.content_text);
        cancelButton = (Button) findViewById(R.id.cancel_update);
        updateButton = (Button) findViewById(R.id.download_update);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        cancelButton.setOnClickListener(AppUpdateCancelClickListener.create(this));
        updateButton.setOnClickListener(AppUpdateDownloadClickListener.create(this));
    }

    @Override
    public void initData() {
        super.initData();

        updateUrl = getIntent().getStringExtra("app_update_url");
        updateContent = getIntent().getStringExtra("app_update_content");

        // This needs contentText, so initViews must have run before initData.
        contentText.setText(updateContent);

        if (TextUtils.isEmpty(updateUrl)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (downloadTask != null && !downloadTask.isCancelled()) {
            // Passing true lets the running download be interrupted, not just flagged as
            // cancelled.
            downloadTask.cancel(true);
        }
    }
}
