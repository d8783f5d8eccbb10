/*
 * Shows the buyer's personal center as a RecyclerView built from one user-page bean: a head row
 * followed by order and module grid rows. The presenter loads the data at start-up and again
 * whenever the user comes online. onUserPageData either creates the adapter or swaps in new data.
 * An update broadcast patches the held bean's name and avatar in place and refreshes the list, and
 * a debug bus event with action 1 runs the logout sequence. Both registrations are released in
 * onDestroy.
 */
package lsw.app.buyer.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxiaoke.bus.annotation.BusReceiver;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lsw.app.content.UserIntentManager;
import lsw.app.content.bus.AuthorityBus;
import lsw.app.content.bus.CartNumBus;
import lsw.app.content.bus.DebugBus;
import lsw.app.im.LsImManager;
import lsw.app.push.LsPushManager;
import lsw.application.CoreApplication;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.AppAdapterViewOnItemClickListener;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.marker.MarkLoginPermission;
import lsw.data.entity.AppUserInfo;
import lsw.data.model.res.user.UserPageResBean;
import lsw.lib.image.view.FrescoImageView;

import ui.view.BaseAdapter;
import ui.view.CompatViewHolder;
import ui.view.NoScrollGridView;

/**
 * 用户信息
 */
public class TabUserFragment extends AppFragment<Presenter>
        implements Controller.View, MarkLoginPermission
{
    public static final String TAG = "UserFragment";

    /**
     * Number dialed by the call button through callLsw.
     */
    private static final String LS_MOBILE = "4001234567";

    private static final String USER_NAME = "user_name";
    private static final String USER_AVATAR = "user_avatar";

    /**
     * Registered in initVariables and unregistered in onDestroy; the two calls must stay paired.
     */
    private UserInfoUpdateReceiver mUserInfoUpdateReceiver;

    private RecyclerView mRecyclerView;

    /**
     * Last bean shown. The update receiver edits this object in place, so it must be the same
     * object the adapter holds.
     */
    private UserPageResBean mPageResBean;
    /**
     * Null until the first non-null data arrives; the update receiver checks this before touching
     * the list.
     */
    private UserPageAdapter mAdapter;

    @Override
    protected void initializeData()
    {
        // The presenter is created before the first request, so mPresenter is set when
        // getUserPageData runs.
        ensurePresenter();
        mPresenter.getUserPageData();
    }

    @Override
    protected void ensurePresenter()
    {
        // Each call replaces the presenter with a fresh one bound to this view. The online
        // listener relies on this before requesting again.
        setPresenter(new Presenter(this));
    }

    @Override
    protected void initVariables()
    {
        super.initVariables();
        mUserInfoUpdateReceiver = new UserInfoUpdateReceiver();
        // The receiver reloads name and avatar from AppUserManager rather than reading extras from
        // the intent.
        IntentFilter intentFilter = new IntentFilter("ACTION_BROADCAST_UPDATE_USER_INFO");
        getContext().registerReceiver(mUserInfoUpdateReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Registration with the default bus lets onDebugBusListener receive DebugBus posts until
        // onDestroy unregisters this fragment.
        super.onCreate(savedInstanceState);

        //register bus
        com.mcxiaoke.bus.Bus.getDefault().register(this);
    }

    @Override
    protected void initViews()
    {
        super.initViews();

        setContentView(R.layout.user_fragment);

        mRecyclerView = getViewById(R.id.compat_rv);
        Button callPhone = getViewById(R.id.btn_call_ls);

        // Vertical list in which each row is either the head row or one grid section.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // One object supplies both the divider paint and its visibility, so every row gets a
        // divider of stroke width 20 in the same colour.
        DividerPaintProvider dividerPaintProvider = new DividerPaintProvider();

        //设置分割线
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .paintProvider(dividerPaintProvider)
                .visibilityProvider(dividerPaintProvider)
                .build());

        // Dials LS_MOBILE. callLsw shows an error toast instead when the number is empty.
        callPhone.setOnClickListener(new AppOnClickListener(getClass())
        {
            @Override
            public void onClick(View v)
            {
                super.onClick(v);

                callLsw(LS_MOBILE);
            }
        });

        //监听用户登出事件
        AppUserManager.getInstance().addUserOnlineChangeListener(new AppUserManager.UserOnlineChangeListener()
        {
            @Override
            public void onOnlineChanged(boolean isOnline)
            {
                // Going offline switches to the not-logged view. Coming online builds a new
                // presenter and reloads, which ends in onUserPageData.
                if (!isOnline)
                {
                    showNotLoggedView();
                }else
                {
                    ensurePresenter();
                    mPresenter.getUserPageData();
                }
            }
        });
    }

    @Override
    public void onUserPageData(UserPageResBean pageResBean)
    {
        // The content view is shown even for null data, and in that case the previous list stays
        // as it was.
        showContentView();
        if(pageResBean != null)
        {
            mPageResBean = pageResBean;
            // The first data creates and attaches the adapter. Later data reuses it and triggers a
            // full rebind, because getItemCount rebuilds its rows from the bean.
            if (mAdapter == null)
            {
                mAdapter = new UserPageAdapter(pageResBean);
                //adapter
                mRecyclerView.setAdapter(mAdapter);
            } else
            {
                mAdapter.setData(pageResBean);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * call lsw
     * @param phoneNumber  phone number
     */
    public void callLsw(String phoneNumber)
    {
        // A null or empty number only shows a toast. Otherwise the dialer opens pre-filled with
        // the tel: URI, without placing the call.
        if (!TextUtils.isEmpty(phoneNumber))
        {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else
        {
            toast(R.string.user_call_error);
        }

    }

    /**
     * Personal Center Item
     */
    private class UserPageAdapter extends RecyclerView.Adapter<CompatViewHolder>
    {
        /**
         * Source bean; mTempData is rebuilt from it on every getItemCount call.
         */
        private UserPageResBean mItemData;

        /**
         * Views of the bound head row, kept so changeUserInfo can update them. They stay null
         * until the head row is first bound.
         */
        private TextView mUserName;

        private FrescoImageView mUserFc;

        /**
         * Flattened rows: headInfo first if present, then each list entry in order. For example,
         * headInfo plus two entries gives three rows at positions 0, 1 and 2.
         */
        private List<Object> mTempData = new ArrayList<>();

        UserPageAdapter(UserPageResBean itemData)
        {
            mItemData = itemData;
        }

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // 999 is the head row, 1000 an order grid and 1001 a module grid. These values match
            // what getItemViewType returns.
            @LayoutRes int resId = 0;
            switch (viewType)
            {
                case 999:
                    resId = R.layout.user_head_item;
                    break;
                case 1000:
                    resId = R.layout.user_order;
                    break;

                case 1001:
                    resId = R.layout.user_basic_info;
                    break;

                default:
                    break;
            }
            return new CompatViewHolder(LayoutInflater.from(getContext()).inflate(resId, parent, false));
        }


        @Override
        public void onBindViewHolder(CompatViewHolder holder, int position)
        {
            if (null != mTempData && mTempData.size() >= position)
            {
                Object obj = mTempData.get(position);
                // The row's type decides how obj is cast and which views of the layout are read.
                int viewType = getItemViewType(position);

                switch (viewType)
                {
                    case 999:

                        if (obj instanceof UserPageResBean.UserHeadInfo)
                        {
                            // Values come from mItemData.headInfo, which is the same reference
                            // getItemCount placed in mTempData.
                            UserPageResBean.UserHeadInfo basicInfo = mItemData.headInfo;
                            if(basicInfo != null)
                            {
                                RelativeLayout reMay = holder.getView(R.id.relative_my);
                                FrescoImageView bgImg = holder.getView(R.id.fresco_bg_pic);
                                // Stored in adapter fields so that changeUserInfo reaches the head
                                // views most recently bound.
                                mUserFc = holder.getView(R.id.fresco_user_pic);
                                mUserName = holder.getView(R.id.text_user_name);

                                bgImg.setImageURI(basicInfo.bgPic);
                                // An empty name or avatar leaves the previous text or image in
                                // place.
                                changeUserInfo(basicInfo.userName, basicInfo.avatar);

                                reMay.setOnClickListener(new AppOnClickListener(TabUserFragment.class)
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        super.onClick(v);

                                        //我的账户首页页面
                                        startActivity(UserIntentManager.buildUserAccountIntent());

                                    }
                                });
                            }
                        }

                        break;

                    case 1000:
                        if (obj instanceof UserPageResBean.ListEntity)
                        {
                            final UserPageResBean.ListEntity entity = (UserPageResBean.ListEntity) obj;
                            NoScrollGridView waitGridView = holder.getView(R.id.no_order_scroll_view);
                            // The column count comes from the entity's spec. A new grid adapter is
                            // built on each bind.
                            waitGridView.setNumColumns(entity.spec);
                            UserGVAdapter waitAdapter = new UserGVAdapter(entity.elementList,
                                    1000);
                            waitGridView.setAdapter(waitAdapter);

                            waitGridView.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    super.onItemClick(parent, view, position, id);

                                    // The clicked grid position indexes the entity's elementList
                                    // to find the target URL.
                                    withTargetUrlToAction(entity,position);
                                }
                            });
                        }
                        break;

                    case 1001:

                        if (obj instanceof UserPageResBean.ListEntity)
                        {
                            final UserPageResBean.ListEntity entity =
                                    (UserPageResBean.ListEntity) obj;
                            NoScrollGridView mineGridView =
                                    holder.getView(R.id.no_module_scroll_view);
                            mineGridView.setNumColumns(entity.spec);
                            UserGVAdapter mineAdapter =
                                    new UserGVAdapter(entity.elementList,
                                            1001);
                            mineGridView.setAdapter(mineAdapter);

                            mineGridView.setOnItemClickListener(new AppAdapterViewOnItemClickListener(getClass()) {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    super.onItemClick(parent, view, position, id);

                                    withTargetUrlToAction(entity,position);
                                }
                            });
                        }

                        break;

                    default:
                        break;
                }
            }
        }

        //item单击后的动作
        public void withTargetUrlToAction(UserPageResBean.ListEntity entity,int position) {

            // Opens the page built from the element's targetUrl. A null list, a null element or a
            // null intent does nothing.
            List<UserPageResBean.ListEntity.ElementListEntity>
                    elementList = entity.elementList;

            if(elementList != null && elementList.size() >= position)
            {
                UserPageResBean.ListEntity.ElementListEntity elementListEntity =
                        elementList.get(position);

                if(elementListEntity != null) {
                    //根据targetURL() 跳转个人中心列表页面
                    Intent intent = UserIntentManager.buildTargetUrlIntent(elementListEntity.targetUrl);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // The head row gets 999, and list rows take the entity's own type field as their view
            // type.
            Object obj = mTempData.get(position);
            int viewType = 0;
            if (obj instanceof UserPageResBean.UserHeadInfo)
            {
                viewType = 999;
            } else if (obj instanceof UserPageResBean.ListEntity)
            {
                UserPageResBean.ListEntity entity = (UserPageResBean.ListEntity) obj;
                viewType = entity.type;
            }
            return viewType;
        }

        @Override
        public int getItemCount()
        {
            if (null != mItemData)
            {
                // Rows are rebuilt from mItemData on each count, which is how setData followed by
                // notifyDataSetChanged takes effect. A null bean keeps the previous rows.
                mTempData.clear();

                UserPageResBean.UserHeadInfo headInfo = mItemData.headInfo;
                if(headInfo != null)
                {
                    mTempData.add(headInfo);
                }

                List<UserPageResBean.ListEntity> list = mItemData.list;
                if (null != list)
                {
                    for (UserPageResBean.ListEntity entity : list)
                    {
                        mTempData.add(entity);
                    }
                }
            }

            return mTempData.size();
        }

        public void setData(UserPageResBean pageResBean)
        {
            mItemData = pageResBean;
        }

        //用户头像、用户名
        public void changeUserInfo(String userName, String userAvatar)
        {
            if (!TextUtils.isEmpty(userName))
            {
                if (mUserName != null)
                {
                    mUserName.setText(userName);
                }
            }

            if (!TextUtils.isEmpty(userAvatar))
            {
                if (mUserFc != null)
                {
                    mUserFc.setImageURI(userAvatar);
                }
            }

        }

        /**
         * Grid adapter for one entity's elements. Every cell uses the same layout, chosen by the
         * type passed from the parent row.
         */
        class UserGVAdapter extends BaseAdapter
        {

            private List<UserPageResBean.ListEntity.ElementListEntity> mChildData;
            private int mType;

            UserGVAdapter(List<UserPageResBean.ListEntity.ElementListEntity> itemData, int type)
            {
                super(TabUserFragment.this.getContext());
                mType = type;
                mChildData = itemData;
            }

            @Override
            public int getItemLayout(int viewType)
            {
                // 1000 gives the order cell layout and 1001 the module cell layout.
                @LayoutRes int layoutId = 0;
                switch (viewType)
                {
                    case 1000:
                        layoutId = R.layout.user_order_item;
                        break;
                    case 1001:
                        layoutId = R.layout.user_basic_info_item;
                        break;

                    default:
                        break;
                }
                return layoutId;
            }

            @Override
            public void onBindViewHolder(CompatViewHolder holder, int position)
            {
                if (null != mChildData && mChildData.size() >= position)
                {
                    UserPageResBean.ListEntity.ElementListEntity elementListEntity =
                            mChildData.get(position);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Gives the title a top margin of 10 px while it fills the cell width.
                    lp.setMargins(0, 10, 0, 0);

                    FrescoImageView imageView = holder.getView(R.id.fresco_image_view2);
                    TextView text = holder.getView(R.id.text_title);
                    text.setLayoutParams(lp);

                    String pic = elementListEntity.pic;
                    // An empty pic keeps the cell's previous image.
                    if (!TextUtils.isEmpty(pic))
                    {
                        imageView.setImageURI(Uri.parse(pic));
                    }

                    text.setText(elementListEntity.title);

                }
            }

            @Override
            public int getCount()
            {
                return null != mChildData ? mChildData.size() : 0;
            }

            @Override
            public Object getItem(int position)
            {
                return null != mChildData ?
                        mChildData.get(position) : null;
            }

            @Override
            public long getItemId(int position)
            {
                return 0;
            }

            @Override
            public int getItemViewType(int position)
            {
                return mType;
            }
        }

    }

    //decoration
    class DividerPaintProvider implements FlexibleDividerDecoration.PaintProvider,
            FlexibleDividerDecoration.VisibilityProvider
    {

        @Override
        public Paint dividerPaint(int position, RecyclerView parent)
        {
            Paint paint = new Paint();
            // The colour is read from resources on each call, and a new Paint is built for each
            // divider position.
            paint.setColor(parent.getResources().getColor(R.color.user_color_eee));
            paint.setStrokeWidth(20);

            return paint;
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView parent)
        {
            // No divider is hidden, including the one after the last row.
            return false;
        }
    }

    /**
     * when user info is updated
     */
    private class UserInfoUpdateReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {

            // Name and avatar come from the current app user, not from the intent.
            AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
            String userName = appUserInfo.getUserName();
            String userAvatar = appUserInfo.getAvatar();

            // Runs only once a page has been shown. Both the top-level fields and headInfo are
            // patched, because the head row binds from headInfo and the bean is not converted
            // again.
            if (mAdapter != null && mPageResBean != null)
            {
                mPageResBean.avatar = userAvatar;
                mPageResBean.userName = userName;
                mPageResBean.headInfo.avatar = userAvatar;
                mPageResBean.headInfo.userName = userName;
                mAdapter.setData(mPageResBean);

                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Action 1 logs the user out
     */
    @BusReceiver
    public void onDebugBusListener(DebugBus bus)
    {
        // Only action 1 triggers the logout sequence; other actions are ignored.
        if (bus.action == 1)
        {
            onOpenDebug();
        }
    }

    /**
     * 退出登录
     */
    private void onOpenDebug()
    {
        //1. log out im
        LsImManager.logout();

        //2.clear red point server info
        CartNumBus redPointBus = new CartNumBus();
        // Action 1 on the posted bus event tells its receivers to clear the count.
        redPointBus.action = 1;
        com.mcxiaoke.bus.Bus.getDefault().post(redPointBus);

        //3.clear user crown server info
        AuthorityBus authorityBus = new AuthorityBus();
        authorityBus.action = 1;
        com.mcxiaoke.bus.Bus.getDefault().post(authorityBus);

        //4.reset push alias
        AppUserInfo appUserInfo = AppUserManager.getInstance().getAppUserInfo();
        // The mobile number is read while the user info still exists, so this step must come
        // before setAppUserInfo(null) below.
        String mobile = appUserInfo.getMobile();
        LsPushManager.setAlias(getActivity(), mobile + "007");

        //5.clear app user info
        AppUserManager.getInstance().setOnline(false);
        AppUserManager.getInstance().setAppUserInfo(null);

        //6.clear local token info
        CoreApplication.getInstance().setToken(null);
    }

    @Override
    public void onDestroy()
    {
        // Releases the bus registration made in onCreate and the receiver registered in
        // initVariables.
        super.onDestroy();
        //解绑Bus
        com.mcxiaoke.bus.Bus.getDefault().unregister(this);
        //注销广播
        getContext().unregisterReceiver(mUserInfoUpdateReceiver);
    }
}
