/*
 * Shows a paged list of messages, opens the order a tapped message refers to, and deletes a
 * message through a long-press context menu. The presenter is created in initPresenter and asks
 * for the first page at once. Pull-to-refresh resets the page number to 1 and replaces the list,
 * while load-more raises it and appends; the isRefresh flag tells onGetMsgList which of the two to
 * do. A long press only records the row index, which the context menu and then onDeleteSuccess
 * use, so deletion needs that long press first.
 */
package com.lz.lswbuyer.ui.view.msg;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbelix.buyer.order.OrderDetailsActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.adapter.masg.MsgAdapter;
import com.lz.lswbuyer.model.entity.msg.MessageBaseBean;
import com.lz.lswbuyer.model.entity.msg.MsgRequestBean;
import com.lz.lswbuyer.mvp.presenter.IMessagePresenter;
import com.lz.lswbuyer.mvp.presenter.MessagePresenter;
import com.lz.lswbuyer.mvp.view.IMessageView;
import com.lz.lswbuyer.ui.common.BaseActivity;
import com.lz.lswbuyer.utils.TintHelper;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.refresh.RefreshLayout;

import java.util.List;

public class MessageCenterActivity extends BaseActivity implements IMessageView,
        RefreshLayout.OnLoadListener, RefreshLayout.OnRefreshListener {


    /**
     * 菜单编号 删除消息菜单
     */
    private static final int MENU_ID_DELETE = 0x00;

    /**
     * One request object is shared by every list request: onRefresh and onLoad change its pageNo
     * before each presenter call, so the page number carries over between calls.
     */
    private MsgRequestBean mRequestBean = new MsgRequestBean();

    /**
     * Set true by onRefresh and false by onLoad, and read by onGetMsgList to choose between
     * replacing and appending. It starts false, so the first load from initPresenter appends to
     * the empty adapter.
     */
    private boolean isRefresh;
    /**
     * 长按事件  对应的下标
     */
    private int longClickIndex;

    private Toolbar toolbar;
    private ListView mMsgListView;

    private IMessagePresenter mMsgPresenter;
    private MsgAdapter mMsgAdapter;
    private List<MessageBaseBean> mMsgList;
    private RefreshLayout mRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page code sent with the item click event in setListener; it is assigned before
        // super.onCreate.
        PAGE_CODE = "100014";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.msg_manganese);
    }

    @Override
    protected void initView() {
        toolbar = findView(R.id.toolbar);
        //设置消息中心返回按钮的颜色
        Drawable navigationIcon = toolbar.getNavigationIcon();
        TintHelper.tintDrawable(navigationIcon, getResources().getColor(R.color.c_666));
        setSupportActionBar(toolbar);
        mMsgListView = findView(R.id.msgCenter);
        mMsgAdapter = new MsgAdapter(mContext, mMsgList, R.layout.msg_item);
        mMsgListView.setAdapter(mMsgAdapter);
        // Registering the list makes a long press open the menu built in onCreateContextMenu.
        registerForContextMenu(mMsgListView);

        mRefresh = findView(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadListener(this);
    }

    @Override
    protected void initPresenter() {
        mMsgPresenter = new MessagePresenter(mContext, this);
        // Requests the first page with the bean's initial pageNo; the result comes back through
        // onGetMsgList.
        mMsgPresenter.getMessageList(mRequestBean);
    }

    @Override
    protected void setListener() {
        // 监听返回事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMsgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewEventManager.getInstance().clickEvent("BtnGoDetail_" + position, PAGE_CODE);
                // Any failure, such as a position outside the adapter data, is only printed and
                // the tap opens nothing.
                try {
                    List<MessageBaseBean> data = mMsgAdapter.getData();
                    long tradeId = data.get(position).tradeId;
                    Bundle bundle=new Bundle();
                    // The order details screen receives the message's tradeId under the key "id".
                    bundle.putLong("id",tradeId);
                    startActivity(OrderDetailsActivity.class,bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mMsgListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                longClickIndex = position;
                // Returning false leaves the long press unconsumed so the registered context menu
                // still opens; the stored index is then used by onContextItemSelected and
                // onDeleteSuccess.
                return false;
            }
        });
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Group, item id and order all use MENU_ID_DELETE (0), the only item in the menu.
        menu.add(MENU_ID_DELETE, MENU_ID_DELETE, MENU_ID_DELETE, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_DELETE) {
            // Deletion is asynchronous: the row stays visible until the presenter reports success
            // in onDeleteSuccess.
            mMsgPresenter.delMessage(mMsgAdapter.getData().get(longClickIndex).id);
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onGetMsgList(List<MessageBaseBean> messageBaseBeans) {
        // Both indicators are stopped before the null check, so the spinner ends even when no list
        // arrives.
        mRefresh.stopRefresh();
        mRefresh.stopLoad();
        if (messageBaseBeans == null) {
            return;
        }

        if (messageBaseBeans == null) {
            return;
        }
        mMsgList = messageBaseBeans;
        // For example, after onLoad raises pageNo to 2 the second page is added after page 1;
        // after onRefresh the adapter holds only the new page 1.
        if (isRefresh) {
            mMsgAdapter.setData(messageBaseBeans);
        } else {
            mMsgAdapter.addData(messageBaseBeans);
        }
        mMsgAdapter.notifyDataSetChanged();

        // The check looks at the batch just received, not the whole adapter, so an empty later
        // page also shows the toast.
        if (mMsgList.size() == 0) {
            ToastUtil.showCenter(mContext, "暂无消息");
        }
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess) {
        if (isSuccess) {
            List<MessageBaseBean> data = mMsgAdapter.getData();
            int size = data.size();
            // Removes only while the index still exists: with 3 rows, indices 0 to 2 are removed
            // and anything larger is ignored.
            if (size - 1 >= longClickIndex) {
                data.remove(longClickIndex);
                mMsgAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onLoad() {
        isRefresh = false;
        // Moves to the next page; the appended result is handled in onGetMsgList.
        mRequestBean.pageNo++;
        mMsgPresenter.getMessageList(mRequestBean);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Back to page 1 so the reply replaces the current list.
        mRequestBean.pageNo = 1;
        mMsgPresenter.getMessageList(mRequestBean);
    }
}
