/*
 * The single UploadMessage is the state shared between the two halves. onShowFileChooser fills its
 * callback and onActivityResult empties it, so at most one page request is pending. Title and
 * progress events go straight to the host after the default handling.
 */
package net.renleria.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页里的文件选择（&lt;input type="file"&gt;）：打开系统选择器，选择结果交回网页；
 * 同时把网页标题和加载进度转给页面。
 * 页面在 ActivityCallBack.FileChooserBack 中用收到的 Intent 调 startActivityForResult，
 * 并在 onActivityResult 中交给 getUploadMessage().onActivityResult。
 */
public class FileChooserWebChromeClient extends WebChromeClient {

    public interface ActivityCallBack {
        /**
         * 需要打开文件选择器
         */
        void FileChooserBack(Intent intent);

        void ReceivedTitle(String title);

        void progressChanged(WebView view, int newProgress);
    }

    /**
     * 等待选择结果的网页回调
     */
    public static class UploadMessage {

        /**
         * Pending page callback; null when no selection is awaiting a result, which makes
         * onActivityResult a no-op.
         */
        private ValueCallback<Uri[]> filePathCallback;

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (filePathCallback == null) {
                return;
            }
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                // ClipData carries the picks when several files were chosen, and each item's Uri
                // is copied in order.
                ClipData clipData = data.getClipData();
                if (clipData != null && clipData.getItemCount() > 0) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        result[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    result = new Uri[]{data.getData()};
                }
            }
            // 取消时也要回 null，网页才能再次选择
            filePathCallback.onReceiveValue(result);
            // Cleared so a later or repeated result cannot answer the page twice.
            filePathCallback = null;
        }
    }

    private final ActivityCallBack callBack;
    private final UploadMessage uploadMessage = new UploadMessage();

    private FileChooserWebChromeClient(ActivityCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only way to build the client; the callback may be null, and each use of it below is guarded.
     */
    public static FileChooserWebChromeClient createBuild(Activity activity, ActivityCallBack callBack) {
        return new FileChooserWebChromeClient(callBack);
    }

    public UploadMessage getUploadMessage() {
        return uploadMessage;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A new request first answers any still-pending one with null, so the page's earlier
        // callback is never left waiting.
        if (uploadMessage.filePathCallback != null) {
            uploadMessage.filePathCallback.onReceiveValue(null);
        }
        uploadMessage.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams != null ? fileChooserParams.createIntent() : new Intent(Intent.ACTION_GET_CONTENT);
        if (intent.getType() == null) {
            intent.setType("*/*");
        }
        // CATEGORY_OPENABLE limits the picker to items that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is requested only when the page asked for it, which is what makes
        // ClipData results possible.
        if (fileChooserParams != null && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (callBack != null) {
            callBack.FileChooserBack(Intent.createChooser(intent, "选择文件"));
        }
        // True tells WebView that the app will answer the callback itself.
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callBack != null) {
            callBack.ReceivedTitle(title);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callBack != null) {
            callBack.progressChanged(view, newProgress);
        }
    }
}
