/*
 * Lets the user edit their profile: avatar, nickname, gender, birthday with its derived star sign,
 * and region. onResume loads the current user from App and fills the labels. Each pick sends one
 * request through MineApiService and changes the shared in-memory user only when the response code
 * is 0; that user is written to shared preferences as JSON only by saveUser. The region picker
 * stays disabled until a worker thread has parsed the cached province/city/county JSON and sent
 * MSG_LOAD_SUCCESS back through mHandler. Picked images come back in onActivityResult and are
 * uploaded as multipart data.
 */
package com.garnetro.bt.tab.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.tab.mine.api.MineApiService;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.Gson;
import com.garnetro.bt.utils.SPUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.bigkoo.pickerviewAren.utils.JsonBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jph.takephoto.app.TakePhotoActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//编辑个人资料
public class SelfInformationActivity extends TakePhotoActivity implements View.OnClickListener, View.OnLayoutChangeListener {
    @BindView(R.id.icon_backs)
    ImageView icon_backs;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.xingbie)
    TextView xingbie;
    @BindView(R.id.shengri)
    TextView tvUserDetailBirthday;
    @BindView(R.id.xingzuo)
    TextView tvUserDetailAstrology;
    @BindView(R.id.setHead)
    RelativeLayout setHead;
    @BindView(R.id.setnicheng)
    RelativeLayout setnicheng;
    @BindView(R.id.setSex)
    RelativeLayout setSex;
    @BindView(R.id.setBirth)
    RelativeLayout setBirth;
    @BindView(R.id.setAren)
    RelativeLayout setAren;
    @BindView(R.id.setStart)
    RelativeLayout setStart;
    @BindView(R.id.diqu)
    TextView diqu;

    TextView men;//男
    TextView women;//女
    TextView baomi;//保密
    TextView quxiao;//取消  男女保密
    @BindView(R.id.img)
    ImageView headImg; //头像
    LinearLayout inLin;//输入框外层容器

    TextView paizhao;//拍摄
    TextView xiangce;//相册
    TextView cancle;//取消

    EditText inputNicheng; //输入昵称
    TextView cancleBtn;//取消
    TextView ensureBtn;//确认


    /**
     * Shared by the nickname, avatar and gender dialogs: each show method replaces it, so
     * dismissDialogs closes whichever dialog was opened last.
     */
    Dialog dialog; //弹窗
    com.bigkoo.pickerviewAren.TimePickerView birthPicker;//生日时间选择器
    com.bigkoo.pickerviewAren.OptionsPickerView addressPicker;

    /**
     * For each month, with index 0 as January, the first day of the next star sign;
     * updateAstrology compares the day of the month against this to choose between two adjacent
     * names.
     */
    int[] zodiacDays = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static String[] astrologyNames;  //星座名称
    private User user;//当前用户
    /**
     * Set only on the main thread by MSG_LOAD_SUCCESS; onClick opens the region picker only while
     * this is true.
     */
    private boolean isInitialized = false;
    /**
     * Three parallel lists filled by parseAreaJson: provinces, then city names per province, then
     * county names per city; the picker indexes them as [province], [province][city] and
     * [province][city][county].
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Kept so that a repeated MSG_LOAD_DATA does not start a second parse while one exists.
     */
    private Thread thread;
    /**
     * Created while the activity is built on the main thread, so its messages run there. This is
     * how the parse thread hands control back to code that may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // A parse thread starts only when none has been created; the parse fills the
                    // option lists off the main thread and ends by posting MSG_LOAD_SUCCESS.
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                parseAreaJson();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Both the flag and the clickable state are needed: initView starts setAren as
                    // not clickable, and onClick also checks the flag.
                    isInitialized = true;
                    setAren.setClickable(true);
                    break;
            }
        }
    };
    private KProgressHUD loadingHud;

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = LayoutInflater.from(this).inflate(R.layout.activity_self_information, null);
        setContentView(v);
        // Binding must come before initView, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        initView();

        initTime();
        // Only posts MSG_LOAD_DATA; the parse itself runs later on its own thread, after the
        // picker and the listeners are ready.
        loadAreaJson();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Read again on each resume, so values changed elsewhere appear, and all update callbacks
        // write into this same object.
        user = App.getInstance().getCurrentUser();
        try {
            if (user != null) {
                CommonUtils.GlideCircle(this, user.getData().getUser().getHeadUrl(), headImg);//头像
                String nicheng1 = user.getData().getUser().getNickName();
                if (!CommonUtils.isNull(nicheng1)) {
                    nicheng.setText(nicheng1);
                }
                int sex = user.getData().getUser().getSex();
                // The server codes sex as 1 for male, 2 for female and 0 for undisclosed, the same
                // codes updateSex sends; any other value leaves the label as it was.
                if (sex == 1) {
                    xingbie.setText("男");
                } else if (sex == 2) {
                    xingbie.setText("女");
                } else if (sex == 0) {
                    xingbie.setText("保密");
                }

                String shengri1 = user.getData().getUser().getBirthday() + "";
                if (!CommonUtils.isNull(shengri1)) {
                    // A birthday without a dash is taken as epoch milliseconds and formatted; for
                    // example a value of 0 would give a 1970 date, so 0 is skipped and the default
                    // text stays. A value that already contains a dash is shown as is, and the
                    // star sign is not worked out from it.
                    if (!shengri1.equals("0")) {  //当生日为0时不更改之前默认的生日
                        if (!shengri1.substring(0).contains("-")) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Long lo = new Long(shengri1);
                            shengri1 = sdf.format(new Date(lo));
                            // Passing false shows the sign without sending it, since the stored
                            // signature came from the server already.
                            updateAstrology(shengri1, false);
                        }
                        tvUserDetailBirthday.setText(shengri1);
                    }
                }

                // The signature field holds the star sign name, which updateSignature writes after
                // a birthday is picked.
                String xingzuo1 = user.getData().getUser().getSignature();
                if (!CommonUtils.isNull(xingzuo1)) {
                    tvUserDetailAstrology.setText(xingzuo1);
                }

                String diqu1 = user.getData().getUser().getCountry();
                if (!CommonUtils.isNull(diqu1)) {
                    diqu.setText(diqu1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadAreaJson() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * 选择时间
     */
    private void initTime() {
        // The names are loaded here because updateAstrology indexes into this array, and onResume
        // may call it.
        astrologyNames = getResources().getStringArray(R.array.astrology_array);  //初始化星座数组

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1917, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 12, 30);

// 时间选择器
        birthPicker = new com.bigkoo.pickerviewAren.TimePickerView.Builder(this, new com.bigkoo.pickerviewAren.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String birth = formatDate(date);
                // The sign is set and sent before the birthday request; the two requests run
                // independently, so one can succeed while the other fails.
                updateAstrology(birth, true);
                tvUserDetailBirthday.setText(birth);
                // The birthday goes to the server as epoch milliseconds, the same form onResume
                // turns back into a yyyy-MM-dd label.
                long timesamp = date.getTime();
                updateBirthday(timesamp, birth);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerviewAren.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // returnData fires onTimeSelect with the wheel's current date;
                                // dismiss follows so the picker closes after the selection is
                                // handled.
                                birthPicker.returnData();
                                birthPicker.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                birthPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(0xFF888888)
                .build();
    }

    /**
     * @param birth        传入生日
     * @param isOnSelected 判断当前操作是否选择生日
     */
    public void updateAstrology(String birth, boolean isOnSelected) {
        // Expects a yyyy-MM-dd string. For "1990-03-25" month is 3 and zodiacDays[2] is 21; day 25
        // is at least 21, so astrologyNames[3] is used. For "1990-03-10" the day is below 21, so
        // astrologyNames[2] is used.
        String[] parts = birth.split("-");
        int month = Integer.parseInt(parts[1]);
        int zodiacIndex = zodiacDays[month - 1];
        if (Integer.parseInt(parts[2]) >= zodiacIndex) {
            String userAstrol = astrologyNames[month];
            tvUserDetailAstrology.setText(userAstrol);
            // A signature request is sent only when the user picked the date; display-only calls
            // from onResume just set the label.
            if (isOnSelected) {//点击生日选择器时保存星座
                updateSignature(userAstrol);
            }
        } else {
            String userAstrol = astrologyNames[month - 1];
            tvUserDetailAstrology.setText(userAstrol);
            if (isOnSelected) {
                updateSignature(userAstrol);
            }
        }
    }

    //修改签名；
    private void updateSignature(final String signature) {
        // The request runs on the IO scheduler and the callback on the main thread, so the user
        // object and views are only touched from the main thread.
        CommonUtils.getRetrofit().create(MineApiService.class)
                .updateConstellation(signature)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject obj = new JSONObject(response);
                            // Only code 0 counts as success; for any other code the label keeps
                            // the new sign but the in-memory user does not. Network errors are
                            // only printed.
                            if (obj.getInt("code") == 0) {
                                //code == 0  ==>成功
                                user.getData().getUser().setSignature(signature);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 生日日期格式控制函数
     *
     * @param date
     * @return 返回形如yyyy-MM-dd的日期字符串
     */
    public static String formatDate(Date date) {
        // A new formatter is made on each call, so this static helper keeps no shared formatter
        // state between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


    private void initView() {
        icon_backs.setOnClickListener(this);
        setHead.setOnClickListener(this);
        setnicheng.setOnClickListener(this);
        setSex.setOnClickListener(this);
        setBirth.setOnClickListener(this);
        setStart.setOnClickListener(this);
        setAren.setOnClickListener(this);
        // Stays disabled until the area data has been parsed and MSG_LOAD_SUCCESS enables it.
        setAren.setClickable(false);
        initLoadingHud();
    }

    /**
     * 初始化加载圈对象
     */
    private void initLoadingHud() {
        // Built once here and reused by showLoading and hideLoading.
        loadingHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载...")
                .setCancellable(true)
                .setWindowColor(R.color.black_808080)
                .setCornerRadius(4f);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.icon_backs:
                if (this != null) {
                    // Writing the user out here keeps the profile edits made on this screen, which
                    // until now lived only in memory.
                    saveUser(user);
                }
                finish();
                break;
            //设置头像
            case R.id.setHead:
                //个人资料上传头像-1
                showAvatarDialog();
                break;

            //设置昵称
            case R.id.setnicheng:
                //个人资料中设置昵称-1
                showNicknameDialog();
                break;
            //完成：提交输入的昵称
            case R.id.wancheng:
                //个人资料中设置昵称-2
                String tempNickname = inputNicheng.getText().toString();
                // Empty input does nothing and leaves the dialog open.
                if (!CommonUtils.isNull(tempNickname)) {
                    // All whitespace is removed before checking, so "ab c" is checked and sent as
                    // "abc".
                    tempNickname = removeWhitespace(tempNickname);//去空格 符合的往下走
                    // Allows only CJK unified ideographs, Latin letters, digits and underscore;
                    // the pattern's `*` would also accept an empty string, but the length checks
                    // below reject that case first.
                    Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]*$");
                    Matcher matcher = pattern.matcher(tempNickname);
                    int nickNameLength = CommonUtils.TrueLength(tempNickname);
                    // The length from CommonUtils.TrueLength must be between 2 and 20; each
                    // failure shows the same length message.
                    if (nickNameLength != 0) {
                        if (nickNameLength <= 20) {
                            if (nickNameLength >= 2) {
                                if (matcher.matches()) {
                                    // The dialog closes right after the request is sent; the label
                                    // changes only if the server returns code 0.
                                    updateNickname(tempNickname);//发送请求，更新昵称；
                                    dismissDialogs();
                                } else {
                                    Toast toast = Toast.makeText(SelfInformationActivity.this, "昵称格式不对", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            } else {
                                Toast toast = Toast.makeText(SelfInformationActivity.this, "昵称长度不对", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            Toast toast = Toast.makeText(SelfInformationActivity.this, "昵称长度不对", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        Toast toast = Toast.makeText(SelfInformationActivity.this, "昵称长度不对", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
                break;


            //设置性别
            case R.id.setSex:
                //个人资料-1 选择性别
                showGenderDialog();
                break;

            case R.id.men:
                //个人资料-2  选择男
                updateSex(1);
                xingbie.setText("男");
                dismissDialogs();
                break;

            case R.id.women:
                //个人资料-2  选择女
                updateSex(2);
                xingbie.setText("女");
                dismissDialogs();
                break;

            case R.id.baomi:
                //个人资料-2  选择保密
                updateSex(0);
                xingbie.setText("保密");
                dismissDialogs();
                break;

            /*
             * 设置生日
             */
            case R.id.setBirth:
                // The check stops a second show while the picker is already on screen.
                if (birthPicker != null && !birthPicker.isShowing()) {
                    birthPicker.show();
                }
                break;


            // 设置地区
            case R.id.setAren:
                // Taps before the area data is ready do nothing.
                if (isInitialized) {
                    showAddressPicker();
                }
                break;

            //拍摄
            case R.id.paizhao:
                openCamera();
                dismissDialogs();
                break;
            //相册
            case R.id.xiangce:
                openGallery();
                dismissDialogs();
                break;
            //修改头像中的取消
            case R.id.cancle:
                dismissDialogs();
                break;
            //性别的取消
            case R.id.quxiao:
                dismissDialogs();
                break;


        }
    }

    private void openCamera() {
        com.luck.picture.lib.PictureSelector.create(this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .synOrAsy(true)
                .withAspectRatio(3, 2)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(1024)
                .forResult(188);//结果回调onActivityResult code

    }

    private void openGallery() {
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)//主题样式
                .maxSelectNum(1)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(true)
                .compress(true)
                .minimumCompressSize(1024)
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果回调
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 2:
                case 188:
                    // Replaced by the new result list; only the first item's compressed path is
                    // uploaded, since maxSelectNum is 1.
                    selectList.clear();
                    selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    photoPath = selectList.get(0).getCompressPath();
                    int size = 0;
                    try {
                        size = com.tencent.tinker.android.dex.util.FileUtils.readFile(photoPath).length / 1024;
                        System.out.println("sss");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The upload starts from the compressed file path, not the original image.
                    onPhotoSelected(photoPath);
                    break;
            }
        }


    }

    public String removeWhitespace(String str) {
        // Matches runs of any whitespace, so spaces, tabs and line breaks in the middle are
        // removed as well as at the ends.
        Pattern p = Pattern.compile("\\s+");
        Matcher m = p.matcher(str);
        str = m.replaceAll("");
        return str;
    }

    //输入昵称的对话框
    private void showNicknameDialog() {
        // Each call makes a new dialog and new views, so inputNicheng and inLin always refer to
        // the dialog shown last.
        dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.self_information_dialog, null);
        ensureBtn = (TextView) view.findViewById(R.id.wancheng);
        // The confirm button goes to this activity's onClick, where the wancheng case checks the
        // nickname.
        ensureBtn.setOnClickListener(this);
        //外侧view
        inLin = (LinearLayout) view.findViewById(R.id.input_con);
        //输入昵称
        inputNicheng = (EditText) view.findViewById(R.id.input_nicheng);
        //取消
        cancleBtn = (TextView) view.findViewById(R.id.quxiao);
        // Cancel is handled by a separate listener that is given this activity, not by the quxiao
        // case in onClick.
        cancleBtn.setOnClickListener(new SelfInformationClickListener(this));
        dialog.setContentView(view);//设置dialog的布局

        dialog.setTitle("请输入昵称");
        dialog.getWindow().setGravity(Gravity.CENTER); //居中
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        VdsAgent.showDialog(dialog);
        inputNicheng.requestFocus();
        // onLayoutChange watches this container to hide it and clear the text when it moves down.
        inLin.addOnLayoutChangeListener(this);
    }

    /**
     * Closes the current dialog and then hides the soft keyboard that the nickname field may have
     * opened.
     */
    final void dismissNicknameDialog(final View v) {
        dialog.dismiss();
        CommonUtils.hideKeyboard(SelfInformationActivity.this);
    }

    private void dismissDialogs() {
        // Skipped while the activity is finishing, so no dismiss calls are made on windows that
        // are being torn down.
        if (!SelfInformationActivity.this.isFinishing()) {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            if (birthPicker != null && birthPicker.isShowing()) birthPicker.dismiss();
            if (addressPicker != null && addressPicker.isShowing()) addressPicker.dismiss();
        }
    }

    //修改头像弹出的 弹框
    private void showAvatarDialog() {
        dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_bottomsheet_headimg, null);
        paizhao = contentView.findViewById(R.id.paizhao);
        xiangce = contentView.findViewById(R.id.xiangce);
        cancle = contentView.findViewById(R.id.cancle);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        cancle.setOnClickListener(this);
        dialog.setContentView(contentView);
        // Setting the content view first gives the view layout params, which are then widened to
        // the full screen width so the sheet spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * 获取相机返回的照片
     */
    private String photoPath;
    /**
     * Holds the result of the last image pick; onActivityResult clears it and then replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * 拍照完成选择好一张照片后，调用此方法进行回调
     *
     * @param imagePath 照片的路径
     */
    private void onPhotoSelected(String imagePath) {
        //上传头像
        uploadHeadImage(imagePath);
    }

    private void uploadHeadImage(String imagePath) {
        // The loading spinner stays until onCompleted or onError hides it.
        showLoading(); //为了上传头像加载的等待
        File fileToUpload = new File(imagePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), fileToUpload);
        // The file is sent under the form field "myfiles" with its own file name, together with
        // the token from App.
        MultipartBody.Part part = MultipartBody.Part.createFormData("myfiles", fileToUpload.getName(), requestFile);
        CommonUtils.getRetrofit().create(MineApiService.class)
                .uploadHead(App.getInstance().getToken(), part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.print("sss");
                        Log.e("photo", " --- error --- " + e.getMessage());
                    }

                    @Override
                    public void onNext(Object obj) {
                        ResponseBody responseBody = (ResponseBody) obj;
                        String response = null;
                        try {
                            response = responseBody.string();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // On code 0 the new headUrl is shown, stored on the user and saved to
                            // preferences at once; other codes and parse errors leave the old
                            // avatar in place.
                            if (code == 0) {
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                String headurl = dataObj.getString("headUrl");
                                if (!CommonUtils.isNull(headurl)) {
                                    Log.e("photo before", " --- " + headurl + " --- ");
                                    CommonUtils.GlideCircle(SelfInformationActivity.this, headurl, headImg);

                                    user.getData().getUser().setHeadUrl(headurl);
                                    Log.e("photo after", " --- " + user.getData().getUser().getHeadUrl() + " --- ");
                                    saveUser(user);//保存到本地
                                }
                            }
                            System.out.print("sss");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key while the birthday picker is open is handled here: the picker closes,
        // the user is saved and the event is consumed. birthPicker is built in onCreate, so it is
        // set by the time keys arrive.
        if (keyCode == KeyEvent.KEYCODE_BACK && birthPicker.isShowing()) {
            //*******拦截掉**** 点击手机返回键时触发
            birthPicker.dismiss();//隐藏选择器
            CommonUtils.hideKeyboard(SelfInformationActivity.this);
            saveUser(user);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void parseAreaJson() {
        // The area JSON is read from preferences under a key that includes
        // MainActivity.remoteVersion, so it has to have been stored there under the same version
        // first.
        String mJson = SPUtils.getString("address_json_" + MainActivity.remoteVersion);
        options1Items = parseData(mJson);

        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表(第二级)
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表(第三极)
            // A province without a city list stops the whole parse before MSG_LOAD_SUCCESS is
            // sent, so the region picker stays disabled.
            if (options1Items.get(i).getCityList() == null) return;//判断Json数据是否正确
            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = options1Items.get(i).getCityList().get(c).getCityName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果该城市没有任何地区，则手动添加一个空String当占位符
                if (options1Items.get(i).getCityList().get(c).getCountyList() == null
                        || options1Items.get(i).getCityList().get(c).getCountyList().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < options1Items.get(i).getCityList().get(c).getCountyList().size(); d++) {//遍历该城市的所有地区
                        String AreaName = options1Items.get(i).getCityList().get(c).getCountyList().get(d).getCountyName();
                        City_AreaList.add(AreaName);//添加该地区
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);


            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Sent from the worker thread; the handler runs it on the main thread, where the region
        // row is enabled.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Expects an object with data.list holding one entry per province; each entry is
            // turned into a JsonBean by Gson. If parsing fails, the beans parsed so far are
            // returned.
            JSONObject mobileJson = new JSONObject(result);
            JSONArray jsonArray = mobileJson.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                String re = jsonArray.getJSONObject(i).toString();
                detail.add(new Gson().fromJson(re, JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        detail.size();
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the reference; a parse already running is not stopped by this.
        thread = null;
    }

    private void showAddressPicker() {
        // A new picker is built on every open, using the lists filled by parseAreaJson.
        addressPicker = new com.bigkoo.pickerviewAren.OptionsPickerView.Builder(this, new com.bigkoo.pickerviewAren.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                updateCountry(tx);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        addressPicker.setPicker(options1Items, options2Items, options3Items);
        addressPicker.show();
    }
//保存用户地区；

    private void updateCountry(final String address) {
        if (!CommonUtils.isNull(address)) {
            // The label changes at once, while the user's country field changes only when the
            // server returns code 0.
            diqu.setText(address);
        }
        CommonUtils.getRetrofit().create(MineApiService.class)
                .updateAddress(address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 0) {
                                //更新user对象
                                user.getData().getUser().setCountry(address);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    //修改性别
    private void updateSex(final int sex) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .updateSex(sex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 0) {
                                //code == 0  ==>成功
                                user.getData().getUser().setSex(sex);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    //选择性别的弹框
    private void showGenderDialog() {
        dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.mine_bottomsheet, null);
        men = contentView.findViewById(R.id.men);
        women = contentView.findViewById(R.id.women);
        baomi = contentView.findViewById(R.id.baomi);
        quxiao = contentView.findViewById(R.id.quxiao);
        men.setOnClickListener(this);
        women.setOnClickListener(this);
        baomi.setOnClickListener(this);
        quxiao.setOnClickListener((this));
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * nickname 参数
     */
    private void updateNickname(final String nickname) {
        CommonUtils.getRetrofit().create(MineApiService.class)
                .updateNickName(nickname)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 0) {
                                //code == 0  ==>成功
                                nicheng.setText(nickname);
                                user.getData().getUser().setNickName(nickname);
                            } else {
                                String msg = obj.getString("msg");
                                if (!CommonUtils.isNull(msg)) {
                                    Toast toast = Toast.makeText(SelfInformationActivity.this, msg, Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /* 更新生日请求 */
    private void updateBirthday(final long timesamp, final String birth) {

        CommonUtils.getRetrofit().create(MineApiService.class)
                .updateBirthday(timesamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 0) {  //code == 0  ==>成功
                                // The stored birthday is the same millisecond value that was sent,
                                // which onResume formats again.
                                user.getData().getUser().setBirthday(timesamp);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v == inLin) {
            // A zero oldTop means the first layout pass, which is ignored. Later, if the
            // container's top moves down, the container is hidden and the input is cleared; any
            // other change makes it visible again.
            if (oldTop != 0 && top > oldTop) {
                inLin.setVisibility(View.GONE);
                inputNicheng.setText("");
            } else {
                inLin.setVisibility(View.VISIBLE);
            }
        }
    }

    public void saveUser(User user) {
        if (user != null) {
            // The whole user object is stored as JSON under "to_save_user_json"; a null user saves
            // nothing.
            String json = new Gson().toJson(user);
            if (!CommonUtils.isNull(json)) {
                SharedPreferencesUtil.setStringPref(this, "to_save_user_json", json);
            }
        }
    }

    private void showLoading() {
        if (loadingHud == null) initLoadingHud();
        // A spinner already on screen is dismissed before show, so repeat uploads restart it
        // instead of stacking a second one.
        if (loadingHud.isShowing()) loadingHud.dismiss();
        loadingHud.show();// 显示此对话框
    }

    /**
     * 隐藏加载提示
     */
    private void hideLoading() {
        if (loadingHud != null && loadingHud.isShowing())
            loadingHud.dismiss();
    }
}
