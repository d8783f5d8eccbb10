/*
 * Shows the user's profile page: a header with background, avatar, name and score above a list of
 * menu entries. onResume asks UserPresenter for the data while the user is logged in, until one
 * non-null reply has arrived; onUserInfo then fills the header and the adapter. Tapping an entry
 * hands its title and target URL to ParserUrl and logs a click under PAGE_CODE. Tapping the avatar
 * opens UpdateUserInfoActivity with the current nickname and avatar, and onActivityResult writes
 * back what it returns. The call button opens the dialer.
 */
package com.fenbelix.buyer.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbelix.base.BaseFragment;
import com.fenbelix.base.divider.DividerPaintProvider;
import com.fenbelix.buyer.adapter.UserMineAdapter;
import com.fenbelix.buyer.perfect.PerfectInformationFragmentActivity;
import com.fenbelix.data.log.ViewEventManager;
import com.fenbelix.model.buyer.user.UserMineBean;
import com.fenbelix.presenter.buyer.user.UserPresenter;
import com.fenbelix.view.buyer.user.UserView;
import com.fenbelix.widget.LsRatioImageView;
import com.fenbelix.widget.LsRecyclerView;
import com.fenbelix.widget.divider.HorizontalDividerItemDecoration;
import com.lz.lswbuyer.App;
import com.lz.lswbuyer.R;
import com.norbevik.ParserUrl;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment implements UserView,
        UserMineAdapter.OnUserItemClickListener, View.OnClickListener {

    private UserPresenter mPresenter;
    /**
     * Starts empty for the adapter; onUserInfo supplies the real list through setData.
     */
    private List<UserMineBean.ListEntity> listEntity = new ArrayList<>();
    private View headView;
    /**
     * Set by onUserInfo; while false, each onResume fetches again.
     */
    private boolean isGetSuccess;
    private ParserUrl mParserUrl;
    private LsRecyclerView mList;
    private UserMineAdapter mUserAdapter;
    /**
     * Extra keys that UpdateUserInfoActivity reads; USER_AVATARS has the same string value as its
     * USER_AVATAR.
     */
    public static final String NICK_NAME = "nick_name";
    public static final String USER_AVATARS = "user_avatar";
    private String mAvatar;
    private String mNickName;
    public static final String TAG = "UserFragment";
    private LsRatioImageView mUserFc;
    private TextView mUserName;
    private Button callPhone;
    private final int REQUEST_CODE = 200;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is set while the base class creates;
        // onItemClickListener also logs clicks under it.
        PAGE_CODE = "100010";
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_fragment;
    }

    @Override
    protected void init() {
        mPresenter = new UserPresenter(this);
    }

    @Override
    protected void initWidget() {
        mList = getViewByID(R.id.my_rv);
        callPhone = getViewByID(R.id.callPhone);
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mUserAdapter = new UserMineAdapter(listEntity);
        // initHeadView assigns headView, so it must run before the header lookups on the next two
        // lines.
        mList.addHeaderView(initHeadView());
        mUserFc = (LsRatioImageView) headView.findViewById(R.id.userFc);
        mUserName = (TextView) headView.findViewById(R.id.userName);
        mList.setAdapter(mUserAdapter);
        mParserUrl = new ParserUrl(getActivity());
        DividerPaintProvider dividerPaintProvider = new DividerPaintProvider();
        mList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .paintProvider(dividerPaintProvider)
                .visibilityProvider(dividerPaintProvider)
                .build());
    }

    private View initHeadView() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the width and height parameters are set on the view
        // explicitly.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.my_head, null, false);
        headView.setLayoutParams(lp);
        return headView;
    }

    @Override
    protected void initEvent() {
        mUserAdapter.setOnItemClickListener(this);
        callPhone.setOnClickListener(this);
        // Relies on mUserFc, which initWidget looked up in the header.
        mUserFc.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the fetch before init has run, after one successful load, or when the user is not
        // logged in.
        if (mPresenter != null && !isGetSuccess && App.isLogin) {
            mPresenter.deGetUserMine();
        }
    }

    @Override
    public void onUserInfo(UserMineBean user) {
        // A null response leaves isGetSuccess false, so onResume fetches again. The header
        // and list are left untouched.
        if (user == null) {
            isGetSuccess = false;
        } else {
            isGetSuccess = true;
            List<UserMineBean.ListEntity> listEntities = user.list;
            refreshUI(user);
            mUserAdapter.setData(listEntities);
            mUserAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClickListener(UserMineBean.ListEntity.ElementListEntity listEntity) {
        String title = listEntity.title;
        String targetUrl = listEntity.targetUrl;
        mParserUrl.parse(title, targetUrl);
        // Logs the click with this page's code.
        ViewEventManager.getInstance().clickEvent(targetUrl, PAGE_CODE);
    }

    private void refreshUI(UserMineBean user) {
        // Header views are looked up on each refresh; userFc is the same view as mUserFc.
        LsRatioImageView bgImg = (LsRatioImageView) headView.findViewById(R.id.bgPic);
        LsRatioImageView userFc = (LsRatioImageView) headView.findViewById(R.id.userFc);
        TextView userName = (TextView) headView.findViewById(R.id.userName);
        TextView userScore = (TextView) headView.findViewById(R.id.userScore);
        ImageView imgNext = (ImageView) headView.findViewById(R.id.img_next);
        mAvatar = user.avatar;
        mNickName = user.userName;
        bgImg.setImageURI(Uri.parse(user.bgPic));
        // The avatar is set and shown only when non-empty; otherwise its visibility is left as it
        // was.
        if (!TextUtils.isEmpty(mAvatar)) {
            userFc.setImageURI(Uri.parse(mAvatar));
            userFc.setVisibility(View.VISIBLE);
        }
        userName.setText(mNickName);
        userScore.setText("卖家信誉:" + user.userScore);
        // Each refresh sets a new listener, replacing the previous one.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PerfectInformationFragmentActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callPhone:
                callLsw("4000000000");
                break;
            case R.id.userFc:
                Intent intent = new Intent(getContext(), UpdateUserInfoActivity.class);
                // Passes the values stored by refreshUI, which are null before the first
                // successful load.
                intent.putExtra(NICK_NAME, mNickName);
                intent.putExtra(USER_AVATARS, mAvatar);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    public void callLsw(String phone) {
        // An empty number shows an error toast instead of opening the dialer.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starts the dialer as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            toast("拨号出现错误");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code and non-null data are checked, and only the header views change;
        // mNickName and mAvatar are not reassigned.
        if (requestCode == REQUEST_CODE && data != null) {
            String nickName = data.getStringExtra(UpdateUserInfoActivity.USER_NAME);
            String avatar = data.getStringExtra(UpdateUserInfoActivity.USER_AVATAR);
            if (!TextUtils.isEmpty(nickName)) {
                mUserName.setText(nickName);
            }
            if (!TextUtils.isEmpty(avatar)) {
                mUserFc.setImageURI(avatar);
            }
        }
    }
}
