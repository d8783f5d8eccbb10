package lsw.basic.core.mvp;

@SuppressWarnings("unused")
public abstract class AppPresenter<V extends AppView> implements MVP.Presenter{
    protected final V mvpView;

    /**
     * Both lifecycle hooks below are empty, so a subclass overrides only those it needs.
     */
    public AppPresenter(V mvpView){
        this.mvpView = mvpView;
    }

    @Override
    public void onStart() {
        // Override by the subclasses
    }

    @Override
    public void onStop() {
        // Override by the subclasses
    }
}
