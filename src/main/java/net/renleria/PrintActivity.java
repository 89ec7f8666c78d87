/*
 * Downloads one match's PDF over HTTP into a "pdf" folder under DirUtil.RENLERIA_ROOT_DIR, shows
 * it in a PDFView, and lets the user share or print it. onCreate reads the scheduleId and
 * printName extras and calls startDownload. startDownload runs downloadFile on a worker thread,
 * which hands the finished file back to the UI thread. There it is stored in savedPdf and
 * rendered. The toolbar's print area opens a menu that either sends the file through a chooser or
 * passes savedPdf to the system print service through PrintPDFAdapter. Both the download and the
 * share path build the file name with pdfFileName, so they point at the same file.
 */
package net.renleria;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.hjq.toast.Toaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.renleria.assistant.R;
import net.renleria.util.DirUtil;
import net.renleria.view.CustomProgressDialog;

public class PrintActivity extends AppCompatBaseActivity {

    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.print_lay)
    public LinearLayout printLay;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    /**
     * Read from the "printName" extra; it supplies the local file name and the print document
     * name.
     */
    private String printName;
    private CustomProgressDialog progressDialog;
    /**
     * Set only by onDownloadFinished, so it stays null until a download succeeds, and printing is
     * skipped before then.
     */
    private File savedPdf;
    private String scheduleId;
    /**
     * Menu labels from R.array.print_alter; onAlterChosen treats position 0 as share and position
     * 1 as print, so the array order must match.
     */
    private String[] alterItems;

    /**
     * The "scheduleId" and "printName" keys must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, String scheduleId,
                                   String printName) {
        return new Intent(context, PrintActivity.class)
                .putExtra("scheduleId", scheduleId)
                .putExtra("printName", printName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        ButterKnife.bind(this);
        // Created before startDownload, which shows it at once and expects it to be non-null.
        progressDialog = CustomProgressDialog.createDialog(this, true);
        alterItems = getResources().getStringArray(R.array.print_alter);
        scheduleId = getIntent().getStringExtra("scheduleId");
        printName = getIntent().getStringExtra("printName");
        toolbarTitle.setText(getString(R.string.print_data));
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        printLay.setVisibility(View.VISIBLE);
        printLay.setOnClickListener(view -> showAlterDialog(view));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
        // Called last because the download callbacks touch pdfView and progressDialog, which must
        // already be bound and created.
        startDownload();
    }

    private void startDownload() {
        progressDialog.show();
        File pdfPath = new File(DirUtil.RENLERIA_ROOT_DIR, "pdf");
        if (!pdfPath.exists()) {
            pdfPath.mkdirs();
        }
        // scheduleId is appended as the scid query value without encoding; a missing extra yields
        // the text "null".
        String downloadUrl = "http://www.sports-data.example/schedule/matchresult/downloadPdf?scid=" + scheduleId;

        // Network I/O runs off the main thread because Android rejects network calls on the UI
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                downloadFile(downloadUrl, pdfPath.getPath(), pdfFileName());
            }
        }.start();
    }

    /**
     * getName drops any directory part, so printName "Cup Final" gives "Cup Final.pdf" and "a/b"
     * gives "b.pdf".
     */
    private String pdfFileName() {
        return new File(printName + ".pdf").getName();
    }

    /**
     * Runs on the worker thread. It deletes any earlier copy, streams the response into the file
     * in 2048-byte chunks, and marks success only after the copy and flush finish, so any
     * exception leaves success false.
     */
    private void downloadFile(final String url, final String destFileDir, final String destFileName) {
        InputStream is = null;
        FileOutputStream fos = null;
        int len = 0;
        boolean success = false;
        final File apkFile;
        File fileDir = new File(destFileDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        apkFile = new File(fileDir, destFileName);
        // Removing the old file first keeps a stale copy from surviving a new download.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        try {
            byte[] buf = new byte[2048];
            final URL url1 = new URL(url);
            final HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            conn.connect();
            is = conn.getInputStream();
            fos = new FileOutputStream(apkFile);
            // read returns -1 at end of stream; writing only len bytes keeps a short final chunk
            // from being padded.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The outcome goes to the UI thread because the dialog, PDF view and toasts may only
            // be touched there; on failure the partial file is deleted before the error toast.
            if (success) {
                runOnUiThread(() -> onDownloadFinished(apkFile));
            } else {
                apkFile.delete();
                runOnUiThread(() -> {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toaster.show("下载出错，请重试");
                });
            }
        }
    }

    /**
     * Dismisses the progress dialog, then records the file so later print requests can use it.
     */
    private void onDownloadFinished(File apkFile) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        savedPdf = apkFile;
        showPdf(apkFile);
    }


    /**
     * Loads the file only when external storage reports MEDIA_MOUNTED, starting at the first page;
     * otherwise, or if loading throws, it shows a toast instead.
     */
    private void showPdf(File file) {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .onPageChange(new PageChangeListener())
                        .load();
            } else {
                Toaster.show("请检查是否存在sd卡");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show("下载出错，请重试");
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * On API 19 and above it offers the full alterItems menu; below that it offers only sharing,
     * because printPdf uses PrintManager, which needs API 19.
     */
    private void showAlterDialog(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            new AlertDialog.Builder(this, R.style.WHITdialog).
                    setItems(alterItems, (dialog, which) -> onAlterChosen(dialog, which)
                    ).show();
        } else {
            new AlertDialog.Builder(this, R.style.WHITdialog).
                    setItems(new String[]{"分享"}, (dialog, which) -> onShareChosen(dialog, which)
                    ).show();
        }
    }


    private void onShareChosen(DialogInterface dialog, int which) {
        shareSingleImage();
    }


    /**
     * which is the tapped position in alterItems; a print tap before a successful download does
     * nothing, because savedPdf is still null.
     */
    private void onAlterChosen(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                shareSingleImage();
                break;
            case 1:
                if (savedPdf != null)
                    printPdf(savedPdf, printName + ".pdf");
                break;
        }
    }

    /**
     * Requests landscape US Letter with no minimum margins and names the job after the app name
     * plus " Report"; the adapter supplies the bytes.
     */
    @TargetApi(19)
    private void printPdf(File pdfFile, String filename) {
        PrintManager printer = (PrintManager) this.getSystemService(PRINT_SERVICE);
        String jobName = this.getString(R.string.app_name) + " Report";
        printer.print(jobName, new PrintPDFAdapter(pdfFile, filename),
                new PrintAttributes.Builder().setMediaSize(
                        PrintAttributes.MediaSize.NA_LETTER.asLandscape())
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
    }


    /**
     * print pdf
     */
    @TargetApi(19)
    public class PrintPDFAdapter extends PrintDocumentAdapter {
        /**
         * Document name shown by the print framework; file is the source that onWrite copies.
         */
        private String fileName;
        private File file;

        public PrintPDFAdapter(File pdfFile, String filename) {
            file = pdfFile;
            fileName = filename;
        }

        /**
         * The PDF is already laid out, so the new attributes are ignored and layout is reported as
         * changed each time, with no page count set.
         */
        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes,
                             CancellationSignal cancellationSignal,
                             LayoutResultCallback callback,
                             Bundle metadata) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            final PrintDocumentInfo info = new PrintDocumentInfo.Builder(fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
            callback.onLayoutFinished(info, true);
        }

        /**
         * Copies the whole file byte for byte into the print destination and reports ALL_PAGES
         * whatever pageRanges asked for; any exception goes to onWriteFailed with its message.
         */
        @Override
        public void onWrite(PageRange[] pageRanges,
                            ParcelFileDescriptor destination,
                            CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                fileOutputStream = new FileOutputStream(destination.getFileDescriptor());
                byte[] buf = new byte[1024];
                int readLength;
                // Stops on a read of 0 or -1, writing only the bytes read each pass.
                while ((readLength = fileInputStream.read(buf)) > 0) {
                    fileOutputStream.write(buf, 0, readLength);
                }
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

            } catch (FileNotFoundException e) {
                // report the failed write
                callback.onWriteFailed(e.getMessage());
            } catch (Exception e) {
                // report the failed write
                callback.onWriteFailed(e.getMessage());
            } finally {
                // Both streams are closed in finally, so they are released on success and on
                // failure alike.
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Passed to the PDF loader as its page-change callback; it does nothing on page changes, and
     * its private constructor limits creation to this activity.
     */
    public class PageChangeListener implements OnPageChangeListener {

        /**
         * Private, so only PrintActivity can create it.
         */
        private PageChangeListener() {
        }

        @Override
        public void onPageChanged(int page, int pageCount) {
        }

    }

    /**
     * Rebuilds the path from pdfFileName instead of reading savedPdf, so it targets the same file
     * that downloadFile writes.
     */
    public void shareSingleImage() {

        final String path = DirUtil.RENLERIA_ROOT_DIR + "/pdf/" + pdfFileName();

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android N (7.x) use provider instead of uri
            uri = FileProvider.getUriForFile(this, "net.renleria.assistant.fileProvider",
                    new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The MIME type lets the chooser list only apps that accept PDFs.
        intent.setType("application/pdf");
        startActivity(Intent.createChooser(intent, "分享到"));
    }
}
