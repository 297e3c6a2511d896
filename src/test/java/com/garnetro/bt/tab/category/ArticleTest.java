/*
 * Exercises the article screens against the test backend: a category's paged list, the article
 * page loaded into a WebView with the user's token, collecting and uncollecting, comments sent
 * through the page's JavaScript bridge, sharing, and back navigation. openList and openArticle
 * build the same intents the app uses, and each test reads state from the activities' fields and
 * from the backend store. Comments go through the comment helper, which calls the page's bridge by
 * reflection and then fills and sends the input box.
 */
package com.garnetro.bt.tab.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Articles: a category's paged list, the article page, its collect state and its comments. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleTest {
    /**
     * Reset before each test and used to check the rows the app writes and to build the page URL
     * base.
     */
    private BackendServer backend;

    @Before
    public void backend() {
        backend = Screens.backend();
    }

    /** As the article categories page opens a category. */
    private static CategoryArticalListActivity openList(int category) {
        // The category travels as an int extra named number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryArticalListActivity.class).putExtra("number", category);
        return Screens.open(CategoryArticalListActivity.class, intent).get();
    }

    /** As the article list opens an article. */
    private static ArticalDetailActivity openArticle(String number) {
        // The article's number travels as a string extra named directoryNumber.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalDetailActivity.class).putExtra("directoryNumber", number);
        ArticalDetailActivity article = Screens.open(ArticalDetailActivity.class, intent).get();
        // The short settle lets the page start loading before the caller inspects the WebView.
        Screens.settle(300);
        return article;
    }

    @Test
    public void listPagesToTheEndAndOpensAnArticle() {
        CategoryArticalListActivity list = openList(2);
        // Category 2 holds exactly two articles on its first page.
        Screens.until(() -> list.adapter.getItemCount() == 2);
        Screens.show(list, "article_list");
        list.refreshLayout.startLoadMore();
        // The load-more for page two only produces the end-of-list toast and adds no rows, as the
        // count check below shows.
        Screens.until(() -> "没有更多内容啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.adapter.getItemCount());

        Screens.tap(list, "如何挑选新鲜的鱼");
        Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row opens the detail with that row's number, R009.
        assertEquals("R009", opened.getStringExtra("directoryNumber"));
    }

    /** A category without articles stays empty, with no end-of-list notice on its first page. */
    @Test
    public void emptyCategory() {
        CategoryArticalListActivity list = openList(3);
        Screens.settle(500);
        assertEquals(0, list.adapter.getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageCollectAndComment() throws Exception {
        Screens.signIn();
        ArticalDetailActivity article = openArticle("R012");
        String url = Shadows.shadowOf(article.webView).getLastLoadedUrl();
        // The URL carries the article number and then a token parameter, so a signed-in user's
        // page is built from the backend base plus both values.
        assertTrue(url, url.startsWith(backend.base() + "/H5InApp/articleDetail.html?number=R012&token="));
        // The page is fetched directly with OkHttp to check the served HTML, since the shadowed
        // WebView does not render it; try-with-resources closes the response.
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = page.body().string();
            assertTrue(html, html.contains("<h1>厨房收纳小妙招</h1>") && html.contains("锅具竖着收纳"));
        }
        // Status 2 is the state the first tap turns into a successful collect.
        Screens.until(() -> article.collectionStatus == 2);
        Screens.show(article, "article");

        article.icon_shoucang.performClick();
        Screens.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject collected = backend.store.find("article_collections", "number", "R012");
        // The collection row belongs to user id 1, the signed-in user.
        assertEquals(1, collected.get("userId").getAsInt());
        article.icon_shoucang.performClick();
        Screens.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap removes the row instead of adding a duplicate.
        assertNull(backend.store.find("article_collections", "number", "R012"));

        // huifu false asks for a top-level comment rather than a reply.
        comment(article, "{\"huifu\":false}", "写得真好");
        Screens.until(() -> backend.store.find("home_comments", "content", "写得真好") != null);
        // The stored comment is tied to the article's number.
        assertEquals("R012", backend.store.find("home_comments", "content", "写得真好").get("directoryNumber").getAsString());
        // The input box is cleared once the comment is sent.
        Screens.until(() -> article.keyboardLayout.getInputEditText().getText().length() == 0);
    }

    /** Opened offline, the article loads on reload, and its comment box posts as on a direct open. */
    @Test
    public void commentAfterOfflineReload() throws Exception {
        Screens.signIn();
        Screens.network(false);
        ArticalDetailActivity article = openArticle("R012");
        // Opened offline, the article shows its no-network page instead of the content.
        assertEquals(View.VISIBLE, article.noNetPage.getVisibility());
        Screens.network(true);
        article.reload.performClick();
        Screens.settle(300);
        comment(article, "{\"huifu\":false}", "收藏了");
        Screens.until(() -> backend.store.find("home_comments", "content", "收藏了") != null);
    }

    /** With the server down, a comment and a reply to a comment that fail each say so. */
    @Test
    public void failedCommentAndReplySaySo() throws Exception {
        Screens.signIn();
        ArticalDetailActivity article = openArticle("R012");
        Screens.serverDown();
        comment(article, "{\"huifu\":false}", "写得真好");
        // Each failed send shows exactly one toast, so the count is 1 after the comment and 2
        // after the reply.
        Screens.until(() -> ShadowToast.shownToastCount() == 1);
        // huifu true with an id makes this a reply to comment 1.
        comment(article, "{\"huifu\":true,\"id\":1}", "同意");
        Screens.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("没有网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    /** The page asks for the input box, as its comment or reply button does, and the text is sent. */
    private static void comment(ArticalDetailActivity article, String pop, String text) throws Exception {
        // The bridge is the object the activity registered on the WebView under this JavaScript
        // interface name.
        Object bridge = Shadows.shadowOf(article.webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        // getMethod finds only public methods, but the bridge's class itself may not be public, so
        // invoke needs setAccessible to avoid an IllegalAccessException.
        send.setAccessible(true);
        // The pop message with its JSON argument is what opens the input box, as the page's own
        // buttons would.
        send.invoke(bridge, "pop", pop, "");
        // The box has to be shown before the text is set and the send button clicked.
        Screens.settle(100);
        article.keyboardLayout.getInputEditText().setText(text);
        article.keyboardLayout.sendButton.performClick();
    }

    /** The share link names the article alone, none of the sharer's sign-in; a Weibo share carries the article's icon. */
    @Test
    public void shareLinkNamesTheArticleOnly() throws Exception {
        Screens.signIn();
        ArticalDetailActivity article = openArticle("R012");
        article.icon_share.performClick();
        Screens.until(() -> Screens.dialog() != null);
        // The link ends with the article number alone, with no token appended after it.
        assertTrue(article.shareUrl, article.shareUrl.endsWith("&number=R012"));
        ShadowDialog.getLatestDialog().findViewById(R.id.share_sina).performClick();
        // The Weibo share fails under the test, but the thumbnail is still prepared beforehand.
        Screens.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(article.shareThumb);
    }

    /** Back first steps back through the pages opened inside the article, then closes it. */
    @Test
    public void backStepsThroughThePageFirst() {
        ArticalDetailActivity article = openArticle("R012");
        // the article's page, then a link followed inside it
        ShadowWebView page = Shadows.shadowOf(article.webView);
        // Two history entries make canGoBack true for the first back press.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory(backend.base() + "/H5InApp/articleDetail.html?number=R009");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(article.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The first back press calls goBack once and reports the key as handled without finishing.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(article.isFinishing());
        assertTrue(article.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // With no page left to go back to, the second press finishes the activity.
        assertTrue(article.isFinishing());
    }

    @Test
    public void guestCollectOpensLogin() {
        ArticalDetailActivity article = openArticle("R009");
        Screens.until(() -> article.collectionStatus == 2);
        // With no sign-in, the collect tap sends a guest to the login screen.
        article.icon_shoucang.performClick();
        Screens.until(() -> Shadows.shadowOf(article).peekNextStartedActivity() != null);
        Intent login = Shadows.shadowOf(article).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The article stays open behind the login screen.
        assertNotNull(article.findViewById(R.id.webView));
    }
}
