/*
 * Binds the content-detail screen's views and click handlers onto a ContentDetailActivity, then
 * releases them again. The constructor looks up each view by id in the given root view, assigns it
 * to the matching field on the target and, for seven views, attaches a listener that forwards
 * clicks to target.onClick. References to those seven views are kept so that unbind can detach
 * their listeners. unbind must be called at most once, after construction.
 */
package com.garnetro.bt.tab.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import com.garnetro.bt.R;
import com.garnetro.bt.utils.PullZoomView;

public class ContentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released, which is what the guard in unbind checks.
     */
    private ContentDetailActivity target;

    /**
     * The seven clickable views are held here only so unbind can remove their listeners. Some of
     * them, such as show_btn and collect_btn, have no matching field on the target.
     */
    private View viewChiefCon;
    private View viewCollectBtn;
    private View viewShowBtn;
    private View viewMessageBtn;
    private View viewShareText;
    private View viewMoreCon;
    private View viewIconBack;

    /**
     * Each Utils lookup throws if the id is not found in source, or if the view found is not the
     * requested class. The quoted description names the field in that error. A layout missing any
     * one of these ids therefore fails here, before any later binding runs.
     */
    public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, optionally cast into a target
        // field, stored for unbind, and then given a listener.
        View view;
        target.content_name = Utils.findRequiredViewAsType(source, R.id.content_name, "field 'content_name'", TextView.class);
        target.content_intro = Utils.findRequiredViewAsType(source, R.id.content_intro, "field 'content_intro'", TextView.class);
        target.content_auther = Utils.findRequiredViewAsType(source, R.id.content_auther, "field 'content_auther'", TextView.class);
        target.text_nanyi = Utils.findRequiredViewAsType(source, R.id.text_nanyi, "field 'text_nanyi'", TextView.class);
        target.text_shijian = Utils.findRequiredViewAsType(source, R.id.text_shijian, "field 'text_shijian'", TextView.class);
        target.text_kouwei = Utils.findRequiredViewAsType(source, R.id.text_kouwei, "field 'text_kouwei'", TextView.class);
        target.chief_head = Utils.findRequiredViewAsType(source, R.id.chief_head, "field 'chief_head'", ImageView.class);
        target.cook_qingdan_con = Utils.findRequiredViewAsType(source, R.id.cook_qingdan_con, "field 'cook_qingdan_con'", LinearLayout.class);
        target.cook_qingdan = Utils.findRequiredViewAsType(source, R.id.cook_qingdan, "field 'cook_qingdan'", LinearLayout.class);
        target.cook_cook_con = Utils.findRequiredViewAsType(source, R.id.cook_cook_con, "field 'cook_cook_con'", LinearLayout.class);
        target.cook_fangfa = Utils.findRequiredViewAsType(source, R.id.cook_fangfa, "field 'cook_fangfa'", RecyclerView.class);
        target.cook_tips_con = Utils.findRequiredViewAsType(source, R.id.cook_tips_con, "field 'cook_tips_con'", LinearLayout.class);
        target.cook_tips = Utils.findRequiredViewAsType(source, R.id.cook_tips, "field 'cook_tips'", LinearLayout.class);
        target.write_comment = Utils.findRequiredViewAsType(source, R.id.write_comment, "field 'write_comment'", RelativeLayout.class);
        target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
        target.collect_img = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collect_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.share_text, "field 'shareText' and method 'onClick'");
        // castView checks the already-found view against ImageView, so the field and the stored
        // listener view are the same object.
        target.shareText = Utils.castView(view, R.id.share_text, "field 'shareText'", ImageView.class);
        viewShareText = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before it
        // re-enables itself. All seven listeners call the same target.onClick and pass the clicked
        // view, so that method can tell the sources apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id includ_hea differs from the field name includ_header. Renaming either one
        // means changing this line.
        target.includ_header = Utils.findRequiredViewAsType(source, R.id.includ_hea, "field 'includ_header'", RelativeLayout.class);
        target.tool_bar_con = Utils.findRequiredViewAsType(source, R.id.tool_bar_con, "field 'tool_bar_con'", LinearLayout.class);
        // icon_back is both a bound field and a click source, following the same sequence as
        // share_text above.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'icon_back' and method 'onClick'");
        target.icon_back = Utils.castView(view, R.id.icon_back, "field 'icon_back'", ImageView.class);
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rl_con = Utils.findRequiredViewAsType(source, R.id.rl_con, "field 'rl_con'", RelativeLayout.class);
        target.yingyang_con = Utils.findRequiredViewAsType(source, R.id.yingyang_con, "field 'yingyang_con'", LinearLayout.class);
        target.ll_yingyang = Utils.findRequiredViewAsType(source, R.id.ll_yingyang, "field 'll_yingyang'", LinearLayout.class);
        // chief_con is bound as a LinearLayout container and made clickable as a whole. The
        // chief_head image inside it is bound separately without a listener.
        view = Utils.findRequiredView(source, R.id.chief_con, "field 'chief_con' and method 'onClick'");
        target.chief_con = Utils.castView(view, R.id.chief_con, "field 'chief_con'", LinearLayout.class);
        viewChiefCon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_con_animation = Utils.findRequiredViewAsType(source, R.id.rl_con_animation, "field 'rl_con_animation'", RelativeLayout.class);
        // Two more ids differ from their field names: kv_bar is bound to keyboardLayout, and
        // pullZoom is bound to pzv.
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'keyboardLayout'", ChatKeyboardLayout.class);
        target.pzv = Utils.findRequiredViewAsType(source, R.id.pullZoom, "field 'pzv'", PullZoomView.class);
        target.img_header = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'img_header'", ImageView.class);
        target.oneName = Utils.findRequiredViewAsType(source, R.id.oneName, "field 'oneName'", TextView.class);
        target.oneUnit = Utils.findRequiredViewAsType(source, R.id.oneUnit, "field 'oneUnit'", TextView.class);
        target.twoName = Utils.findRequiredViewAsType(source, R.id.twoName, "field 'twoName'", TextView.class);
        target.twoUnit = Utils.findRequiredViewAsType(source, R.id.twoUnit, "field 'twoUnit'", TextView.class);
        target.threeName = Utils.findRequiredViewAsType(source, R.id.threeName, "field 'threeName'", TextView.class);
        target.threeUnit = Utils.findRequiredViewAsType(source, R.id.threeUnit, "field 'threeUnit'", TextView.class);
        target.fourName = Utils.findRequiredViewAsType(source, R.id.fourName, "field 'fourName'", TextView.class);
        target.fourUnit = Utils.findRequiredViewAsType(source, R.id.fourUnit, "field 'fourUnit'", TextView.class);
        target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
        target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
        target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
        target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
        target.common_more = Utils.findRequiredViewAsType(source, R.id.common_more, "field 'common_more'", TextView.class);
        target.recycler_liuyan = Utils.findRequiredViewAsType(source, R.id.recycler_liuyan, "field 'recycler_liuyan'", RecyclerView.class);
        target.recycler_best = Utils.findRequiredViewAsType(source, R.id.recycler_best, "field 'recycler_best'", RecyclerView.class);
        target.btn_mycook_all = Utils.findRequiredViewAsType(source, R.id.btn_mycook_all, "field 'btn_mycook_all'", TextView.class);
        // The id btn_more is bound to btn_jingxuan_more, while btn_mycook_all keeps matching
        // names. Neither gets a listener here.
        target.btn_jingxuan_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_jingxuan_more'", TextView.class);
        target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", LinearLayout.class);
        target.btn_leave_message = Utils.findRequiredViewAsType(source, R.id.btn_leave_message, "field 'btn_leave_message'", TextView.class);
        target.btn_shwo = Utils.findRequiredViewAsType(source, R.id.btn_shwo, "field 'btn_shwo'", TextView.class);
        target.text_best_empty = Utils.findRequiredViewAsType(source, R.id.text_best_empty, "field 'text_best_empty'", TextView.class);
        target.scroll_con = Utils.findRequiredViewAsType(source, R.id.scroll_con, "field 'scroll_con'", HorizontalScrollView.class);
        target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
        target.liuyan_tag = Utils.findRequiredViewAsType(source, R.id.liuyan_tag, "field 'liuyan_tag'", TextView.class);
        target.message_empty_con = Utils.findRequiredViewAsType(source, R.id.message_empty_con, "field 'message_empty_con'", LinearLayout.class);
        // From here on the clickable views get no target field, only a listener, which is why the
        // description mentions the method alone.
        view = Utils.findRequiredView(source, R.id.show_btn, "method 'onClick'");
        viewShowBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_btn, "method 'onClick'");
        viewMessageBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_con, "method 'onClick'");
        viewMoreCon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // collect_btn receives the clicks, while collect_text and collect_img, bound earlier, are
        // fields only with no listener.
        view = Utils.findRequiredView(source, R.id.collect_btn, "method 'onClick'");
        viewCollectBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases everything the constructor bound. A second call throws instead of running twice.
     */
    @Override
    public void unbind() {
        ContentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled. If anything below throws, a retry still
        // reports that the bindings were cleared rather than running again.
        this.target = null;

        // Every field the constructor assigned is nulled, so the activity no longer holds
        // references to views from the released layout.
        target.content_name = null;
        target.content_intro = null;
        target.content_auther = null;
        target.text_nanyi = null;
        target.text_shijian = null;
        target.text_kouwei = null;
        target.chief_head = null;
        target.cook_qingdan_con = null;
        target.cook_qingdan = null;
        target.cook_cook_con = null;
        target.cook_fangfa = null;
        target.cook_tips_con = null;
        target.cook_tips = null;
        target.write_comment = null;
        target.collectText = null;
        target.collect_img = null;
        target.shareText = null;
        target.includ_header = null;
        target.tool_bar_con = null;
        target.icon_back = null;
        target.title = null;
        target.rl_con = null;
        target.yingyang_con = null;
        target.ll_yingyang = null;
        target.chief_con = null;
        target.rl_con_animation = null;
        target.keyboardLayout = null;
        target.pzv = null;
        target.img_header = null;
        target.oneName = null;
        target.oneUnit = null;
        target.twoName = null;
        target.twoUnit = null;
        target.threeName = null;
        target.threeUnit = null;
        target.fourName = null;
        target.fourUnit = null;
        target.ll_one = null;
        target.ll_two = null;
        target.ll_three = null;
        target.ll_four = null;
        target.common_more = null;
        target.recycler_liuyan = null;
        target.recycler_best = null;
        target.btn_mycook_all = null;
        target.btn_jingxuan_more = null;
        target.bottom_con = null;
        target.btn_leave_message = null;
        target.btn_shwo = null;
        target.text_best_empty = null;
        target.scroll_con = null;
        target.text_tag = null;
        target.liuyan_tag = null;
        target.message_empty_con = null;

        // The listeners are anonymous classes that capture target. Removing them stops the views
        // from keeping the activity reachable. The seven stored views are then dropped.
        viewShareText.setOnClickListener(null);
        viewShareText = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewChiefCon.setOnClickListener(null);
        viewChiefCon = null;
        viewShowBtn.setOnClickListener(null);
        viewShowBtn = null;
        viewMessageBtn.setOnClickListener(null);
        viewMessageBtn = null;
        viewMoreCon.setOnClickListener(null);
        viewMoreCon = null;
        viewCollectBtn.setOnClickListener(null);
        viewCollectBtn = null;
    }
}
