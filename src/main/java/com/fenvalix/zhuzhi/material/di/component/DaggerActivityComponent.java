/*
 * Implements ActivityComponent by wiring a fixed graph once, in initialize. The graph has an
 * Activity provider from ActivityModule and a DataManager provider that forwards to AppComponent.
 * It also has one provider per presenter type, each reading DataManager from that provider, and
 * one members injector per activity drawing on those presenter providers. Each inject call then
 * only hands the activity to its prebuilt injector. The Builder must receive both an
 * ActivityModule and an AppComponent before build, and every build creates a separate graph with
 * its own cached Activity.
 */
package com.fenvalix.zhuzhi.material.di.component;

import android.app.Activity;

import com.fenvalix.zhuzhi.material.di.module.ActivityModule;
import com.fenvalix.zhuzhi.material.di.module.ActivityModule_ProvideActivityFactory;
import com.fenvalix.zhuzhi.material.model.DataManager;
import com.fenvalix.zhuzhi.material.presenter.CollectionPresenter;
import com.fenvalix.zhuzhi.material.presenter.CollectionPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter;
import com.fenvalix.zhuzhi.material.presenter.EngineeringPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.HistoryPresenter;
import com.fenvalix.zhuzhi.material.presenter.HistoryPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter;
import com.fenvalix.zhuzhi.material.presenter.InformationPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.LoginPresenter;
import com.fenvalix.zhuzhi.material.presenter.LoginPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.MaterialDetailPresenter;
import com.fenvalix.zhuzhi.material.presenter.MaterialDetailPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter;
import com.fenvalix.zhuzhi.material.presenter.MaterialPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.PasswordPresenter;
import com.fenvalix.zhuzhi.material.presenter.PasswordPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.PersonalInfoPresenter;
import com.fenvalix.zhuzhi.material.presenter.PersonalInfoPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.RegisterPresenter;
import com.fenvalix.zhuzhi.material.presenter.RegisterPresenter_Factory;
import com.fenvalix.zhuzhi.material.presenter.ThirdBindPresenter;
import com.fenvalix.zhuzhi.material.presenter.ThirdBindPresenter_Factory;
import com.fenvalix.zhuzhi.material.ui.activity.ChangePersonalInfoActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ChangePersonalInfoActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.ChooseMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ChooseMaterialActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.CollectionActivity;
import com.fenvalix.zhuzhi.material.ui.activity.CollectionActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.EngineeringDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.EngineeringDetailsActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.ForgetPasswordActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ForgetPasswordActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.HistoryActivity;
import com.fenvalix.zhuzhi.material.ui.activity.HistoryActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.InformationDetailActivity;
import com.fenvalix.zhuzhi.material.ui.activity.InformationDetailActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity;
import com.fenvalix.zhuzhi.material.ui.activity.LoginActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity;
import com.fenvalix.zhuzhi.material.ui.activity.MaterialDetailsActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.PersonalInfoActivity;
import com.fenvalix.zhuzhi.material.ui.activity.PersonalInfoActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.RegisterActivity;
import com.fenvalix.zhuzhi.material.ui.activity.RegisterActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.SearchEngineeringActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchEngineeringActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.SearchMaterialActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchMaterialActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.SearchProvinceActivity;
import com.fenvalix.zhuzhi.material.ui.activity.SearchProvinceActivity_MembersInjector;
import com.fenvalix.zhuzhi.material.ui.activity.ThirdBindActivity;
import com.fenvalix.zhuzhi.material.ui.activity.ThirdBindActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<DataManager> getDataManagerProvider;

  /**
   * Shared by the SearchProvince, ChooseMaterial and SearchMaterial injectors. It is not wrapped
   * in DoubleCheck, so sharing the provider does not by itself mean those screens share a
   * presenter instance.
   */
  private Provider<MaterialPresenter> materialPresenterProvider;

  private MembersInjector<SearchProvinceActivity> searchProvinceActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<InformationPresenter> informationPresenterProvider;

  private MembersInjector<InformationDetailActivity> informationDetailActivityMembersInjector;

  private Provider<CollectionPresenter> collectionPresenterProvider;

  private MembersInjector<CollectionActivity> collectionActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<PasswordPresenter> passwordPresenterProvider;

  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

  private Provider<ThirdBindPresenter> thirdBindPresenterProvider;

  private MembersInjector<ThirdBindActivity> thirdBindActivityMembersInjector;

  /**
   * Used by both the PersonalInfoActivity and ChangePersonalInfoActivity injectors.
   */
  private Provider<PersonalInfoPresenter> personalInfoPresenterProvider;

  private MembersInjector<PersonalInfoActivity> personalInfoActivityMembersInjector;

  private MembersInjector<ChangePersonalInfoActivity> changePersonalInfoActivityMembersInjector;

  private MembersInjector<ChooseMaterialActivity> chooseMaterialActivityMembersInjector;

  private Provider<HistoryPresenter> historyPresenterProvider;

  private MembersInjector<HistoryActivity> historyActivityMembersInjector;

  private Provider<MaterialDetailPresenter> materialDetailPresenterProvider;

  private MembersInjector<MaterialDetailsActivity> materialDetailsActivityMembersInjector;

  private MembersInjector<SearchMaterialActivity> searchMaterialActivityMembersInjector;

  /**
   * Used by both the engineering search injector and the engineering details injector.
   */
  private Provider<EngineeringPresenter> engineeringPresenterProvider;

  private MembersInjector<SearchEngineeringActivity> searchEngineeringActivityMembersInjector;

  private MembersInjector<EngineeringDetailsActivity> engineeringDetailsActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerActivityComponent(Builder builder) {
    // Only evaluated when Java assertions are enabled; build already guarantees a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set activityModule and appComponent on the returned Builder, in either order,
   * then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create call captures the provider objects passed to it at
   * that moment, so every provider field is set before any factory or injector that takes it.
   * Moving a line above its inputs would pass null in.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck makes the module's Activity provision run at most once per component; later gets
    // return that same object.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Not cached: every get goes back to AppComponent, so DataManager keeps whatever lifetime the
    // app graph gives it.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Copies the AppComponent into the anonymous factory, so the component keeps no
          // reference to the Builder.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            // If AppComponent returns null, the call fails here with a NullPointerException
            // carrying this message, before the null reaches any presenter.
            return Preconditions.checkNotNull(
                appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp means no field injection runs on the presenter after it is constructed; its DataManager
    // comes only through the provider argument.
    this.materialPresenterProvider =
        MaterialPresenter_Factory.create(
            MembersInjectors.<MaterialPresenter>noOp(), getDataManagerProvider);

    // This screen receives both a presenter provider and the DataManager provider, while most
    // screens here receive only a presenter.
    this.searchProvinceActivityMembersInjector =
        SearchProvinceActivity_MembersInjector.create(materialPresenterProvider, getDataManagerProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp(), getDataManagerProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.informationPresenterProvider =
        InformationPresenter_Factory.create(
            MembersInjectors.<InformationPresenter>noOp(), getDataManagerProvider);

    this.informationDetailActivityMembersInjector =
        InformationDetailActivity_MembersInjector.create(informationPresenterProvider);

    this.collectionPresenterProvider =
        CollectionPresenter_Factory.create(
            MembersInjectors.<CollectionPresenter>noOp(), getDataManagerProvider);

    this.collectionActivityMembersInjector =
        CollectionActivity_MembersInjector.create(collectionPresenterProvider);

    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            MembersInjectors.<RegisterPresenter>noOp(), getDataManagerProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);

    this.passwordPresenterProvider =
        PasswordPresenter_Factory.create(
            MembersInjectors.<PasswordPresenter>noOp(), getDataManagerProvider);

    this.forgetPasswordActivityMembersInjector =
        ForgetPasswordActivity_MembersInjector.create(passwordPresenterProvider);

    this.thirdBindPresenterProvider =
        ThirdBindPresenter_Factory.create(
            MembersInjectors.<ThirdBindPresenter>noOp(), getDataManagerProvider);

    this.thirdBindActivityMembersInjector =
        ThirdBindActivity_MembersInjector.create(thirdBindPresenterProvider);

    this.personalInfoPresenterProvider =
        PersonalInfoPresenter_Factory.create(
            MembersInjectors.<PersonalInfoPresenter>noOp(), getDataManagerProvider);

    this.personalInfoActivityMembersInjector =
        PersonalInfoActivity_MembersInjector.create(personalInfoPresenterProvider);

    // Reuses the PersonalInfo presenter provider rather than a presenter type of its own.
    this.changePersonalInfoActivityMembersInjector =
        ChangePersonalInfoActivity_MembersInjector.create(personalInfoPresenterProvider);

    // Takes the same two inputs as the SearchProvinceActivity injector.
    this.chooseMaterialActivityMembersInjector =
        ChooseMaterialActivity_MembersInjector.create(materialPresenterProvider, getDataManagerProvider);

    this.historyPresenterProvider =
        HistoryPresenter_Factory.create(
            MembersInjectors.<HistoryPresenter>noOp(), getDataManagerProvider);

    this.historyActivityMembersInjector =
        HistoryActivity_MembersInjector.create(historyPresenterProvider);

    this.materialDetailPresenterProvider =
        MaterialDetailPresenter_Factory.create(
            MembersInjectors.<MaterialDetailPresenter>noOp(), getDataManagerProvider);

    this.materialDetailsActivityMembersInjector =
        MaterialDetailsActivity_MembersInjector.create(materialDetailPresenterProvider);

    // Takes the material presenter provider alone, without the DataManager provider.
    this.searchMaterialActivityMembersInjector =
        SearchMaterialActivity_MembersInjector.create(materialPresenterProvider);

    this.engineeringPresenterProvider =
        EngineeringPresenter_Factory.create(
            MembersInjectors.<EngineeringPresenter>noOp(), getDataManagerProvider);

    this.searchEngineeringActivityMembersInjector =
        SearchEngineeringActivity_MembersInjector.create(engineeringPresenterProvider);

    // Shares the engineering presenter provider with the search screen above.
    this.engineeringDetailsActivityMembersInjector =
        EngineeringDetailsActivity_MembersInjector.create(engineeringPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    // The first call runs ActivityModule's provision; later calls return the cached object.
    return provideActivityProvider.get();
  }

  @Override
  public void inject(SearchProvinceActivity activity) {
    // Delegates to the injector built in initialize; every inject overload below follows this
    // pattern and differs only in which injector field it uses.
    searchProvinceActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InformationDetailActivity activity) {
    informationDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CollectionActivity activity) {
    collectionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    forgetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ThirdBindActivity activity) {
    thirdBindActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalInfoActivity activity) {
    personalInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChangePersonalInfoActivity activity) {
    changePersonalInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseMaterialActivity activity) {
    chooseMaterialActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HistoryActivity activity) {
    historyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MaterialDetailsActivity activity) {
    materialDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchMaterialActivity activity) {
    searchMaterialActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchEngineeringActivity activity) {
    searchEngineeringActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EngineeringDetailsActivity activity) {
    engineeringDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with a NullPointerException
   * and returns the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run before construction, so a component never exists with a missing input.
     */
    public ActivityComponent build() {
      // A missing input is reported here as an IllegalStateException naming the class, instead of
      // failing later during provision.
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call builds a fresh component, so the DoubleCheck cache and every provider belong to
      // that one build.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Calling a setter again replaces the earlier value; build uses whichever was set last.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
