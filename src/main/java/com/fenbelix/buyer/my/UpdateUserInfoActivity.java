/*
 * Lets the user change their nickname and avatar. initWidget fills the fields from the launching
 * intent's extras and creates the presenter. Tapping the avatar opens a single-select photo
 * picker; the returned path goes to the presenter for upload, and onUploadPictures stores the
 * first URL it gets back as mUserPic. Saving sends the trimmed nickname and mUserPic to the
 * presenter. On success, onModifyInformation updates the IM user info and returns both values to
 * the caller before finishing, so mUserName and mUserPic carry the state from one step to the
 * next.
 */
package com.fenbelix.buyer.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jay.ui.PhotoPickerActivity;
import com.fenbelix.base.BaseActivity;
import com.fenbelix.base.R;
import com.fenbelix.buyer.my.mvp.ModifyInformationPresenter;
import com.fenbelix.buyer.my.mvp.ModifyInformationView;
import com.fenbelix.im.IMManager;
import com.lz.lswbuyer.utils.TintHelper;
import com.fenbelix.widget.LsImageView;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserInfoActivity extends BaseActivity implements
        ModifyInformationView
        , View.OnClickListener {

    private LsImageView mHeadIcon;

    private EditText mNickName;

    private Button mSaveUserInfo;

    private Toolbar mToolbar;

    private ModifyInformationPresenter mPresenter;

    /**
     * Matches the picker's reply in onActivityResult.
     */
    private final int REQUEST_CODE_SELECT_PIC = 1;

    /**
     * Holds the single path returned by the picker and is rebuilt each time a picture comes back.
     */
    private ArrayList<String> mResultPath = new ArrayList();

    /**
     * Result extra keys that UserFragment.onActivityResult reads back.
     */
    public static final String USER_AVATAR="user_avatar";

    public static final String USER_NAME="user_name";

    private String mUserName;

    /**
     * Starts as the avatar passed in and is replaced by the uploaded URL once onUploadPictures
     * delivers one.
     */
    private String mUserPic;

    @Override
    protected int getLayoutID() {
        return R.layout.update_user_layout;
    }

    @Override
    protected void initWidget() {
        // The toolbar id comes from the com.lz.lswbuyer R class, and the other views use
        // com.fenbelix.base.R.
        mToolbar=getViewByID(com.lz.lswbuyer.R.id.toolbar);
        mHeadIcon=getViewByID(R.id.headIcon);
        mNickName=getViewByID(R.id.nickName);
        mSaveUserInfo=getViewByID(R.id.saveUserInfo);
        mToolbar.setTitle("修改基本信息");
        Intent intent=getIntent();
        // The extras use UserFragment's keys; an empty value leaves its field blank and its state
        // field null.
        if(intent!=null) {
            String userName=intent.getStringExtra(UserFragment.NICK_NAME);
            String userPic=intent.getStringExtra(UserFragment.USER_AVATARS);

            if(!TextUtils.isEmpty(userName)) {
                mNickName.setText(userName);
                mUserName=userName;
            }
            if(!TextUtils.isEmpty(userPic)) {
               mHeadIcon.setImageURI(userPic);
                mUserPic=userPic;
            }
        }

        Drawable drawable= mToolbar.getNavigationIcon();
        TintHelper.tintDrawable(drawable,getResources().getColor(R.color.f_666));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Created after the views are bound, so its callbacks into this activity can touch them.
        mPresenter=new ModifyInformationPresenter(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mHeadIcon.setOnClickListener(this);
        mSaveUserInfo.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked; the picked path arrives under the
        // "default_select" extra.
        if(requestCode==REQUEST_CODE_SELECT_PIC &&data!=null){
            mResultPath.clear();
            String imgPath=data.getStringExtra("default_select");
            mResultPath=new ArrayList();
            mResultPath.add(imgPath);
            // The uploaded URL comes back through onUploadPictures.
            mPresenter.uploadPictures(mResultPath);
        }
    }

    @Override
    public void onModifyInformation(boolean sucess) {
        if(sucess){
            Intent intent=new Intent();
            intent.putExtra(USER_NAME,mUserName);
            intent.putExtra(USER_AVATAR,mUserPic);
            // With no current IM user info a new one is built; Uri.parse throws on a null
            // mUserPic, and the catch then builds it with no portrait.
            UserInfo userInfo=IMManager.getCurrentUserInfo();
            if(userInfo==null){
                try {
                    userInfo=new UserInfo(IMManager.getCurrentUserId(),mUserName, Uri.parse(mUserPic));
                } catch (Exception e) {
                    userInfo=new UserInfo(IMManager.getCurrentUserId(),mUserName,null);
                }
            }else{
                userInfo.setName(mUserName);
                // A null or empty avatar clears the portrait instead of parsing.
                userInfo.setPortraitUri(TextUtils.isEmpty(mUserPic) ? null : Uri.parse(mUserPic));
            }
            IMManager.setCurrentUserInfo(userInfo);
            // The result intent carries USER_NAME and USER_AVATAR for the caller.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onUploadPictures(List<String> picsUrl) {
        // Only the first URL is used; a null or empty list leaves the avatar unchanged.
        if(picsUrl!=null&&picsUrl.size()>0){
            mUserPic=picsUrl.get(0);
            mHeadIcon.setImageURI(mUserPic);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.headIcon:
                openSelectorImagePage();
                break;
            case R.id.saveUserInfo:
                // Trimmed first, so a name of only spaces becomes empty and triggers the prompt.
                mUserName=mNickName.getText().toString().trim();
                if(TextUtils.isEmpty(mUserName)) {
                    toast("请输入用户名");
                    return;
                }

                // A null avatar is sent as an empty string.
                mPresenter.onModifyInformation(mUserName,TextUtils.isEmpty(mUserPic)?"":mUserPic);
                break;
        }
    }

    private void openSelectorImagePage(){
        Intent intent=new Intent(this, PhotoPickerActivity.class);
        Bundle bundle=new Bundle();
        // The picker is asked for one image only, matching the single path read back.
        bundle.putBoolean("is_multi_select",false);
        intent.putExtras(bundle);
        startActivityForResult(intent,REQUEST_CODE_SELECT_PIC);
    }
}
