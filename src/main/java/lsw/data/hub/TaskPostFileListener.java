/*
 * Callbacks receiving either a file out-of-memory signal or a raw OkHttp response.
 */
package lsw.data.hub;

import okhttp3.Response;

public interface TaskPostFileListener {

    void onFileOutOfMemory();

    void onResponse(Response response);

}
