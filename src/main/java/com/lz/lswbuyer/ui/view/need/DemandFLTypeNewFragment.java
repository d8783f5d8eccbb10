/*
 * Lets the user pick a category under root id 2 from a list, tick at most five tags for each of
 * its properties, and post the result as a DemandCategoryBean on the event bus. A bean given to
 * newInstance pre-fills the state: onCreate splits each entry's "、"-joined vidNames into
 * checkedTagSet, and onDataGet selects the matching category and copies the stored values onto its
 * properties. Picking another category in onItemClick swaps the tag list and clears checkedTagSet;
 * onTagChecked keeps that map and each property's checkedValues in step; postData checks required
 * properties and joins the tags again. Custom keywords are added or removed through the presenter,
 * whose callbacks update the tag adapter.
 */
package com.lz.lswbuyer.ui.view.need;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.buyer.demand.req.DemandProReqBean;
import com.fenbelix.presenter.buyer.demand.DemandCategoryPresenter;
import com.fenbelix.view.buyer.DemandCategoryView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.demand.DemandCategoryBean;
import com.lz.lswbuyer.model.entity.demand.DetailInfoListEntity;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.need.adapter.CategoryFLNewAdapter;
import com.lz.lswbuyer.ui.view.need.adapter.CategoryNewTagAdapter;
import com.lz.lswbuyer.ui.view.need.adapter.CategoryTagAdapter;
import com.lz.lswbuyer.utils.ToastUtil;
import com.lz.lswbuyer.widget.Recycler;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DemandFLTypeNewFragment extends BaseFragment implements DemandCategoryView
        ,View.OnClickListener
        , CategoryTagAdapter.OnTagCheckedListener
        , AdapterView.OnItemClickListener
        , CategoryNewTagAdapter.OnTagCheckedListener
{


    /**
     * Loads categories and sends custom-tag add and delete requests; its results come back through
     * the DemandCategoryView callbacks below.
     */
    private DemandCategoryPresenter categoryPresenter;

    private Button btnOk;
    private ListView listView;
    private Recycler recycler;
    /**
     * Created only in onDataGet once a non-empty list arrives; until then listView has no adapter,
     * so no item clicks can occur, and postData returns early.
     */
    private CategoryFLNewAdapter mGroupAdapter;
    private CategoryNewTagAdapter mTagAdapter;

    /**
     * Earlier selection read from the arguments; null when newInstance was given null.
     */
    private DemandCategoryBean demandCategoryBean;

    /**
     * 父类目名称
     */
    private String mainCategoryName;

    /**
     * 当前父类目id
     */
    private int mainCategoryId =-1;
    /**
     * Index of the highlighted row in mGroupAdapter; onItemClick ignores taps on this row.
     */
    private int oldPosition = 0;

    /**
     * Taken from the selected category and sent with every custom-tag add and delete request.
     */
    private int lastCategoryId = -1;
    private int lastCategoryParentId = -1;

    /**
     * Maps a property name to its ticked values in the order they were ticked; postData turns each
     * entry into a DetailInfoListEntity.
     */
    private Map<String,List<String>> checkedTagSet=new HashMap<>();

    /**
     * The highlighted category, kept so its isChecked can be cleared when another row is picked.
     */
    private com.fenbelix.model.buyer.demand.res.DemandCategoryBean oldItemBean;

    /**
     * 创建实例, 可传入之前选择的类目
     * @param bean
     * @return
     */
    public static DemandFLTypeNewFragment newInstance(DemandCategoryBean bean) {
        DemandFLTypeNewFragment f = new DemandFLTypeNewFragment();
        // With a null bean no arguments are set, so onCreate finds none and starts with no
        // pre-selection.
        if (bean!=null){
            Bundle args=new Bundle();
            args.putParcelable("bean",bean);
            f.setArguments(args);
        }
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle!=null) {
            demandCategoryBean = bundle.getParcelable("bean");
        }
        if (demandCategoryBean!=null && demandCategoryBean.detailInfoListEntity!=null) {
            List<DetailInfoListEntity> detailInfoListEntity = demandCategoryBean.detailInfoListEntity;
            for (DetailInfoListEntity entity : detailInfoListEntity) {
                String pidName = entity.pidName;
                // For example vidNames "A、B" becomes the list [A, B]; a later entry with the same
                // pidName replaces an earlier one in the map.
                String[] values = entity.vidNames.split("、");
                List<String> vidNames=new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    vidNames.add(values[i]);
                }
                checkedTagSet.put(pidName,vidNames);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus holds no reference once the fragment
        // is destroyed.
        Bus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.demand_select_fl_type_fragment;
    }

    @Override
    protected void initView() {
        listView = findView(R.id.listView);
        recycler = findView(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));

        // Starts with no data; onDataGet and onItemClick fill it with the selected category's
        // properties.
        mTagAdapter = new CategoryNewTagAdapter(mContext, null, R.layout.demand_type_tag_select_item);
        recycler.setAdapter(mTagAdapter);

        btnOk=findView(R.id.btn_ok);
    }

    @Override
    protected void setListener() {
        btnOk.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        mTagAdapter.setOnTagCheckedListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                postData();
                break;

        }
    }
    private void postData() {
        if (mGroupAdapter == null) {
            return;
        }
        // oldPosition always indexes this list, because onDataGet and onItemClick set it from
        // positions in the same adapter.
        List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean> data = mGroupAdapter.getData();
        // mGroupAdapter exists only after onDataGet got a non-empty list; oldPosition indexes it.
        com.fenbelix.model.buyer.demand.res.DemandCategoryBean demandCategoryBean = data.get(oldPosition);
        if (demandCategoryBean!=null) {
            //必选项
            String checkRequired = demandCategoryBean.checkRequired();
            if (!TextUtils.isEmpty(checkRequired)) {
                ToastUtil.showCenter(getActivity(),String.format("\"%s\"为必选项,请选择至少一个",checkRequired));
                return ;
            }
        }
        DemandCategoryBean bean = new DemandCategoryBean();
        List<DetailInfoListEntity> detailInfoListEntities=new ArrayList<>();
        bean.detailInfoListEntity = detailInfoListEntities;
        // Root id 2 matches the demandCategory(2) request; the main and sub ids both receive the
        // selected category id.
        bean.rootCategoryId = 2;
        bean.subMainCategoryId = mainCategoryId;
        bean.mainCategoryId = mainCategoryId;

        Set<Map.Entry<String,List<String>>> entries = checkedTagSet.entrySet();
        for (Iterator<Map.Entry<String, List<String>>> iterator = entries.iterator(); iterator.hasNext(); ) {
            DetailInfoListEntity tag=new DetailInfoListEntity();
            Map.Entry<String, List<String>> next = iterator.next();
            String key = next.getKey();
            List<String> value = next.getValue();
            tag.pidName = key;
            // Joins with the same "、" that onCreate splits on, e.g. [A, B, C] gives "A、B、C"; a
            // property whose tags were all unticked still yields an entity with an empty vidNames.
            StringBuilder sb=new StringBuilder();
            for (int i = 0; i < value.size(); i++) {
                String s = value.get(i);
                sb.append(s);
                if (i!=value.size()-1) {
                    sb.append('、');
                }
            }
            tag.vidNames = sb.toString();

            detailInfoListEntities.add(tag);
        }
        bean.mainCategoryName = mainCategoryName;
        // Subscribers receive this bean; the same bean is then serialized to JSON for the submit
        // click event under page code "100002".
        Bus.getDefault().post(bean);

        /**
         * 点击提交埋点
         */
        String json = new Gson().toJson(bean);
        ViewEventManager.getInstance().clickEvent("BtnSubmitFilter_"+json,"100002");
    }

    @Override
    protected void initPresenter() {
        categoryPresenter = new DemandCategoryPresenter(this);
        // Requests the categories under root id 2; the list arrives in onDataGet.
        categoryPresenter.demandCategory(2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing, so its ticked tags are kept.
        if (oldPosition != position) {
            oldPosition = position;
            com.fenbelix.model.buyer.demand.res.DemandCategoryBean flCategoryBean = (com.fenbelix.model.buyer.demand.res.DemandCategoryBean) mGroupAdapter.getData().get(position);
            if (oldItemBean!=null) {
                oldItemBean.isChecked=false;
            }
            flCategoryBean.isChecked=true;
            oldItemBean=flCategoryBean;
            mGroupAdapter.notifyDataSetChanged();
            mainCategoryId = flCategoryBean.categoryId;
            mainCategoryName = flCategoryBean.categoryName;
            ViewEventManager.getInstance().clickEvent("BtnCategoryL2_"+mainCategoryName,"100002");
            lastCategoryId = flCategoryBean.categoryId;
            // The parent id sent with tag requests is the category's rootCategoryId.
            lastCategoryParentId = flCategoryBean.rootCategoryId;

            List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList> propertyList = flCategoryBean.propertyList;
            mTagAdapter.setData(propertyList);
            mTagAdapter.notifyDataSetChanged();
            // Selections made under the previous category are dropped both from the map and from
            // that category's own properties.
            checkedTagSet.clear();
            flCategoryBean.clearCheckProperty();
        }
    }

    /**
     * 点击选择或取消标签
     * @param v
     * @param position
     */
    @Override
    public void onTagChecked(TextView v, int position) {
        // State before this tap: false means the tap ticks the tag, true means it unticks it.
        boolean selected = v.isSelected();
        String tag = v.getText().toString();
        String dotMsg="BtnCategoryL3";
        if (!selected){
            dotMsg=dotMsg+"_"+tag;
        }else {
            dotMsg=dotMsg+"Cancel_"+tag;
        }
        ViewEventManager.getInstance().clickEvent(dotMsg,"100002");

        com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList categoryTagPropertyBean = (com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList) mTagAdapter.getData().get(position);

        String propName = categoryTagPropertyBean.propName;
        // Each property gets its own list on first use, so the limit below counts per property.
        List<String> tags = checkedTagSet.get(propName);
        if (tags == null) {
            tags=new ArrayList<>();
            checkedTagSet.put(propName,tags);
        }

        int size = tags.size();
        boolean flag = !selected;

        // With five already ticked, a sixth tick only shows the toast, while unticking one of the
        // five still works; below five the view toggles freely.
        if (size==5) {
            if (flag) {
                ToastUtil.showCenter(mContext, "最多选择5个");
            }else {
                v.setSelected(false);
                tags.remove(tag);
            }
        }else {
            v.setSelected(flag);
            if (flag){
                tags.add(tag);
            }else {
                tags.remove(tag);
            }
        }
        // checkedValues is rebuilt by plain concatenation with no separator, e.g. [A, B] gives
        // "AB".
        categoryTagPropertyBean.checkedValues="";
        for (String t : tags) {
            categoryTagPropertyBean.checkedValues = categoryTagPropertyBean.checkedValues + t;
        }
    }


    @Override
    public void onClickCustomButton(View v, int position, final DemandProReqBean demandProReqBean) {
        final AppCompatEditText inputView=new AppCompatEditText(getContext());
        inputView.setHint("请输入关键词");
        inputView.setSingleLine();
        // The keyword is limited to one line of at most 10 characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        android.support.v7.app.AlertDialog.Builder builder=new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setTitle("请输入关键词").setView(inputView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept in a field so onAddSuccess can add the same text once the presenter
                        // confirms it.
                        addTag = inputView.getText().toString();
                        // Input that is blank after trimming only shows a toast; no request is
                        // sent.
                        if (TextUtils.isEmpty(addTag.trim())) {
                            ToastUtil.showCenter(getActivity(),"请输入关键字");
                        }else {
                            // The request is tied to the currently selected category through the
                            // lastCategory ids.
                            demandProReqBean.rootCategoryId = 2;
                            demandProReqBean.lastCategoryId = lastCategoryId;
                            demandProReqBean.lastCategoryParentId = lastCategoryParentId;
                            demandProReqBean.valueName=addTag;
                            categoryPresenter.demandPropAdd(demandProReqBean);
                        }
                    }
                })
                .setNegativeButton("取消",null);
        builder.show();
    }
    /**
     * Last keyword entered in the add dialog; read by onAddSuccess.
     */
    private String addTag;
    @Override
    public void onLongClickCustomTag(View v, int position, final String propName, final String tag) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        // A one-item menu; choosing "删除" opens a second dialog to confirm.
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showIsDeleteTagDialog(propName,tag);
            }
        });
        builder.show();
    }

    /**
     * 显示删除Dialog
     * @param categoryGroupName
     * @param tagId
     */
    private void showIsDeleteTagDialog(final String categoryGroupName, final String tagId) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        // The confirmation shows the property name followed by the quoted tag.
        builder.setMessage(String.format("确认删除%s\"%s\"吗?",categoryGroupName,tagId))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DemandProReqBean demandProReqBean=new DemandProReqBean();

                        demandProReqBean.lastCategoryId = lastCategoryId;
                        demandProReqBean.lastCategoryParentId = lastCategoryParentId;

                        demandProReqBean.propName = categoryGroupName;
                        demandProReqBean.valueName = tagId;

                        // The tag adapter is updated only when the presenter reports success
                        // through onDeleteSuccess.
                        categoryPresenter.demandPropDelete(demandProReqBean);
                    }
                })
        .setNegativeButton("取消",null);
        builder.show();
    }

    public void clearChecked(Class<DemandFLTypeNewFragment> clz) {
        // Clears the ticked map and the highlight of every category row; oldItemBean, oldPosition
        // and the tag adapter keep their values. mGroupAdapter must already exist.
        checkedTagSet.clear();
        int groupCount = mGroupAdapter.getCount();
        for (int i = 0; i < groupCount; i++) {
            com.fenbelix.model.buyer.demand.res.DemandCategoryBean item = mGroupAdapter.getItem(i);
            if (item!=null) {
                item.isChecked=false;
            }
        }
        mGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataGet(List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean> flCategoryBeans) {
        // A null or empty list changes nothing, and mGroupAdapter stays null.
        if (flCategoryBeans == null || flCategoryBeans.size() == 0) {
            return;
        }
        int selectItemIndex=0;
        if (demandCategoryBean!=null) {
            // Matches on mainCategoryId: with ids [10, 20, 30] and a stored id of 20, row 1 is
            // checked and selected.
            for (int i = 0; i < flCategoryBeans.size(); i++) {
                int categoryId = flCategoryBeans.get(i).categoryId;
                if (categoryId==demandCategoryBean.mainCategoryId){
                    com.fenbelix.model.buyer.demand.res.DemandCategoryBean flCategoryBean = flCategoryBeans.get(i);
                    flCategoryBean.isChecked=true;
                    oldItemBean=flCategoryBean;
                    selectItemIndex=i;
                    break;
                }
            }
        }else {
            //默认选择第一个
            com.fenbelix.model.buyer.demand.res.DemandCategoryBean flCategoryBean = flCategoryBeans.get(0);
            flCategoryBean.isChecked=true;
            oldItemBean=flCategoryBean;
        }
        //若未匹配到之前选择的类目,仍需设置oldItemBean,因为后面会使用这个对象
        if (oldItemBean==null) {
            com.fenbelix.model.buyer.demand.res.DemandCategoryBean flCategoryBean = flCategoryBeans.get(selectItemIndex);
            flCategoryBean.isChecked=true;
            oldItemBean=flCategoryBean;
        }

        lastCategoryId = oldItemBean.categoryId;
        lastCategoryParentId = oldItemBean.rootCategoryId;

        // A new adapter is built on each call, replacing any earlier one.
        mGroupAdapter = new CategoryFLNewAdapter(mContext, flCategoryBeans, R.layout.demand_ml_type_select_child_item);
        listView.setAdapter(mGroupAdapter);
        oldPosition = selectItemIndex;

        com.fenbelix.model.buyer.demand.res.DemandCategoryBean flCategoryBean = (com.fenbelix.model.buyer.demand.res.DemandCategoryBean) mGroupAdapter.getData().get(selectItemIndex);

        mainCategoryId = flCategoryBean.categoryId;
        mainCategoryName = flCategoryBean.categoryName;

        List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList> propertyList = flCategoryBean.propertyList;
        // The stored "、"-joined vidNames are copied unchanged onto each property whose name
        // matches; checkedTagSet was already filled from the same entries in onCreate.
        if (demandCategoryBean!=null) {
            //将之前选择的类目赋值给选择标签属性
            int size = propertyList.size();
            for (int i = 0; i < size; i++) {
                com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList propertyList1 = propertyList.get(i);
                String propName = propertyList1.propName;
                List<DetailInfoListEntity> detailInfoListEntity = demandCategoryBean.detailInfoListEntity;
                if (detailInfoListEntity == null) {
                    // With no stored entries there is nothing to copy, so the loop stops.
                    break;
                }
                for (int j = 0; j < detailInfoListEntity.size(); j++) {
                    DetailInfoListEntity detailInfoListEntity1 = detailInfoListEntity.get(j);
                    String pidName = detailInfoListEntity1.pidName;
                    if (TextUtils.equals(propName,pidName)) {
                        propertyList1.checkedValues = detailInfoListEntity1.vidNames;
                    }
                }
            }
        }
        mTagAdapter.setData(propertyList);
        mTagAdapter.notifyDataSetChanged();
    }


    @Override
    public void onAddSuccess() {
       // Adds the confirmed keyword only when one was entered; the keyboard is hidden in either
       // case.
       if (!TextUtils.isEmpty(addTag)){
           mTagAdapter.addTempTag(addTag);
           mTagAdapter.notifyDataSetChanged();
       }
        hideKeyboard();
    }

    @Override
    public void onDeleteSuccess() {
        // Runs when the presenter reports that the custom tag was deleted.
        mTagAdapter.deleteTempTag();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onToast(CharSequence message) {
        ToastUtil.showCenter(getActivity(), message);
    }

    @Override
    public void onShowLoadingDialog() {

    }

    @Override
    public void onDismissLoadingDialog() {

    }

    @Override
    public void onDebugToast(CharSequence message) {
        // Debug messages are shown the same way as normal toasts.
        ToastUtil.showCenter(getActivity(), message);
    }
}
