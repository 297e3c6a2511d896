package com.garnetro.bt.tab.category.api;

public final class ArticalDetailPresenter_MembersInjector
        implements a.a_2<ArticalDetailPresenter> {
    private final javax.a.a_2<CommentService> provider;

    public ArticalDetailPresenter_MembersInjector(javax.a.a_2<CommentService> provider) {
        // This only runs with assertions enabled. Otherwise a null provider shows up later as a
        // NullPointerException in a().
        assert provider != null;
        this.provider = provider;
    }

    public static a.a_2<ArticalDetailPresenter> create(javax.a.a_2<CommentService> provider) {


        return new ArticalDetailPresenter_MembersInjector(provider);
    }

    @Override
    public void a(ArticalDetailPresenter instance) {
        // Checked here so the error carries a message, rather than failing at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.commentService = this.provider.b();
    }
}
