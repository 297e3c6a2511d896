/*
 * Generic RecyclerView adapter base that holds a list of items and lets subclasses pick a layout
 * per item and fill its views. getItemViewType asks the subclass for a layout id and maps each
 * distinct id to a generated view type; onCreateViewHolder maps that type back to inflate the
 * layout, and convert binds the item. Header and footer views are gathered into vertical
 * LinearLayouts that onCreateViewHolder wraps when asked for the two reserved view types. Data
 * mutators change mData and raise the matching notify call, and helpers cover click throttling, a
 * login check and compound drawables.
 */
package com.garnetro.bt.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.tab.login.LoginActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * RecyclerView adapter基类,
 *  泛型 T 就是当前Item 数据bean类
 * @param <T>
 */
public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "SuperBaseAdapter";
    private final int MIN_DELAY_TIME= 2000;  // 两次点击间隔不能少于2000ms
    /**
     * Time of the previous isFastClick call in epoch milliseconds; it starts at 0, so the first
     * call is never reported as fast.
     */
    private long lastClickTime;
    public Context mContext;
    /**
     * Public and shared by reference: a non-null list given to the constructor is the very list
     * the add and remove methods mutate.
     */
    public List<T> mData;//item的数据
    private LayoutInflater mInflater;//不用每次去实例化
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private Map<Integer, Integer> layoutIdMap;//用于记录ViewType-layoutId，用于create
    private Map<Integer, Integer> viewTypeMap;//用于记录layoutId-ViewType
    /**
     * Seed for generated view types; the first layout seen gets 264, the next 265, and so on, so
     * generated values never equal HEADER_VIEW (16) or FOOTER_VIEW (17).
     */
    private int mCurrentViewTypeValue = 263;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mChildClickListener;
    private OnItemChildLongClickListener mChildLongClickListener;
    /**
     * These keep the first header and footer containers after a removal nulls mHeaderLayout or
     * mFooterLayout, so later add calls reuse the same LinearLayout objects.
     */
    private LinearLayout mCopyHeaderLayout = null;
    private LinearLayout mCopyFooterLayout = null;

    /**
     * item view type: header
     */
    private static final int HEADER_VIEW = 0x00000010;
    /**
     * item view type: footer
     */
    private static final int FOOTER_VIEW = 0x00000011;

    /**
     * @param context 上下文
     * @param data    item数据
     */
    public BaseAdapter2(Context context, List<T> data) {
        // A null list becomes an empty ArrayList so every method can use mData without null
        // checks.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.layoutIdMap = new HashMap<>();
        this.viewTypeMap = new HashMap<>();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public BaseAdapter2(Context mContext) {
        this(mContext, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType){
            // Header and footer holders wrap the shared LinearLayout itself rather than an
            // inflated copy.
            case HEADER_VIEW:
                viewHolder = new BaseViewHolder(mHeaderLayout, mContext);
                break;
            case FOOTER_VIEW:
                viewHolder = new BaseViewHolder(mFooterLayout, mContext);
                break;
            // The lookup relies on getItemViewType having already registered this viewType, which
            // RecyclerView does by asking for the type before creating a holder.
            default:
                viewHolder = new BaseViewHolder(mInflater.inflate(layoutIdMap.get(viewType), parent, false), mContext);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: if positions 0 and 1 return layout A and position 2 returns layout B, A is
        // assigned 264 and B 265 the first time each is seen; later calls for A return 264 from
        // viewTypeMap without incrementing the counter.
        int layoutId = getItemViewLayoutId(position, mData.get(position));
        if (!viewTypeMap.containsKey(layoutId)) {
            mCurrentViewTypeValue += 1;
            //保存layout对应的viewType
            viewTypeMap.put(layoutId, mCurrentViewTypeValue);
            //保存viewType对应的layout
            layoutIdMap.put(viewTypeMap.get(layoutId), layoutId);
        }
        return viewTypeMap.get(layoutId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        //这里不处理头部和footer布局,不会走这个方法
        convert(holder, getItem(position), position);//将bean数据相应的赋值
    }

    //获取布局id,子类需要实现,多布局的处理方式
    protected abstract int getItemViewLayoutId(int position, T item);

    /**
     * 转换数据(设置显示内容等)
     *
     * @param holder   Adapter的ViewHolder,
     * @param item     Adapter所需要用到的数据
     * @param position 刷新item的数据position
     */
    protected abstract void convert(BaseViewHolder holder, T item, int position);
    //获取当前需要刷新的position对应的数据bean
    protected T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts only data items; header and footer layouts add nothing to this count.
        return mData.size();
    }

    public interface OnItemClickListener {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemLongClickListener {

    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseAdapter2 adapter, View view, int position);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener){
        this.mChildClickListener = listener;
    }

    /**
     * Forwards a child view's click to the adapter's OnItemChildClickListener with the row's
     * position. viewHolder must be set before a click arrives;
     * BaseViewHolder.setChildClickListener assigns it.
     */
    public class ChildClickListener implements View.OnClickListener{

        public RecyclerView.ViewHolder viewHolder;

        @Instrumented
        @Override
        public void onClick(View v) {
            // Reports the click to the VdsAgent hook before the adapter listener runs.
            VdsAgent.onClick(this, v);
            if (mChildClickListener != null){
                // getLayoutPosition gives the position as last laid out, which can differ from the
                // adapter position while changes are pending.
                mChildClickListener.onItemChildClick(BaseAdapter2.this, v, viewHolder.getLayoutPosition());
            }
        }
    }

    public interface OnItemChildLongClickListener {

    }

    /**
     * 获取HeaderLayout
     *
     * @return
     */
    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    /**
     * 获取FooterLayout
     *
     * @return
     */
    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }


    /**
     * 在表头添加view
     *
     * @param headView 表头的view
     */
    public void addHeaderView(View headView) {
        addHeaderView(headView, -1);
    }

    /**
     * 在表头添加view
     *
     * @param headView 表头的view
     * @param index    位置(index < 0 index = Child.size())
     */
    public void addHeaderView(View headView, int index) {
        // With no active container, reuse the cached copy if one exists; otherwise create a
        // vertical, full-width, wrap-content LinearLayout with RecyclerView layout params.
        if (mHeaderLayout == null) {
            if (mCopyHeaderLayout == null) {
                mHeaderLayout = new LinearLayout(headView.getContext());
                mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
                mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mCopyHeaderLayout = mHeaderLayout;
            } else {
                mHeaderLayout = mCopyHeaderLayout;
            }
        }
        // An index at or past the current child count becomes -1, which addView treats as append.
        // Example: with 2 headers, index 5 appends, while index 1 inserts between them.
        index = index >= mHeaderLayout.getChildCount() ? -1 : index;
        mHeaderLayout.addView(headView, index);
        notifyDataSetChanged();
    }

    /**
     * 在表尾添加view
     *
     * @param footView 表尾的view
     */
    public void addFooterView(View footView) {
        addFooterView(footView, -1);
    }

    /**
     * 在表尾添加view
     *
     * @param footView 表尾的view
     * @param index    位置(index < 0 index = Child.size())
     */
    public void addFooterView(View footView, int index) {
        if (mFooterLayout == null) {
            if (mCopyFooterLayout == null) {
                mFooterLayout = new LinearLayout(footView.getContext());
                mFooterLayout.setOrientation(LinearLayout.VERTICAL);
                mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mCopyFooterLayout = mFooterLayout;
            } else {
                mFooterLayout = mCopyFooterLayout;
            }
        }
        // Same clamping as for headers: an out-of-range index appends at the end.
        index = index >= mFooterLayout.getChildCount() ? -1 : index;
        mFooterLayout.addView(footView, index);
        notifyDataSetChanged();
    }

    /**
     * 删除Item中的头布局
     */
    public void removeHeaderView(View view){
        if(mHeaderLayout != null){
            mHeaderLayout.removeView(view);
            // An emptied container is dropped by nulling the field, but mCopyHeaderLayout still
            // holds it, so the next addHeaderView revives the same object.
            if(mHeaderLayout.getChildCount() == 0){
                mHeaderLayout = null;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 删除Item中的尾布局
     */
    public void removeFooterView(View view){
        if(mFooterLayout != null){
            mFooterLayout.removeView(view);
            if(mFooterLayout.getChildCount() == 0){
                mFooterLayout = null;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike removeHeaderView, this raises no notify call, so the list is redrawn only at the next
     * change.
     */
    public void removeAllHeaderView(){
        if(mHeaderLayout != null){
            mHeaderLayout.removeAllViews();
            mHeaderLayout = null;
        }
    }


    public void removeAllFooterView(){
        if(mFooterLayout != null){
            mFooterLayout.removeAllViews();
            mFooterLayout = null;
        }
    }

    /***
     * 刷新数据
     * @param data
     */
    public void refreshDataList(List<T> data) {
        // Clears in place before adding, so passing mData itself, or null, leaves the adapter
        // empty.
        mData.clear();
        if (null != data) {
            mData.addAll(data);
        }
        this.notifyDataSetChanged();
    }

    /***
     * 添加数据
     * @param data
     */
    public void addDataList(List<T> data) {
        if (null != data) {
            mData.addAll(data);
            // The range starts at the old size. Example: 10 items plus 3 new gives
            // notifyItemRangeInserted(10, 3).
            this.notifyItemRangeInserted(mData.size() - data.size(), data.size());
        }
    }

    /**
     * 在  position 添加一项 动画
     */
    public void addAnimationOneItem(T data, int position) {
        if (null != data) {
            // position must lie within 0..size; List.add throws IndexOutOfBoundsException
            // otherwise.
            this.mData.add(position, data);
            this.notifyItemInserted(position);
        }
    }

    /**
     * 删除一项 动画
     */
    public void deleteAnimationOneItem(int position) {
        // The int overload of List.remove is chosen, so this removes by index and throws when
        // position is out of range.
        this.mData.remove(position);
        this.notifyItemRemoved(position);
    }

    /***
     * 页面跳转封装
     * @param activity
     * @param clazz
     */
    public void IntentTo(Context activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the given context is not an Activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    /***
     * 增加一项 数据
     * @param data
     */
    public void addItem(T data) {
        if (null != data) {
            mData.add(data);
            notifyDataSetChanged();
        }
    }

    /***
     * 删除一项 数据
     * @param data
     */
    public void deletItem(T data) {
        // List.remove(Object) drops only the first element equal by equals(); an absent item
        // leaves the list unchanged, but a full refresh still follows.
        mData.remove(data);
        notifyDataSetChanged();

    }



    /**
     * Returns true when less than 2000 ms passed since the previous call, and every call resets
     * lastClickTime. Example: calls at T, T+1500 and T+3000 return false, true, true, because each
     * gap is measured from the last call, not the last accepted one.
     */
    public boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
    public boolean isLogin() {
        try {
            // Any exception along this call chain falls into the catch and counts as logged out; a
            // loginType of 1 is the only value that returns true.
            int loginType = App.getInstance().getCurrentUser().getData().getLoginType();
            if (loginType == 1) {
                return true;
            } else if (loginType == 2) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }
    public void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("login", "finish");
        mContext.startActivity(intent);
    }

    public List<T> getDataList(){
        // Returns the live list, not a copy; changes made through it raise no notify calls.
        return mData;
    }

    public void setDrawableTop(TextView textView,int width ,int drawable){
        Drawable top = mContext.getResources().getDrawable(drawable);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here; width
        // serves as both width and height, giving a square icon.
        top.setBounds(0,0,width,width);
        textView.setCompoundDrawables(null, top, null, null);
    }

    public void setDrawableRight(TextView textView,int width ,int drawable){
        Drawable top = mContext.getResources().getDrawable(drawable);
        // Same as setDrawableTop, but places the square icon on the right side.
        top.setBounds(0,0,width,width);
        textView.setCompoundDrawables(null, null, top, null);
    }


}
