/*
 * Wires EBookDirectoryActivity's bound fields and its back-icon click to views found under a
 * source view, and clears them again. The constructor looks up each required view by id, casts it
 * to the field's type, and sends icon_back clicks through a DebouncingOnClickListener to
 * target.onClick. unbind works once: a second call throws IllegalStateException, and after the
 * first the fields are null and the back icon has no listener.
 */
package com.garnetro.bt.tab.home.ebook;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class EBookDirectoryActivity_ViewBinding implements Unbinder {

    private EBookDirectoryActivity target;
    private View iconBackView;

    /**
     * findRequiredView throws if an id is not under source, so the layout must contain every bound
     * view; the description strings name the field in that error.
     */
    public EBookDirectoryActivity_ViewBinding(EBookDirectoryActivity target, View source) {
        this.target = target;

        target.ebook_dir_con = Utils.findRequiredViewAsType(source, R.id.ebook_dir_con, "field 'ebook_dir_con'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.img_magazine = Utils.findRequiredViewAsType(source, R.id.img_magazine, "field 'img_magazine'", ImageView.class);
        target.image_back = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'image_back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.img_card_con = Utils.findRequiredViewAsType(source, R.id.img_card_con, "field 'img_card_con'", CardView.class);
        target.magazine_intro = Utils.findRequiredViewAsType(source, R.id.magazine_intro, "field 'magazine_intro'", TextView.class);
        target.magazine_author = Utils.findRequiredViewAsType(source, R.id.magazine_author, "field 'magazine_author'", TextView.class);
        target.maga_text_con = Utils.findRequiredViewAsType(source, R.id.maga_text_con, "field 'maga_text_con'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
        target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
        // The view is kept separately so unbind can remove its listener after the field has been
        // nulled.
        iconBackView = view;
        // Debouncing ignores clicks that follow too closely, so a quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EBookDirectoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ebook_dir_con = null;
        target.scrollView = null;
        target.img_magazine = null;
        target.image_back = null;
        target.title = null;
        target.img_card_con = null;
        target.magazine_intro = null;
        target.magazine_author = null;
        target.maga_text_con = null;
        target.icon_back = null;

        iconBackView.setOnClickListener(null);
        iconBackView = null;


    }
}
