/*
 * Shows product items as rows with an image, a name and a price, and reports a tapped row's
 * product number to a registered listener. setList swaps in the whole list and redraws every row;
 * until then getItemCount reports 0 and nothing is bound. Each holder records its container's
 * inflated margins once, so rows reused from positions 0 or 1 can be put back. Each holder also
 * makes its image square after the first layout pass.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.AllProductBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

public class AllProductAdapter extends RecyclerView.Adapter<AllProductAdapter.onCreateAllProductHolder> {

	private Context context;
	/**
	 * Held by reference and not copied; null until setList, and single entries may be null.
	 */
	private List<AllProductBean.ProductItem> products;
	/**
	 * Optional; while it is null, taps on rows do nothing.
	 */
	private onProductClick productClickListener;


	public AllProductAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the whole list and rebinds every visible row; passing null leaves the adapter with
	 * zero rows.
	 */
	public void setList(List<AllProductBean.ProductItem> classificationList) {
		products = classificationList;
		notifyDataSetChanged();
	}


	public void setProductClick(onProductClick productClick) {
		this.productClickListener = productClick;
	}


	@Override
	public onCreateAllProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.all_product_list, parent, false);
		return new onCreateAllProductHolder(view);
	}

	@Override
	public void onBindViewHolder(onCreateAllProductHolder holder, int position) {
		AllProductBean.ProductItem productItem = products.get(position);
		// A null entry clears the row's views and click handling.
		if (productItem == null) {
			holder.product_img.setImageDrawable(null);
			holder.product_name.setText("");
			holder.product_money.setText("");
			holder.itemView.setOnClickListener(null);
			return;
		}
		// the first row of the grid gets extra top spacing
		if (position == 0 | position == 1) {
			// The cast requires product_con's parent layout to give it MarginLayoutParams.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.product_con.getLayoutParams();
			int top = ScreenUtil.dip2px(context, 15);
			int left = ScreenUtil.dip2px(context, 10);
			params.setMargins(left, top, 0, 0);
			holder.product_con.setLayoutParams(params);
		} else {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.product_con.getLayoutParams();
			params.setMargins(holder.defaultMargins[0], holder.defaultMargins[1], holder.defaultMargins[2], holder.defaultMargins[3]);
			holder.product_con.setLayoutParams(params);
		}

		// Icon, name and price are each written when present; a missing field clears the view.
		if (productItem.getIcon() != null && !CommonUtils.isNull(productItem.getIcon())) {
			CommonUtils.GlideRoundCorner(context, productItem.getIcon(), 5, holder.product_img);
		} else {
			holder.product_img.setImageDrawable(null);
		}

		if (productItem.getName() != null && !CommonUtils.isNull(productItem.getName())) {
			holder.product_name.setText(productItem.getName());
		} else {
			holder.product_name.setText("");
		}

		if (productItem.getPrice() != null && !CommonUtils.isNull(productItem.getPrice())) {
			// The price gets the yuan sign and a space in front, so "12.50" shows as "￥ 12.50".
			holder.product_money.setText("￥ " + productItem.getPrice());
		} else {
			holder.product_money.setText("");
		}



		// The lambda captures this bind's item, and each bind replaces the listener that a
		// recycled row had before.
		holder.itemView.setOnClickListener(v -> openProductDetail(productItem,v));
	}

	/**
	 * Only the item's number reaches the listener, and the view argument is not used. If getNumber
	 * returns null, the listener receives null.
	 */
	void openProductDetail(AllProductBean.ProductItem productItem, View view) {
		if (productClickListener != null) {
			productClickListener.productDetail(productItem.getNumber());
		}
	}


	@Override
	public int getItemCount() {
		return products == null ? 0 : products.size();
	}


	public class onCreateAllProductHolder extends RecyclerView.ViewHolder {
		public ImageView product_img;
		public TextView product_name, product_money;
		public LinearLayout product_con;
		/**
		 * Left, top, right and bottom margins as inflated, read before any bind changes them.
		 */
		private int[] defaultMargins;

		public onCreateAllProductHolder(View itemView) {
			super(itemView);
			product_img = (ImageView) itemView.findViewById(R.id.product_img);
			product_name = (TextView) itemView.findViewById(R.id.product_name);
			product_money = (TextView) itemView.findViewById(R.id.product_money);
			product_con = (LinearLayout) itemView.findViewById(R.id.product_con);
			ViewGroup.MarginLayoutParams conParams = (ViewGroup.MarginLayoutParams) product_con.getLayoutParams();
			defaultMargins = new int[]{conParams.leftMargin, conParams.topMargin, conParams.rightMargin, conParams.bottomMargin};
			// Runs after the first layout, when the width is known. It sets the height equal to
			// the measured width to make the image square. It then unregisters itself, so later
			// layout passes don't resize the image again.
			product_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int width = product_img.getWidth();
					ViewGroup.LayoutParams params = product_img.getLayoutParams();
					params.width = width;
					params.height = width;
					product_img.setLayoutParams(params);
					product_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	/**
	 * Receives the number of the tapped product.
	 */
	public interface onProductClick {
		void productDetail(String number);
	}
}
