/*
 * Implements FragmentComponent with the same wiring as the activity graph, but for four fragments.
 * FragmentModule supplies the cached Activity, AppComponent supplies DataManager on each request,
 * and each fragment's injector draws from a presenter provider built here. The two graphs share
 * nothing except the objects AppComponent returns.
 */
package com.fenvalix.zhuzhi.material.di.component;

import android.app.Activity;

import com.fenvalix.zhuzhi.material.di.module.FragmentModule;
import com.fenvalix.zhuzhi.material.di.module.FragmentModule_ProvideActivityFactory;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.MinePresenter;
import com.fenvalix.zhuzhi.material.presenter.MinePresenter_Factory;
import com.fenvalix.zhuzhi.material.ui.fragment.EngineeringFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.EngineeringFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.fragment.InformationFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.InformationFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.fragment.MaterialTreeFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.MaterialTreeFragment_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.fragment.MineFragment;
import com.fenvalix.zhuzhi.material.ui.fragment.MineFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Field order follows initialize: each presenter provider comes before the injector built from it.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<DataManager> getDataManagerProvider;

  private Provider<InformationPresenter> informationPresenterProvider;

  private MembersInjector<InformationFragment> informationFragmentMembersInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<EngineeringPresenter> engineeringPresenterProvider;

  private MembersInjector<EngineeringFragment> engineeringFragmentMembersInjector;

  private Provider<MaterialPresenter> materialPresenterProvider;

  private MembersInjector<MaterialTreeFragment> materialTreeFragmentMembersInjector;

  /**
   * Reached only through build, after both inputs are checked; initialize runs here, before any
   * getter or inject call can happen.
   */
  private DaggerFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before the injectors that take them, because each create call captures
   * the references passed at that moment.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches FragmentModule's Activity for the life of this component instance.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    // Forwards every request to AppComponent, and turns a null result into a NullPointerException
    // with the message below.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each presenter factory gets a noOp members injector, so the DataManager provider is its only
    // input.
    this.informationPresenterProvider =
        InformationPresenter_Factory.create(
            MembersInjectors.<InformationPresenter>noOp(), getDataManagerProvider);

    this.informationFragmentMembersInjector =
        InformationFragment_MembersInjector.create(informationPresenterProvider);

    this.minePresenterProvider =
        MinePresenter_Factory.create(MembersInjectors.<MinePresenter>noOp(), getDataManagerProvider);

    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(minePresenterProvider);

    this.engineeringPresenterProvider =
        EngineeringPresenter_Factory.create(
            MembersInjectors.<EngineeringPresenter>noOp(), getDataManagerProvider);

    this.engineeringFragmentMembersInjector =
        EngineeringFragment_MembersInjector.create(engineeringPresenterProvider);

    this.materialPresenterProvider =
        MaterialPresenter_Factory.create(
            MembersInjectors.<MaterialPresenter>noOp(), getDataManagerProvider);

    // Only the material tree fragment also receives the DataManager provider directly, alongside
    // its presenter.
    this.materialTreeFragmentMembersInjector =
        MaterialTreeFragment_MembersInjector.create(materialPresenterProvider, getDataManagerProvider);
  }

  @Override
  public Activity getActivity() {
    // The first call runs FragmentModule's provision; later calls return the same cached Activity.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(InformationFragment fragment) {
    // Each inject overload passes the fragment to the injector prepared in initialize.
    informationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EngineeringFragment fragment) {
    engineeringFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MaterialTreeFragment fragment) {
    materialTreeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever required input is unset, checking the fragment
     * module first.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(
            FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Null is rejected immediately with a NullPointerException; calling again overwrites the
     * earlier module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
