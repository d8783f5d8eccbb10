package debug.panel;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * ui menu interface.
 */
public interface IMenu {

    /**
     * add menu view to menu container.
     *
     * @param container menu container
     */
    void addMenu(RelativeLayout container);

    /**
     * @return menuWidth
     */
    int getMenuWidth();

    /**
     * @return menuHeight
     */
    int getMenuHeight();

    /**
     * @return whether the left menu is enabled
     */
    boolean isLeftMenuEnable();

    /**
     * @return whether the right menu is enabled
     */
    boolean isRightMenuEnable();

    /**
     * showing left menu
     */
    void showingLeftMenu();

    /**
     * showing right menu
     */
    void showingRightMenu();

    /**
     * attach the menu to the float ball
     */
    void onAttach(FloatBallView ball, final Context context);

}
