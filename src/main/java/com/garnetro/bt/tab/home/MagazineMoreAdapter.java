package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.MagazineOrderBean;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.ScreenUtil;

import java.util.List;

/**
 * Grid of magazine issues. A click passes the number to onGridClick.
 */
public class MagazineMoreAdapter extends RecyclerView.Adapter<MagazineMoreAdapter.MagazineViewHolder> {
	List<MagazineOrderBean.MagazineOrder> orders;
	Context context;
	onGridClick gridClickListener;

	public MagazineMoreAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<MagazineOrderBean.MagazineOrder> magazineOrders) {
		orders = magazineOrders;
		notifyDataSetChanged();
	}

	public void setOnGridClick(onGridClick onGridClick) {
		this.gridClickListener = onGridClick;
	}


	@Override
	public MagazineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.magazine_order_item, parent, false);
		return new MagazineViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MagazineViewHolder holder, int position) {
		// Any exception while binding is printed. The row keeps whatever had been set before the
		// failure.
		try {
			if (orders == null || orders.size() == 0) return;
			MagazineOrderBean.MagazineOrder magazineOrder = orders.get(position);
			// A newest value of 1 shows the badge and 2 hides it. Any other value leaves the
			// visibility from the holder's previous binding.
			int newest = magazineOrder.getNewest();
			if (newest == 1) {
				holder.isNew.setVisibility(View.VISIBLE);
			} else if (newest == 2) {
				holder.isNew.setVisibility(View.GONE);
			}

			String converUrl = magazineOrder.getConverUrl();
			if (!CommonUtils.isNull(converUrl)) {
				CommonUtils.GlideRoundCorner(context, converUrl, 5, holder.magazineItem);
			}

			String name = magazineOrder.getName();
			if (!CommonUtils.isNull(name)) {
				holder.magazine_text.setText(name);

			}

			String periodNumber = magazineOrder.getPeriodNumber();
			if (!CommonUtils.isNull(periodNumber)) {
				holder.magazine_money.setText(periodNumber);
			}

			String number = magazineOrder.getNumber();

			// Each row captures its own number. Empty numbers are filtered out when the click is
			// dispatched.
			holder.itemView.setOnClickListener(v -> dispatchGridClick(number,v));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void dispatchGridClick(String number, View view) {
		// A null or empty number, or no listener, makes the click do nothing.
		if (CommonUtils.isNull(number)) return;
		if (gridClickListener != null) {
			if (!CommonUtils.isNull(number)) {
				gridClickListener.onGridItemClick(number);
			}
		}
	}

	@Override
	public int getItemCount() {
		return orders == null ? 0 : orders.size();
	}


	public class MagazineViewHolder extends RecyclerView.ViewHolder {
		public CardView magazine_img;
		public TextView magazine_text, magazine_money, isNew;
		public ImageView magazineItem;
		public RelativeLayout product_con;

		public MagazineViewHolder(View itemView) {
			super(itemView);
			magazine_img = (CardView) itemView.findViewById(R.id.product_img);
			product_con = (RelativeLayout) itemView.findViewById(R.id.product_con);
			magazineItem = (ImageView) itemView.findViewById(R.id.img);
			magazine_text = (TextView) itemView.findViewById(R.id.product_name);
			magazine_money = (TextView) itemView.findViewById(R.id.product_money);
			isNew = (TextView) itemView.findViewById(R.id.isNew);

			// keep the cover at a 215:278 aspect ratio
			magazine_img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					int width = magazine_img.getWidth();
					ViewGroup.LayoutParams params = magazine_img.getLayoutParams();
					params.width = width;
					// Integer math truncates: a width of 300 px gives 300 * 278 / 215 = 387 px
					// high.
					params.height = width * 278 / 215;
					magazine_img.setLayoutParams(params);
					// Removing the listener makes the resize happen once per holder, after the
					// first layout.
					magazine_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});


			// The margins (4 dp left, 20 dp top) are set once per holder, so every row gets them
			// regardless of position. The cast needs the parent to supply margin layout params.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) product_con.getLayoutParams();


			int left = ScreenUtil.dip2px(context, 4);

			int top = ScreenUtil.dip2px(context, 20);
			params.setMargins(left, top, 0, 0);
			product_con.setLayoutParams(params);
		}
	}



	public interface onGridClick {
		void onGridItemClick(String number);
	}
}
