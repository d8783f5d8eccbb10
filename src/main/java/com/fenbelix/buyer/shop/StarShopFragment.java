/*
 * Shows a star shop's page: a header with the shop's details, a follow button, a chat button and
 * tabs built from the server's home data. onCreate reads the shop id and IM user id from the
 * arguments, and initializeData asks the presenter for home data and shop info. onShopHomeData
 * builds the home and goods pages once and loads the first of them, and onShopInfoDta fills the
 * header and replaces the shop id. The page listener loads each tab the first time it is shown,
 * and the isHomeLoaded and isCowryLoaded flags stop it from loading again. Follow and chat actions
 * that need a login ask for one with a request code, and onActivityResult runs the action again
 * after the login succeeds.
 */
package com.fenbelix.buyer.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.buyer.adapter.StarShopAdapter;
import com.fenbelix.buyer.my.attention.AttentionShopFragment;
import com.fenbelix.widget.LsImageView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.ui.view.shop.ShopQRCodeActivity;
import com.lz.lswbuyer.widget.TextViewLayout;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;
import java.util.List;

import lsw.app.buyer.shop.Controller;
import lsw.app.buyer.shop.Presenter;
import lsw.app.im.LsImManager;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppFragment;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.basic.core.listener.AppViewPagerOnPagerChangeListener;
import lsw.data.model.req.shop.ShopItemReqBean;
import lsw.data.model.res.share.ShareBean;
import lsw.data.model.res.shop.ShopHomeResBean;
import lsw.data.model.res.shop.ShopInfoResBean;
import lsw.data.model.res.shop.ShopItemsResBean;

import ui.view.CompatRecyclerView;

/**
 * <pre>
 *     @desc : 明星店铺
 * </pre>
 */
public class StarShopFragment extends AppFragment<Presenter>
    implements Controller.View {

  private LsImageView    mShopBK;          //店铺背景图
  private LsImageView    mShopFc;          //logo
  private LsImageView    mAuthIcon;        //认证icon
  private TextView       mShopName;        //店铺名
  private LinearLayout   mShopLevel;       //店铺等级
  private ImageView      mShopQRCode;      //二维码
  private TextViewLayout mAddress;         //联系地址
  private TextViewLayout mBusiness;        //主营
  private TabLayout      mTabLayout;       //导航栏
  private ViewPager      mViewPager;       //ViewPager
  private StarShopAdapter  mShopAdapter;
  /**
   * -1 means the shop id is not known yet. onShopInfoDta replaces it with the id from the server,
   * and tab loading waits until that happens.
   */
  private long             mShopId       = -1;
  private String           mImUserId;
  private ShopInfoResBean mShopInfoResBean;
  /**
   * 店铺等级图标标志
   */
  private int[] shopLevelIcon = new int[] { R.mipmap.ic_heart_red,    // 心级
    R.mipmap.ic_diamond_blue,   // 钻级
    R.mipmap.ic_crown_silver_blue,  // 皇冠级
    R.mipmap.ic_crown_golden_red  // 皇冠级
  };
  /**
   * Holds the pages in the order of the header element list, and the adapter is built from this
   * list. The list is filled only once, because onShopHomeData builds the tabs only while
   * mShopAdapter is null.
   */
  private List<Fragment>  mFragment = new ArrayList<>();            //fragment容器
  /**
   * One request bean is reused for every goods list request, so pageNo carries over between
   * loadMore calls.
   */
  private ShopItemReqBean mNavBean  = new ShopItemReqBean();        //导航栏内部UI选项卡切换依赖参数
  /**
   * Passed to the goods fragment's refreshUI: true after loadMore, where the new page is added to
   * the list, and false for a first load, where the list is replaced.
   */
  private boolean isLoad  = false;        //是否是加载
  /**
   * Stays false until the first goods response arrives, so loadMore before that only shows the
   * toast.
   */
  private boolean mHasMore;         //根据服务器返回判断商品列表是否全部加载完成

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("shopId")) {
        mShopId = arguments.getLong("shopId");
      }
      if (arguments.containsKey("im_user_id")) {
        mImUserId = arguments.getString("im_user_id");
      }
    }

  }


  @Override protected void ensurePresenter() {
    if (mPresenter == null) {
      setPresenter(new Presenter(this));
    }

  }

  @Override protected void initializeData() {
    ensurePresenter();
    // Either id is enough to make the requests. With only the IM user id, the shop id is sent as
    // the string "-1".
    if (mShopId != -1 || !TextUtils.isEmpty(mImUserId)) {
      mPresenter.getShopHomeData(mShopId+"", mImUserId);
      mPresenter.getShopInfoData(mShopId+"",mImUserId);
    }
  }

  @Override protected void initViews() {
    super.initViews();
    setContentView(R.layout.star_shop_fragment);
    initWidget();
  }

  /**
   * 初始化控件
   */
  protected void initWidget() {
    mShopBK = (LsImageView) getViewById(R.id.starShopBK);
    mShopFc = (LsImageView) getViewById(R.id.shopFc);
    mAuthIcon = (LsImageView) getViewById(R.id.authIcon);
    mShopName = (TextView) getViewById(R.id.starShopName);
    mShopLevel = (LinearLayout) getViewById(R.id.starShopLevel);
    mShopQRCode = (ImageView) getViewById(R.id.starShopQRCode);
    mAddress = (TextViewLayout) getViewById(R.id.tv_address);
    mBusiness = (TextViewLayout) getViewById(R.id.tv_business);
    mTabLayout = (TabLayout) getViewById(debug.tool.R.id.sticky_indicator);
    mViewPager = (ViewPager) getViewById(debug.tool.R.id.sticky_vp);
    // An offline user is sent to log in with REQUEST_CODE_CHAT, and onActivityResult then opens
    // the chat.
    getViewById(R.id.btn_chat).setOnClickListener(new AppOnClickListener(getClass()) {
      @Override public void onClick(View v) {
        super.onClick(v);
        if(!AppUserManager.getInstance().isOnline()){
          onRequestLoginPermission(REQUEST_CODE_CHAT);
        }else{
          startPrivateChat();
        }
      }
    });

    getViewById(R.id.btn_basic_info).setOnClickListener(new AppOnClickListener(getClass()) {
      @Override public void onClick(View v) {
        super.onClick(v);
        // Does nothing until shop info has arrived. If shopInfo is null, the exception is thrown
        // inside the try and caught below, so no screen opens.
        if(mShopInfoResBean != null){
          try {
            Bundle bundle = new Bundle();
            bundle.putLong("shopId", mShopId);
            bundle.putString("imUserId", mShopInfoResBean.shopInfo.imUserId);
            bundle.putBoolean("isShopHomeInto", true);

            Intent intent = new Intent(getActivity(), ShopBasicInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
          }catch (Exception e){
            e.printStackTrace();
          }
        }
      }
    });

    ivAttentionShop = (ImageView) getViewById(R.id.iv_attention_shop);
    initEvent();

    linear_layout_bottom_tool_bar = getViewById(R.id.linear_layout_bottom_tool_bar);
    // Stays hidden until onShopInfoDta shows it, so the follow and chat controls appear only after
    // shop info has loaded.
    linear_layout_bottom_tool_bar.setVisibility(View.GONE);
  }

  private void startPrivateChat() {
    // Opens nothing if shop info is missing, for example after a login returns before the info
    // response.
    if(mShopInfoResBean != null && mShopInfoResBean.shopInfo != null){
      String imUserId = mShopInfoResBean.shopInfo.imUserId;
      String starShopName = mShopInfoResBean.shopInfo.shopName;
      LsImManager.startPrivateChat(getActivity(), imUserId, starShopName);
    }
  }

  @Override
  public void onShowShareView(ShareBean shareBean) {

  }

  /**
   * These codes link each login request to the action that onActivityResult runs again when the
   * login succeeds.
   */
  private static final int REQUEST_CODE_CHAT            = 111;
  private static final int REQUEST_CODE_CANCEL_FAVORITE = 222;
  private static final int REQUEST_CODE_ADD_FAVORITE    = 333;


  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed login does nothing, so the follow state and the chat stay as they
    // were.
    if(resultCode == Activity.RESULT_OK){
      if(requestCode == REQUEST_CODE_CHAT){
        startPrivateChat();
      }else if(requestCode == REQUEST_CODE_ADD_FAVORITE){
        ensurePresenter();
        mPresenter.addFavorite(mShopId+"");
      }else if(requestCode == REQUEST_CODE_CANCEL_FAVORITE){
        ensurePresenter();
        mPresenter.cancelFavorite(mShopId+"");
      }
    }
  }

  protected void initEvent() {
    ivAttentionShop.setOnClickListener(new AppOnClickListener(getClass()) {
      @Override public void onClick(View v) {
        // The view's id is set before super.onClick so the base listener gets the view with the id
        // of the action chosen. isFavorite is read again below, and both reads give the same
        // branch.
        if (isFavorite) {
          v.setId(R.id.btn_un_favorite);
        } else {
          v.setId(R.id.btn_favorite);
        }
        super.onClick(v);
        ensurePresenter();
        if (isFavorite) {
          // When offline, the request code records which action to run after the login, add or
          // cancel.
          if(AppUserManager.getInstance().isOnline()){
            mPresenter.cancelFavorite(mShopId+"");       //取消关注
          }else{
            onRequestLoginPermission(REQUEST_CODE_CANCEL_FAVORITE);
          }
        } else {
          if(AppUserManager.getInstance().isOnline()){
            mPresenter.addFavorite(mShopId+"");//添加关注
          }else{
            onRequestLoginPermission(REQUEST_CODE_ADD_FAVORITE);
          }
        }
      }
    });
  }


  private View linear_layout_bottom_tool_bar;

  /**
   * 显示店铺信息
   */
  @Override public void onShopInfoDta(final ShopInfoResBean response) {
    // The bottom bar is shown even when the response is null, but the header and follow state are
    // only updated when it is not null.
    showContentView();
    linear_layout_bottom_tool_bar.setVisibility(View.VISIBLE);
    mShopInfoResBean = response;
    if (response != null) {
      isFavorite = response.favorite;
      // The view is looked up again here and replaces the reference that initWidget stored.
      ivAttentionShop = (ImageView) getViewById(R.id.iv_attention_shop);
      if (isFavorite) {
        ivAttentionShop.setImageResource(R.mipmap.ic_collection_sel);
      } else {
        ivAttentionShop.setImageResource(R.mipmap.ic_collection_nor);
      }

      ShopInfoResBean.ShopInfoBean shopInfo = response.shopInfo;
      if (shopInfo != null) {
        long previousShopId = mShopId;
        mShopId = Long.valueOf(shopInfo.shopId);
        // onPageSelected returns early while the id is -1, so a page shown before the id was known
        // has not loaded yet. Firing it again for the current page loads that page now.
        if (previousShopId == -1 && mShopAdapter != null) {
          mViewPagerOnPagerChangeListner.onPageSelected(mViewPager.getCurrentItem());
        }
        // The cast fails when the host is another activity. The exception is ignored, so the
        // header is still filled.
        try {
          StarShopActivity activity = (StarShopActivity) getActivity();
          activity.setShopId(mShopId);
        } catch (Exception e) {
        }
        setShopInfo(shopInfo);
      }
    }
  }

  /**
   * Set from the shop info response and from the follow callbacks. The click handler reads it to
   * pick add or cancel.
   */
  boolean isFavorite;
  private ImageView ivAttentionShop;
  @Override
  public void onCancelFavoriteSuccess() {
    isFavorite = false;
    ivAttentionShop.setImageResource(R.mipmap.ic_collection_nor);

    // Posts the AttentionShopFragment class object on the default bus after unfollowing a shop.
    Bus.getDefault().post(AttentionShopFragment.class );
  }

  @Override
  public void onAddFavoriteSuccess() {
    isFavorite = true;
    ivAttentionShop.setImageResource(R.mipmap.ic_collection_sel);
  }
  /**
   * 上拉加载
   *
   * @param recyclerView 状态视图
   */
  public void loadMore(CompatRecyclerView recyclerView) {
    // Example: with pageNo at 1 and hasMore true, the request asks for page 2 and sets isLoad to
    // true, so the result is added to the list. When there are no more pages, the list's loading
    // state is turned off so it stops waiting.
    if (!mHasMore) {
      toast("已经全部加载完毕");
      if (recyclerView != null) {
        recyclerView.setLoading(false);
      }
    } else {
      ensurePresenter();
      // The page number goes up before the request is sent, and a failed request does not lower it
      // again.
      mNavBean.pageNo++;
      mPresenter.getShopItemListData(mNavBean);
      isLoad = true;
    }

  }

  /**
   * Set when each tab first receives data, so switching back to that tab does not request it
   * again.
   */
  boolean isHomeLoaded  = false;
  boolean isCowryLoaded = false;

  /**
   * 初始化首页UI，创建fragment
   */
  @Override public void onShopHomeData(ShopHomeResBean response) {
    showContentView();
    if (response == null) {
      return;
    }
    ShopHomeResBean.ItemEntity headers = response.headers;
    if (headers == null) {
      return;
    }

    // This path runs when the tabs were already built, such as when goods is the first tab and
    // home data was fetched later from onPageSelected. The existing home fragment is refreshed
    // instead of building the tabs again.
    if (mShopAdapter != null) {
      for (Fragment ft : mFragment) {
        if (ft instanceof StarShopHomeFragment) {
          StarShopHomeFragment homeFragment = (StarShopHomeFragment) ft;
          homeFragment.refreshUI(response.list);
          isHomeLoaded = true;
        }
      }
    } else {
      // 创建ViewPager
      List<ShopHomeResBean.ItemEntity.ElementListEntity> elementList
          = headers.elementList;
      // With no elements the method returns before an adapter is made, so a later home response
      // still takes this build path.
      if (elementList == null || elementList.size() <= 0) {
        return;
      }
      int tabType;        // targetUrl 导航栏类型：0：首页，1：宝贝
      for (ShopHomeResBean.ItemEntity.ElementListEntity entity
          : elementList) {
        // targetUrl must be a number. A value other than STAR_HOME or STAR_COWRY adds no page, and
        // text that is not a number makes parseInt throw.
        tabType = Integer.parseInt(entity.targetUrl);
        if (tabType == STAR_HOME) {
          mFragment.add(new StarShopHomeFragment());
        } else if (tabType == STAR_COWRY) {
          mFragment.add(new StarShopCowryFragment());
        }
      }
      mShopAdapter = new StarShopAdapter(getChildFragmentManager(),
          mFragment,
          elementList);
      mViewPager.setAdapter(mShopAdapter);
      mTabLayout.setupWithViewPager(mViewPager);
      // The listener is added after the adapter is set, so the first page is not reported to it.
      // The lines below load that page directly.
      mViewPager.addOnPageChangeListener(mViewPagerOnPagerChangeListner);
      if (mFragment.size() > 0) {
        Fragment ft = mFragment.get(0);
        if (ft instanceof StarShopHomeFragment) {
          StarShopHomeFragment homeFragment = (StarShopHomeFragment) ft;
          homeFragment.refreshUI(response.list);
          isHomeLoaded = true;
        } else if (ft instanceof StarShopCowryFragment) {
          // When the id is still -1, the goods load is left to onShopInfoDta, which fires
          // onPageSelected again once the id is known.
          if (mShopId != -1) {
            mNavBean.id = mShopId + "";
            ensurePresenter();
            // The value 1 matches STAR_COWRY, the goods tab type.
            mNavBean.targetUrl = String.valueOf(1);
            mPresenter.getShopItemListData(mNavBean);
            isLoad = false;
          }
        }
      }
    }
  }

  /**
   * 填充商品适配器UI
   */
  @Override public void onShopItemListData(ShopItemsResBean response) {
    showContentView();
    // The goods list is given to every goods fragment. mHasMore is updated only when the response
    // is not null.
    if (mFragment.size() > 0) {
      for (Fragment ft : mFragment) {
        if (ft instanceof StarShopCowryFragment) {
          StarShopCowryFragment cowryFragment = (StarShopCowryFragment) ft;
          if (response != null) {
            mHasMore = response.hasMore;
            List<ShopItemsResBean.ItemsBean> items = response.items;
            cowryFragment.refreshUI(items, isLoad);
            isCowryLoaded = true;
          }
        }
      }
    }
  }

  /**
   * 填充店铺信息
   */
  private void setShopInfo(ShopInfoResBean.ShopInfoBean infoEntity) {
    mShopBK.setImageURI(infoEntity.background);
    mShopFc.setImageURI(infoEntity.shopLogo);
    mShopName.setText(infoEntity.shopName);
    mAuthIcon.setImageURI(infoEntity.certificateUrl);
    mAddress.setRightText(infoEntity.provinceName);
    mBusiness.setRightText(infoEntity.businessNames);
    setShopLevel(infoEntity.shopLevel, mShopLevel);
    setShopQRCode(infoEntity, mShopQRCode);
  }

  /**
   * 设置店铺等级，每5级换一种图标
   * 1-5级使用红心;6-10钻石级；
   */
  private void setShopLevel(int shopLevel, LinearLayout shopLevelGroup) {
    // A level of zero or less returns before removeAllViews, so any icons already shown stay.
    if (shopLevel <= 0) {
      return;
    }
    shopLevelGroup.removeAllViews();
    // Each group of five levels uses the next icon. Example: level 7 gives (6/5)+1 = 2, the
    // diamond, and 7-5 = 2 icons. Level 5 gives five hearts. The four icons cover levels 1 to 20.
    int level = (shopLevel - 1) / 5 + 1;
    int levelDiffVal =
        shopLevel - (level - 1) * 5;  // [1 ~ 5]

    for (int i = 0; i < levelDiffVal; i++) {
      ImageView ivColor = (ImageView) LayoutInflater.from(getContext())
          .inflate(R.layout.shop_level_logo, null);
      ivColor.setBackgroundResource(shopLevelIcon[level - 1]);
      shopLevelGroup.addView(ivColor);
    }
  }

  /**
   * @param iv 二维码视图
   */
  private void setShopQRCode(final ShopInfoResBean.ShopInfoBean infoEntity, View iv) {
    // Each call replaces the listener, and the listener uses the infoEntity from the latest shop
    // info.
    iv.setOnClickListener(new AppOnClickListener(getClass()) {
      @Override public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        bundle.putInt("type", infoEntity.companyNature);    // 类型
        bundle.putString("natureName", infoEntity.companyNatureName);   // 企业性质
        bundle.putLong("id", Long.valueOf(infoEntity.shopId));        // 店铺ID
        bundle.putString("name", infoEntity.shopName);          // 店铺名称
        bundle.putString("shopLogo", infoEntity.shopLogo);        // 店铺LOGO
        bundle.putInt("shopLevel", infoEntity.shopLevel);        // 等级
        Intent intent = new Intent(getActivity(), ShopQRCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

      }
    });
  }

  /**
   * The field initializer passes mShopAdapter as it is when the fragment is built, which is null.
   * The adapter created later in onShopHomeData is not passed here.
   */
  private AppViewPagerOnPagerChangeListener mViewPagerOnPagerChangeListner
      = new AppViewPagerOnPagerChangeListener(getClass(), mShopAdapter) {
    @Override public void onPageSelected(int position) {
      ensurePresenter();
      // Nothing loads without a shop id. onShopInfoDta calls this again after setting the id.
      if (mShopId == -1) {
        return;
      }
      int size = mFragment.size();
      if (size <= 0 || size < position) {
        return;
      }
      Fragment ft = mFragment.get(position);
      if (ft instanceof StarShopHomeFragment) {
        if (!isHomeLoaded) {
          mPresenter.getShopHomeData(mShopId+"",mImUserId);
        }

      } else if (ft instanceof StarShopCowryFragment) {
        if (!isCowryLoaded) {
          mNavBean.id = mShopId + "";
          // A first load always starts at page 1, and loadMore counts up from there.
          mNavBean.pageNo = 1;
          mNavBean.targetUrl = String.valueOf(1);
          mPresenter.getShopItemListData(mNavBean);
          isLoad = false;
        }
      }
    }
  };

  /**
   * The tab types read from each header element's targetUrl.
   */
  private static final int STAR_HOME  = 0;    //首页
  private static final int STAR_COWRY = 1;    //宝贝
}
