/*
 * Fills the header holder's ten view fields (one RecyclerImageView, seven TextViews and two
 * LinearLayouts) by id from the header row view. The constructor does all lookups at once, so the
 * holder is fully wired before any bind code reads it. unbind clears target first and then nulls
 * each field, so the holder stops referencing the row's views and a second call throws.
 */
package com.garnetro.bt.tab.home.ebook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.RecyclerImageView;

public class EBookCookAdapter$onEbookHeadHolder_ViewBinding implements Unbinder {
  private EBookCookAdapter.onEbookHeadHolder target;

  public EBookCookAdapter$onEbookHeadHolder_ViewBinding(EBookCookAdapter.onEbookHeadHolder target,
      View source) {
    this.target = target;

    // The field headView maps to id imageHead, so field name and id differ here; renaming either
    // side must update this line.
    target.headView = Utils.findRequiredViewAsType(source, R.id.imageHead, "field 'headView'", RecyclerImageView.class);
    target.content_name = Utils.findRequiredViewAsType(source, R.id.content_name, "field 'content_name'", TextView.class);
    target.content_intro = Utils.findRequiredViewAsType(source, R.id.content_intro, "field 'content_intro'", TextView.class);
    target.content_auther = Utils.findRequiredViewAsType(source, R.id.content_auther, "field 'content_auther'", TextView.class);
    target.text_nanyi = Utils.findRequiredViewAsType(source, R.id.text_nanyi, "field 'text_nanyi'", TextView.class);
    target.text_shijian = Utils.findRequiredViewAsType(source, R.id.text_shijian, "field 'text_shijian'", TextView.class);
    target.text_kouwei = Utils.findRequiredViewAsType(source, R.id.text_kouwei, "field 'text_kouwei'", TextView.class);
    target.preamble = Utils.findRequiredViewAsType(source, R.id.preamble, "field 'preamble'", TextView.class);
    target.cook_qingdan_con = Utils.findRequiredViewAsType(source, R.id.cook_qingdan_con, "field 'cook_qingdan_con'", LinearLayout.class);
    target.cook_qingdan = Utils.findRequiredViewAsType(source, R.id.cook_qingdan, "field 'cook_qingdan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EBookCookAdapter.onEbookHeadHolder target = this.target;
    // Guards against unbinding twice: only the first call finds a non-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.content_name = null;
    target.content_intro = null;
    target.content_auther = null;
    target.text_nanyi = null;
    target.text_shijian = null;
    target.text_kouwei = null;
    target.preamble = null;
    target.cook_qingdan_con = null;
    target.cook_qingdan = null;
  }
}
