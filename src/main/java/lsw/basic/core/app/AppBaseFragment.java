/*
 * Fragment base that gives empty setup hooks and reports each page's start and stop to
 * VeniLogManager as its visibility changes, keyed by the concrete subclass.
 */
package lsw.basic.core.app;

import lsw.basic.core.base.BaseFragment;
import lsw.veni.log.VeniLogManager;

/**
 * Base of the app's fragments, with page logs on visible and invisible.
 */
public abstract class AppBaseFragment extends BaseFragment {

    /**
     * Empty so that subclasses override only the hooks they need.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        VeniLogManager.getInstance().onStart(getClass());
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        VeniLogManager.getInstance().onStop(getClass());
    }
}
