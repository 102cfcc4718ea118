/*
 * FileDownload's main-thread callbacks: total size, bytes so far, result, failure.
 */
package com.im.chatim.util;

import java.io.File;

public interface IDownLoadListener {
    void startDownload(int length);

    void downloading(int length);

    void downLoadEnd(File file);

    void downLoadError();
}
