/*
 * Attaches the six child views of an e-book directory cell (cover, title, two overlays, container
 * and lock icon) to an EBookDirectoryHolder, and sets those fields back to null on unbind. The
 * holder constructor calls ButterKnife.bind, which runs this binding. Unbinding twice throws,
 * because target is cleared on the first call.
 */
package com.garnetro.bt.tab.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class CategoryArticalAdapter$EBookDirectoryHolder_ViewBinding implements Unbinder {
  private CategoryArticalAdapter.EBookDirectoryHolder target;

  public CategoryArticalAdapter$EBookDirectoryHolder_ViewBinding(CategoryArticalAdapter.EBookDirectoryHolder target, View source) {
    this.target = target;

    // Every id listed here must exist in layout_ebook_directory_item, or building the holder
    // fails.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.yinying = Utils.findRequiredViewAsType(source, R.id.yinying, "field 'yinying'", ImageView.class);
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", RelativeLayout.class);
    target.icon_suozi = Utils.findRequiredViewAsType(source, R.id.icon_suozi, "field 'icon_suozi'", ImageView.class);
    target.yinying_two = Utils.findRequiredViewAsType(source, R.id.yinying_two, "field 'yinying_two'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryArticalAdapter.EBookDirectoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.text = null;
    target.yinying = null;
    target.con = null;
    target.icon_suozi = null;
    target.yinying_two = null;
  }
}
