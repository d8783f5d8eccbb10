// Stand-in for the Aliyun OSS SDK (not the SDK): OSSClient uploads to the backend stand-in instead of Aliyun.
// asyncPutObject() POSTs the file's bytes, on a thread of its own, to
// System.getProperty("lsw.server") + "oss/<bucket>/<key>" (each path segment URL-encoded); the backend stand-in
// keeps them and serves them back with GET on the same path. Progress and the end are reported on that thread,
// as OSSCompletedCallback says: success for a 2xx answer, ServiceException for any other, ClientException when
// the file cannot be read or the server not reached. The endpoint and the credentials are not used.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class OSSClient {
    private final ClientConfiguration configuration;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this(context, endpoint, credentialProvider, null);
    }

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.configuration = configuration == null ? new ClientConfiguration() : configuration;
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each upload is tried only once here, whereas the real SDK retries failed
                    // requests up to the configured retry count.
                    int status = upload(request);
                    if (completedCallback != null) {
                        if (status / 100 == 2) {
                            completedCallback.onSuccess(request, new PutObjectResult(status));
                        } else {
                            completedCallback.onFailure(request, null,
                                    new ServiceException(status, "upload refused: HTTP " + status));
                        }
                    }
                } catch (ClientException e) {
                    if (completedCallback != null) {
                        completedCallback.onFailure(request, e, null);
                    }
                } finally {
                    task.setCompleted();
                }
            }
        }, "oss-put-" + request.getObjectKey());
        thread.start();
        return task;
    }

    private int upload(PutObjectRequest request) throws ClientException {
        String server = System.getProperty("lsw.server");
        if (server == null || server.isEmpty()) {
            throw new ClientException("no upload server: system property lsw.server is not set");
        }
        String filePath = request.getUploadFilePath();
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            throw new ClientException("cannot read file " + filePath);
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(server + "oss/" + encodePath(request.getBucketName()) + "/"
                    + encodePath(request.getObjectKey()));
            long total = file.length();
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(configuration.getConnectionTimeout());
            connection.setReadTimeout(configuration.getSocketTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(total);
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            }
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new ClientException("upload failed: " + e.getMessage(), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encodePath(String path) throws IOException {
        StringBuilder encoded = new StringBuilder();
        String[] segments = String.valueOf(path).split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                encoded.append('/');
            }
            encoded.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
        }
        return encoded.toString();
    }
}
