/*
 * Shows a list of products in a RecyclerView, each row inflated from one layout and filled from a
 * Product. The static status chosen at construction decides which controls get bound: mode 2 shows
 * a count and routes row clicks to onDeleteClick, while mode 1 shows an editable amount and a
 * check box and routes their clicks to onIncreaseClick, onDecreaseClick and onCheckChanged. Each
 * of those clicks arrives through a small listener made on every bind and is passed on to
 * DeleteListener or ProductActionListener when one has been set; with none set the click is
 * dropped. setProducts replaces the list and redraws every row.
 */
package com.garnetro.bt.tab.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.ProductBuyingBean.Product;
import com.garnetro.bt.utils.CommonUtils;

import java.util.List;

public class ProductBuyingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 1: amounts and check boxes are editable, 2: list with counts and delete on click
    public static int status;
    /**
     * Used to inflate rows and to load icons.
     */
    private Context context;
    /**
     * Not copied: the adapter reads the caller's list directly, so edits made to it are not drawn
     * until a notify call such as setProducts.
     */
    private List<Product> products;
    /**
     * Both listeners may stay null; each forwarding method checks for null before calling out.
     */
    private ProductActionListener productActionListener;
    private DeleteListener deleteListener;

    /**
     * Receives the id of the product whose row was clicked in mode 2.
     */
    public interface DeleteListener {
        void onDelete(int id);
    }

    /**
     * onAmountClick gets the clicked view's id, since both amount buttons end up in this one
     * method, plus the row's amount TextView; onCheckChange gets the check box's state after the
     * click.
     */
    public interface ProductActionListener {
        void onAmountClick(int viewId, TextView textView, Product product);

        void onCheckChange(Product product, boolean checked);
    }

    /**
     * Looks up every child view once when the row is created, so binding does no view searches.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView price;
        public TextView count;
        public LinearLayout amountView;
        public TextView decreaseButton;
        public TextView increaseButton;
        public TextView amountEdit;
        public CheckBox checkBox;
        public LinearLayout container;

        public ProductViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.product_buy_item_ing);
            this.name = (TextView) view.findViewById(R.id.product_buy_item_name);
            this.price = (TextView) view.findViewById(R.id.product_buy_item_pri);
            this.count = (TextView) view.findViewById(R.id.item_num);
            this.amountView = (LinearLayout) view.findViewById(R.id.amount_view);
            this.decreaseButton = (TextView) view.findViewById(R.id.btnDecrease);
            this.increaseButton = (TextView) view.findViewById(R.id.btnIncrease);
            this.amountEdit = (TextView) view.findViewById(R.id.etAmount);
            this.checkBox = (CheckBox) view.findViewById(R.id.prouct_check);
            this.container = (LinearLayout) view.findViewById(R.id.con);
        }
    }

    /**
     * Writes the shared static status, so creating a second adapter changes the mode for every
     * instance, including rows the first one binds later.
     */
    public ProductBuyingAdapter(Context context, int status) {
        this.context = context;
        ProductBuyingAdapter.status = status;
    }

    /**
     * Accepts null, which getItemCount treats as an empty list; notifyDataSetChanged then rebinds
     * all visible rows.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's params apply while the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.product_buying_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProductViewHolder.
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        Product product = this.products.get(position);
        // Null entries and null fields clear the row, so a reused row shows none of the previous
        // product's text or image.
        if (product != null) {
            String icon = product.getIcon();
            if (!CommonUtils.isNull(icon)) {
                CommonUtils.GlideNormal(this.context, icon, productViewHolder.icon);
            } else {
                productViewHolder.icon.setImageDrawable(null);
            }
            String name = product.getName();
            if (!CommonUtils.isNull(name)) {
                productViewHolder.name.setText(name);
            } else {
                productViewHolder.name.setText("");
            }
            String price = product.getPrice();
            if (!CommonUtils.isNull(price)) {
                // For example a price of "12.5" is shown as "￥12.5".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("￥");
                stringBuilder.append(price);
                productViewHolder.price.setText(stringBuilder.toString());
            } else {
                productViewHolder.price.setText("");
            }
            // Status values other than 1 and 2 leave the count, amount, check box and their
            // listeners as they were.
            if (status == 2) {
                String count = product.getCount();
                if (!CommonUtils.isNull(count)) {
                    // A count of "3" becomes "x3".
                    StringBuilder countText = new StringBuilder();
                    countText.append("x");
                    countText.append(count);
                    productViewHolder.count.setText(countText.toString());
                } else {
                    productViewHolder.count.setText("");
                }
                // A new listener is made on each bind so the click refers to the product now in
                // this row.
                productViewHolder.container.setOnClickListener(new ProductBuyingDeleteClickListener(this, product));
            } else if (status == 1) {
                // Appending to an empty string turns the product count into text, so a count of 2
                // shows as "2".
                StringBuilder amountText = new StringBuilder();
                amountText.append("");
                amountText.append(product.getProductCount());
                productViewHolder.amountEdit.setText(amountText.toString());
                boolean isChecd = product.getIfChecd();
                productViewHolder.checkBox.setChecked(isChecd);
                // Both amount buttons end in onAmountClick with the clicked view's id, so the
                // callee tells them apart by R.id.btnDecrease or R.id.btnIncrease.
                productViewHolder.decreaseButton.setOnClickListener(new ProductBuyingIncreaseClickListener(this, productViewHolder, product));
                productViewHolder.increaseButton.setOnClickListener(new ProductBuyingDecreaseClickListener(this, productViewHolder, product));
                // A click listener, not a change listener, so only user taps reach onCheckChanged
                // and the setChecked call above does not.
                productViewHolder.checkBox.setOnClickListener(new ProductBuyingCheckClickListener(this, product));
            }
        } else {
            productViewHolder.icon.setImageDrawable(null);
            productViewHolder.name.setText("");
            productViewHolder.price.setText("");
            productViewHolder.count.setText("");
            productViewHolder.amountEdit.setText("");
            productViewHolder.checkBox.setChecked(false);
            productViewHolder.container.setOnClickListener(null);
            productViewHolder.decreaseButton.setOnClickListener(null);
            productViewHolder.increaseButton.setOnClickListener(null);
            productViewHolder.checkBox.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the adapter can be attached before setProducts is called.
        return this.products == null ? 0 : this.products.size();
    }

    public void setDeleteListener( DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setProductActionListener( ProductActionListener productActionListener) {
        this.productActionListener = productActionListener;
    }

     /**
      * The product is not null here, since delete listeners are only made for non-null products.
      */
     final void onDeleteClick( Product product,  View view) {
        if (this.deleteListener != null) {
            this.deleteListener.onDelete(product.getId());
        }
    }

     /**
      * Does the same as onDecreaseClick: both forward view.getId() and the row's amount view, so
      * only the id tells the two buttons apart.
      */
     final void onIncreaseClick( ProductViewHolder productViewHolder,  Product product,  View view) {
        if (this.productActionListener != null) {
            this.productActionListener.onAmountClick(view.getId(), productViewHolder.amountEdit, product);
        }
    }

     final void onDecreaseClick( ProductViewHolder productViewHolder,  Product product,  View view) {
        if (this.productActionListener != null) {
            this.productActionListener.onAmountClick(view.getId(), productViewHolder.amountEdit, product);
        }
    }

     /**
      * CheckBox toggles its own state before click listeners run, so isChecked is already the new
      * value; it is saved on the product before the listener hears of it, so a later rebind shows
      * the same state.
      */
     final void onCheckChanged( Product product,  View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        ((CheckBox) view).setChecked(isChecked);
        product.setIfChecd(isChecked);
        if (this.productActionListener != null) {
            this.productActionListener.onCheckChange(product, isChecked);
        }
    }
}
