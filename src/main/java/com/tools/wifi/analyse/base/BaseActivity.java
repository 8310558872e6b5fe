/*
 * Base for screens that take their presenter from dependency injection: onCreate sets the subclass
 * layout, binds views, lets the subclass inject, attaches itself as the presenter's view,
 * registers with the application's activity list and finally calls onInitView.
 */
package com.tools.wifi.analyse.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tools.wifi.analyse.app.MyApplication;
import com.tools.wifi.analyse.di.component.ActivityComponent;

import javax.inject.Inject;

/** Binds the layout's views and attaches the injected presenter; both are undone on destroy. */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    @Inject
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Injection must come before attachView, because mPresenter is set only by the subclass's
        // injectDependencies; the reverse order would reach a null presenter.
        injectDependencies();
        mPresenter.attachView(this);
        MyApplication.getInstance().addActivity(this);
        // onInitView runs last, so subclasses can rely on bound views and an attached presenter.
        onInitView();
    }

    @Override
    protected void onDestroy() {
        // Detaching first lets the presenter stop work that would otherwise reach the view after
        // it is torn down.
        mPresenter.detachView();
        mUnbinder.unbind();
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        return MyApplication.getAppComponent().activityComponent();
    }

    protected abstract int getLayoutId();

    protected abstract void injectDependencies();

    protected abstract void onInitView();
}
