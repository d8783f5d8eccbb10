/*
 * Fragment base that builds its delegate by reflection in onCreate, after the base class logs the
 * page. Because onCreate comes before the view hooks, the delegate already exists when they run.
 */
package com.fenbelix.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A {@link BaseFragment} that keeps a delegate object made from {@link #getDelegateClass()}.
 */
public abstract class BaseDelegateFragment<T> extends BaseFragment {

    protected T mDelegate;

    protected abstract Class<T> getDelegateClass();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The delegate class needs an accessible no-argument constructor. Any failure to build
            // it becomes an IllegalStateException.
            mDelegate = getDelegateClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make the delegate " + getDelegateClass(), e);
        }
    }
}
