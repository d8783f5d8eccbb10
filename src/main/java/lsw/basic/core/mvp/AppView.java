/*
 * Adds a plain message callback to the MVP view contract.
 */
package lsw.basic.core.mvp;

public interface AppView extends MVP.View{

    void onShowMessage(String message);

}
