/*
 * Wires each view field of MainSearchActivity to a view under the given root by resource id,
 * casting each one to the field's declared class, and releases them in unbind. The constructor
 * must run before the activity reads any of these fields. unbind nulls every field the constructor
 * set, in the same order.
 */
package com.garnetro.bt.tab.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.flowlayout.FlowTagLayout;

public class MainSearchActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fields. unbind sets it to null, which marks the bindings as
     * cleared.
     */
    private MainSearchActivity target;

    public MainSearchActivity_ViewBinding(MainSearchActivity target, View source) {
        this.target = target;

        // Several ids differ from their field names: here search binds seatchEdit and
        // search_quxiao binds btn_quxiao. A layout rename therefore has to be matched on the id
        // side, not the field side.
        target.seatchEdit = Utils.findRequiredViewAsType(source, R.id.search, "field 'seatchEdit'", EditText.class);
        target.btn_quxiao = Utils.findRequiredViewAsType(source, R.id.search_quxiao, "field 'btn_quxiao'", TextView.class);
        // The id search_inout_icon_delete binds btn_null, and the field name gives no hint of it,
        // so look the view up by this id when changing the layout.
        target.btn_null = Utils.findRequiredViewAsType(source, R.id.search_inout_icon_delete, "field 'btn_null'", ImageView.class);
        // Both tag fields use the project's FlowTagLayout. The layout must declare that class for
        // these ids, or the typed lookup fails.
        target.hotTagLayout = Utils.findRequiredViewAsType(source, R.id.hot_flow_layout, "field 'hotTagLayout'", FlowTagLayout.class);
        target.hisTagLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'hisTagLayout'", FlowTagLayout.class);
        target.flow_qingkong = Utils.findRequiredViewAsType(source, R.id.flow_qingkong, "field 'flow_qingkong'", TextView.class);
        // search_title is bound as a RelativeLayout and icon_back as an ImageView. Changing either
        // view's type in the layout means changing the class argument here and the field type in
        // the activity.
        target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", RelativeLayout.class);
        target.icon_back = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'icon_back'", ImageView.class);
        target.zonghe = Utils.findRequiredViewAsType(source, R.id.zonghe, "field 'zonghe'", LinearLayout.class);
        target.shoucang = Utils.findRequiredViewAsType(source, R.id.shoucang, "field 'shoucang'", LinearLayout.class);
        target.liulan = Utils.findRequiredViewAsType(source, R.id.liulan, "field 'liulan'", LinearLayout.class);
        // The id searchpager binds the ScrollView field scrollView, while the similar id
        // search_pager two lines below binds the ViewPager. Swapping them would fail the type
        // check.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.searchpager, "field 'scrollView'", ScrollView.class);
        target.detailpage = Utils.findRequiredViewAsType(source, R.id.detailpage, "field 'detailpage'", LinearLayout.class);
        target.search_pager = Utils.findRequiredViewAsType(source, R.id.search_pager, "field 'search_pager'", ViewPager.class);
        // noNetPage and reload are looked up like every other field; this binding sets no
        // visibility or listeners on them.
        target.noNetPage = Utils.findRequiredViewAsType(source, R.id.noNetPage, "field 'noNetPage'", LinearLayout.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
        // ll_one through ll_four are bound as RelativeLayouts. The item fields that follow come in
        // four sets named one to four.
        target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", RelativeLayout.class);
        target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", RelativeLayout.class);
        target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", RelativeLayout.class);
        target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", RelativeLayout.class);
        // Each set binds a head ImageView and then name and attention TextViews. Sets one to four
        // repeat this pattern, so another set would need all three ids in the layout and three
        // more lines here and in unbind.
        target.one_item_head = Utils.findRequiredViewAsType(source, R.id.one_item_head, "field 'one_item_head'", ImageView.class);
        target.one_item_name = Utils.findRequiredViewAsType(source, R.id.one_item_name, "field 'one_item_name'", TextView.class);
        target.one_item_attention = Utils.findRequiredViewAsType(source, R.id.one_item_attention, "field 'one_item_attention'", TextView.class);
        target.two_item_head = Utils.findRequiredViewAsType(source, R.id.two_item_head, "field 'two_item_head'", ImageView.class);
        target.two_item_name = Utils.findRequiredViewAsType(source, R.id.two_item_name, "field 'two_item_name'", TextView.class);
        target.two_item_attention = Utils.findRequiredViewAsType(source, R.id.two_item_attention, "field 'two_item_attention'", TextView.class);
        target.three_item_head = Utils.findRequiredViewAsType(source, R.id.three_item_head, "field 'three_item_head'", ImageView.class);
        target.three_item_name = Utils.findRequiredViewAsType(source, R.id.three_item_name, "field 'three_item_name'", TextView.class);
        target.three_item_attention = Utils.findRequiredViewAsType(source, R.id.three_item_attention, "field 'three_item_attention'", TextView.class);
        target.four_item_head = Utils.findRequiredViewAsType(source, R.id.four_item_head, "field 'four_item_head'", ImageView.class);
        target.four_item_name = Utils.findRequiredViewAsType(source, R.id.four_item_name, "field 'four_item_name'", TextView.class);
        target.four_item_attention = Utils.findRequiredViewAsType(source, R.id.four_item_attention, "field 'four_item_attention'", TextView.class);
        // btnMore is bound as a LinearLayout, so only View and LinearLayout methods apply to it.
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", LinearLayout.class);
        // The three seatch_result fields use that spelling in both the field and the id, so the
        // two must change together.
        target.seatch_result_one = Utils.findRequiredViewAsType(source, R.id.seatch_result_one, "field 'seatch_result_one'", TextView.class);
        target.seatch_result_two = Utils.findRequiredViewAsType(source, R.id.seatch_result_two, "field 'seatch_result_two'", TextView.class);
        target.seatch_result_three = Utils.findRequiredViewAsType(source, R.id.seatch_result_three, "field 'seatch_result_three'", TextView.class);
        target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
        target.instead_edit = Utils.findRequiredViewAsType(source, R.id.instead_edit, "field 'instead_edit'", TextView.class);
        target.recy_daren = Utils.findRequiredViewAsType(source, R.id.recy_daren, "field 'recy_daren'", LinearLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.adv_img = Utils.findRequiredViewAsType(source, R.id.adv_img, "field 'adv_img'", ImageView.class);
        // con is bound last here, and unbind also clears it last.
        target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainSearchActivity target = this.target;
        // Calling unbind twice throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the binding keeps no reference to the activity
        // afterwards. The local copy keeps the activity reachable for the nulling below.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity must not touch
        // these views after unbind.
        target.seatchEdit = null;
        target.btn_quxiao = null;
        target.btn_null = null;
        target.hotTagLayout = null;
        target.hisTagLayout = null;
        target.flow_qingkong = null;
        target.search_title = null;
        target.icon_back = null;
        target.zonghe = null;
        target.shoucang = null;
        target.liulan = null;
        target.scrollView = null;
        target.detailpage = null;
        target.search_pager = null;
        target.noNetPage = null;
        target.reload = null;
        target.ll_one = null;
        target.ll_two = null;
        target.ll_three = null;
        target.ll_four = null;
        target.one_item_head = null;
        target.one_item_name = null;
        target.one_item_attention = null;
        target.two_item_head = null;
        target.two_item_name = null;
        target.two_item_attention = null;
        target.three_item_head = null;
        target.three_item_name = null;
        target.three_item_attention = null;
        target.four_item_head = null;
        target.four_item_name = null;
        target.four_item_attention = null;
        target.btnMore = null;
        target.seatch_result_one = null;
        target.seatch_result_two = null;
        target.seatch_result_three = null;
        target.rl_con = null;
        target.instead_edit = null;
        target.recy_daren = null;
        target.line = null;
        target.rl = null;
        target.adv_img = null;
        target.con = null;
    }
}
