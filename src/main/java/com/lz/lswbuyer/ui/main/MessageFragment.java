/*
 * Shows the user's messages in one swipe list with four tabs: all messages plus three typed lists,
 * each with its own cached list and its own page counter. A tab change, pull-to-refresh or
 * load-more calls getMesgList with the current type. The response clears (on refresh) or extends
 * that type's list, and points the single adapter at it if that tab is still selected. Swiping a
 * row offers a delete that posts to the server and removes the row on success, and tapping a row
 * opens a detail screen chosen by the message's own type. The fragment registers on the event bus
 * when its view is created, so that login and authority events can reload or empty the lists, and
 * it unregisters when the view is destroyed.
 */
package com.lz.lswbuyer.ui.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.MessageListAdatper;
import com.lz.lswbuyer.entity.MessageEntity;
import com.lz.lswbuyer.http.HttpListeners;
import com.lz.lswbuyer.http.XUtilsHttp;
import com.lz.lswbuyer.swipemenulistview.SwipeMenu;
import com.lz.lswbuyer.swipemenulistview.SwipeMenuCreator;
import com.lz.lswbuyer.swipemenulistview.SwipeMenuItem;
import com.lz.lswbuyer.swipemenulistview.SwipeMenuListView;
import com.lz.lswbuyer.ui.base.BaseFragment;
import com.lz.lswbuyer.ui.msg.GongQiuMsgActivity;
import com.lz.lswbuyer.ui.msg.JiaoYiMsgActivity;
import com.lz.lswbuyer.ui.msg.XiTongMsgActivity;
import com.lz.lswbuyer.utils.CacheUtil;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;
import com.mcxiaoke.bus.Bus;
import com.mcxiaoke.bus.annotation.BusReceiver;
import com.qj.android_refresh.swipe_refresh.CSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.bus.AuthorityBus;

public class MessageFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CSwipeRefreshLayout.OnRefreshListener, CSwipeRefreshLayout.OnLoadListener {
    /**
     * Tab type codes, sent as the request's type parameter; 1 to 3 also match the type values of
     * MessageEntity that the item click handler switches on.
     */
    public static final int MESAG_ALL = 0;
    private static final int MESAG_XT = 1;
    private static final int MESAG_JY = 2;
    public static final int MESAG_GQ = 3;
    private MessageListAdatper mMsgListAdapter;
    private int checkt = 0;
    private int pageIndex = 1;
    private int page = 1;
    private String token;
    private String uid;
    /**
     * Last page number requested per tab. onRefresh sets it to 1 and onLoad increments it before
     * requesting; the fields start at 0, so a load before any refresh of that tab asks for page 1.
     */
    private int msegAllPage, msegXtPage, msegJyPage, msegGqPage;
    @Bind(R.id.rbLeft)
    RadioButton rbLeft;
    @Bind(R.id.rbCenter)
    RadioButton rbCenter;
    @Bind(R.id.rbRight)
    RadioButton rbRight;
    @Bind(R.id.rbGongQiu)
    RadioButton rbGongQiu;
    @Bind(R.id.rgSortTab)
    RadioGroup rgSortTab;
    @Bind(R.id.rvMsgList)
    SwipeMenuListView rvMsgList;

    @Bind(R.id.mRefresh)
    RefreshLayout mRefresh;
    /**
     * Cached rows for the three typed tabs; messageEntityList below holds the all-messages tab. A
     * tab switch shows its cached rows without a new request while they are non-empty.
     */
    List<MessageEntity> mMesagXt = new ArrayList<>();
    List<MessageEntity> mMesagJy = new ArrayList<>();
    List<MessageEntity> mMesagGq = new ArrayList<>();

    List<MessageEntity> messageEntityList = new ArrayList<>();
    private boolean isRefresh = true;
    /**
     * Current tab type, read by onRefresh and onLoad. A response fills the list of the type captured
     * when its request was made, and shows it only while this field still names that type.
     */
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroyView; while registered, onLogin and
        // onAuthority receive posted events.
        Bus.getDefault().register(this);
        rootView = view;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before onRefresh, because it creates the adapter that the response
        // handler writes to and sets the listeners on the refresh layout.
        initData();
        // Requests page 1 of the tab held in the type field, which is MESAG_ALL on first creation.
        onRefresh();
    }

    @BusReceiver
    public void onLogin(Boolean loggedIn) {
        // Only true triggers a reload of the current tab's first page; false is ignored.
        if (loggedIn) {
            onRefresh();
        }
    }

    /**
     * The app's login reloads the current tab; its logout (action 1) empties every tab, so a reload asks for a login.
     */
    @BusReceiver
    public void onAuthority(AuthorityBus bus) {
        if (bus.action == 1) {
            messageEntityList.clear();
            mMesagGq.clear();
            mMesagJy.clear();
            mMesagXt.clear();
            // The page counters are not reset here; the next onRefresh sets the current tab's
            // counter back to 1.
            mMsgListAdapter.notifyDataSetChanged();
        } else {
            onRefresh();
        }
    }

    private void initData() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
        rgSortTab.setOnCheckedChangeListener(this);
        // The adapter starts with an empty list; getMesgList and onCheckedChanged later hand it
        // one of the four cached lists through setData.
        mMsgListAdapter = new MessageListAdatper(mContext, new ArrayList<>(), R.layout.item_msg);
        rvMsgList.setAdapter(mMsgListAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f, 0x25)));
                // dp2px converts to pixels for the screen density, e.g. 90 dp becomes 180 px at
                // density 2.0, so the button keeps the same physical width on every screen.
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(dp2px(6));
                deleteItem.setTitleColor(getResources().getColor(R.color.f_fff));
                menu.addMenuItem(deleteItem);

            }
        };
        rvMsgList.setMenuCreator(creator);
        rvMsgList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The creator adds a single item, so index 0 is the delete button and any other
                // index does nothing.
                switch (index) {
                    case 0:
                        List<MessageEntity> messageEntity = mMsgListAdapter.getData();
                        // The row's id and the adapter's current list are captured now; delMesg
                        // removes the entry at this same position once the server confirms.
                        delMesg(CacheUtil.getUserId(), CacheUtil.getUserToken(), mMsgListAdapter.getData().get(position).getId(), messageEntity, position);
                        break;
                    default:
                        break;
                }
            }
        });
        rvMsgList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageEntity messageEntity = mMsgListAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the message id under the key category_son_id.
                bundle.putString("category_son_id", messageEntity.getId());

                // Types 1, 2 and 3 match MESAG_XT, MESAG_JY and MESAG_GQ; a tap on a row of any
                // other type has no effect.
                switch (messageEntity.getType()) {
                    case 1:
                        openActivity(XiTongMsgActivity.class, bundle);
                        break;
                    case 2:
                        openActivity(JiaoYiMsgActivity.class, bundle);
                        break;
                    case 3:
                        openActivity(GongQiuMsgActivity.class, bundle);
                        break;
                    default:
                        break;

                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops bus events from reaching the fragment before ButterKnife.unbind
        // sets its view fields to null.
        Bus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    //消息列表
    private void getMesgList(final boolean isRefresh, String uid, String token, final int type, final int page, int pageSize) {
        // Posts uid, token, tab type, page and page size to the message list endpoint. The
        // isRefresh and type parameters shadow the fields of the same names, so the callback acts
        // on the values captured for this request even if the user switches tabs before it
        // returns.
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", String.valueOf(type));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));

        XUtilsHttp.getInstance().httpPost(mContext, "https://api.shop.example/message/list", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                // Both indicators are stopped first, on success and on any error code, because the
                // request may have come from either a refresh or a load.
                onStop();
                // A non-zero code leaves every cached list and the adapter untouched.
                if (code == 0) {
                    List<MessageEntity> tampMessageEntities = JSON.parseArray(response.getString("data"), MessageEntity.class);
                    // A refresh clears the tab's list here and appends below, so only the new page
                    // 1 remains. A load skips the clear and appends: after a 15-row page 1, page 2
                    // brings the list to up to 30 rows.
                    if (isRefresh) {
                        switch (type) {
                            case MESAG_ALL:
                                messageEntityList.clear();
                                break;
                            case MESAG_GQ:
                                mMesagGq.clear();
                                break;
                            case MESAG_JY:
                                mMesagJy.clear();
                                break;
                            case MESAG_XT:
                                mMesagXt.clear();
                                break;
                        }
                    }

                    switch (type) {
                        case MESAG_ALL:
                            messageEntityList.addAll(tampMessageEntities);
                            // The adapter is set to the list for the requested type only while
                            // that type's tab is still selected when the response arrives.
                            if (type == MessageFragment.this.type) mMsgListAdapter.setData(messageEntityList);
                            break;
                        case MESAG_GQ:
                            mMesagGq.addAll(tampMessageEntities);
                            if (type == MessageFragment.this.type) mMsgListAdapter.setData(mMesagGq);
                            break;
                        case MESAG_JY:
                            mMesagJy.addAll(tampMessageEntities);
                            if (type == MessageFragment.this.type) mMsgListAdapter.setData(mMesagJy);
                            break;
                        case MESAG_XT:
                            mMesagXt.addAll(tampMessageEntities);
                            if (type == MessageFragment.this.type) mMsgListAdapter.setData(mMesagXt);
                            break;

                    }
                    // Runs even when the adapter still shows another tab; in that case it only
                    // redraws that other tab's rows.
                    mMsgListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                super.onFailure(e, msg);
                onStop();
            }

            void onStop() {
                // mRefresh is null once unbind has run after onDestroyView, so a late response
                // does not touch the refresh layout.
                if (mRefresh == null) return;
                mRefresh.setLoading(false);
                mRefresh.setRefreshing(false);
            }
        }, true);
    }

    /**
     * 消息切换
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case sets the type field first, so that any onRefresh call that follows requests
        // the newly selected tab.
        switch (checkedId) {
            case R.id.rbLeft:
                type = MESAG_ALL;
                // An empty list means the tab has never loaded or was cleared, so it is fetched;
                // otherwise the cached rows are shown without a request.
                if (messageEntityList.size() == 0) {
                    onRefresh();
                } else {
                    mMsgListAdapter.setData(messageEntityList);
                    mMsgListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rbCenter:
                type = MESAG_XT;
                // The typed tabs also reload when the all-messages list is empty, for example
                // right after a logout has cleared every list.
                if (mMesagXt.size() == 0 || messageEntityList.size() == 0) {
                    onRefresh();
                } else {
                    mMsgListAdapter.setData(mMesagXt);
                    mMsgListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rbRight:
                type = MESAG_JY;
                if (mMesagJy.size() == 0 || messageEntityList.size() == 0) {
                    onRefresh();
                } else {
                    mMsgListAdapter.setData(mMesagJy);
                    mMsgListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rbGongQiu:
                type = MESAG_GQ;
                if (mMesagGq.size() == 0 || messageEntityList.size() == 0) {
                    onRefresh();
                } else {
                    mMsgListAdapter.setData(mMesagGq);
                    mMsgListAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Requests the next page of the current tab. The counter for that tab is incremented and
     * stored before the request: if a refresh had set it to 1, this asks for page 2 and leaves 2
     * stored.
     */
    @Override
    public void onLoad() {
        int page = 1;
        switch (type) {
            case MESAG_ALL:
                page = msegAllPage + 1;
                msegAllPage = page;
                break;
            case MESAG_GQ:
                page = msegGqPage + 1;
                msegGqPage = page;
                break;
            case MESAG_JY:
                page = msegJyPage + 1;
                msegJyPage = page;
                break;
            case MESAG_XT:
                page = msegXtPage + 1;
                msegXtPage = page;
                break;
        }
        getMesgList(false, CacheUtil.getUserId(), CacheUtil.getUserToken(), type, page, 15);
    }

    /**
     * Resets the current tab's counter to 1 and requests page 1 with isRefresh true, so the
     * response replaces that tab's list; the page size is 15, as in onLoad.
     */
    @Override
    public void onRefresh() {
        int page = 1;
        switch (type) {
            case MESAG_ALL:
                msegAllPage = page;
                break;
            case MESAG_GQ:
                msegGqPage = page;
                break;
            case MESAG_JY:
                msegJyPage = page;
                break;
            case MESAG_XT:
                msegXtPage = page;
                break;
        }
        getMesgList(true, CacheUtil.getUserId(), CacheUtil.getUserToken(), type, page, 15);
    }

    private int dp2px(int dp) {
        // applyDimension multiplies by the display density and the int cast truncates, e.g. 6 dp
        // at density 1.5 gives 9 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Posts the message id with uid and token to the delete endpoint; the list and position are
     * the ones the swipe handler captured.
     */
    private void delMesg(String uid, String token, String id, final List<MessageEntity> messageEntityList, final int position) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", id);
        XUtilsHttp.getInstance().httpPost(mContext, "https://api.shop.example/message/delete", params, new HttpListeners() {
            @Override
            public void onResponseJson(JSONObject response, int code) {
                super.onResponseJson(response, code);
                switch (code) {
                    case 0:
                        // Removes the entry at the position captured at swipe time from the list
                        // captured then, and redraws through the adapter.
                        messageEntityList.remove(position);
                        mMsgListAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // On failure, and on any non-zero code above, the row stays in the list.
                super.onFailure(e, msg);
            }
        }, true);
    }
}
