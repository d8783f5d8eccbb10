/*
 * Keeps the search history in shared preferences as one string joined with "&". getHistory splits
 * it into an array, saveSearchHistory adds a term only if it is new, and clearHistory removes the
 * key.
 */
package com.lz.lswbuyer.mvp.model;

import android.text.TextUtils;

import com.lz.lswbuyer.model.entity.search.SearchItemRequestBean;
import com.lz.lswbuyer.mvp.presenter.Callback;
import com.lz.lswbuyer.utils.SharedPreferencesUtil;

public class SearchActionModel {

    public void getItemList(SearchItemRequestBean searchItemBean) {
    }

    /**
     * The one preference key for the whole history string.
     */
    private static final String KEY_SEARCH_HISTORY = "sh";

    public void getHistory(Callback<String[]> pCallback) {
        String search_history = SharedPreferencesUtil.getString(KEY_SEARCH_HISTORY);

        if (!TextUtils.isEmpty(search_history)) {
            String[] split = TextUtils.split(search_history, "&");
            // There is no server reply, so the BaseModel argument is null.
            pCallback.onSuccess(null, split);
        } else {
            // A missing or empty history gives a null array, not an empty one.
            pCallback.onSuccess(null, null);
        }
    }

    public void saveSearchHistory(String text) {
        String search_history = SharedPreferencesUtil.getString(KEY_SEARCH_HISTORY);
        if (search_history != null) {
            // For example, stored "a&b" splits into {"a","b"}.
            String[] split = search_history.split("&");
            boolean isHas = false;
            for (String aSplit : split) {
                if (TextUtils.equals(aSplit, text)) {
                    isHas = true;
                    break;
                }
            }
            // Saving "b" onto "a&b" changes nothing, while saving "c" stores "a&b&c".
            if (!isHas) {
                StringBuilder sb = new StringBuilder(search_history);
                sb.append("&").append(text);
                search_history = sb.toString();
                SharedPreferencesUtil.putString(KEY_SEARCH_HISTORY, search_history);
            }
        } else {
            // The first term is stored bare, with no leading separator.
            SharedPreferencesUtil.putString(KEY_SEARCH_HISTORY, text);
        }
    }

    public void clearHistory() {
        SharedPreferencesUtil.removeKey(KEY_SEARCH_HISTORY);
    }
}
