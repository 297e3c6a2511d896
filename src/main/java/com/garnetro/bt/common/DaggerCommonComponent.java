/*
 * Builds the presenter injection graph from one PresenterModule: Builder.build() creates the
 * component, whose constructor runs initialize once to wrap each module-backed factory in
 * DoubleCheck and hand it to the matching presenter's members injector. The inject overloads then
 * only delegate to those stored injectors, so every field is set before any inject call can run.
 * Because DoubleCheck caches its first value, each API object is created by the module at most
 * once per component and shared by every presenter that receives it; a separately built component
 * holds its own caches.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.api.ArticalDetailPresenter;
import com.garnetro.bt.tab.category.api.ArticalDetailPresenter_MembersInjector;
import com.garnetro.bt.tab.category.api.CategoryService;
import com.garnetro.bt.tab.category.api.CommentService;
import com.garnetro.bt.tab.category.presenter.CategoryArticalPresenter;
import com.garnetro.bt.tab.category.presenter.CategoryArticalPresenter_MembersInjector;
import com.garnetro.bt.tab.category.presenter.CategoryVegetablesPresenter;
import com.garnetro.bt.tab.category.presenter.CategoryVegetablesPresenter_MembersInjector;
import com.garnetro.bt.tab.home.api.CommentApi;
import com.garnetro.bt.tab.home.api.CommentListApi;
import com.garnetro.bt.tab.home.api.HomeApi2;
import com.garnetro.bt.tab.home.api.ReplyApi;
import com.garnetro.bt.tab.home.api.SearchApi;
import com.garnetro.bt.tab.home.presenter.CommentAllPresenter;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter;
import com.garnetro.bt.tab.home.presenter.DetailPresenterMembersInjector;
import com.garnetro.bt.tab.home.presenter.MainSearchPresenter;
import com.garnetro.bt.tab.home.presenter.MainSearchPresenterInjector;
import com.garnetro.bt.tab.home.presenter.ReplyAllPresenter;
import com.garnetro.bt.tab.home.presenter.ReplyAllPresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.TabHomePresenter;
import com.garnetro.bt.tab.home.presenter.TabHomePresenterInjector;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenter;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenterMembersInjector;
import com.garnetro.bt.tab.login.auth.LoginPresenter;
import com.garnetro.bt.tab.login.auth.LoginPresenter_MembersInjector;
import com.garnetro.bt.tab.login.auth.LoginRepository;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonComponent implements PresenterInjector {
  /**
   * Members injectors, one per presenter type; the type parameter, not the field name, tells which
   * presenter each serves, and each is built in initialize from the provider holding that
   * presenter's API.
   */
  private MembersInjector<TabHomePresenter> magazineInjector;

  private MembersInjector<MainSearchPresenter> articleInjector;

  private MembersInjector<CategoryArticalPresenter> categoryListInjector;

  private MembersInjector<LoginPresenter> loginInjector;

  private MembersInjector<VideoDetailPresenter> homeStoreInjector;

  private MembersInjector<CommentAllPresenter> homePresenter;

  private MembersInjector<ReplyAllPresenter> homeBeanInjector;

  private MembersInjector<ArticalDetailPresenter> categoryBeanInjector;

  private MembersInjector<CategoryVegetablesPresenter> categoryPresenter;

  private MembersInjector<ContentDetailPresenter> homeRepositoryInjector;

  /**
   * Providers, each a DoubleCheck around one PresenterModule factory, so the wrapped module method
   * runs on the first get() only and later calls return that same object, even across threads.
   */
  private Provider<HomeApi2> loginPresenterProvider;

  private Provider<CategoryService> categoryInfoProvider;

  private Provider<LoginRepository> loginBeanProvider;

  private Provider<SearchApi> homeStoreProvider;

  private Provider<CommentApi> homeAdapterProvider;

  private Provider<ReplyApi> homeBeanProvider;

  private Provider<CommentService> categoryBeanProvider;

  private Provider<CommentListApi> homeRepositoryProvider;

  private DaggerCommonComponent(Builder builder) {
    // Only Builder.build() calls this private constructor, passing itself, so builder is never
    // null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each provider must be assigned before the injector that reads it on the next line, because
    // create receives the field's current value; this cached HomeApi2 feeds two injectors, for
    // TabHomePresenter and MainSearchPresenter.
    this.loginPresenterProvider = DoubleCheck.provider(HomeProviderFactory.create(builder.appModule));

    this.magazineInjector = TabHomePresenterInjector.create(loginPresenterProvider);

    this.articleInjector = MainSearchPresenterInjector.create(loginPresenterProvider);

    // One cached CategoryService serves both CategoryVegetablesPresenter and
    // CategoryArticalPresenter, so both receive the same instance.
    this.categoryInfoProvider = DoubleCheck.provider(CategoryInfoProviderFactory.create(builder.appModule));

    this.categoryPresenter = CategoryVegetablesPresenter_MembersInjector.create(categoryInfoProvider);

    this.categoryListInjector = CategoryArticalPresenter_MembersInjector.create(categoryInfoProvider);

    this.loginBeanProvider = DoubleCheck.provider(LoginProviderFactory.create(builder.appModule));

    this.loginInjector = LoginPresenter_MembersInjector.create(loginBeanProvider);

    this.homeStoreProvider = DoubleCheck.provider(HomeStoreProviderFactory.create(builder.appModule));

    this.homeStoreInjector = VideoDetailPresenterMembersInjector.create(homeStoreProvider);

    this.homeAdapterProvider = DoubleCheck.provider(HomeAdapterProviderFactory.create(builder.appModule));

    this.homePresenter = DetailPresenterMembersInjector.create(homeAdapterProvider);

    this.homeBeanProvider = DoubleCheck.provider(HomeBeanProviderFactory.create(builder.appModule));

    this.homeBeanInjector = ReplyAllPresenter_MembersInjector.create(homeBeanProvider);

    this.categoryBeanProvider = DoubleCheck.provider(CategoryProviderFactory.create(builder.appModule));

    this.categoryBeanInjector = ArticalDetailPresenter_MembersInjector.create(categoryBeanProvider);

    this.homeRepositoryProvider = DoubleCheck.provider(HomeRepositoryProviderFactory.create(builder.appModule));

    this.homeRepositoryInjector = ContentDetailPresenter_MembersInjector.create(homeRepositoryProvider);
  }

  /**
   * Java picks the inject overload from the argument's compile-time type, so each presenter class
   * reaches its own injector, which fills its members from the cached provider.
   */
  @Override public void inject(TabHomePresenter magazine) {
    magazineInjector.injectMembers(magazine);
  }

  @Override public void inject(MainSearchPresenter article) {
    articleInjector.injectMembers(article);
  }

  @Override public void inject(CategoryArticalPresenter categoryList) {
    categoryListInjector.injectMembers(categoryList);
  }

  @Override public void inject(LoginPresenter login) {
    loginInjector.injectMembers(login);
  }

  @Override public void inject(VideoDetailPresenter homeStore) {
    homeStoreInjector.injectMembers(homeStore);
  }

  @Override public void inject(CommentAllPresenter home) {
    homePresenter.injectMembers(home);
  }

  @Override public void inject(ReplyAllPresenter homeBean) {
    homeBeanInjector.injectMembers(homeBean);
  }

  @Override public void inject(ArticalDetailPresenter categoryBean) {
    categoryBeanInjector.injectMembers(categoryBean);
  }

  @Override public void inject(ContentDetailPresenter homeRepository) {
    homeRepositoryInjector.injectMembers(homeRepository);
  }

  /**
   * Uses the injector built from categoryInfoProvider, the same cached CategoryService that
   * CategoryArticalPresenter receives.
   */
  public void inject(CategoryVegetablesPresenter category) {
    categoryPresenter.injectMembers(category);
  }

  /**
   * Holds the single PresenterModule the component needs; it is obtained only through builder(),
   * since its constructor is private.
   */
  public static final class Builder {
    private PresenterModule appModule;

    private Builder() {
    }

    public PresenterInjector build() {
      // Falls back to a fresh default PresenterModule when appModule was never called, so build()
      // works with no setup; each build() returns a new component with its own caches.
      if (appModule == null) {
        this.appModule = new PresenterModule();
      }
      return new DaggerCommonComponent(this);
    }

    public Builder appModule(PresenterModule appModule) {
      // Passed through Preconditions.checkNotNull before storing; a later call replaces any earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
