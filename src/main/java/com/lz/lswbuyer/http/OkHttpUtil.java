/*
 * Runs asynchronous HTTP requests on the OkHttpClient that NetClient provides and hands the
 * results to a ResponseCallback. postAsync builds a Request from RequestParams (a text body, a
 * multipart form with files, or form fields alone), calls onBefore on the calling thread and
 * enqueues the call. On a reply, onResponse(Response) runs on OkHttp's worker thread and the body
 * is read there. Then onResponse(String) with onAfter, followed by onResponse(Request, String),
 * are posted in that order to the main-thread Handler. A failure posts onError with onAfter
 * instead.
 */
package com.lz.lswbuyer.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import lsw.application.AppConfig;
import lsw.data.net.NetClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpUtil {

    private final OkHttpClient mOkHttpClient;
    /**
     * Carries every result callback to the main thread; runnables posted from one worker run in
     * the order they were posted.
     */
    private final Handler mDelivery;

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtil sInstance;

    private OkHttpUtil() {
        mOkHttpClient = NetClient.getInstance().getSingleClient(AppConfig.DEBUG, AppConfig.OPEN_DEBUG, AppConfig.HTTPS_CER_STATUS);
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the single instance on first use. Its client and handler are fixed from then on, so
     * the AppConfig values read here apply to every later request.
     */
    public static synchronized OkHttpUtil getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtil();
                }
            }
        }
        return sInstance;
    }

    public static void postAsync(String url, RequestParams params, ResponseCallback callback, Object tag) {
        getInstance()._postAsync(url, params, callback, tag);
    }

    /**
     * Instance form of postAsync. The tag is attached to the request and may be null.
     */
    public void _postAsync(String url, RequestParams params, ResponseCallback callback, Object tag) {
        Request request = builderRequest(url, params, tag);
        postAsync(request, callback);
    }

    /**
     * A string body takes precedence. Otherwise a form-data multipart is built when files are
     * non-empty, with any forms, and then a forms-only multipart. With no body the request stays
     * a GET.
     */
    private Request builderRequest(String url, RequestParams params, Object tag) {
        List<RequestParams.Params> forms = params.getForms();
        RequestParams.Body body = params.getBody();
        List<RequestParams.FileParams> files = params.getFiles();

        Request.Builder builder = new Request.Builder()
                .url(url);

        builder.tag(tag);

        // For example, setRequestBody followed by addFile sends only the text, with no file part.
        if (body != null) {
            RequestBody textBody = RequestBody.create(body.mediaType, body.strBody);
            builder.post(textBody);
        } else if (files != null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            // Form fields go first, each as a part with no file name and no content type, and a
            // null value becomes an empty string. addForm("k", null) then addFile("f", a.jpg)
            // gives an empty part k followed by part f with file name a.jpg.
            if (forms != null) {
                for (RequestParams.Params form : forms) {
                    multipartBuilder.addFormDataPart(form.name, null,
                            RequestBody.create(null, form.value == null ? "" : form.value));
                }
            }
            for (RequestParams.FileParams fileParams : files) {
                File file = fileParams.file;
                if (file != null) {
                    // Each file's own name is sent as its part's file name, with the type from
                    // guessMimeType.
                    String fileName = file.getName();
                    multipartBuilder.addFormDataPart(fileParams.name, fileName,
                            RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
                }
            }
            builder.post(multipartBuilder.build());
        } else if (forms != null) {
            // Form fields alone go as multipart/form-data, as they do beside files.
            MultipartBody.Builder formEncodingBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            for (RequestParams.Params form : forms) {
                formEncodingBuilder.addFormDataPart(form.name, form.value == null ? "" : form.value);
            }
            builder.post(formEncodingBuilder.build());
        }

        return builder.build();
    }

    /**
     * Ignores the file name and always returns the generic binary type.
     */
    private String guessMimeType(String fileName) {
        return "application/octet-stream";
    }

    private void postAsync(final Request request, final ResponseCallback stringCallback) {
        final ResponseCallback callback = stringCallback;
        // Runs on the calling thread before enqueue, so it happens even if enqueue then throws.
        callback.onBefore(request);
        try {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onFailedStringCallback(request, e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Called on OkHttp's worker thread before the body is read, for every HTTP
                    // status. No status check happens here, so a 500 reply still reaches
                    // onResponse(String) if its body can be read.
                    callback.onResponse(response);

                    try {
                        // The body can be read only once, so the same string feeds both the result
                        // callback and the debug callback.
                        String string = response.body().string();
                        onSuccessResultCallback(string, callback);
                        onDebugSuccessResultCallback(request, string, callback);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        onFailedStringCallback(response.request(), e, callback);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailedStringCallback(response.request(), e, callback);
                    }
                }
            });
        } catch (IllegalStateException e) {
            callback.onError(request, e);
        } catch (Exception e) {
            callback.onError(request, e);
        }
    }

    /**
     * Posts onResponse(String) and onAfter in one Runnable so onAfter follows the result. The
     * debug post made right after runs only once both finish.
     */
    private void onSuccessResultCallback(final String response, final ResponseCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(response);
                    callback.onAfter();
                }
            }
        });
    }

    private void onDebugSuccessResultCallback(final Request request,final String response, final ResponseCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(request,response);
                }
            }
        });
    }

    /**
     * Failure path: onError then onAfter, both on the main thread.
     */
    private void onFailedStringCallback(final Request request, final IOException e, final ResponseCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                    callback.onAfter();
                }
            }
        });
    }

    /**
     * Order for one request is onBefore, then one of three endings. The normal ending is
     * onResponse(Response), onResponse(String), onAfter and onResponse(Request, String). If the
     * body cannot be read, onResponse(Response) is followed by onError and onAfter. An OkHttp
     * failure gives onError and onAfter, and a throw while enqueuing gives onError alone.
     */
    public interface ResponseCallback {
        /**
         * UI Thread
         *
         * @param request
         */
        void onBefore(Request request);

        /**
         * UI Thread
         */
        void onAfter();

        /**
         * UI Thread
         *
         * @param request
         */
        void onError(Request request, Exception e);


        /**
         * UI Thread
         *
         * @param response
         */
        void onResponse(String response);


        /**
         * @param response
         */
        void onResponse(Response response);

        /**
         * Posted after onAfter with the request and the same body text; JsonCallback uses it for
         * its debug records.
         */
        void onResponse(Request request, String response);
    }

    public static class RequestParams {
        /**
         * The lists start empty, and the getters below turn an empty list into null, so
         * builderRequest only tests for null.
         */
        private List<Params> forms = new ArrayList();
        private List<FileParams> files = new ArrayList();
        private Body body;


        public List<Params> getForms() {
            if (forms == null || forms.size() == 0) return null;
            return forms;
        }

        public List<FileParams> getFiles() {
            if (files == null || files.size() == 0) return null;
            return files;
        }

        public Body getBody() {
            return body;
        }

        /**
         * A null name is dropped silently; a null value is kept and later sent as an empty string.
         */
        public RequestParams addForm(String name, String value) {
            if (name != null) {
                Params param = new Params();
                param.name = name;
                param.value = value;
                forms.add(param);
            }
            return this;
        }


        public RequestParams addFile(String name, File file) {
            if (name != null && file != null) {
                FileParams fileParams = new FileParams();
                fileParams.name = name;
                fileParams.file = file;
                files.add(fileParams);
            }
            return this;
        }


        /**
         * Rejects null with NullPointerException and replaces any earlier body; the type is JSON
         * with UTF-8.
         */
        public RequestParams setRequestBody(String strBody) {
            if (strBody == null) {
                throw new NullPointerException(" strBody is null");
            }
            if (body == null) {
                body = new Body();
            }
            body.strBody = strBody;
            body.mediaType = MEDIA_TYPE;
            return this;
        }

        /**
         * Same as above, with the type parsed from the given text.
         */
        public RequestParams setRequestBody(String strBody, String mediaType) {
            if (strBody == null) {
                throw new NullPointerException(" strBody is null");
            }
            if (body == null) {
                body = new Body();
            }
            body.strBody = strBody;
            body.mediaType = MediaType.parse(mediaType);
            return this;
        }

        class Params {
            public String name;
            public String value;
        }

        class Header {
            public String name;
            public String value;
        }

        class Body {
            public String strBody;
            public MediaType mediaType;
        }

        class FileParams {
            public String name;
            public File file;
        }
    }
}
