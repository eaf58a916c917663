/*
 * Shows the signed-in user's account screen: it fills the account, nickname, balance and region
 * labels from the login and attribution records held by DaoHelper, runs a once-per-second
 * countdown when the account end time passes Util.compareTime, and sends each tapped view to
 * another screen or web page. The presenter is asked for a fresh balance and banner list on every
 * resume and every hidden-state change, and answers through the IPersonCenterView callbacks, which
 * write results back through DaoHelper. Changing the avatar chains activity results: camera or
 * gallery, then the system cropper writing into mCameraFile, then compression, then upload through
 * the presenter, whose reply redraws the avatar.
 */
package com.cyveria.org.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_cocodialog.animations.slideEnter.SlideBottomEnter;
import com.evlaza.library_cocodialog.animations.slideExit.SlideBottomExit;
import com.evlaza.library_cocodialog.dialogs.ActionSheetDialog;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.ImageUtil;
import com.telrotro.andbase.widget.CircleImageView;
import com.cyveria.org.R;
import com.cyveria.org.activity.CdrCheckActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.PayCenterActivity;
import com.cyveria.org.activity.SettingActivity;
import com.cyveria.org.presenters.PersonCenterPresenter;
import com.cyveria.org.tbsweb.BrowserActivity;
import com.cyveria.org.utils.HaveSdCard;
import com.cyveria.org.views.IPersonCenterView;
import com.cyveria.org.web.WebViewActivity;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人中心fragment
 */
public class PersonCenterFragment extends BaseFragment<IPersonCenterView, PersonCenterPresenter> implements IPersonCenterView, View.OnClickListener {
    /**
     * Request codes given to startActivityForResult; onActivityResult tells the camera, gallery,
     * crop and settings returns apart by these four distinct values.
     */
    public static final int REQ_TAKE_PIC = 1;
    public static final int REQ_PICK_PIC = 2;
    public static final int REQ_CLIP_PIC = 3;
    public static final int REQ_SETTING = 4;
    @BindView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @BindView(R.id.tv_person_account)
    TextView tvPersonAccount;
    @BindView(R.id.tv_person_nick)
    TextView tvPersonNick;
    @BindView(R.id.tv_person_money)
    TextView tvPersonMoney;
    @BindView(R.id.iv_person_check)
    ImageView ivPersonCheck;
    @BindView(R.id.tv_person_check)
    TextView tvPersonCheck;
    @BindView(R.id.iv_person_pay)
    ImageView ivPersonPay;
    @BindView(R.id.tv_person_pay)
    TextView tvPersonPay;
    @BindView(R.id.person_homekeeper_root)
    LinearLayout personHomekeeperRoot;
    @BindView(R.id.person_aboutus_root)
    LinearLayout personAboutusRoot;
    @BindView(R.id.person_help_root)
    LinearLayout personHelpRoot;
    @BindView(R.id.tv_person_avail_time)
    RollingTextView tvAvailTime;
    @BindView(R.id.tv_person_address)
    TextView tvPersonAddress;
    @BindView(R.id.person_my_root)
    LinearLayout personMyRoot;
    @BindView(R.id.iv_person_setting)
    RelativeLayout ivPersonSetting;
    @BindView(R.id.my_updown_root)
    LinearLayout myUpdownRoot;
    @BindView(R.id.iv_my_updown)
    ImageView ivMyUpdown;
    @BindView(R.id.person_orders_root)
    LinearLayout personOrdersRoot;
    @BindView(R.id.tv_person_avail_time2)
    TextView tvPersonAvailTime2;
    @BindView(R.id.tv_person_avail_time3)
    TextView tvPersonAvailTime3;
    /**
     * Last login record read by initUser; the countdown task reads EndTime from it on each tick,
     * so it sees whatever initUser last stored.
     */
    private LoginBean loginBean;
    /**
     * Order matters: showPhotoDialog maps item 0 to the camera and item 1 to the gallery.
     */
    final String[] mStringItems = {"拍照", "从相册中选取"};
    // 拍照或裁剪用的图片文件
    private File mCameraFile;
    private ActionSheetDialog dialog;
    /**
     * Panel height measured in showMy and used by hideMy as the slide distance; it stays 0 until
     * showMy has laid the panel out once.
     */
    private int panelHeight;
    Timer timer = new Timer();

    /**
     * Turns the arrow from 0 to 180 degrees about its own centre over 200 ms; setFillAfter keeps
     * the final angle once the animation ends. A null view is ignored.
     */
    public static void rotateArrowUpAnimation(ImageView ivArrow) {
        if (ivArrow == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        ivArrow.startAnimation(rotate);
    }


    /**
     * Reverse of rotateArrowUpAnimation, turning from 180 back to 0 degrees; showMy uses it as the
     * panel opens.
     */
    public static void rotateArrowDownAnimation(ImageView ivArrow) {
        if (ivArrow == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(200);
        rotate.setFillAfter(true);
        ivArrow.startAnimation(rotate);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_person_center_fragment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUser must run before the end-time check because it loads loginBean; hideMy collapses
        // the panel at start while panelHeight is still 0, so its slide goes from 0 to 0.
        initUser();
        hideMy();
        // Characters 6 to 18 of EndTime (13 characters) are parsed as a long, formatted by Util
        // with the pattern yyyy-MM-dd HH:mm:ss and passed to Util.compareTime; on true the rolling
        // countdown and the second label show and the third hides, otherwise the reverse.
        if (Util.compareTime(Util.convert2String(Long.valueOf(loginBean.EndTime.substring(6, 19)), "yyyy-MM-dd HH:mm:ss"))) {
            tvAvailTime.setVisibility(View.VISIBLE);
            tvPersonAvailTime2.setVisibility(View.VISIBLE);
            tvPersonAvailTime3.setVisibility(View.GONE);
            // First run at once, then every 1000 ms, on the Timer's own thread rather than the UI
            // thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The remaining time is worked out again on every tick from the same end time,
                    // as 1000 less than what Util.calculateTime returns, so the display follows
                    // the clock and no counter is kept here.
                    long time = Util.calculateTime(Util.convert2String(Long.valueOf(loginBean.EndTime.substring(6, 19)), "yyyy-MM-dd HH:mm:ss")) - 1000;
                    // getActivity() is read on the timer thread; a tick that fires once the
                    // fragment is detached updates nothing.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAvailTime.setText(Util.calculateTime2(time));
                        }
                    });
                }
            }, 0, 1000);
        } else {
            tvAvailTime.setVisibility(View.GONE);
            tvPersonAvailTime2.setVisibility(View.GONE);
            tvPersonAvailTime3.setVisibility(View.VISIBLE);
        }

        ivPersonAvatar.setOnClickListener(this);
        ivPersonCheck.setOnClickListener(this);
        tvPersonCheck.setOnClickListener(this);
        ivPersonPay.setOnClickListener(this);
        tvPersonPay.setOnClickListener(this);
        personHomekeeperRoot.setOnClickListener(this);
        personAboutusRoot.setOnClickListener(this);
        personHelpRoot.setOnClickListener(this);
        ivPersonSetting.setOnClickListener(this);
        personMyRoot.setOnClickListener(this);
        personOrdersRoot.setOnClickListener(this);
    }

    /**
     * Reads the stored login record into loginBean and writes the avatar, account, nickname,
     * balance and region labels; an empty user name shows a placeholder nickname. Called on
     * creation, on every resume and hidden-state change, and when settings return.
     */
    private void initUser() {
        loginBean = DaoHelper.getInstance().getLoginBean();
        // The stored picture path is joined to ApiHelper.BASE_URL, and the default avatar drawable
        // is passed along with it.
        ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + loginBean.getPic(), R.drawable.ic_person_default_avatar, ivPersonAvatar);
        tvPersonAccount.setText("账    户:  " + loginBean.Mobile);
        if (TextUtils.isEmpty(loginBean.getUserName())) {
            tvPersonNick.setText("昵    称:  未设置昵称");
        } else {
            tvPersonNick.setText("昵    称:  " + loginBean.getUserName());
        }
        tvPersonMoney.setText("余    额:  " + loginBean.Blance + "元");
        tvPersonAddress.setText("归属地:  " + DaoHelper.getInstance().getAttributionBean().Province + "," + DaoHelper.getInstance().getAttributionBean().City);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initUser();
        mPresenter.getBlance();
        mPresenter.getAllBanner();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no ticks are scheduled after the fragment is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Balance reply from the presenter. The parameter hides the loginBean field, which keeps its
     * old value until the next initUser. On success only the user name is copied from shop into
     * the stored shop info, and the balance label uses the passed record; on failure msg is shown
     * through MainActivity.
     */
    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shop,boolean isSuccess, String msg) {
        if (isSuccess) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            ShopInfoBean shopInfoBean = DaoHelper.getInstance().getShopInfoBean();
            shopInfoBean.setUserName(shop.getUserName());
            DaoHelper.getInstance().setShopInfoBean(shopInfoBean);
            tvPersonMoney.setText("余    额:  " + loginBean.Blance + "元");
        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> list, boolean isSuccess, String msg) {
        if (list != null && list.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(list);
        }
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter();
    }

    /**
     * Upload reply begun by handleImg: the progress bar is hidden first in both cases, then the
     * avatar reloads from BASE_URL plus the returned path, or the error message is shown.
     */
    @Override
    public void onGetAvatarUrl(String pic, boolean isSuccess, String msg) {
        ((MainActivity) getActivity()).dimissProgressBar();
        if (isSuccess) {
            ComApp.displayImg(getActivity(), ApiHelper.BASE_URL + pic, R.drawable.ic_person_default_avatar, ivPersonAvatar);
        } else {
            ((MainActivity) getActivity()).showToast(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume............PersonCenterFragment");
        initUser();
        mPresenter.getBlance();
        mPresenter.getAllBanner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar click offers camera or gallery; the picture is then cropped and uploaded.
            case R.id.iv_person_avatar:
                showPhotoDialog();
                break;
            case R.id.iv_person_pay:
            case R.id.tv_person_pay:
                startActivity(new Intent(getActivity(), PayCenterActivity.class));
                break;
            case R.id.iv_person_check:
            case R.id.tv_person_check:
                startActivity(new Intent(getActivity(), CdrCheckActivity.class));
                break;
            case R.id.person_homekeeper_root:
                // Opens the in-app browser with the page address as intent data and the screen
                // title as an extra.
                Intent intentW = new Intent(getActivity(), BrowserActivity.class);
                intentW.setData(Uri.parse("https://portal.example/account/login"));
                intentW.putExtra("title", "企业管家");
                getActivity().startActivity(intentW);
                break;
            case R.id.person_aboutus_root:
                // Both pages get the login ID appended as a query value, read fresh from DaoHelper
                // rather than from the loginBean field.
                WebViewActivity.skip(getActivity(), "http://portal.example/vm9pcEFwaQ/About?agentid=" + DaoHelper.getInstance().getLoginBean().ID, "关于我们");
                break;
            case R.id.person_help_root:
                WebViewActivity.skip(getActivity(), "http://portal.example/vm9pcEFwaQ/Helper?agentid=" + DaoHelper.getInstance().getLoginBean().ID, "帮助中心");
                break;
            case R.id.iv_person_setting:
                // Started for a result so onActivityResult can rerun initUser when settings return
                // with RESULT_OK.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQ_SETTING);
                break;
            case R.id.person_my_root:
                // Panel visibility is the toggle state: visible collapses it, anything else
                // expands it.
                if (myUpdownRoot.getVisibility() == View.VISIBLE) {
                    hideMy();
                } else {
                    showMy();
                }
                break;
            case R.id.person_orders_root:
                WebViewActivity.skip(getActivity(), "http://shop.example/home/Order2?id=" + DaoHelper.getInstance().getLoginBean().ID, "我的订单");
                break;

        }
    }


    // 展开面板，布局完成后按面板高度做下滑动画
    private void showMy() {
        rotateArrowDownAnimation(ivMyUpdown);
        myUpdownRoot.setVisibility(View.VISIBLE);
        // The panel's height reads 0 until it is laid out after becoming visible, so measuring
        // waits for the next global layout.
        ViewTreeObserver vto = myUpdownRoot.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the slide runs once per opening and not on every
                // later layout pass.
                myUpdownRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                panelHeight = myUpdownRoot.getHeight();//获取高度
                // Slides from one panel height above its place down to its place over 500 ms; a
                // 300 px panel starts at translationY -300.
                ObjectAnimator.ofFloat(myUpdownRoot, "translationY", -panelHeight, 0).setDuration(500).start();
            }
        });
    }

    /**
     * Sets the panel GONE at once and turns the arrow back up, then moves translationY from 0 to
     * -panelHeight over 500 ms.
     */
    private void hideMy() {
        rotateArrowUpAnimation(ivMyUpdown);
        myUpdownRoot.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(myUpdownRoot, "translationY", 0, -panelHeight).setDuration(500).start();
    }

    /**
     * Builds a new action sheet on every avatar tap; item 0 opens the camera, item 1 the gallery,
     * and any other index does nothing.
     */
    private void showPhotoDialog() {
        dialog = new ActionSheetDialog(getActivity());
        dialog.setTitle("设置头像")
                .setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            case 1:
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5)
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit());
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is dropped before the request code is examined, a
        // settings return included.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } // 拍照
        // The camera wrote into mCameraFile through EXTRA_OUTPUT, so that file goes to the
        // cropper: as a FileProvider content URI on API 24 and up, where file URIs may not be
        // passed to other apps, and as a file URI below that.
        if (requestCode == REQ_TAKE_PIC) {
            if (HaveSdCard.hasSdcard()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //版本号大于等于24
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.cyveria.org.fileprovider", mCameraFile);
                    startPhotoZoom(contentUri);
                } else {
                    startPhotoZoom(Uri.fromFile(mCameraFile));
                }
            } else {
                ((MainActivity) getActivity()).showToast("未找到存储卡，无法存储照片！");
            }
        }
        // 从相册中选择
        if (requestCode == REQ_PICK_PIC && data != null) {
            Uri uri = data.getData();
            startPhotoZoom(uri);
        } else if (requestCode == REQ_CLIP_PIC) {
            // The cropper writes into mCameraFile through EXTRA_OUTPUT, so the avatar is decoded
            // from that file rather than from the returned intent, which may be null. A file that
            // holds no picture leaves the avatar as it is.
            Bitmap bitmap = BitmapFactory.decodeFile(mCameraFile.getAbsolutePath());// 通过源文件路径创建Bitmap
            if (bitmap == null) {
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            ivPersonAvatar.setImageBitmap(bitmap);
            handleImg();
        } else if (requestCode == REQ_SETTING) {
            initUser();
        }
    }

    /**
     * Shows a progress bar, scales the cropped file through ImageUtil with bounds 480 and 800,
     * then compresses by quality with a target of 32 * 1024 = 32768 bytes and uploads the path
     * ImageUtil reports.
     */
    private void handleImg() {
        ((MainActivity) getActivity()).showProgressBar("更新中");
        Bitmap bit = ImageUtil.compressImgBySize(mCameraFile.getAbsolutePath(), 480, 800);
        ImageUtil.compressImgByQuality(getActivity(), bit, 32 * 1024, new ImageUtil.OnCompressedListener() {
            @Override
            public void onCompressed(String s) {
                // The upload result comes back through onGetAvatarUrl, which hides the progress
                // bar shown above.
                mPresenter.doUpdateAvatar(new File(s));
            }
        });

    }

    /**
     * Points the camera at a new img_cache file named by the current time in milliseconds, so each
     * shot gets its own name, and returns that path. EXTRA_OUTPUT is set only when
     * HaveSdCard.hasSdcard() is true; on API 24 and up it is a FileProvider URI with read and
     * write grants.
     */
    public String takePhoto(int requestCode) {
        // 用于保存调用相机拍照后所生成的文件
        String fileName = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(fileName);
        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //版本号大于等于24
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.cyveria.org.fileprovider", mCameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            }
        }
        startActivityForResult(intent, requestCode);
        return fileName;
    }

    /**
     * Also creates a fresh timestamped img_cache file in mCameraFile, where the later crop is
     * written. setDataAndType replaces the file URI given to the constructor, so the picker is
     * pointed at the external image store for any image type.
     */
    public void chooseFileFromLocal(int requestCode) {
        String fileName = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(fileName);
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the system crop action on uri, asking for a 1:1 crop scaled to 200 by 200 and written
     * to mCameraFile through EXTRA_OUTPUT; the REQ_CLIP_PIC result is then read from that file. A
     * null uri starts nothing.
     */
    public void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //版本号大于等于24
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri imageUri = Uri.fromFile(mCameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX,aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQ_CLIP_PIC);
    }
}
