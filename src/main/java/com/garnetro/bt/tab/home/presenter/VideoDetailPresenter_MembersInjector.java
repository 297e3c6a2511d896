/*
 * Dagger members injector for VideoDetailPresenter that assigns its videoDetailModel field from a
 * VideoDetailModel provider. The instance method rejects a null target with a NullPointerException
 * before writing the field. The static injectVideoDetail writes the field from a provider passed
 * at call time.
 */
package com.garnetro.bt.tab.home.presenter;

import com.garnetro.bt.tab.home.modelapi.VideoDetailModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailPresenter_MembersInjector
    implements MembersInjector<VideoDetailPresenter> {
  private final Provider<VideoDetailModel> videoDetailModelProvider;

  public VideoDetailPresenter_MembersInjector(
      final Provider<VideoDetailModel> videoDetailModelProvider) {
    // Checked only when the JVM has assertions enabled; otherwise a null provider is stored and
    // fails later on get().
    assert videoDetailModelProvider != null;
    this.videoDetailModelProvider = videoDetailModelProvider;
  }

  public static MembersInjector<VideoDetailPresenter> create(
      final Provider<VideoDetailModel> videoDetailModelProvider) {
    return new VideoDetailPresenter_MembersInjector(videoDetailModelProvider);
  }

  @Override
  public void injectMembers(final VideoDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so repeated injection may replace the model with a
    // different object.
    instance.videoDetailModel = this.videoDetailModelProvider.get();
  }

  public static void injectVideoDetail(final VideoDetailPresenter instance,
      final Provider<VideoDetailModel> videoDetailModelProvider) {
    instance.videoDetailModel = videoDetailModelProvider.get();
  }
}
