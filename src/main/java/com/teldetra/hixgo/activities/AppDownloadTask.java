/*
 * Downloads an APK on a background thread from the URL passed to execute, saves it in the external
 * cache dir, then launches the package installer for it. onPreExecute disables the activity's
 * update button. downloadApk streams the bytes and publishes the running byte count, and
 * onProgressUpdate turns that count into a percentage on the progress bar. onPostExecute installs
 * the file on result 0 or turns the button into a retry on -1. contentLength is written by the
 * background thread and read by the progress updates.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class AppDownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Size reported by the connection, or -1 when the server sends no length; then updateProgress
     * keeps the bar at 0.
     */
    long contentLength;
    final AppUpdateActivity activity;

    AppDownloadTask(AppUpdateActivity activity) {
        this.activity = activity;
    }

    private void showRetryButton() {
        activity.updateButton.setEnabled(true);
        activity.updateButton.setText("重试");
    }

    private void updateProgress(int downloadSize) {
        float progress = 0;
        if (contentLength > 0) {
            // Fraction of bytes received: 512000 of 2048000 gives 0.25, which shows as 25 on the
            // bar.
            progress = (downloadSize / (float) contentLength);
        }
        if (activity.progressBar.getVisibility() == View.GONE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setProgress((int) (progress * 100f));
    }

    private void downloadApk(String urlString) throws IOException {
        URL url = new URL(urlString);
        URLConnection connection = url.openConnection();
        if (connection == null) {
            throw new IOException();
        }
        contentLength = connection.getContentLength();
        byte[] buffer = new byte[1024];
        int length;
        int downloadCount = 0;
        File file = new File(activity.getExternalCacheDir(), "hixgo_temp.apk");
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        // Makes the file readable by every user, not only its owner, so an app outside this one,
        // such as the installer, can open it.
        file.setReadable(true, false);
        try (InputStream input = connection.getInputStream();
             OutputStream output = new FileOutputStream(file)) {
            while ((length = input.read(buffer, 0, buffer.length)) > 0) {
                if (isCancelled()) {
                    break;
                }
                output.write(buffer, 0, length);
                downloadCount = downloadCount + length;
                // Runs once per chunk of up to 1024 bytes, and each call reaches onProgressUpdate
                // on the UI thread.
                publishProgress(downloadCount);
            }
            output.flush();
        }
    }

    private void installApk() {
        String filePath = activity.getExternalCacheDir().getAbsolutePath() + File.separator
                + "hixgo_temp.apk";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + filePath),
                "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, 1);
        activity.finish();
    }

    @Override
    protected Integer doInBackground(String... params) {
        try {
            downloadApk(params[0]);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any IOException, including the one thrown for a null connection, ends here as -1, which
        // onPostExecute shows as the retry button.
        return -1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == 0) {
            // 安装应用
            installApk();
        } else {
            showRetryButton();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.updateButton.setEnabled(false);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values[0]);
    }
}
