package lsw.app.buyer.user.info;

import android.support.annotation.NonNull;

import lsw.basic.core.mvp.AppView;

interface Controller {
    /**
     * The upload success link is the storage path prefix joined with the object key. Failure
     * carries no detail.
     */
    interface View extends AppView {
        /**
         * 上传头像成功
         *
         * @param newAvatarLink avatar link
         */
        void onUploadAvatarSuccess(String newAvatarLink);

        /** 上传头像失败 */
        void onUploadAvatarFailure();

        /**
         * 修改用户信息成功
         *
         * @param message message
         */
        void onModifyInfoSuccess(String message);
    }

    /**
     * uploadAvatar does nothing until storage credentials have loaded. modifyInfo rejects an empty
     * user name before any request.
     */
    interface Presenter {
        /**
         * 更新用户信息
         *
         * @param userName 用户名
         * @param avatar 头像
         */
        void modifyInfo(String userName, String avatar);

        /**
         * 上传头像
         *
         * @param imagePath image path
         */
        void uploadAvatar(@NonNull String imagePath);
    }
}
