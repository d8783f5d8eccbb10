/*
 * Lets the user edit their display name and avatar. Picking an avatar runs gallery selection, then
 * a square crop into the cache directory, then an upload through the presenter, whose result link
 * is kept in mAvatar and marks the avatar as changed. Saving sends the name and avatar to the
 * presenter. On success the stored user info is updated, a broadcast announces the change and the
 * screen closes with RESULT_OK.
 */
package lsw.app.buyer.user.info;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import lsw.app.buyer.user.R;
import lsw.basic.core.AppUserManager;
import lsw.basic.core.app.AppSimpleActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.entity.AppUserInfo;
import lsw.lib.gallery.Gallery;
import lsw.util.EditTextUtils;

public class UserBasicInfoActivity extends AppSimpleActivity<Presenter> implements Controller.View {
    private ImageView mImageAvatar;
    private EditText mEditUserName;
    private String mUserName;
    private String mAvatar;
    /**
     * Set only after a successful upload; lets a save with an unchanged name still go through.
     */
    private boolean isAvatarModified;

    @Override
    protected void ensurePresenter() {
        // The presenter is created once and reused because several paths call this; a new one
        // would drop the credentials already fetched and request them again.
        if (mPresenter == null) {
            setPresenter(new Presenter(this));
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_user_basic_info);

        mImageAvatar = (ImageView) getViewById(R.id.image_avatar);
        mEditUserName = (EditText) getViewById(R.id.edit_user_name);

        EditTextUtils.disableEmojiInput(mEditUserName);

        AppUserInfo userInfo = AppUserManager.getInstance().getAppUserInfo();
        if (userInfo != null) {
            String avatar = userInfo.getAvatar();

            Glide.with(this)
                    .load(avatar)
                    .asBitmap()
                    .centerCrop()
                    .into(mImageAvatar);

            mEditUserName.setText(userInfo.getUserName());
        }

        getViewById(R.id.frame_layout_avatar_item).setOnClickListener(new AppOnClickListener(getClass()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                Gallery.with(UserBasicInfoActivity.this)
                        .setSingleMode()
                        .start();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save action is added as a submenu whose item carries the menu_save id, shown in the
        // action bar when space allows.
        SubMenu subMenu = menu.addSubMenu(-1, R.id.menu_save, 0, R.string.action_save);
        subMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.menu_save) {
            mUserName = mEditUserName.getText().toString();
            if (TextUtils.isEmpty(mUserName)) {
                toast("请输入用户名");
            } else if (TextUtils.equals(mUserName, AppUserManager.getInstance().getAppUserInfo().getUserName()) && !isAvatarModified) {
                onBackPressed();
            } else {
                ensurePresenter();
                // Without an uploaded avatar the current stored one is sent, so the server keeps
                // the existing picture.
                if (TextUtils.isEmpty(mAvatar)) {
                    mAvatar = AppUserManager.getInstance().getAppUserInfo().getAvatar();
                }
                mPresenter.modifyInfo(mUserName, mAvatar);
                showProgressDialog();
            }
            // The save item is reported as handled whichever branch ran, overriding the base
            // result.
            handled = true;
        }
        return handled;
    }

    @Override
    public void onUploadAvatarSuccess(String avatar) {
        // Closes the dialog opened before the upload in onActivityResult.
        dismissProgressDialog();
        isAvatarModified = true;
        mAvatar = avatar;
        Glide.with(this)
                .load(avatar)
                .asBitmap()
                .centerCrop()
                .into(mImageAvatar);
    }

    @Override
    public void onUploadAvatarFailure() {
        dismissProgressDialog();
        toast("头像修改失败");
    }

    @Override
    public void onModifyInfoSuccess(String message) {
        toast(message);

        AppUserInfo userInfo = AppUserManager.getInstance().getAppUserInfo();
        // mUserName was filled in onOptionsItemSelected before the request; the checks keep empty
        // values from overwriting the stored info.
        if (!TextUtils.isEmpty(mUserName)) {
            userInfo.setUserName(mUserName);
        }
        if (!TextUtils.isEmpty(mAvatar)) {
            userInfo.setAvatar(mAvatar);
        }

        AppUserManager.getInstance().setAppUserInfo(userInfo);

        // Receivers registered for this action can refresh their own user display.
        Intent intent = new Intent("ACTION_BROADCAST_UPDATE_USER_INFO");
        sendBroadcast(intent);

        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // image picked from the gallery
                case 579: {
                    String imagePath = Gallery.getSingleResult(data);
                    if (!TextUtils.isEmpty(imagePath)) {
                        File origin = new File(imagePath);
                        // The crop output takes the original file name inside the cache directory,
                        // so cropping the same file again overwrites the earlier result.
                        File crop = new File(getCacheDir().getAbsolutePath(), origin.getName());
                        UCrop.of(Uri.fromFile(origin), Uri.fromFile(crop))
                                .withAspectRatio(1, 1)
                                .start(this);
                    }
                    break;
                }
                // Only a crop result with an output URI starts an upload; its file path goes to
                // the presenter.
                case UCrop.REQUEST_CROP: {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        ensurePresenter();
                        showProgressDialog();
                        mPresenter.uploadAvatar(resultUri.getPath());
                    }
                    break;
                }
            }
        }
    }
}
