/*
 * Downloads the body of an HTTP GET into a file: getStreamByUrlStr opens the connection, and
 * downLoad copies the stream to DirPath + filename in 8096-byte chunks. Failures are reported only
 * by printing, and a partly written file is deleted.
 */
package net.renleria.live.util;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtil {

    public static void downLoad(final String filename, final String urlStr,final String DirPath) {
        byte[] buf = new byte[8096];
        int size = 0;
        InputStream ins = getStreamByUrlStr(urlStr);
        // A null stream means the connection could not be opened; nothing is created on disk.
        if (ins == null) {
            return;
        }
        // The filename is checked only after the connection is opened, so the stream has to be
        // closed before returning.
        if (filename == null) {
            closeQuietly(ins);
            return;
        }
        // The result of mkdirs is not checked; if the directory still does not exist,
        // createNewFile below throws and the method returns.
        File sdctold = new File(DirPath);
        if (!sdctold.exists()) {
            sdctold.mkdirs();
        }

        // The path is joined by plain concatenation, so DirPath must end with a separator: "/a/b"
        // with "x.apk" gives "/a/bx.apk".
        File xlsfile = new File(DirPath + filename);
        if (!xlsfile.exists()) {
            try {
                xlsfile.createNewFile();
            } catch (IOException e) {
                System.out.println(2);
                closeQuietly(ins);
                return;
            }
        }

        BufferedInputStream bins = new BufferedInputStream(ins);
        FileOutputStream fous = null;
        try {
            // FileOutputStream truncates an existing file, so an earlier download with the same
            // name is overwritten.
            fous = new FileOutputStream(xlsfile);
            while ((size = bins.read(buf)) != -1) {
                fous.write(buf, 0, size);
            }
            fous.close();
            bins.close();
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(fous);
            // Removes the partial file so that a truncated download is not left behind.
            xlsfile.delete();
            return;
        } finally {
            // Runs on both paths; the streams may already be closed here, and closeQuietly
            // swallows any IOException from closing them again.
            closeQuietly(fous);
            closeQuietly(bins);
            closeQuietly(ins);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns null instead of throwing on any failure, such as a malformed URL, a connection error
     * or an HTTP error status, for which HttpURLConnection.getInputStream throws.
     */
    public static InputStream getStreamByUrlStr(String uurl) {

        URL url;
        HttpURLConnection con;
        InputStream is = null;
        try {
            url = new URL(uurl);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setRequestProperty("ContentType", "UTF-8");
            is = con.getInputStream();
        } catch (Exception e) {
        }
        return is;

    }
}
