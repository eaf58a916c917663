/*
 * Lets the signed-in user view and edit a profile. onCreate fills the form from the stored
 * LoginBean, the rows open an avatar source sheet, a gender sheet or a city picker, and the
 * toolbar save button hands the form to mPresenter. The avatar path runs takePhoto or
 * chooseFileFromLocal, then onActivityResult, then startPhotoZoom, then onActivityResult again
 * with REQ_CLIP_PIC, and every step shares mCameraFile as the target file. At save time a non-null
 * mCameraFile selects the compressed-avatar update, and otherwise the update without a picture is
 * sent. On success, onUpdateInfo and onUpdateInfoNoPic copy the form back into the stored record
 * and close with RESULT_OK.
 */
package com.cyveria.org.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.ImageUtil;
import com.telrotro.andbase.widget.CircleImageView;
import com.cyveria.org.R;
import com.cyveria.org.presenters.SettingPresenter;
import com.cyveria.org.utils.HaveSdCard;
import com.cyveria.org.views.ISettingView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Registers itself as the click listener for the toolbar icons and rows. It implements
 * ISettingView, so the save outcome arrives in onUpdateInfo or onUpdateInfoNoPic.
 */
public class SettingActivity extends BaseActivity<ISettingView, SettingPresenter> implements
        View.OnClickListener, ISettingView {

    /**
     * Last action sheet built; showPhotoDialog and showSexDialog each overwrite it with a new
     * instance.
     */
    private ActionSheetDialog dialog;

    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.iv_setting_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.avatar_root)
    LinearLayout avatarRoot;
    @BindView(R.id.phone_root)
    LinearLayout phoneRoot;
    @BindView(R.id.name_root)
    LinearLayout nameRoot;
    @BindView(R.id.sex_root)
    LinearLayout sexRoot;
    @BindView(R.id.email_root)
    LinearLayout emailRoot;
    @BindView(R.id.address_root)
    LinearLayout addressRoot;
    /**
     * Snapshot of the stored login record, used only to fill the form in onCreate; the save
     * callbacks read a fresh copy from DaoHelper instead.
     */
    LoginBean bean;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.tv_setting_sex)
    TextView tvSettingSex;
    @BindView(R.id.tv_setting_address)
    TextView tvSettingAddress;
    @BindView(R.id.tv_setting_account)
    TextView tvSettingAccount;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_text)
    TextView tvRight;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.tv_person_exit)
    TextView tvPersonExit;
    /**
     * 拍照
     */
    public static final int REQ_TAKE_PIC = 1;
    /**
     * 相册
     */
    public static final int REQ_PICK_PIC = 2;
    /**
     * 拍照剪切图片
     */
    public static final int REQ_CLIP_PIC = 3;


    /**
     * Order is tied to showPhotoDialog's switch: index 0 launches the camera and index 1 the
     * gallery.
     */
    final String[] mStringItems = new String[]{"拍照", "从相册中选取"};
    /**
     * Position doubles as the stored gender code minus one: index 0 is code "1" and index 1 is
     * code "2". This matches onCreate's switch and the indexOf + 1 in the save callbacks, so
     * reordering the array changes saved values.
     */
    final String[] mSexStringItems = new String[]{"男", "女"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the views exist, and must precede every use of a
        // @BindView field below, which would otherwise still be null.
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivBack.setOnClickListener(this);
        tvTitle.setText("个人资料");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        avatarRoot.setOnClickListener(this);
        nameRoot.setOnClickListener(this);
        sexRoot.setOnClickListener(this);
        emailRoot.setOnClickListener(this);
        addressRoot.setOnClickListener(this);
        tvPersonExit.setOnClickListener(this);

        // Fields of this record are read without a null check, so a login record is expected to be
        // stored before this screen opens.
        bean = DaoHelper.getInstance().getLoginBean();
        // The stored pic is a path appended to ApiHelper.BASE_URL; onUpdateInfo later stores the
        // server's resData in the same field.
        ComApp.displayImg(this, ApiHelper.BASE_URL + bean.getPic(), R.drawable.ic_person_default_avatar, ivAvatar);
        // The account number is only displayed, since phoneRoot gets no click listener.
        tvSettingAccount.setText(bean.Mobile);
        if (!TextUtils.isEmpty(bean.getUserName())) {
            edtName.setText(bean.getUserName());
        }
        // A blank gender, or a code other than "1" or "2", leaves the sex label as the layout set
        // it.
        if (!TextUtils.isEmpty(bean.getGender())) {
            // Gender is stored as a code ("1"/"2"); the save callbacks write the same code back.
            switch (bean.getGender()) {
                case "1":
                    tvSettingSex.setText("男");
                    break;
                case "2":
                    tvSettingSex.setText("女");
                    break;
            }
        }
        if (!TextUtils.isEmpty(bean.getEmail())) {
            edtEmail.setText(bean.getEmail());
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            tvSettingAddress.setText(bean.getAddress());
        }
    }

    @Override
    public void onClick(View view) {
        // The name and email rows need no handler because their EditText fields are edited in
        // place and read at save time.
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.avatar_root:
                showPhotoDialog();
                break;
            case R.id.name_root:
                break;
            case R.id.sex_root:
                showSexDialog();
                break;
            case R.id.email_root:
                break;
            case R.id.address_root:
                selectAddress();
                break;
            case R.id.comres_toolbar_right_menu_text:
                // The progress indicator stays up until onUpdateInfo or onUpdateInfoNoPic
                // dismisses it.
                showProgressBar("保存中");
                // mCameraFile is set when the camera or gallery is chosen and forgotten when it is
                // cancelled.
                if (mCameraFile != null) {
                    // The photo is first reduced by compressImgBySize with 480 and 800, then
                    // compressImgByQuality is given a limit of 32 * 1024 = 32768 bytes. The
                    // resulting path reaches onCompressed, where the upload is issued with it.
                    ImageUtil.compressImgByQuality(SettingActivity.this, ImageUtil.compressImgBySize(mCameraFile.getAbsolutePath(), 480, 800), 32 * 1024, new ImageUtil.OnCompressedListener() {
                        @Override
                        public void onCompressed(String file) {
                            // The sex label maps to the number sent: the first label gives 1, the
                            // second gives 2, and anything else, such as a label never chosen,
                            // gives 0. The else branch below repeats this mapping.
                            int sex = 0;
                            if ("男".equals(tvSettingSex.getText().toString())) {
                                sex = 1;
                            } else if ("女".equals(tvSettingSex.getText().toString())) {
                                sex = 2;
                            }
                            mPresenter.doUpdateInfo(new File(file), tvSettingAddress.getText().toString(),
                                    edtName.getText().toString(), sex, edtEmail.getText().toString());
                        }
                    });
                } else {
                    int sex = 0;
                    if ("男".equals(tvSettingSex.getText().toString())) {
                        sex = 1;
                    } else if ("女".equals(tvSettingSex.getText().toString())) {
                        sex = 2;
                    }
                    // Without a new avatar, only the text fields and the sex code are sent.
                    mPresenter.doUpdateInfoNoAvatar(tvSettingAddress.getText().toString(),
                            edtName.getText().toString(), sex, edtEmail.getText().toString());
                }
                break;
            case R.id.tv_person_exit:
                // Logging out sets the first-login flag and opens LoginActivity with fromExit
                // true, then finish removes this screen. The stored login record is not cleared
                // here.
                DaoHelper.getInstance().setIsFirstLogin(true);
                startActivity(new Intent(this, LoginActivity.class).putExtra("fromExit", true));
                finish();
                break;
        }
    }

    private void showPhotoDialog() {
        // Choosing an item maps index 0 to REQ_TAKE_PIC and index 1 to REQ_PICK_PIC, and both
        // paths prepare mCameraFile before leaving.
        dialog = new ActionSheetDialog(this);
        dialog
                .setTitle("设置头像")
                .setTitleTextSize(16)
                .setItems(mStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case 0:
                                takePhoto(REQ_TAKE_PIC);
                                break;
                            case 1:
                                chooseFileFromLocal(REQ_PICK_PIC);
                                break;
                        }
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5f);
        dialog
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit())
        ;
        dialog.show();
    }

    private void showSexDialog() {
        // Picking an item only changes the label; nothing is sent until the toolbar save, which
        // reads the label back.
        dialog = new ActionSheetDialog(this);
        dialog
                .setTitle("设置性别")
                .setTitleTextSize(16)
                .setItems(mSexStringItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        tvSettingSex.setText(mSexStringItems[i]);
                    }
                })
                .setItemTextSize(16)
                .setCornerRadius(5f);
        dialog
                .setAnimator(new SlideBottomEnter(), new SlideBottomExit())
        ;
        dialog.show();
    }


    /**
     * Cache file shared by the avatar flow that the camera and the crop write into. It is a jpg
     * under the img_cache directory named by the current time in milliseconds, such as
     * img_cache/<millis>.jpg.
     */
    private File mCameraFile;

    /**
     * Returns the prepared path, which the caller here ignores because the path is read from
     * mCameraFile instead.
     */
    public String takePhoto(int requestCode) {
        String filePath = FileUtil.getCacheDir(this, "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(filePath);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 判断存储卡是否可以用，可用进行存储
        if (HaveSdCard.hasSdcard()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(this, "com.cyveria.org.fileprovider",
                        mCameraFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //对目标应用授予写入权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
            }
        }
        // If no storage card is found, the camera is still started but with no EXTRA_OUTPUT
        // telling it where to write.
        startActivityForResult(intent, requestCode);
        return filePath;
    }

    /**
     * The gallery never writes into mCameraFile; the file is created here so the later crop has an
     * output file.
     */
    public void chooseFileFromLocal(int requestCode) {
        String filePath = FileUtil.getCacheDir(this, "img_cache").getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        mCameraFile = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_PICK, Uri.fromFile(mCameraFile));
        // setDataAndType replaces the file Uri passed to the constructor, so the picker is aimed
        // at the external images collection, filtered to image types.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // The camera, gallery or crop came back without a picture, so the prepared file is
            // forgotten and saving keeps the current avatar.
            if (requestCode == REQ_TAKE_PIC || requestCode == REQ_PICK_PIC || requestCode == REQ_CLIP_PIC) {
                mCameraFile = null;
            }
            return;
        }

        // The branch rebuilds the same kind of Uri takePhoto used so the crop
        // reads the file the camera wrote.
        if (requestCode == REQ_TAKE_PIC) {
            // Without a storage card the camera was given no output file, so no crop is started.
            if (HaveSdCard.hasSdcard()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri imageUri = FileProvider.getUriForFile(this, "com.cyveria.org.fileprovider",
                            mCameraFile);
                    startPhotoZoom(imageUri);
                } else {
                    startPhotoZoom(Uri.fromFile(mCameraFile));
                }
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }

        }
        // A gallery result carries the picked image's Uri in data, which becomes the crop input.
        if (requestCode == REQ_PICK_PIC && data != null) {
            startPhotoZoom(data.getData());
        } else if (requestCode == REQ_CLIP_PIC && data != null) {
            // The crop was told to write into mCameraFile, so the image is decoded from that file;
            // a crop that returns the bitmap in data instead has it written to that file.
            Bitmap photo = BitmapFactory.decodeFile(mCameraFile.getAbsolutePath());
            boolean inData = photo == null;
            if (inData) {
                photo = data.getParcelableExtra("data");
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The JPEG bytes at quality 100 are kept in memory and written out only when the image
            // came inline. After this block, mCameraFile holds the cropped picture in both cases.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            if (inData) {
                try {
                    FileUtil.saveFileToDisk(baos.toByteArray(), mCameraFile.getAbsolutePath());
                } catch (IOException e) {
                    // A failed write clears mCameraFile so saving takes the no-avatar path, though
                    // the preview below still shows the picture.
                    mCameraFile = null;
                }
            }
            ivAvatar.setImageBitmap(photo);
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Starts the crop on the given Uri, writing into mCameraFile, and the result returns under
        // REQ_CLIP_PIC. A null Uri starts nothing.
        if (uri == null) {
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");

        // The read grant lets the crop app open a content Uri, such as the FileProvider one from
        // the camera branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The crop writes its result to mCameraFile through a file Uri; this is the file
        // onActivityResult decodes for REQ_CLIP_PIC.
        Uri outUri = Uri.fromFile(mCameraFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setDataAndType(Uri.fromFile(mCameraFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true"); // 开启剪切
        intent.putExtra("aspectX", 1); // 剪切的宽高比为1：1
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200); // 保存图片的宽和高
        intent.putExtra("outputY", 200);
        // This asks for a bitmap in the result as well; the result handler reads the output file
        // and takes the bitmap only when that file was not written.
        intent.putExtra("return-data", true);
        try {
            startActivityForResult(intent, REQ_CLIP_PIC);
        } catch (ActivityNotFoundException e) {
            // No app here crops, so the picture is not taken and saving keeps the current avatar.
            mCameraFile = null;
            showToast("未找到裁剪图片的应用");
        }
    }

    /**
     * Supplies a new SettingPresenter for the BaseActivity type parameter.
     */
    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    private void selectAddress() {

        // The picker opens on the preset province, city and district. Only the province wheel
        // loops, and seven rows are visible.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("福建省")
                .city("厦门市")
                .district("湖里区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();

        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // citySelected holds province, city, district and a postal code in that order. The
            // label joins the first three trimmed, so " A ", "B", "C " becomes "A-B-C", and that
            // string is saved as the address.
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];

                tvSettingAddress.setText(province.trim() + "-" + city.trim() + "-" + district.trim());

            }
        });
    }

    /**
     * resData is stored as the new pic path, the same field onCreate appends to BASE_URL.
     */
    @Override
    public void onUpdateInfo(String resData, boolean status, String msg) {
        dimissProgressBar();
        if (status) {
            // The record is re-read from DaoHelper, edited, and written back with setLoginBean.
            LoginBean bean = DaoHelper.getInstance().getLoginBean();
            bean.setPic(resData);
            bean.setAddress(tvSettingAddress.getText().toString());
            bean.setEmail(edtEmail.getText().toString());
            // indexOf looks up the label in mSexStringItems. The second label gives index 1 and
            // code "2", and a label not in the array gives -1 + 1 = "0".
            bean.setGender(String.valueOf(java.util.Arrays.asList(mSexStringItems).indexOf(tvSettingSex.getText().toString()) + 1));
            bean.setUserName(edtName.getText().toString());
            DaoHelper.getInstance().setLoginBean(bean);
            // RESULT_OK tells the opener the profile changed before this screen closes. On failure
            // the screen stays open and msg is shown.
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * Works like onUpdateInfo, but the stored pic is left as it was.
     */
    @Override
    public void onUpdateInfoNoPic(boolean status, String msg) {
        dimissProgressBar();
        if (status) {
            LoginBean bean = DaoHelper.getInstance().getLoginBean();
            bean.setAddress(tvSettingAddress.getText().toString());
            bean.setEmail(edtEmail.getText().toString());
            bean.setGender(String.valueOf(java.util.Arrays.asList(mSexStringItems).indexOf(tvSettingSex.getText().toString()) + 1));
            bean.setUserName(edtName.getText().toString());
            DaoHelper.getInstance().setLoginBean(bean);
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }
}
