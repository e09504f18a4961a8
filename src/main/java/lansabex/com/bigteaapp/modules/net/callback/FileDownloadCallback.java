/*
 * Streams a download into a file. onBefore forwards to onStart, then convertResponse copies the
 * body in 8 KB chunks on the background thread and posts one progress update per chunk to the main
 * thread, and the finished File goes to onSuccess.
 */
package lansabex.com.bigteaapp.modules.net.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import lansabex.com.bigteaapp.modules.net.request.BaseRequest;
import okhttp3.Response;

/**
 * 把响应体写入 destFileDir/destFileName，下载中在主线程回调 onProgress（progress 为 0..1）。
 */
public abstract class FileDownloadCallback extends Callback<File> {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileDownloadCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public void onBefore(BaseRequest request) {
        onStart(request);
    }

    public void onStart(BaseRequest request) {
    }

    public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertResponse(Response response) throws Exception {
        File file = new File(destFileDir, destFileName);
        // OkHttp reports -1 when the server sends no length; the progress fraction then stays 0.
        final long total = response.body().contentLength();
        long start = System.currentTimeMillis();
        long current = 0;
        // Both streams close on exit, also after a read or write error, which then reaches onError
        // through BaseRequest.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                // The value is copied into a final because the Runnable runs later and needs this
                // chunk's count.
                final long size = current;
                // Gives average bytes per second since the start; the max with 1 avoids dividing
                // by zero in the first millisecond. Example: 81920 bytes after 200 ms gives
                // 409600.
                final long speed = size * 1000 / Math.max(1, System.currentTimeMillis() - start);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(size, total, total > 0 ? (float) size / total : 0, speed);
                    }
                });
            }
        }
        return file;
    }
}
