/*
 * Adapter for CookBook rows with two modes chosen by source. When source equals recipeListTag it
 * binds a list row with a cover image, a status label and edit and preview actions; otherwise it
 * binds an editor row whose content depends on type: ShiCaiQingDan, PengRenFangFa or tips. Small
 * listener classes send row clicks back to package-level methods here, which open activities,
 * clear images or hand views to the TextListener and ImageListener set by the host. A per-view
 * TextWatcher writes typed text straight back into the bound item. setEditable rebinds every row,
 * while setSource and setType do not, so set those two before rows bind.
 */
package com.garnetro.bt.tab.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseAdapter2;
import com.garnetro.bt.base.BaseViewHolder;
import com.garnetro.bt.tab.home.bean.ContentDetailBean;
import com.garnetro.bt.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CookBookAdapter extends BaseAdapter2<ContentDetailBean.CookBook> {
	
	private Context context;
	/**
	 * Result of dpToPixel(1), multiplied by 20 for side padding and then truncated. If it
	 * returns 2.75, the padding is 55 pixels.
	 */
	private float dpUnit;
	/**
	 * Empty by default, so rows get the editor layout and editor binding until setSource passes
	 * the recipe list tag.
	 */
	private String source = "";
	/**
	 * Indexed by directory status minus one. bindRecipeList reads it only for statuses other than
	 * 4, 5 and 99, so status 1 shows the first of the three labels and status 3 the last.
	 */
	private String[] statusLabels;
	/**
	 * The source value that switches both the layout choice and the binding to list mode.
	 */
	private String recipeListTag = "my_recipe_list";//里面判断是否是我的
	/**
	 * When true, editor rows show the touch overlay and both delete icons, and side padding is
	 * dropped. It changes only through setEditable.
	 */
	private boolean editable;
	
	/**
	 * Host callbacks. Every forwarding method checks for null, so a click made while no listener
	 * is set does nothing.
	 */
	private TextListener  textListener;
	private ImageListener imageListener;
	
	/**
	 * In list mode, "1" hides the status label and adds the noShenHe extra. In edit mode it picks
	 * the section: ShiCaiQingDan, PengRenFangFa or tips. Any other value binds no row content,
	 * only the shared edit-mode parts.
	 */
	private String type;
	private boolean pendingFlag = false;
	
	public CookBookAdapter(Context context) {
		super(context);
		this.context = context;
		dpUnit = CommonUtils.dpToPixel(1, context);
		String spec = "草稿,审核中,已上线";
		
		// Splits into exactly three labels, at indexes 0 to 2.
		statusLabels = spec.split(",");
	}
	
	@Override
	protected int getItemViewLayoutId(int position, ContentDetailBean.CookBook item) {
		// Delegates to getLayoutIdFor, so the layout and bindItem pick the same mode from source.
		return getLayoutIdFor(position, item);
	}
	
	@Override
	protected void convert(BaseViewHolder holder, ContentDetailBean.CookBook item, int position) {
		bindItem(holder, item, position);
	}
	
	public void setTextListener(TextListener textListener) {
		this.textListener = textListener;
	}
	
	public void setImageListener(ImageListener imageListener) {
		this.imageListener = imageListener;
	}
	
	protected void bindItem(BaseViewHolder holder, ContentDetailBean.CookBook item, int position) {
		
		// Uses the same source test as getLayoutIdFor. The two must stay in step, or a row would
		// look up views from the wrong layout.
		if (!TextUtils.isEmpty(source) && source.equals(recipeListTag)) {
			bindRecipeList(holder, item, position);
		} else {
			bindEditItem(holder, item, position);
		}
		
	}
	
	private void bindRecipeList(BaseViewHolder holder, final ContentDetailBean.CookBook item, int position) {
		final ImageView imageView = holder.findView(R.id.imageView);
		TextView cookStatus = holder.findView(R.id.cook_status);
		// Visibility is reset on every bind, so a recycled row that was hidden for status 4 shows
		// again.
		if (!TextUtils.isEmpty(this.type) && this.type.equals("1")) {
			cookStatus.setVisibility(View.GONE);
		} else {
			cookStatus.setVisibility(View.VISIBLE);
		}
		ImageView editButton = holder.findView(R.id.btn_img_eidt);
		
		// A new listener is built on each bind and captures this row's item, so a recycled view
		// never acts on the item it showed before.
		editButton.setOnClickListener(new EditClickListener(this, item));
		
		final TextView cook_title = holder.findView(R.id.text_intro);
		
		ViewTreeObserver observer = imageView.getViewTreeObserver();
		// Runs once, before the next draw, when the image width is known. It sets the height to
		// half the width, so a 720-pixel-wide image gets 360. Removing itself stops it from
		// repeating on every frame. The cast assumes the image's parent is a RelativeLayout.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
				params.height = imageView.getWidth() / 2;
				imageView.setLayoutParams(params);
				imageView.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});

		holder.setText(R.id.text_intro, item.getDirectoryName());
		// Statuses 99 and 5 show a fixed offline text and 4 hides the label. Any other value
		// indexes statusLabels at status minus one, so only statuses 1 to 3 have a label.
		if (item.getDirectoryStatus() == 99 || item.getDirectoryStatus() == 5) {
			cookStatus.setText("已下线");
		} else if (item.getDirectoryStatus() == 4) {
			cookStatus.setVisibility(View.GONE);
		} else {
			holder.setText(R.id.cook_status, statusLabels[item.getDirectoryStatus() - 1]);
		}
		CommonUtils.GlideNormal(context, item.getDirectoryIcon(), imageView);
		
		holder.itemView.setOnClickListener(new PreviewClickListener(this, item));
	}
	
	/**
	 * Opens CookBookCreateActivity with fromPreview set and the item's directory number. An empty
	 * number returns without starting anything, and type "1" adds noShenHe.
	 */
	final void openEditActivity(ContentDetailBean.CookBook item, View button) {
		String directoryNumber = item.getDirectoryNumber();
		if (TextUtils.isEmpty(directoryNumber)) {
			
			return;
		}
		final Intent intent = new Intent(context, CookBookCreateActivity.class);
		intent.putExtra("fromPreview", true);
		intent.putExtra("DirectoryNumber", directoryNumber);
		if (!TextUtils.isEmpty(CookBookAdapter.this.type) && CookBookAdapter.this.type.equals("1")) {
			intent.putExtra("noShenHe", true);
		}
		context.startActivity(intent);
		
	}
	
	/**
	 * Makes the same checks as openEditActivity but opens CookCreatePreviewActivity, and sends no
	 * fromPreview flag.
	 */
	final void openPreviewActivity(ContentDetailBean.CookBook item, View itemView) {
		String directoryNumber = item.getDirectoryNumber();
		if (TextUtils.isEmpty(directoryNumber)) {
			
			return;
		}
		
		final Intent intent = new Intent(context, CookCreatePreviewActivity.class);
		intent.putExtra("DirectoryNumber", directoryNumber);
		if (!TextUtils.isEmpty(CookBookAdapter.this.type) && CookBookAdapter.this.type.equals("1")) {
			intent.putExtra("noShenHe", true);
		}
		context.startActivity(intent);
	}
	
	/**
	 * Compiled once and shared by every filter call. emojiFilter rejects any inserted text that
	 * contains a character in one of these three ranges.
	 */
	private static final Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
			Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
	/**
	 * 监听输入框的input事件处理表情的工具类
	 */
	InputFilter emojiFilter = new InputFilter() {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Tests the whole inserted sequence. On any match it shows a toast and returns an
			// empty string, which drops the entire insertion, so a paste with a single match is
			// lost in full. Otherwise it returns the text as typed.
			Matcher emojiMatcher = pattern.matcher(source);
			if (emojiMatcher.find()) {
				Toast toast = Toast.makeText(context, "目前还不支持添加表情哦", Toast.LENGTH_SHORT);
				toast.show();
				VdsAgent.showToast(toast);
				return "";
			}
			return source;
		}
	};
	
	
	/**
	 * Binds one editor row. type decides which section shows and which item fields are read, and
	 * editable decides the overlay, the delete icons and the padding. Listeners are rebuilt on
	 * every bind with this row's position and item.
	 */
	private void bindEditItem(BaseViewHolder holder, final ContentDetailBean.CookBook item, final int position) {
		ImageView deleteIcon = holder.findView(R.id.icon_delete);
		ImageView deleteRightIcon = holder.findView(R.id.icon_delete_right);
		
		LinearLayout ll_shicai_qingdan = holder.findView(R.id.ll_cook_qingdan_con);
		LinearLayout ll_cook_method = holder.findView(R.id.ll_cook_method_con);
		RelativeLayout img_con = holder.findView(R.id.img_con);
		LinearLayout ll_center = holder.findView(R.id.ll_center);
		LinearLayout ll_con = holder.findView(R.id.ll_con);
		final View the_touch = holder.findView(R.id.the_touch);
		if (type.equals("ShiCaiQingDan")) {
			ll_shicai_qingdan.setVisibility(View.VISIBLE);
			ll_cook_method.setVisibility(View.GONE);
			
			final TextView tvName = holder.findView(R.id.cook_name);
			// A chosen food name shows in dark text. With none, getName is shown in a light
			// placeholder colour.
			if (!TextUtils.isEmpty(item.getFoodName())) {
				holder.setText(tvName, item.getFoodName());
				tvName.setTextColor(Color.parseColor("#FF222222"));
			} else {
				holder.setText(tvName, item.getName());
				tvName.setTextColor(Color.parseColor("#FFCDCDCD"));
			}
			
			TextView tv_num = holder.findView(R.id.cook_num);
			EditText tv_num_edit = holder.findView(R.id.cook_num_edit);
			// A row with a directory food id overrides both colours with a third dark shade.
			if (!TextUtils.isEmpty(item.getDirectoryFoodId())) {
				tvName.setTextColor(Color.parseColor("#FF272D39"));
				tv_num.setTextColor(Color.parseColor("#FF272D39"));
			}
			bindClickToEdit(tv_num, tv_num_edit, position);
			holder.setChildClickListener(tvName, new ChildClickListener());
			
			TextView tv_unit = holder.findView(R.id.cook_num);
			// The unit text is light when it is empty or equal to the default 500ml placeholder
			// string, and dark otherwise.
			if (!TextUtils.isEmpty(item.getFoodUnit()) && !item.getFoodUnit().equals("用量:500ml")) {
				tv_unit.setTextColor(Color.parseColor("#FF222222"));
			} else {
				tv_unit.setTextColor(Color.parseColor("#FFCDCDCD"));
			}
			holder.setText(tv_unit, item.getFoodUnit());
			// Edits in cook_num_edit are written back into the item's food unit.
			this.bindTextWatcher(tv_num_edit, item, type);
		} else if (type.equals("PengRenFangFa")) {
			ll_shicai_qingdan.setVisibility(View.GONE);
			ll_cook_method.setVisibility(View.VISIBLE);
			//处理底图和ico
			if (!TextUtils.isEmpty(item.getCookBookImgUrl())) {
				if(!TextUtils.isEmpty(item.getLocalImgPath()))
					holder.loadImage(R.id.cook_img, item.getLocalImgPath());
				else {
					holder.loadImage(R.id.cook_img, item.getCookBookImgUrl());
					holder.findView(R.id.rl_con).setVisibility(View.VISIBLE);
				}
				holder.findView(R.id.add_emojine).setVisibility(View.GONE);
			} else {
				ImageView stepImg = holder.findView(R.id.cook_img);
				stepImg.setImageBitmap(null);
				holder.findView(R.id.add_emojine).setVisibility(View.VISIBLE);
			}
			
			ImageView cut_head_img = holder.findView(R.id.icon_cut_head_img);
			cut_head_img.setOnClickListener(new CutHeadClickListener(this, holder, position, item));
			ImageView delete_head_img = holder.findView(R.id.icon_delete_head_img);
			delete_head_img.setOnClickListener(new DeleteHeadClickListener(holder, item));
			
			TextView tv_title = holder.findView(R.id.text_title);
			tv_title.setVisibility(View.VISIBLE);
			// Step numbers are one-based, so position 0 shows 步骤1.
			tv_title.setText("步骤" + (position + 1));
			
			TextView add_intro_view = holder.findView(R.id.text_add_intro);
			holder.setText(R.id.text_add_intro, item.getCookBookContent());
			// Only steps that have a cookBookId get the dark text colour.
			if (!TextUtils.isEmpty(item.getCookBookId()))
				add_intro_view.setTextColor(Color.parseColor("#FF222222"));
			
			EditText cook_method_edit = holder.findView(R.id.cook_method_edit);
			this.bindTextWatcher(cook_method_edit, item, type);
			// Tapping the shown text hands it and its EditText to the TextListener through
			// MethodTextClickListener.
			add_intro_view.setOnClickListener(new MethodTextClickListener(this, add_intro_view, cook_method_edit, position));
		} else if (type.equals("tips")) {
			ll_shicai_qingdan.setVisibility(View.VISIBLE);
			ll_cook_method.setVisibility(View.GONE);
			
			RelativeLayout tv_unit_con = holder.findView(R.id.unit_con);
			// Tips hide the unit section and reuse the ingredient layout's name view to show the
			// tip text.
			tv_unit_con.setVisibility(View.GONE);
			
			TextView tvName = holder.findView(R.id.cook_name);
			// Text is set on every bind, even when empty, so a recycled row does not show a
			// previous tip.
			if (!TextUtils.isEmpty(item.getTipsContent())) {
				tvName.setText(item.getTipsContent());
			} else {
				tvName.setText("");
			}
			if (!TextUtils.isEmpty(item.getTipsId())) tvName.setTextColor(Color.parseColor("#FF222222"));
			EditText tip_name_edit = holder.findView(R.id.edit_name);
			tip_name_edit.setHint("做好这道菜还需要哪些细节和小技巧");
			this.bindTextWatcher(tip_name_edit, item, "tips");
			// The whole row container opens the tip editor, not just the text.
			ll_shicai_qingdan.setOnClickListener(new TipsClickListener(this, tvName, tip_name_edit, position));
		}
		
		if (editable) {
			the_touch.setVisibility(View.VISIBLE);
			deleteIcon.setVisibility(View.VISIBLE);
			deleteRightIcon.setVisibility(View.VISIBLE);
			
			ll_center.setPadding(0, 0, 0, 0);
			
			if (type.equals("PengRenFangFa")) {
				holder.findView(R.id.text_title).setPadding(0, 0, 0, 0);
				holder.findView(R.id.text_add_intro).setPadding(0, 0, 0, 0);
				holder.findView(R.id.cook_method_edit).setPadding(0, 0, 0, 0);
				
				// In edit mode the step image is loaded from the local path, after the URL branch
				// above.
				holder.loadImage(R.id.cook_img, item.getLocalImgPath());
			}
		} else {
			the_touch.setVisibility(View.GONE);
			deleteIcon.setVisibility(View.GONE);
			deleteRightIcon.setVisibility(View.GONE);
			
			// Non-edit padding is 20 dp per side, truncated to whole pixels. Steps pad their three
			// views; the other types pad ll_center.
			if (!type.equals("ShiCaiQingDan") && !type.equals("tips")) {
				holder.findView(R.id.text_title).setPadding((int) (20 * dpUnit), 0, (int) (20 * dpUnit), 0);
				holder.findView(R.id.text_add_intro).setPadding((int) (20 * dpUnit), 0, (int) (20 * dpUnit), 0);
				holder.findView(R.id.cook_method_edit).setPadding((int) (20 * dpUnit), 0, (int) (20 * dpUnit), 0);
			} else {
				ll_center.setPadding((int) (20 * dpUnit), 0, (int) (20 * dpUnit), 0);
			}
		}
		
		if (type.equals("PengRenFangFa")) {
			ImageView cook_img = holder.findView(R.id.cook_img);
			FrameLayout rl_alpha = holder.findView(R.id.rl_con);
			// Sizes the image, its container and the overlay after layout; see adjustImageHeights.
			adjustImageHeights(cook_img, img_con, ll_cook_method, the_touch);
			cook_img.setOnClickListener(new ImageLayoutClickListener(this, holder, position, rl_alpha));
		}
		
		// Every row type gets the same delete-icon child click, whatever its section.
		holder.setChildClickListener(R.id.icon_delete, new ChildClickListener());
		// The touch-consuming listener goes on the overlay for step rows and on ll_con for the
		// others. The choice follows which section was made visible above.
		if (ll_cook_method.getVisibility() == View.VISIBLE) {//图文步骤
			the_touch.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;//不让点击穿透
				}
			});
		} else {
			ll_con.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;//不让点击穿透
				}
			});
		}
	}
	
	
	/**
	 * Passes the clicked icon, cast to ImageView, along with the row's step image view, the
	 * position and the item to the ImageListener.
	 */
	final void onImageClicked(BaseViewHolder holder, int position, ContentDetailBean.CookBook item, View btn) {
		if (imageListener != null) {
			imageListener.onImageAction((ImageView)btn, holder.findView(R.id.cook_img), position, item);
		}
	}
	
	/**
	 * Static because it needs no adapter state. It blanks the image, shows the add placeholder and
	 * empties both the URL and the local path, so the next bind takes the no-image branch.
	 */
	static final void clearImage(BaseViewHolder holder, ContentDetailBean.CookBook item, View btn) {
		ImageView cook_img = holder.findView(R.id.cook_img);
		cook_img.setImageBitmap(null);
		holder.findView(R.id.add_emojine).setVisibility(View.VISIBLE);
		item.setCookBookImgUrl("");
		item.setLocalImgPath("");
	}
	
	
	/**
	 * Both this and onEditTextClicked hand the shown view and its EditText to the TextListener,
	 * with no image mask.
	 */
	final void onEditNameClicked(TextView mask, EditText edit, int position, View btn) {
		if (textListener != null) {
			textListener.onTextAction(mask, edit, position, null);
		}
	}
	
	final void onEditTextClicked(TextView mask, EditText edit, int position, View btn) {
		if (textListener != null) {
			textListener.onTextAction(mask, edit, position, null);
		}
	}
	
	/**
	 * Unlike the text callbacks, this passes the clicked image view, the add placeholder view and
	 * the row's overlay FrameLayout as imageMask.
	 */
	final void onImageLayoutClicked(BaseViewHolder holder, int position, FrameLayout mask, View imageView) {
		if (textListener != null) {
			textListener.onTextAction(imageView, holder.findView(R.id.add_emojine), position, mask);
		}
	}
	
	/**
	 * Installs the emoji filter and a 400-character cap, replacing any earlier filters, then swaps
	 * the TextWatcher. The previous watcher is stored as a tag keyed by the view's own id.
	 * Removing it first keeps a recycled view from also writing into the item it was bound to
	 * before.
	 */
	private void bindTextWatcher(EditText view_input, ContentDetailBean.CookBook item, final String itemType) {
		//增加过滤器，过滤表情符号
		view_input.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(400)});
		Object oldWatcher = view_input.getTag(view_input.getId());
		if (oldWatcher instanceof TextWatcher) {
			view_input.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Writes the whole current text into the field that matches itemType;
				// ShiCaiQingDan stores it as the food unit. Any other type leaves the item
				// unchanged.
				String textContent = s.toString();
				if (itemType.equals("ShiCaiQingDan")) {
					item.setFoodUnit(textContent);
				} else if (itemType.equals("PengRenFangFa")) {
					item.setCookBookContent(textContent);
				} else if (itemType.equals("tips")) {
					item.setTipsContent(textContent);
				}
			}
		};
		view_input.addTextChangedListener(watcher);
		view_input.setTag(view_input.getId(), watcher);
	}
	
	/**
	 * Tapping the shown text hands it and its edit view to the TextListener through
	 * TitleClickListener.
	 */
	private void bindClickToEdit(final TextView mask, final TextView textView, final int position) {
		mask.setOnClickListener(new TitleClickListener(this, mask, textView, position));
	}
	
	final void onTitleClicked(TextView mask, TextView textView, int position, View view) {
		if (textListener != null) {
			textListener.onTextAction(mask, textView, position, null);
		}
	}
	
	/**
	 * Sizes a step row once the image has been laid out. The image, its container and the overlay
	 * each get two thirds of a width, with the division done first, so 1000 pixels gives 333 * 2 =
	 * 666. The overlay uses the container's width, not the image's. The text section goes back to
	 * wrapping its content, and removing the listener limits all this to one pass.
	 */
	private void adjustImageHeights(ImageView cookImage, RelativeLayout img_con, LinearLayout imageTextView, View touch) {
		ViewTreeObserver observer = cookImage.getViewTreeObserver();
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				ViewGroup.LayoutParams params = cookImage.getLayoutParams();
				params.height = (cookImage.getWidth() / 3) * 2;
				cookImage.setLayoutParams(params);
				
				ViewGroup.LayoutParams conParams = img_con.getLayoutParams();
				conParams.height = (img_con.getWidth() / 3) * 2;
				img_con.setLayoutParams(conParams);
				
				ViewGroup.LayoutParams touchParams = touch.getLayoutParams();
				touchParams.height = (img_con.getWidth() / 3) * 2;
				touch.setLayoutParams(touchParams);
				
				ViewGroup.LayoutParams textParams = imageTextView.getLayoutParams();
				textParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				imageTextView.setLayoutParams(textParams);
				cookImage.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}
	
	/**
	 * Uses the list layout only when source equals recipeListTag. Any other value, including the
	 * default empty string, gets the editor layout.
	 */
	protected int getLayoutIdFor(int position, ContentDetailBean.CookBook item) {
		if (!TextUtils.isEmpty(source) && source.equals(recipeListTag)) {
			return R.layout.layout_item_imageview_text;
		}
		return R.layout.layout_item_cook_create_qingdan_method;
	}
	
	//关键字来区分细节
	public void setSource(String source) {
		// Does not refresh rows, so set it before data binds to keep the layout and the binding in
		// agreement.
		this.source = source;
	}
	
	//编辑状态
	public void setEditable(boolean editable) {
		this.editable = editable;
		// Rebinds every row so the overlay, the delete icons and the padding follow the new mode.
		notifyDataSetChanged();
	}
	
	public void setType(String type) {
		// Does not refresh rows; rows already bound keep the section of the earlier type until
		// they rebind.
		this.type = type;
	}
	
	/**
	 * Called with the shown view, its editor view and the row position. imageMask is the overlay
	 * FrameLayout only for image clicks, and null otherwise.
	 */
	public interface TextListener {
		void onTextAction(View mask, View edit, int position, FrameLayout imageMask);
	}
	
	/**
	 * Called with the clicked icon, the row's step image view, the position and the bound item.
	 */
	public interface ImageListener {
		void onImageAction(ImageView btn, ImageView img, int position, ContentDetailBean.CookBook item);
	}
}
