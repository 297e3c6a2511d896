/*
 * Implements ApiComponent by preparing one memoizing provider per model and one members injector
 * per presenter, all built once when the component is constructed. Models come from ApiModule
 * through its factory classes, each wrapped in DoubleCheck, so the first get() creates the model
 * and later calls return that same instance. Some injectors share a provider: both home presenters
 * use the TabHomeModel provider and both category presenters use the TabCategoryModel provider, so
 * each pair receives the same model object. Each inject method only forwards the presenter to its
 * prepared injector.
 */
package com.garnetro.bt.common;

import com.garnetro.bt.tab.category.modelapi.ArticalDetailModel;
import com.garnetro.bt.tab.category.modelapi.ArticalDetailPresenter;
import com.garnetro.bt.tab.category.modelapi.ArticalDetailPresenter_MembersInjector;
import com.garnetro.bt.tab.category.modelapi.TabCategoryModel;
import com.garnetro.bt.tab.category.presenter.TabArticalPresenter;
import com.garnetro.bt.tab.category.presenter.TabArticalPresenter_MembersInjector;
import com.garnetro.bt.tab.category.presenter.TabCategoryPresenter;
import com.garnetro.bt.tab.category.presenter.TabCategoryPresenter_MembersInjector;
import com.garnetro.bt.tab.home.modelapi.CommentAllModel;
import com.garnetro.bt.tab.home.modelapi.ContentDetailModel;
import com.garnetro.bt.tab.home.modelapi.ReplayAllModel;
import com.garnetro.bt.tab.home.modelapi.TabHomeModel;
import com.garnetro.bt.tab.home.modelapi.VideoDetailModel;
import com.garnetro.bt.tab.home.presenter.CommentAllPresenter;
import com.garnetro.bt.tab.home.presenter.CommentAllPresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter;
import com.garnetro.bt.tab.home.presenter.ContentDetailPresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.ReplayAllPresenter;
import com.garnetro.bt.tab.home.presenter.ReplayAllPresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.TabHomePresenter;
import com.garnetro.bt.tab.home.presenter.TabHomePresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.TabHomeSearchPresenter;
import com.garnetro.bt.tab.home.presenter.TabHomeSearchPresenter_MembersInjector;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenter;
import com.garnetro.bt.tab.home.presenter.VideoDetailPresenter_MembersInjector;
import com.garnetro.bt.tab.login.apimodule.NewActivityModel;
import com.garnetro.bt.tab.login.apimodule.NewActivityPresenter;
import com.garnetro.bt.tab.login.apimodule.NewActivityPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApiComponent implements ApiComponent {
  /**
   * Shared by the TabHomePresenter and TabHomeSearchPresenter injectors; assigned once in
   * initialize and never replaced.
   */
  private Provider<TabHomeModel> tabHomeModelProvider;

  private MembersInjector<TabHomePresenter> tabHomePresenterMembersInjector;

  private MembersInjector<TabHomeSearchPresenter> tabHomeSearchPresenterMembersInjector;

  /**
   * Shared by the TabCategoryPresenter and TabArticalPresenter injectors, so both get the same
   * TabCategoryModel.
   */
  private Provider<TabCategoryModel> tabCategoryModelProvider;

  private MembersInjector<TabCategoryPresenter> tabCategoryPresenterMembersInjector;

  private MembersInjector<TabArticalPresenter> tabArticalPresenterMembersInjector;

  private Provider<NewActivityModel> newActivityModelProvider;

  private MembersInjector<NewActivityPresenter> newActivityPresenterMembersInjector;

  /**
   * Each remaining provider below feeds exactly one presenter injector.
   */
  private Provider<VideoDetailModel> getVideoModelProvider;

  private MembersInjector<VideoDetailPresenter> videoDetailPresenterMembersInjector;

  private Provider<CommentAllModel> getCommentAllModelProvider;

  private MembersInjector<CommentAllPresenter> commentAllPresenterMembersInjector;

  private Provider<ReplayAllModel> getReplayAllModelProvider;

  private MembersInjector<ReplayAllPresenter> replayAllPresenterMembersInjector;

  private Provider<ArticalDetailModel> getArticalDetailModelProvider;

  private MembersInjector<ArticalDetailPresenter> articalDetailPresenterMembersInjector;

  private Provider<ContentDetailModel> getContentDetailModelProvider;

  private MembersInjector<ContentDetailPresenter> contentDetailPresenterMembersInjector;

  /**
   * Private so instances come only from Builder.build, which ensures apiModule is set before
   * initialize reads it.
   */
  private DaggerApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Use the builder when a specific ApiModule must be supplied; otherwise create() is enough.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so a fresh default ApiModule is used.
   */
  public static ApiComponent create() {
    return new Builder().build();
  }

  /**
   * Order matters here: each model provider is assigned before the injectors that capture it,
   * because the injector create calls receive the field's current value. Moving an injector above
   * its provider would hand it null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck turns the per-call factory into a lazily created single instance, which is what
    // makes the @Singleton scope hold within this component.
    this.tabHomeModelProvider =
        DoubleCheck.provider(ApiModule_GetBannerFactory.create(builder.apiModule));

    this.tabHomePresenterMembersInjector =
        TabHomePresenter_MembersInjector.create(tabHomeModelProvider);

    // Reuses the same provider as the line above, so home and search presenters see one
    // TabHomeModel.
    this.tabHomeSearchPresenterMembersInjector =
        TabHomeSearchPresenter_MembersInjector.create(tabHomeModelProvider);

    this.tabCategoryModelProvider =
        DoubleCheck.provider(ApiModule_GetCategoryFactory.create(builder.apiModule));

    this.tabCategoryPresenterMembersInjector =
        TabCategoryPresenter_MembersInjector.create(tabCategoryModelProvider);

    // TabArticalPresenter reuses the category provider rather than a model of its own.
    this.tabArticalPresenterMembersInjector =
        TabArticalPresenter_MembersInjector.create(tabCategoryModelProvider);

    // The provider method is named enterNewactivity in ApiModule, so its factory follows that
    // name.
    this.newActivityModelProvider =
        DoubleCheck.provider(ApiModule_EnterNewactivityFactory.create(builder.apiModule));

    this.newActivityPresenterMembersInjector =
        NewActivityPresenter_MembersInjector.create(newActivityModelProvider);

    this.getVideoModelProvider =
        DoubleCheck.provider(ApiModule_GetVideoModelFactory.create(builder.apiModule));

    this.videoDetailPresenterMembersInjector =
        VideoDetailPresenter_MembersInjector.create(getVideoModelProvider);

    this.getCommentAllModelProvider =
        DoubleCheck.provider(ApiModule_GetCommentAllModelFactory.create(builder.apiModule));

    this.commentAllPresenterMembersInjector =
        CommentAllPresenter_MembersInjector.create(getCommentAllModelProvider);

    this.getReplayAllModelProvider =
        DoubleCheck.provider(ApiModule_GetReplayAllModelFactory.create(builder.apiModule));

    this.replayAllPresenterMembersInjector =
        ReplayAllPresenter_MembersInjector.create(getReplayAllModelProvider);

    this.getArticalDetailModelProvider =
        DoubleCheck.provider(ApiModule_GetArticalDetailModelFactory.create(builder.apiModule));

    this.articalDetailPresenterMembersInjector =
        ArticalDetailPresenter_MembersInjector.create(getArticalDetailModelProvider);

    this.getContentDetailModelProvider =
        DoubleCheck.provider(ApiModule_GetContentDetailModelFactory.create(builder.apiModule));

    this.contentDetailPresenterMembersInjector =
        ContentDetailPresenter_MembersInjector.create(getContentDetailModelProvider);
  }

  /**
   * Works on an already constructed presenter; the model it receives is the same one given to
   * every TabHomeSearchPresenter injected by this component.
   */
  @Override
  public void inject(TabHomePresenter tabHomePresenter) {
    tabHomePresenterMembersInjector.injectMembers(tabHomePresenter);
  }

  @Override
  public void inject(TabHomeSearchPresenter tabHomeSearchPresenter) {
    tabHomeSearchPresenterMembersInjector.injectMembers(tabHomeSearchPresenter);
  }

  /**
   * Shares its TabCategoryModel with presenters passed to the TabArticalPresenter overload.
   */
  @Override
  public void inject(TabCategoryPresenter tabCategoryPresenter) {
    tabCategoryPresenterMembersInjector.injectMembers(tabCategoryPresenter);
  }

  @Override
  public void inject(TabArticalPresenter tabArticalPresenter) {
    tabArticalPresenterMembersInjector.injectMembers(tabArticalPresenter);
  }

  @Override
  public void inject(NewActivityPresenter newActivityPresenter) {
    newActivityPresenterMembersInjector.injectMembers(newActivityPresenter);
  }

  @Override
  public void inject(VideoDetailPresenter videoDetailPresenter) {
    videoDetailPresenterMembersInjector.injectMembers(videoDetailPresenter);
  }

  @Override
  public void inject(CommentAllPresenter commentAllPresenter) {
    commentAllPresenterMembersInjector.injectMembers(commentAllPresenter);
  }

  @Override
  public void inject(ReplayAllPresenter replayAllPresenter) {
    replayAllPresenterMembersInjector.injectMembers(replayAllPresenter);
  }

  @Override
  public void inject(ArticalDetailPresenter articalDetailPresenter) {
    articalDetailPresenterMembersInjector.injectMembers(articalDetailPresenter);
  }

  @Override
  public void inject(ContentDetailPresenter contentDetailPresenter) {
    contentDetailPresenterMembersInjector.injectMembers(contentDetailPresenter);
  }

  /**
   * Collects the optional ApiModule. Calling build more than once yields separate components, each
   * with its own set of model singletons, although they all use the same ApiModule object.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {}

    public ApiComponent build() {
      // A missing module is replaced by a default one, so the constructor never sees null.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerApiComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // Null is rejected here with a NullPointerException rather than quietly replaced, which is
      // what happens only when this method is never called.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
