/*
 * Shows the shopping cart, tracks which cart items are checked, and keeps the total, shipping and
 * checkout labels in step with the server. onCreate binds the views, wires the listeners and
 * fetches the cart. The adapter then reports its checkboxes and ids through the callback
 * interface. Each change of selection joins the selected ids into itemIds and asks the server for
 * prices. selectedIds, checkedIds, checkBoxes and itemIds are shared by all handlers. Every
 * request is observed on the main thread, so the callbacks touch views directly. Checkbox
 * listeners are detached while boxes are set in code, and bindItemCheckListeners reattaches them
 * after the price reply or error, or at once when the selection is empty.
 */
package com.garnetro.bt.tab.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.R;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.bean.ProductBuyingBean;
import com.garnetro.bt.tab.home.modelapi.TabHomeApi;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.utils.ActivityCollector;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives quantity changes, single-row checks and the full checkbox list from
 * ProductBuyingAdapter through OnProductMumChaged.
 */
public class ShopCarListActivity extends BaseActivity implements ProductBuyingAdapter.OnProductMumChaged{

    @BindView(R.id.shop_car_delete)
    TextView shop_car_delete;
    @BindView(R.id.mylistView)
    ListView myListView;
    @BindView(R.id.icon_back)
    ImageView icon_back;
    @BindView(R.id.checkbox_all)
    CheckBox checkbox_all;
    ProductBuyingAdapter adapter;
    @BindView(R.id.total_Num)
    TextView total_Num;
    @BindView(R.id.trans_Num)
    TextView trans_Num;
    @BindView(R.id.buy_now)
    TextView buy_now;
    @BindView(R.id.nullPage)
    LinearLayout nullPage;
    /**
     * Item checkboxes as handed over by the adapter; when listeners are rebound, the box at
     * position x is paired with the id at position x of checkedIds.
     */
    private List<CheckBox> checkBoxes;
    /**
     * The id list the adapter reported, used as the full set for select-all and as the size that
     * the selection is compared against.
     */
    private List<String> checkedIds;
   /**
    * Selected ids joined by commas, e.g. "12,7", and sent for pricing, deletion and checkout; it
    * is not reset when the selection empties, so callers check selectedIds first.
    */
   private   String itemIds;
    /**
     * Ids of the checked items as decimal strings; initViews replaces it with a fresh list each
     * time it runs.
     */
    private List<String>selectedIds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_list);
        // Views must be bound before initViews attaches listeners and creates the adapter.
        ButterKnife.bind(this);
        initViews();
        loadCart();
        ActivityCollector.addActivity(ShopCarListActivity.this);

    }
    /**
     * Also rerun after a successful delete: it builds a new selection list and a new adapter, so
     * the old selection and rows are dropped before the cart reloads.
     */
    private void initViews(){
        selectedIds = new ArrayList<>();
        shop_car_delete.setOnClickListener(c -> onDeleteClick(c));
        icon_back.setOnClickListener(b -> onBackClick(b));
        buy_now.setOnClickListener(view -> onBuyNowClick(view));
        checkbox_all.setOnCheckedChangeListener(new OnCheckedChange());
        myListView.setDividerHeight(0);
        adapter = new ProductBuyingAdapter(ShopCarListActivity.this,1);
        adapter.OnProductMumChaged(this);
        myListView.setAdapter(adapter);
    }
    void onDeleteClick(View view){
        confirmDelete();
    }
    void onBackClick(View view){
        finish();
    }
    /**
     * Needs a network connection and a non-empty selection; the joined itemIds go out as the
     * "buying" extra, together with the fixed "initData" marker, to ProductBuyingActivity.
     */
    void onBuyNowClick(View view){
        if(!CommonUtils.isNetworkConnected(mActivity)){
            showCustomToast("网络竟然崩溃了~");
            return;
        }
        // With nothing selected the tap does nothing, not even a toast.
        if(selectedIds.size()!=0){
            Intent intent = new Intent(mActivity, ProductBuyingActivity.class);
            intent.putExtra("buying",itemIds);
            intent.putExtra("initData","gouwuche");
            startActivity(intent);
        }
    }
    /**
     * Fetches the cart and either fills the adapter or shows the empty page; the loading view is
     * hidden on completion or error.
     */
    private  void loadCart() {
        showLoading();
        CommonUtils.getRetrofit().create(TabHomeApi.class).getShopCarList("")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber()
                {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showCustomToast("网络竟然崩溃了~");
                    }
                    @Override
                    public void onNext(Object o) {
                        // The API emits raw ResponseBody items, so the untyped subscriber casts
                        // each one before parsing.
                        ResponseBody responseBody = (ResponseBody) o;
                        parseCartResponse(responseBody);
                    }
                    public void parseCartResponse(ResponseBody responseBody) {
                        // A read or parse failure is caught and printed, and the user sees no
                        // message for it.
                        try {
                            String cartResponse = responseBody.string();
                            if (!CommonUtils.isNull(cartResponse)) {
                                Gson gsonCart = new Gson();
                                ProductBuyingBean After = gsonCart.fromJson(cartResponse, ProductBuyingBean.class);
                                if (After == null) {
                                    return;
                                }
                                int code = After.getCode();
                                String message = After.getMsg();
                                // Code 0 is success: a null list changes nothing, while an empty
                                // one shows nullPage, hides the list, resets the labels and makes
                                // delete unclickable.
                                if (code == 0) {
                                    List<ProductBuyingBean.Product> productList = After.getData().getList();
                                    if (productList != null) {
                                        if (productList.size() > 0) {
                                            nullPage.setVisibility(View.GONE);
                                            myListView.setVisibility(View.VISIBLE);
                                            adapter.setList(productList);
                                        } else {
                                            shop_car_delete.setClickable(false);
                                            nullPage.setVisibility(View.VISIBLE);
                                            myListView.setVisibility(View.GONE);
                                            total_Num.setText("");
                                            trans_Num.setText("");
                                            buy_now.setText("结算: (0)");
                                        }
                                    }
                                }else if(code == -1000){
                                    Intent intent = new Intent(mActivity,LoginActivity.class);
                                    intent.putExtra("login","finish");
                                    startActivity(intent);

                                }else{
                                    if(!CommonUtils.isNull(message)){
                                        showCustomToast(message);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The positive button runs the delete; the negative one only dismisses the dialog.
     */
    private void confirmDelete(){
        showDialog("确定删除所选商品？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedProducts(dialog);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }
        });

    }
    /**
     *删除选中
     * @param dialog
     */
    private void deleteSelectedProducts(DialogInterface dialog) {
        // An empty selection only shows a toast; otherwise the comma-joined itemIds are sent to
        // deleteProducts.
        if (selectedIds != null && selectedIds.size() == 0) {
            showCustomToast("请选择商品");
        } else {
            showLoading();
            CommonUtils.getRetrofit().create(TabHomeApi.class).deleteProducts(itemIds)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                        }

                        @Override
                        public void onNext(Object o) {
                            ResponseBody responseBody = (ResponseBody) o;
                            handleDeleteResponse(responseBody);
                        }
                        public void handleDeleteResponse(ResponseBody responseBody){
                            try {
                                String Response=  responseBody.string();
                                if(!CommonUtils.isNull(Response)) {
                                    JSONObject jsonObject = new JSONObject(Response);
                                    int code = jsonObject.getInt("code");
                                    // On success the views are rebuilt and the cart is reloaded,
                                    // which drops the current selection; a failure code only shows
                                    // msg.
                                    if (code == 0) {
                                        initViews();
                                        loadCart();
                                    }else {
                                        String message = jsonObject.getString("msg");
                                        if (!CommonUtils.isNull(message)) {
                                            showCustomToast(message);
                                        }
                                    }

                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }finally {
                                hideLoading();
                            }

                        }
                    });

        }
    }

    /**
     * Works out the requested count from the tapped button and always sends it to the server, even
     * when it is unchanged. Decrease stops at 1 and increase stops at et_product_number. A count
     * of 1 minus stays 1, 5 plus with a limit of 5 stays 5, and 3 plus with a limit of 5 becomes
     * 4. Any other view id resends itemMum as it is.
     */
    @Override
    public void productNumChange(int whatClick, TextView textView, int productId, int itemMum, int et_product_number, ProductBuyingBean.Product product) {
        int clickButton = whatClick;
        int newNum;
        switch (clickButton) {
            case R.id.btnDecrease://减
                if (itemMum != 1) {
                    newNum = itemMum - 1;
                } else {
                    newNum = itemMum;
                }

                changeProductCount(productId,newNum,textView,product);

                break;
            case R.id.btnIncrease://加
                //加的最有一个限制是max
                if (itemMum >= et_product_number) {
                    newNum = itemMum;
                } else {
                    newNum = itemMum + 1;
                }
               changeProductCount(productId,newNum,textView,product);
                break;
            default:
                changeProductCount(productId,itemMum,textView,product);
                break;
        }
    }

    /**
     * Adapter callback for a single row checkbox.
     */
    @Override
    public void productItemChecked(CheckBox checkBox, int id, boolean isChecked) {
        onItemCheckedChanged(checkBox,id,isChecked);
    }
    /**
     * 商品item选中状态改变
     * @param checkBox
     * @param id
     * @param isChecked
     */
    private  void onItemCheckedChanged(CheckBox checkBox,int id,boolean isChecked){
        // Adds the id when checked and removes matching entries when unchecked, then refreshes the
        // select-all box and reprices. Ids are compared as decimal strings, so id 12 matches "12".
        try {
            if (isChecked) { //当商品被选中时则放入已选中商品集合里
                selectedIds.add(id + "");
            } else {
                for (int i = 0; i < selectedIds.size(); i++) {
                    if ((id + "").equals(selectedIds.get(i))) { //根据商品id比对
                        Log.e("ids", "---ids.size111---" + selectedIds.size() + "---...---");
                        //判断商品选中状态
                        if (!isChecked) {
                            //将未选定的商品删除
                            if (selectedIds.get(i) != null) {
                                selectedIds.remove(i);
                                Log.e("ids", "---ids.size---" + selectedIds.size() + "---...---");
                            }
                        }
                    }
                }
            }
            //判断商品是否都被选择
            updateSelectAllState(selectedIds);
            // Starts the price request, or clears the labels when nothing is left selected.
            appendAllProductId(selectedIds);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * 调整全选checkBox状态
     * @param checkedIds
     */
    private void updateSelectAllState(List<String> checkedIds) {
        // Does nothing until the adapter has reported checkedIds. The parameter shadows the field:
        // the parameter is the selection and the field is the full id list.
        if (this.checkedIds != null) { //检查checkedId是否为空，为空会抛出NullPointException
            //如果selectIds的大小等于listView的大小，则设置全选checkBox为选中状态 否则为未选中
            checkbox_all.setOnCheckedChangeListener( null);
            // Equal sizes tick select-all only when non-empty. With 3 items, 3 selected ticks it
            // and 2 selected unticks it, while 0 of 0 leaves it as it is.
            if (checkedIds.size() == this.checkedIds.size()) { //如果用户全选又取消掉某一个，则全选checkBox视图应该刷为未选择
                if (checkedIds.size() != 0) {
                    checkbox_all.setChecked( true);
                }
            } else {
                checkbox_all.setChecked( false);
            }
        }
    }

    /**
     * 选中的商品id字体处理
     * @param selectedIds
     */
    public void appendAllProductId(List<String> selectedIds){
        Log.e("ids", "--kkk-ids.size---" + this.selectedIds.size() + "---...---");
        // A null or empty selection resets the labels without any server call.
        if (selectedIds==null||selectedIds.size()==0) {
            total_Num.setText("");
            trans_Num.setText("");
            buy_now.setText("结算: (0)");
            // No price request is sent here, so the listeners are reattached at once.
            bindItemCheckListeners();
            return;
        }
        //拼商品item的id
        itemIds = "";
        for (int i = 0; i < selectedIds.size(); i++) {
            itemIds += (selectedIds.get(i)+",");
        }
        //去除尾部的逗号
        if (itemIds.lastIndexOf(",")!=-1) {
            itemIds= itemIds.substring(0,itemIds.lastIndexOf(","));
        }
        Log.e("ids", "---itemId---" + itemIds + "---...---");

        // The price reply, or its error, is what calls bindItemCheckListeners on this path.
        itemCheakedChange(itemIds);
    }

    /**
     * The adapter hands over its checkboxes and its id list. Both lists are kept by reference, the
     * selection is replaced by a copy of the ids, and the selection is then repriced.
     */
    @Override
    public void productCheckedList(List<CheckBox> checkBoxList, List<String> checkedIdList) {
        checkBoxes = checkBoxList;
        checkedIds = checkedIdList;
        selectedIds.clear();
        selectedIds.addAll(checkedIdList);
        if(selectedIds.size()>=0){
            appendAllProductId(selectedIds);
        }
        System.out.print("sss");
    }
    /**
     *实时控制商品总价
     * @param ids
     */
    public void  itemCheakedChange(String ids){
        // Asks the server for the amounts of the comma-joined ids.
        CommonUtils.getRetrofit().create(TabHomeApi.class).getShopCarNumPrice(ids)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        System.out.print("sss");
                        bindItemCheckListeners();
                    }
                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        handlePriceResponse(responseBody);
                    }
                   public void handlePriceResponse(ResponseBody responseBody){
                       try {
                           String Response = responseBody.string();
                           if (!CommonUtils.isNull(Response)) {
                               JSONObject jsonObject = new JSONObject(Response);
                               int code = jsonObject.getInt("code");
                               String msg = jsonObject.getString("msg");
                               if (code == 0) {
                                   // The selection may have emptied while the request was pending,
                                   // so an empty selection clears the labels instead of showing
                                   // the reply.
                                   if (selectedIds.size() == 0) {
                                       total_Num.setText("");
                                       trans_Num.setText("");
                                       buy_now.setText("结算: (0)");
                                   } else {
                                       // amount fills the total label and totalAmount the checkout
                                       // label, and both are set only when amount is non-empty;
                                       // shippingAmount fills the freight label on its own check.
                                       JSONObject priceData = jsonObject.getJSONObject("data");
                                       String amount = priceData.getString("amount");
                                       String total = priceData.getString("totalAmount");
                                       if (!CommonUtils.isNull(amount)) {
                                           total_Num.setText("合计: ￥" + amount);
                                           buy_now.setText("结算 (" + total + ")");
                                       }
                                       String tramsMoney = priceData.getString("shippingAmount");
                                       if (!CommonUtils.isNull(tramsMoney)) {
                                           trans_Num.setText("运费: ￥" + tramsMoney);
                                       }
                                   }
                               } else {
                                 if(!CommonUtils.isNull(msg)){
                                    showCustomToast(msg);
                                 }
                               }
                           }
                       }catch (Exception ex){
                           ex.printStackTrace();
                       }finally {
                           // Listeners are reattached once any response arrives, parsed or not.
                           // onError reattaches them as well.
                           bindItemCheckListeners();
                       }

                     }
                }
                );
    }
    /**
     * 绑定监听(防止错位)
     */
    private void bindItemCheckListeners() {
        // Reattaches one listener per item checkbox and then the select-all listener; with no
        // checkboxes, only select-all is restored.
        try {
            if (checkBoxes != null && checkBoxes.size() > 0) {
                for (int x = 0; x < checkBoxes.size(); x++) {
                    final int index = x;
                    checkBoxes.get(x).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Maps the box position to the id at the same position in checkedIds,
                            // so both lists must share order and length, and parseInt needs
                            // numeric ids.
                            int id = Integer.parseInt(checkedIds.get(index));
                            CheckBox itemCheck = (CheckBox) buttonView;
                            onItemCheckedChanged(itemCheck,id,isChecked);
                        }
                    });
                }
            }
            // A new OnCheckedChange is created on each call and replaces the earlier one.
            checkbox_all.setOnCheckedChangeListener(new OnCheckedChange());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Select-all handler: sets every item box to the new state, then either selects all checkedIds
     * and reprices, or clears the selection and the labels. Before the adapter has reported
     * checkboxes it does nothing.
     */
    public class OnCheckedChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            //在【全选】按钮监听事件中 遍历所有商品选项设置CheckBox的选中状态
            if (checkBoxes != null && checkBoxes.size() > 0) {
                //将商品选项设置为选中状态
                for (int i = 0; i <checkBoxes.size(); i++) {
                    // Item listeners are removed first, so each setChecked does not call
                    // onItemCheckedChanged and add or remove ids one by one.
                    checkBoxes.get(i).setOnCheckedChangeListener(null);
                    checkBoxes.get(i).setChecked( b);
                }
                //选中的商品状态
                if (b) {
                    //选中商品时，将商品id放入到选中商品集合里
                    selectedIds.clear();
                    // Copies the full id list; the price reply then reattaches the item listeners.
                    selectedIds.addAll(checkedIds);
                    appendAllProductId(selectedIds);
                }

                //不选中商品状态
                if (!b) {
                    //不选中商品时，将商品id从到选中商品集合里移除
                    selectedIds.clear();
                    total_Num.setText("");
                    trans_Num.setText("");
                    buy_now.setText("结算: (0)");
                    // Unchecking makes no request, so the listeners are restored here.
                    bindItemCheckListeners();
                }
            }
        }
    }
    /**
     * 商品数量改变接口
     * @param productId
     * @param productNum
     * @param etProducerName
     * @param itemMum
     */
    private void changeProductCount(final int productId, final int productNum, final TextView etProducerName, final ProductBuyingBean.Product itemMum){
        // Sends the new count for one product. The label and the product object take the count the
        // server returns, not the requested one, and the totals are repriced for the current
        // selection.
        showLoading();
        CommonUtils.getRetrofit().create(TabHomeApi.class).shopCarNumChange(productId,productNum)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe( new Subscriber() {
                @Override
                public void onCompleted() {
                    hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // An error only hides the loading view, so the shown count stays as before.
                    hideLoading();
                }

                @Override
                public void onNext(Object o) {
                    ResponseBody responseBody = (ResponseBody) o;
                    handleChangeResponse(responseBody);
                }
              public void handleChangeResponse(ResponseBody responseBody){
                  try {
                      String Response = responseBody.string();
                      if (!CommonUtils.isNull(Response)) {
                          JSONObject jsonObjectNum = new JSONObject(Response);
                          int code = jsonObjectNum.getInt("code");
                          if (code == 0) {
                              JSONObject jsonObjectData = jsonObjectNum.getJSONObject("data");
                              int productCount = jsonObjectData.getInt("productCount");//最终是改后的数量
                              etProducerName.setText("" + productCount);
                              itemMum.setProductCount(productCount);
                              // Reprices the current selection so the totals reflect the new
                              // count.
                              appendAllProductId(selectedIds);
                          } else {
                              String message = jsonObjectNum.getString("msg");
                              if (!CommonUtils.isNull(message)) {
                                  showCustomToast(message);
                              }
                          }
                      }
                  }catch (Exception ex){
                      ex.printStackTrace();
                  }
                }
              }
    );
    }
}
