/*
 * Uploads local image files and reports the resulting URL list to the ResponseCallback given to
 * the constructor. The caller first stores paths with setPrams and then calls run. run turns each
 * path into a File and sends the whole array through UploadPicRepository: originalPicture when the
 * flag is set, uploadPic otherwise. Both branches parse the same reply shape and end in
 * notifyCallback or notifyError from AbsCase.
 */
package com.lz.lswbuyer.data.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lswbuyer.data.AbsCase;
import com.lz.lswbuyer.data.ResponseCallback;
import com.lz.lswbuyer.data.repository.UploadPicRepository;
import com.lz.lswbuyer.http.NetCallback;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPicCase extends AbsCase<List<String>> {
    private List<String> mPicPaths;
    /**
     * Picks the repository call in run. The one-argument setPrams leaves it unchanged, so it keeps
     * any earlier value, or false on a new instance.
     */
    private boolean mInvariant;

    public UploadPicCase(ResponseCallback<List<String>> responseCallback) {
        super(responseCallback);
    }

    @Override
    public void run() {
        // mPicPaths must be set by setPrams before run. The files keep the list's order, and an
        // empty list sends an empty array.
        final int size = mPicPaths.size();
        File[] files = new File[size];
        for (int i = 0; i < size; i++) {
            String path = mPicPaths.get(i);
            files[i] = new File(path);
        }

        if (mInvariant) {
            UploadPicRepository.newInstance().originalPicture(files, new NetCallback() {

                @Override
                public void onResponse(String msg, String response) {
                    // The response is the data text NetCallback extracted, expected as an object
                    // whose list field is a JSON array of strings; for {"list":["a.jpg","b.jpg"]}
                    // the callback gets those two strings. NetCallback passes null here when the
                    // server code is not 200, and the NullPointerException catch routes that case
                    // to notifyError as well.
                    try {
                        JSONObject o = new JSONObject(response);
                        String list = o.getString("list");
                        Gson gson = new Gson();
                        List<String> urls = gson.fromJson(list, new TypeToken<List<String>>() {
                        }.getType());
                        notifyCallback(msg, urls);
                    } catch (JSONException | NullPointerException e) {
                        notifyError(e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    notifyError(e);
                }
            });
        } else {
            UploadPicRepository.newInstance().uploadPic(files, new NetCallback() {

                @Override
                public void onResponse(String msg, String response) {
                    try {
                        JSONObject o = new JSONObject(response);
                        String list = o.getString("list");
                        Gson gson = new Gson();
                        List<String> urls = gson.fromJson(list, new TypeToken<List<String>>() {
                        }.getType());
                        notifyCallback(msg, urls);
                    } catch (JSONException | NullPointerException e) {
                        notifyError(e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    notifyError(e);
                }
            });
        }

    }

    public void setPrams(List<String> picPaths) {
        mPicPaths = picPaths;
    }

    public void setPrams(List<String> picPaths, boolean invariant) {
        mPicPaths = picPaths;
        mInvariant = invariant;
    }
}
