package com.talveza.artifact.update.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 更新用的网络请求 (下载安装包), 随 UpdateAppBean 传给更新弹窗
 */
public class UpdateAppHttpUtil implements Serializable {

    /**
     * 下载回调, 都在主线程
     */
    public interface FileCallback {
        /**
         * @param progress 进度 0~1
         * @param total    总大小
         */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }

    /**
     * 下载文件
     *
     * @param url      下载地址
     * @param path     保存目录
     * @param fileName 文件名
     */
    public void download(String url, String path, String fileName, final FileCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final File file = new File(path, fileName);
        Request request = new Request.Builder().url(url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    handler.post(() -> callback.onError("下载失败: " + response.code()));
                    return;
                }
                final long total = body.contentLength();
                long done = 0;
                byte[] buf = new byte[8192];
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        final float progress = total > 0 ? (float) done / total : 0;
                        handler.post(() -> callback.onProgress(progress, total));
                    }
                } catch (IOException e) {
                    handler.post(() -> callback.onError(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                handler.post(() -> callback.onResponse(file));
            }
        });
    }
}
