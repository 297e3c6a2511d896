/*
 * Shows an element's src image in a full-width child ImageView loaded by Glide. render runs from
 * the ElementView constructor and picks the source. For ebooks it uses a file under a per-book,
 * per-token folder on external storage and falls back to the link. Otherwise, when isLoad is set,
 * it uses a cached JPEG under the app's external files dir, found by the MD5 of the book name and
 * of the link, and falls back to the link. Without a non-empty src nothing is added.
 */
package com.garnetro.bt.utils.WebText;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnetro.bt.App;
import com.garnetro.bt.utils.CommonUtils;
import com.bumptech.glide.Glide;

import java.io.File;

import org.jsoup.nodes.Element;

public class ImageView extends ElementView {


    private static final String TAG = ImageView.class.getSimpleName();
    String token = App.getInstance().getToken();
    private String userToken = CommonUtils.md5(token);

    protected ImageView(Context context, AttributeSet attrs, Element element) {
        super(context, attrs, element);
    }

    public ImageView(Context context, Element element, int color, int progress, boolean isLoad, String bookName, int page, boolean isEbook) {
        super(context, element, color, progress, isLoad, bookName, page, isEbook);
    }

    @Override
    public void render(int color, int progress, boolean isLoad, String bookName, int page, boolean isEbook) {
        Log.d(TAG, "I am image view");

        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        android.widget.ImageView imageView = new android.widget.ImageView(getContext());

        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bottom padding of 45 is in raw pixels, unlike the dp values that the other views
        // convert with Utils.dpToPx.
        imageView.setPadding(0, 0, 0, 45);

        String link = getLink();

        // getLink gives null when there is no element and, through jsoup's attr, an empty string
        // when src is absent; in both cases no ImageView is added.
        if (!TextUtils.isEmpty(link)) {
            if (isEbook) {
                // render() runs from the super constructor, before the field initializers
                String tokenDir = userToken != null ? userToken : CommonUtils.md5(App.getInstance().getToken());
                // Ebook images are looked up in a per-book, per-token folder. For example,
                // bookName "b" and page 3 give .../garnetro/Ebook/b/<md5 of token>/b-3, and
                // the link is resolved inside it. When that file is missing, the link itself is
                // loaded.
                String path = Environment.getExternalStorageDirectory() + "/garnetro/Ebook/" + bookName + "/" + tokenDir + "/" + bookName + "-" + page;
                File newFile = new File(path, link);
                if (newFile.exists()) {
                    // file2Uri is given an empty folder name here, while the cached-file branch
                    // passes the MD5 of the book name.
                    Uri localUri = CommonUtils.file2Uri(getContext(),"",newFile);
                    Glide.with(getContext()).load(localUri).into(imageView);
                } else {
                    Glide.with(getContext()).load(link).into(imageView);
                }
                // Adjusting view bounds lets the wrap-content height follow the image's aspect
                // ratio.
                imageView.setAdjustViewBounds(true);
                addView(imageView);
            } else {
                if (isLoad) {
                    String md5 = CommonUtils.md5(link);
                    String bookName_md5 = CommonUtils.md5(bookName);
                    // For example, bookName "b" and link "x" give <external files
                    // dir>/garnetro/origin/<md5 of b>/<md5 of x>.jpeg. There is no exists() check
                    // here; whether the cache is used depends only on file2Uri returning a
                    // non-null Uri.
                    File file = new File(getContext().getExternalFilesDir(null).getPath() + "/garnetro/origin/" + bookName_md5 + "/" + md5 + ".jpeg");

                    Uri uri = CommonUtils.file2Uri(getContext(), bookName_md5, file);
                    if (uri != null) {
                        try {
                            glideLoadImage(getContext(), uri, imageView);
                        } catch (OutOfMemoryError error) {
                            Log.e("sss", "----这里是杂志原生内容部分，发生了oom-----");
                        }
                    } else {
                        glideLoadImage(getContext(), link, imageView);
                    }
                } else {
                    glideLoadImage(getContext(), link, imageView);
                }
                imageView.setAdjustViewBounds(true);
                addView(imageView);
            }
        }
    }

    public String getLink() {
        return getElement() == null ? null : getElement().attr("src");
    }

    /**
     * Both glideLoadImage overloads skip loading when the source is empty or null, which leaves
     * the ImageView blank.
     */
    private void glideLoadImage(Context context, String uri, android.widget.ImageView imageView) {
        if (!TextUtils.isEmpty(uri)) {
            Glide.with(context).load(uri).into(imageView);
        }

    }

    private void glideLoadImage(Context context, Uri uri, android.widget.ImageView imageView) {
        if (uri != null) {
            Glide.with(context).load(uri).into(imageView);
        }

    }
}
