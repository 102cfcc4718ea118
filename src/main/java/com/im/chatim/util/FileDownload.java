/*
 * Copies the first URL into the target file in 8 KB chunks off the main thread. The listener then
 * hears, in this order, the size, the running byte count after each chunk, and finally the file or
 * an error.
 */
package com.im.chatim.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches a URL into a file in the background and tells the listener on the main thread.
 */
public class FileDownload extends AsyncTask<String, Integer, File> {
    private final IDownLoadListener listener;
    private final File target;

    public FileDownload(IDownLoadListener listener, File target) {
        this.listener = listener;
        this.target = target;
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            // A first value of -1 marks this update as the size report rather than progress;
            // getContentLength itself gives -1 when the size is unknown.
            publishProgress(-1, connection.getContentLength());
            int done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    // Each update carries the running total, e.g. 8192 and then 16384 after two
                    // full reads of the buffer.
                    publishProgress(done += n);
                }
            }
            return target;
        } catch (Exception e) {
            // Any failure, from opening the connection to the last write, removes the partial file
            // and returns null, which onPostExecute reports as downLoadError.
            target.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (values[0] < 0) {
            listener.startDownload(values[1]);
        } else {
            listener.downloading(values[0]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            listener.downLoadError();
        } else {
            listener.downLoadEnd(file);
        }
    }
}
