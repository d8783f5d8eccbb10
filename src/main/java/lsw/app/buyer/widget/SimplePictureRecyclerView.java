/*
 * Shows a horizontal strip of voucher pictures. setPictureWithRecyclerView hands the list to a
 * single reused UploadPictureAdapter, which loads each picture with Glide and reports delete taps
 * through OnDeletePictureListener. The adapter keeps the caller's list by reference and does not
 * notify on its own. A refresh comes from calling setPictureWithRecyclerView again, which
 * re-attaches the adapter, or from notifying through getUploadPictureAdapter. The setAdapter
 * overload that takes a BaseRecyclerAdapter throws, steering callers to
 * setPictureWithRecyclerView.
 */
package lsw.app.buyer.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import lsw.app.buyer.platform.R;
import lsw.app.buyer.quick.PayCompanyRemitActivity;
import lsw.basic.core.listener.AppOnClickListener;
import lsw.data.model.PictureBean;

import ui.view.BaseRecyclerAdapter;
import ui.view.CompatRecyclerView;
import ui.view.CompatViewHolder;

/**
 * 展示凭证图片的RecyclerView
 */
public class SimplePictureRecyclerView extends CompatRecyclerView {

    private UploadPictureAdapter mUploadPictureAdapter;
    private OnDeletePictureListener mDeletePictureListener;

    public SimplePictureRecyclerView(Context context) {
        super(context);
        initRecyclerView();
    }

    public SimplePictureRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    public SimplePictureRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRecyclerView();
    }

    /**
     * All three constructors run this, so the strip always scrolls horizontally whichever
     * inflation path is used.
     */
    private void initRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }


    /**
     * 设置照片RecyclerView
     */
    public void setPictureWithRecyclerView(List<PictureBean> pictureBeans) {
        // A null list leaves the current adapter and its pictures untouched.
        if (pictureBeans != null) {
            if (mUploadPictureAdapter == null) {
                mUploadPictureAdapter = new UploadPictureAdapter();
            }
            mUploadPictureAdapter.setData(pictureBeans);
            // Re-attaching the adapter makes the RecyclerView rebind every item, which is how new
            // data shows up without a notify call. UploadPictureAdapter is not a
            // BaseRecyclerAdapter, so this resolves to the regular overload, not the throwing one
            // below.
            setAdapter(mUploadPictureAdapter);
        }
    }


    /**
     * Null until setPictureWithRecyclerView has been called with a non-null list.
     */
    public UploadPictureAdapter getUploadPictureAdapter() {
        return mUploadPictureAdapter;
    }


    /**
     * 本RecyclerView的具体实现类
     */
    public class UploadPictureAdapter extends RecyclerView.Adapter<CompatViewHolder> {

        private List<PictureBean> mPictureBeans;

        @Override
        public CompatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so the item is not attached here; the RecyclerView
            // attaches it later.
            View itemView = inflate(parent.getContext(), R.layout.pay_picture_item, null);
            return new CompatViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final CompatViewHolder holder, int position) {
            if (mPictureBeans != null && mPictureBeans.size() >= position) {

                PictureBean pictureBean = mPictureBeans.get(position);

                ImageView imagePicture = holder.getView(R.id.image_picture);
                ImageButton btnImageDelete = holder.getView(R.id.btn_picture_delete);

                // A thumbnail at 0.1 of full size is shown first while the full image loads, then
                // center-cropped into the item.
                Glide.with(imagePicture.getContext())
                        .load(pictureBean.imagPath)
                        .thumbnail(0.1f)
                        .centerCrop().into(imagePicture);

                // Rebinding sets a fresh listener on each bind, so a recycled button never keeps a
                // handler for an earlier item.
                btnImageDelete.setOnClickListener(new AppOnClickListener(PayCompanyRemitActivity.class) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (mDeletePictureListener != null) {
                            // The position is read at click time rather than captured at bind
                            // time, so it reflects shifts from earlier removals; it is
                            // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                            mDeletePictureListener.onDeletePictureListener(holder.getAdapterPosition());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return mPictureBeans == null ? 0 : mPictureBeans.size();
        }

        /**
         * Stores the list without copying or notifying; callers must trigger a refresh themselves.
         */
        public void setData(List<PictureBean> pictureBeans) {
            mPictureBeans = pictureBeans;
        }


        public List<PictureBean> getData() {
            return mPictureBeans;
        }

    }


    public interface OnDeletePictureListener {
        void onDeletePictureListener(int position);
    }


    public void setOnDeletePictureListener(OnDeletePictureListener deletePictureListener) {
        mDeletePictureListener = deletePictureListener;
    }


    @Override
    public void setAdapter(BaseRecyclerAdapter adapter) {
        // Blocks attaching any BaseRecyclerAdapter so the strip only ever uses
        // UploadPictureAdapter through setPictureWithRecyclerView.
        throw new IllegalArgumentException("Please call method setPictureWithRecyclerView()");
    }
}
