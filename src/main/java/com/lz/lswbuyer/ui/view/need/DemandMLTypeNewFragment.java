/*
 * Lets the user pick one second-level category from an expandable list of first-level groups, and
 * up to five tag values for each property of that category, then posts the choice on the event
 * bus. The presenter is asked for the tree with demandCategory(1), and the list arrives in
 * onDataGet. That method builds the group adapter, restores the category and checked values from
 * the "bean" argument (or falls back to the first child of the first group) and fills the tag
 * list. Child clicks switch the selected category and reset the checked tags. Tag clicks edit
 * checkedTagSet, and the OK button validates required properties and posts a DemandCategoryBean
 * built from that map. Custom tags are added or deleted through presenter calls, and their success
 * callbacks update the tag adapter.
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.buyer.demand.req.DemandProReqBean;
import com.fenbelix.presenter.buyer.demand.DemandCategoryPresenter;
import com.fenbelix.view.buyer.DemandCategoryView;
import com.fenbelix.widget.LsRecyclerView;
import com.lz.lswbuyer.R;
import com.lz.lswbuyer.model.entity.demand.DemandCategoryBean;
import com.lz.lswbuyer.model.entity.demand.DetailInfoListEntity;
import com.lz.lswbuyer.ui.common.BaseFragment;
import com.lz.lswbuyer.ui.view.need.adapter.CategoryNewTagAdapter;
import com.lz.lswbuyer.ui.view.need.adapter.DemandCategoryNewExpandListViewAdapter;
import com.lz.lswbuyer.utils.ToastUtil;
import com.mcxiaoke.bus.Bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DemandMLTypeNewFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, View.OnClickListener, CategoryNewTagAdapter.OnTagCheckedListener, ExpandableListView.OnGroupClickListener
        , DemandCategoryView {
    private ExpandableListView expandLV;
    private Button btnOk;
    private LsRecyclerView recycler;
    private DemandCategoryNewExpandListViewAdapter mGroupAdapter;
    private CategoryNewTagAdapter mTagAdapter;
    private DemandCategoryPresenter categoryPresenter;
    private DemandCategoryBean demandCategoryBean;
    private String subMainCategoryName;
    public String mainCategoryName;

    /**
     * Stay -1 until onDataGet or onChildClick copies the chosen child's categoryId and
     * rootCategoryId into them; postData sends both in the posted bean.
     */
    private int subMainCategoryId = -1;
    private int mainCategoryId = -1;
    /**
     * Group and child index of the selected child. They start at (0,0), so a first click on that
     * child is ignored by onChildClick, and postData reads the child at these positions to check
     * required properties.
     */
    private int preGroupPosition = 0;
    private int preChildPosition = 0;
    /**
     * Sent as lastCategoryId and lastCategoryParentId with every custom-tag add and delete
     * request, so they must follow the selected child.
     */
    private int lastCategoryId = 0;
    private int lastCategoryParentId = 0;
    /**
     * Keeps the dialog text after the add request goes out, so onAddSuccess can insert the same
     * text into the tag adapter.
     */
    private String addTag;
    /**
     * The child currently shown as checked; its isChecked flag is cleared when another child is
     * picked, so at most one child carries the mark through these paths.
     */
    private com.fenbelix.model.buyer.demand.res.DemandCategoryBean oldItem;
    /**
     * Maps a property name to its checked values. It is seeded in onCreate from the argument,
     * edited in onTagChecked, emptied on category change or clearChecked, and serialized in
     * postData.
     */
    private Map<String, List<String>> checkedTagSet = new HashMap<>();
    /**
     * The view that was long-pressed for deletion; onDeleteSuccess hides it.
     */
    private View preDeleteView;

    /**
     * Arguments are set only for a non-null bean. Without them onCreate returns early,
     * checkedTagSet stays empty and onDataGet takes its default-selection branch.
     */
    public static DemandMLTypeNewFragment newInstance(DemandCategoryBean demandCategoryBean) {
        DemandMLTypeNewFragment fragment = new DemandMLTypeNewFragment();
        if (demandCategoryBean != null) {
            Bundle data = new Bundle();
            data.putParcelable("bean", demandCategoryBean);
            fragment.setArguments(data);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy.
        Bus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        demandCategoryBean = arguments.getParcelable("bean");
        if (demandCategoryBean != null) {
            List<DetailInfoListEntity> detailInfoListEntity = demandCategoryBean.detailInfoListEntity;
            // Each saved entry's vidNames is split on "、", so "A、B" becomes [A, B]. A repeated
            // pidName replaces the earlier list, because put overwrites the key.
            for (DetailInfoListEntity entity : detailInfoListEntity) {
                String pidName = entity.pidName;
                String[] values = entity.vidNames.split("、");
                List<String> vidNames = new ArrayList<>();
                for (int i = 0; i < values.length; i++) {
                    vidNames.add(values[i]);
                }
                checkedTagSet.put(pidName, vidNames);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID(Bundle savedInstanceState) {
        return R.layout.demand_select_ml_type_fragment;
    }

    @Override
    protected void initView() {
        expandLV = findView(R.id.expandLV);
        recycler = findView(R.id.recycler);
        btnOk = findView(R.id.btn_ok);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with null data; onDataGet and onChildClick supply the property list later.
        mTagAdapter = new CategoryNewTagAdapter(mContext, null, R.layout.demand_type_tag_select_item);
        recycler.setAdapter(mTagAdapter);

    }

    @Override
    protected void setListener() {
        expandLV.setOnChildClickListener(this);
        expandLV.setOnGroupClickListener(this);
        btnOk.setOnClickListener(this);
        mTagAdapter.setOnTagCheckedListener(this);
    }

    @Override
    protected void initPresenter() {
        categoryPresenter = new DemandCategoryPresenter(this);
        // Root id 1 here matches the rootCategoryId that postData and onClickCustomButton send.
        categoryPresenter.demandCategory(1);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        com.fenbelix.model.buyer.demand.res.DemandCategoryBean group = mGroupAdapter.getGroup(groupPosition);
        String categoryName = group.categoryName;
        ViewEventManager.getInstance().clickEvent("BtnGroupL2_" + categoryName, "100002");
        return false;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Clicking the already selected child is consumed without changes, so its checked tags are
        // not wiped by the reset further down.
        if (preGroupPosition == groupPosition && preChildPosition == childPosition) {
            return true;
        }
        preGroupPosition = groupPosition;
        preChildPosition = childPosition;
        com.fenbelix.model.buyer.demand.res.DemandCategoryBean child = mGroupAdapter.getChild(groupPosition, childPosition);
        lastCategoryId = child.categoryId;
        lastCategoryParentId = child.rootCategoryId;
        com.fenbelix.model.buyer.demand.res.DemandCategoryBean group = mGroupAdapter.getGroup(groupPosition);
        mainCategoryName = group.categoryName;
        subMainCategoryId = child.categoryId;
        mainCategoryId = child.rootCategoryId;
        subMainCategoryName = child.categoryName;
        ViewEventManager.getInstance().clickEvent("BtnCategoryL2_" + subMainCategoryName, "100002");
        // Moves the check mark from the old child to the new one before the list is refreshed.
        if (oldItem != null) {
            oldItem.isChecked = false;
        }
        oldItem = child;
        oldItem.isChecked = true;
        mGroupAdapter.notifyDataSetChanged();

        // The tag list shows the properties of the newly picked child.
        List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList> propertyList = child.propertyList;
        mTagAdapter.setData(propertyList);
        mTagAdapter.notifyDataSetChanged();

        // Switching category drops the tags checked for the previous one, both in the map and on
        // the child model via clearCheckProperty.
        checkedTagSet.clear();
        child.clearCheckProperty();
        return true;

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
        // Before onDataGet has run there is no adapter, so OK does nothing.
        if (mGroupAdapter == null) {
            return;
        }
        com.fenbelix.model.buyer.demand.res.DemandCategoryBean demandCategoryBean = mGroupAdapter.getChild(preGroupPosition, preChildPosition);
        if (demandCategoryBean != null) {
            // A non-empty result is shown as a required property that has no selection, and the
            // post is aborted.
            String checkRequired = demandCategoryBean.checkRequired();
            if (!TextUtils.isEmpty(checkRequired)) {
                ToastUtil.showCenter(getActivity(), String.format("\"%s\"为必选项,请选择至少一个", checkRequired));
                return;
            }
        }
        DemandCategoryBean bean = new DemandCategoryBean();
        List<DetailInfoListEntity> detailInfoListEntities = new ArrayList<>();
        bean.detailInfoListEntity = detailInfoListEntities;
        bean.rootCategoryId = 1;
        bean.subMainCategoryId = this.subMainCategoryId;
        bean.mainCategoryId = this.mainCategoryId;
        Set<Map.Entry<String, List<String>>> entries = checkedTagSet.entrySet();
        // Values are joined with "、", the same separator onCreate splits on. For example [A, B, C]
        // becomes "A、B、C" and an empty list gives "". Entry order follows HashMap iteration.
        for (Map.Entry<String, List<String>> entry : entries) {
            DetailInfoListEntity tag = new DetailInfoListEntity();
            String key = entry.getKey();
            List<String> value = entry.getValue();
            tag.pidName = key;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < value.size(); i++) {
                String s = value.get(i);
                sb.append(s);
                if (i != value.size() - 1) {
                    sb.append('、');
                }
            }
            tag.vidNames = sb.toString();
            detailInfoListEntities.add(tag);
        }
        bean.mainCategoryName = mainCategoryName;
        bean.subMainCategoryName = subMainCategoryName;
        // The bean goes out on the bus first; it is then serialized with Gson only to build the
        // click-log label.
        Bus.getDefault().post(bean);
        String json = new Gson().toJson(bean);
        ViewEventManager.getInstance().clickEvent("BtnSubmitFilter_" + json, "100002");

    }

    @Override
    public void onTagChecked(TextView v, int position) {
        boolean selected = v.isSelected();
        String tag = v.getText().toString();
        String dotMsg = "BtnCategoryL3";
        // isSelected still holds the state from before this click, so an unselected view means the
        // click checks it. A tag "red" logs "BtnCategoryL3_red" when checked and
        // "BtnCategoryL3Cancel_red" when unchecked.
        if (!selected) {
            dotMsg += "_" + tag;
        } else {
            dotMsg += "Cancel_" + tag;
        }
        ViewEventManager.getInstance().clickEvent(dotMsg, "100002");
        com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList categoryTagPropertyBean = mTagAdapter.getData().get(position);
        String propName = categoryTagPropertyBean.propName;
        List<String> tags = checkedTagSet.get(propName);
        // The list for a property is created lazily on its first click and stored in the map, so
        // later clicks edit the same list.
        if (tags == null) {
            tags = new ArrayList<>();
            checkedTagSet.put(propName, tags);
        }
        int size = tags.size();
        boolean flag = !selected;
        // Caps each property at five values. With five stored, a check attempt only shows a toast,
        // while an uncheck still removes the value. For example, with four values the next check
        // adds a fifth and a sixth is refused.
        if (size == 5) {
            if (flag) {
                ToastUtil.showCenter(mContext, "最多选择5个~");
            } else {
                v.setSelected(false);
                tags.remove(tag);
            }
        } else {
            v.setSelected(flag);
            if (flag) {
                tags.add(tag);
            } else {
                tags.remove(tag);
            }
        }
        // checkedValues is rebuilt from the list by plain concatenation with no separator, so [A,
        // B] gives "AB".
        categoryTagPropertyBean.checkedValues = "";
        for (String t : tags) {
            categoryTagPropertyBean.checkedValues += t;
        }

    }

    /**
     * Empties the tag map and unchecks every child in every group, then refreshes the list.
     * oldItem, the stored positions and the tag adapter are not changed.
     */
    public void clearChecked(Class<DemandMLTypeNewFragment> clz) {
        checkedTagSet.clear();
        int groupCount = mGroupAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            int childrenCount = mGroupAdapter.getChildrenCount(i);
            for (int i1 = 0; i1 < childrenCount; i1++) {
                com.fenbelix.model.buyer.demand.res.DemandCategoryBean child = mGroupAdapter.getChild(i, i1);
                if (child != null) {
                    child.isChecked = false;
                }
            }
        }
        mGroupAdapter.notifyDataSetChanged();

    }


    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    /**
     * Normal and debug toasts both show the message centered.
     */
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
        ToastUtil.showCenter(getActivity(), message);
    }

    @Override
    public void onDataGet(List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean> demandCategoryArray) {
        // Each delivery replaces the adapter, so any earlier check marks are lost with the old
        // one.
        mGroupAdapter = new DemandCategoryNewExpandListViewAdapter(demandCategoryArray);
        expandLV.setAdapter(mGroupAdapter);
        // Restore path: it expands the group whose categoryId equals the saved mainCategoryId. In
        // that group's subCategoryList it looks for the saved subMainCategoryId and records its
        // positions. It takes the child from the adapter, checks it and makes it oldItem.
        if (demandCategoryBean != null) {
            int tempMainCategoryId = demandCategoryBean.mainCategoryId;
            int tempSubMainCategoryId = demandCategoryBean.subMainCategoryId;
            int size = demandCategoryArray.size();
            for (int i = 0; i < size; i++) {
                com.fenbelix.model.buyer.demand.res.DemandCategoryBean bean = demandCategoryArray.get(i);
                int categoryId = bean.categoryId;
                if (categoryId == tempMainCategoryId) {
                    //默认打开一级目录  
                    expandLV.expandGroup(i, true);
                    List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean> subCategoryList = bean.subCategoryList;
                    for (int j = 0; j < subCategoryList.size(); j++) {
                        com.fenbelix.model.buyer.demand.res.DemandCategoryBean child = subCategoryList.get(j);
                        int categoryId1 = child.categoryId;
                        if (categoryId1 == tempSubMainCategoryId) {
                            child = mGroupAdapter.getChild(i, j);
                            preGroupPosition = i;
                            preChildPosition = j;
                            child.isChecked = true;
                            oldItem = child;
                            break;
                        }
                    }
                    // Stops after the first matching group, even if no child in it matched;
                    // oldItem then stays null and the fallback below applies.
                    break;
                }
            }
        } else {
            //默认打开一级目录
            expandLV.expandGroup(0, true);
            //默认选择二级目录
            com.fenbelix.model.buyer.demand.res.DemandCategoryBean child = mGroupAdapter.getChild(0, 0);
            child.isChecked = true;
            oldItem = child;
        }

        // Also covers a restore whose ids matched nothing. The first child of the first group is
        // checked, but preGroupPosition and preChildPosition keep whatever values they already
        // held.
        if (oldItem == null) {
            expandLV.expandGroup(0, true);
            //默认选择二级目录
            com.fenbelix.model.buyer.demand.res.DemandCategoryBean child = mGroupAdapter.getChild(0, 0);
            child.isChecked = true;
            oldItem = child;
        }

        // Names and ids are all taken from oldItem, except the group name, which is read at
        // preGroupPosition.
        mainCategoryName = mGroupAdapter.getGroup(preGroupPosition).categoryName;
        subMainCategoryName = oldItem.categoryName;
        lastCategoryId = oldItem.categoryId;
        lastCategoryParentId = oldItem.rootCategoryId;
        subMainCategoryId = oldItem.categoryId;
        mainCategoryId = oldItem.rootCategoryId;

        List<com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList> propertyList = oldItem.propertyList;
        // For each property whose propName equals a saved pidName, the saved vidNames string is
        // copied into checkedValues. The scan stops at once when the saved list is null.
        if (demandCategoryBean != null) {
            int size = propertyList.size();
            for (int i = 0; i < size; i++) {
                com.fenbelix.model.buyer.demand.res.DemandCategoryBean.PropertyList categoryTagPropertyBean = propertyList.get(i);
                String propName = categoryTagPropertyBean.propName;
                List<DetailInfoListEntity> detailInfoListEntity = demandCategoryBean.detailInfoListEntity;
                if (detailInfoListEntity == null)
                    break;
                for (int j = 0; j < detailInfoListEntity.size(); j++) {
                    DetailInfoListEntity detailInfoListEntity1 = detailInfoListEntity.get(j);
                    String pidName = detailInfoListEntity1.pidName;
                    if (TextUtils.equals(propName, pidName)) {
                        categoryTagPropertyBean.checkedValues = detailInfoListEntity1.vidNames;


                    }
                }
            }
        }
        mTagAdapter.setData(propertyList);
        mTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddSuccess() {
        // The tag is inserted only if the dialog produced text; the keyboard is hidden either way.
        if (!TextUtils.isEmpty(addTag)) {
            mTagAdapter.addTempTag(addTag);
            mTagAdapter.notifyDataSetChanged();
        }
        hideKeyboard();
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the adapter's temporary tag and hides the view remembered from the long press.
        mTagAdapter.deleteTempTag();
        if (preDeleteView != null) {
            preDeleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickCustomButton(View v, int position, DemandProReqBean demandProReqBean) {
        // Single-line input limited to 10 characters.
        final AppCompatEditText inputView = new AppCompatEditText(getContext());
        inputView.setHint("请输入关键词");
        inputView.setSingleLine();
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请输入关键词").setView(inputView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addTag = inputView.getText().toString();
                // Whitespace-only input is rejected with a toast. Otherwise the untrimmed text is
                // sent.
                if (TextUtils.isEmpty(addTag.trim())) {
                    ToastUtil.showCenter(getActivity(), "请输入关键字");
                } else {
                    //确定  
                    demandProReqBean.rootCategoryId = 1;
                    // The request object comes from the adapter callback and is filled with root
                    // 1, the selected category ids and the typed value. The tag appears only once
                    // onAddSuccess runs.
                    demandProReqBean.lastCategoryId = lastCategoryId;
                    demandProReqBean.lastCategoryParentId = lastCategoryParentId;
                    demandProReqBean.valueName = addTag;
                    categoryPresenter.demandPropAdd(demandProReqBean);

                }
            }
        }).setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public void onLongClickCustomTag(View v, int position, final String propName, final String tag) {
        // Remembered so onDeleteSuccess can hide this tag's view.
        preDeleteView = v;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] items = new String[]{"删除"};
        // A one-item menu; choosing it opens a confirmation dialog instead of deleting right away.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                showIsDeleteTagDialog(propName, tag);
            }
        });
        builder.show();
    }

    /**
     * The message shows the property name and the tag. Confirming sends a delete request with the
     * selected category ids, the property name and the value, and onDeleteSuccess updates the
     * list.
     */
    private void showIsDeleteTagDialog(String categoryGroupName, final String tag) {
        final String categorySubName = categoryGroupName;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format("确认删除%s\"%s\"吗?", categoryGroupName, tag)).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DemandProReqBean demandProReqBean = new DemandProReqBean();
                demandProReqBean.lastCategoryId = lastCategoryId;
                demandProReqBean.lastCategoryParentId = lastCategoryParentId;
                demandProReqBean.propName = categorySubName;
                demandProReqBean.valueName = tag;
                categoryPresenter.demandPropDelete(demandProReqBean);


            }
        }).setNegativeButton("取消", null);

        builder.show();
    }
}
