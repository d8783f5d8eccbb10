/*
 * Sets an ImageView's picture from an assortment type and a product type, through one eagerly
 * created shared instance. Assortment 1 maps types 1 to 3 to three images. Any other assortment
 * maps types 2 and 3 to two images. Any unmatched pair leaves the view's current image untouched.
 */
package lsw.app.buyer.trade.util;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import lsw.app.buyer.trade.R;

public class OrderUtil
{
    private OrderUtil()
    {

    }

    /**
     * Created when the class loads, so getInstance returns the same object on every call.
     */
    private static OrderUtil sOrderUtil = new OrderUtil();

    public static OrderUtil getInstance()
    {
        return sOrderUtil;
    }

    /**
     * 根据产品分类和产品类型 过滤显示图片
     */
    public void filterShowPicture(int assortType, int type, @NonNull ImageView iView)
    {
        if (1 == assortType)
        {
            switch (type)
            {
                case 1:
                    iView.setImageResource(R.mipmap.ic_yangka);
                    break;

                case 2:
                    iView.setImageResource(R.mipmap.ic_yangbu);
                    break;

                case 3:
                    iView.setImageResource(R.mipmap.ic_dahuo_mianliao);
                    break;

            }

        } else
        {
            switch (type)
            {
                case 2:
                    iView.setImageResource(R.mipmap.ic_yangpin);
                    break;

                case 3:
                    iView.setImageResource(R.mipmap.ic_dahuo_fuliao);
                    break;

            }

        }
    }
}
