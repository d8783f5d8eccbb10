/*
 * Event object whose public action field carries CART_UPDATE (1) or CART_HOME_UPDATE (2). Its
 * default of 0 matches neither.
 */
package lsw.app.content.bus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CartNumBus {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }
    public int action;

    // 购物车更新
    public static final int CART_UPDATE = 1;
    // 购物车首页更新
    public static final int CART_HOME_UPDATE = 2;
}
