/*
 * Serves search: hot words, association words, filter options and item search go through a
 * Retrofit interface, and a search history is kept locally in SharedPreferences. The history is
 * stored as one string in the "sp_search" file under SEARCH_HISTORY, with words joined by "&&" and
 * the newest first. saveSearchWord reads it through getHistorySearchWord, moves or inserts the
 * word at the front, trims the list to ten entries and writes it back. Each network method checks
 * its arguments, then passes the Observable and listener to TaskExecutor.
 */
package lsw.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lsw.application.CoreApplication;
import lsw.data.ApiServiceGenerator;
import lsw.data.entity.AppResponse;
import lsw.data.hub.TaskListener;
import lsw.data.model.req.search.SearchItemReqBean;
import lsw.data.model.res.search.SearchAssociationBean;
import lsw.data.model.res.search.SearchFilterResBean;
import lsw.data.model.res.search.SearchItemResBean;
import lsw.util.CheckUtils;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class SearchDataManager {
    interface Api {

        /**
         * 首页 热词
         *
         * @param object 参数
         */
        @POST("word/hotword-list")
        Observable<AppResponse<List<String>>> getHotSearch(@Body Object object);

        @POST("word/association-list")
        Observable<AppResponse<SearchAssociationBean>> getSearchAssociationWord(@Body Object obj);

        @POST("search/option/item/v2")
        Observable<AppResponse<List<SearchFilterResBean>>> getSearchCondition(@Body Object object);

        @POST("search/item/v1")
        Observable<AppResponse<SearchItemResBean>> getSearchItem(@Body Object object);
    }

    //搜索记录
    private static final String SP_SEARCH_FILE_NAME = "sp_search";
    private static final String SP_SEARCH_HISTORY_KEY = "SEARCH_HISTORY";
    /**
     * String.split takes this as a regex, but '&' has no special meaning there, so it matches
     * literally.
     */
    private static final String SPLIT = "&&";
    /**
     * When the list has reached this size, saveSearchWord drops the oldest entry before inserting
     * a new one.
     */
    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * Opened once per instance in private mode from the CoreApplication context.
     */
    private final SharedPreferences mSP;
    private final Api mApiService;

    /**
     * Creates a new manager on every call; every instance opens the same preferences file, so
     * history saved by one instance is seen by the others.
     */
    public static SearchDataManager getInstance() {
        return new SearchDataManager();
    }

    private SearchDataManager() {
        mApiService = ApiServiceGenerator.createService(Api.class);
        mSP = CoreApplication.getInstance().getSharedPreferences(SP_SEARCH_FILE_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 获取首页热词
     */
    public void getSearchHotWord(TaskListener<List<String>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<List<String>>> call = mApiService.getHotSearch(new Object());
        TaskExecutor.execute(call, taskListener);
    }


    /**
     * Returns a new mutable ArrayList on each call, which saveSearchWord edits in place; a missing
     * or empty stored value gives an empty list.
     */
    public List<String> getHistorySearchWord() {
        String words = mSP.getString(SP_SEARCH_HISTORY_KEY, null);
        if (TextUtils.isEmpty(words)) {
            return new ArrayList<>();
        } else {
            List<String> historys = new ArrayList<>();
            // 多个的时候
            if (words.contains(SPLIT)) {
                // For example, "shoes&&bag" splits into [shoes, bag]; a value without the
                // separator becomes a one-element list on the else branch.
                Collections.addAll(historys, words.split(SPLIT));
            } else {
                historys.add(words);
            }
            return historys;
        }
    }

    /**
     * 清空历史搜索
     */
    public void clearHistorySearch() {
        // Clears every key in the sp_search file, not just SEARCH_HISTORY, which is the only key
        // this class writes.
        mSP.edit().clear().apply();
    }

    /**
     * 把搜索信息记录下来
     * 使用sp 记录
     * 最多不超过10条
     *
     * @param word 关键词
     */
    public void saveSearchWord(String word) {
        List<String> historyWords = getHistorySearchWord();
        // 仅在数组里面的值为唯一值，所以这里如果有相同值就删除原来的顺序
        if (historyWords.contains(word)) {
            // remove(Object) drops the first equal entry, so a repeated word moves to the front
            // instead of appearing twice.
            historyWords.remove(word);
        }

        // The size is taken after the removal, so re-saving a word already in a full list of ten
        // leaves nine entries and nothing is trimmed.
        int size = historyWords.size();

        // 数组已经超出 最大值， 所以就删除末尾数据，保证最多10条
        if (size >= MAX_HISTORY_SIZE) {
            // Drops the last, oldest entry. For example, with ten stored words a to j and a new
            // word k, j is removed and k is inserted to give k, a to i.
            historyWords.remove(size - 1);
        }

        //把当前搜索的词 放在顶端
        historyWords.add(0, word);

        // Recounted after the insert, because the join loop below needs the new length.
        size = historyWords.size();
        // 数组，转换成 string
        String value = "";
        for (int i = 0; i < size; i++) {
            value += historyWords.get(i);

            // The separator goes only between entries; for example, [k, a] becomes "k&&a" with no
            // trailing separator.
            if (i == size - 1) {
                break; // 最后一个， 直接退出
            } else {
                value += SPLIT;
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getHistorySearchWord already sees the new value.
        mSP.edit().putString(SP_SEARCH_HISTORY_KEY, value).apply();
    }

    /**
     * 商品搜索 关联词
     *
     * @param input        搜索内容
     * @param taskListener 回调接口
     */
    public void getSearchAssociationWord(String input, TaskListener<SearchAssociationBean> taskListener) {
        // The input is checked before the listener, so an empty input throws
        // IllegalArgumentException whatever listener is passed.
        if (TextUtils.isEmpty(input)) {
            throw new IllegalArgumentException("非法参数: input = " + input);
        }
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");

        Map<String, String> data = new HashMap<>();
        data.put("input", input);

        Observable<AppResponse<SearchAssociationBean>> call = mApiService.getSearchAssociationWord(data);
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 搜索 条件， 搜索页面展示
     *
     * @param taskListener 回调接口
     */
    public void getSearchCondition(TaskListener<List<SearchFilterResBean>> taskListener) {
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        Observable<AppResponse<List<SearchFilterResBean>>> call = mApiService.getSearchCondition(new Object());
        TaskExecutor.execute(call, taskListener);
    }

    /**
     * 根据搜索条件搜索商品
     *
     * @param itemReqBean  SearchItemReqBean
     * @param taskListener 回调接口
     */
    public void getSearchItem(SearchItemReqBean itemReqBean, TaskListener<SearchItemResBean> taskListener) {
        CheckUtils.checkNotNull(itemReqBean, "SearchItemResBean == null");
        CheckUtils.checkNotNull(taskListener, "TaskListener == null");
        // The request bean is posted as the body unchanged.
        Observable<AppResponse<SearchItemResBean>> call = mApiService.getSearchItem(itemReqBean);
        TaskExecutor.execute(call, taskListener);
    }
}
