/*
 * Wraps owner.execute() as a Runnable, so that work runs on whatever thread or handler the
 * Runnable is handed to.
 */
package com.garnetro.bt.tab.mine;

final class SuggestFeedbackRunnable implements Runnable {
  private final SuggestFeedbackActivity$2 owner;

  private SuggestFeedbackRunnable(SuggestFeedbackActivity$2 owner) {
    this.owner = owner;
  }

  public static Runnable create(SuggestFeedbackActivity$2 owner) {
    return new SuggestFeedbackRunnable(owner);
  }

  @Override
  public void run() {
    owner.execute();
  }
}
