/*
 * Runs the app's main screen. It swaps four fragments inside one content frame from a bottom menu,
 * lays a slide-up dial pad with key tones and vibration over them, and plays a start-up splash.
 * onCreate binds the views, copies the device contacts into shared storage, builds fragments and
 * listeners in initView, and shows the first fragment. The presenter then fetches balance,
 * banners, start picture and agent numbers, and its IMainView callbacks write the results into
 * DaoHelper. The ToneGenerator exists only between onStart and onStop and is guarded by
 * mToneGeneratorLock. currentId remembers the last clicked view so a repeated tap on menu 1 does
 * not replay the overlay animation.
 */
package com.cyveria.org.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.cyveria.org.Dial.DigitsEditText;
import com.cyveria.org.Dial.SDToast;
import com.cyveria.org.MyApplication;
import com.cyveria.org.R;
import com.cyveria.org.fragment.IndexFragment;
import com.cyveria.org.fragment.PersonCenterFragment;
import com.cyveria.org.fragment.ShopFragment;
import com.cyveria.org.presenters.MainPresenter;
import com.cyveria.org.telebook.GroupMemberBean;
import com.cyveria.org.utils.MyDialog;
import com.cyveria.org.views.IMainView;
import com.cyveria.org.web.WebFragment2;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<IMainView, MainPresenter> implements View.OnClickListener, IMainView {
    /**
     * Menu positions shared by mFragments, mIcons, mTvs, ICONS_NORMAL and ICONS_SELECTED, so every
     * one of those arrays must keep the same order.
     */
    private final class MainMenu {
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
    }

    @BindView(R.id.main_start_img)
    ImageView mainStartImg;
    @BindView(R.id.iv_main_start_gif)
    ImageView mainStartGif;
    @BindView(R.id.main_start_img_bg_view)
    View mainStartImgBgView;

    @BindView(R.id.main_content)
    FrameLayout mContentFL;
    @BindView(R.id.layout_main_menu_0_ll)
    LinearLayout layoutMainMenu0Ll;
    @BindView(R.id.layout_main_menu_1_ll)
    LinearLayout layoutMainMenu1Ll;
    /**
     * resetAllMenus loops over mIcons.length and indexes this array with the same i, so it needs
     * at least as many entries as mIcons.
     */
    final int[] ICONS_NORMAL = {
            R.drawable.ic_main_menu_1_normal,
            R.drawable.ic_main_menu_2_normal,
            R.drawable.ic_main_menu_3_normal,
            R.drawable.ic_main_menu_4_normal
    };
    /**
     * setSelectIconText picks the highlighted icon from this array by the same menu index it uses
     * for mIcons.
     */
    final int[] ICONS_SELECTED = {
            R.drawable.ic_main_menu_1_selected,
            R.drawable.ic_main_menu_2_selected,
            R.drawable.ic_main_menu_3_selected,
            R.drawable.ic_main_menu_4_selected
    };
    @BindView(R.id.btn_dial_digist_1)
    RelativeLayout btnDialDigist1;
    @BindView(R.id.btn_dial_digist_2)
    RelativeLayout btnDialDigist2;
    @BindView(R.id.btn_dial_digist_3)
    RelativeLayout btnDialDigist3;
    @BindView(R.id.btn_dial_digist_4)
    RelativeLayout btnDialDigist4;
    @BindView(R.id.btn_dial_digist_5)
    RelativeLayout btnDialDigist5;
    @BindView(R.id.btn_dial_digist_6)
    RelativeLayout btnDialDigist6;
    @BindView(R.id.btn_dial_digist_7)
    RelativeLayout btnDialDigist7;
    @BindView(R.id.btn_dial_digist_8)
    RelativeLayout btnDialDigist8;
    @BindView(R.id.btn_dial_digist_9)
    RelativeLayout btnDialDigist9;
    @BindView(R.id.btn_dial_digist_other)
    RelativeLayout btnDialDigistOther;
    @BindView(R.id.btn_dial_digist_0)
    RelativeLayout btnDialDigist0;
    @BindView(R.id.btn_dial_digist_other2)
    RelativeLayout btnDialDigistOther2;
    @BindView(R.id.btn_dial_input_delete)
    RelativeLayout btnDialInputDelete;
    /**
     * Holds the typed number with spaces inserted by the text watcher, so callers strip spaces
     * before using it as a phone number.
     */
    @BindView(R.id.ed_dial_input)
    DigitsEditText mEdInput;
    @BindView(R.id.layout_main_dial_root)
    RelativeLayout layoutMainDialRoot;
    @BindView(R.id.iv_dail_back)
    ImageView ivDailBack;
    @BindView(R.id.iv_dail_dialback_main)
    ImageView ivDailDialback;
    @BindView(R.id.tv_dail_address)
    TextView tvDailAddress;
    @BindView(R.id.tv_dail_recentdial)
    TextView tvDailRecentdial;
    @BindView(R.id.tv_dail_telbook)
    TextView tvDailTelbook;
    @BindView(R.id.iv_open_qq)
    ImageView ivOpenQq;
    @BindView(R.id.iv_open_dial)
    LinearLayout ivOpenDial;

    /**
     * Fragment currently shown; switchContent hides it and compares it with the target to skip a
     * transaction when they are the same.
     */
    private Fragment mCurFragment;
    /**
     * Created once in initView and reused; switchContent hides and shows them rather than
     * replacing them, so each keeps its state.
     */
    private Fragment[] mFragments = new Fragment[4];
    private ImageView[] mIcons = new ImageView[4];
    private TextView[] mTvs = new TextView[4];
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always counts as outside the window.
     */
    private long mExitTime;

    /**
     * DTMF stream, relative volume 80 on ToneGenerator's 0 to 100 scale, and a 100 ms tone per
     * key.
     */
    private static final int DIAL_TONE_STREAM_TYPE = AudioManager.STREAM_DTMF;
    private static final int TONE_RELATIVE_VOLUME = 80;
    private static final int TONE_LENGTH_MS = 100;
    private ToneGenerator mToneGenerator;
    private Vibrator mVibratorMgr;
    /**
     * Guards mToneGenerator, which onStart creates, onStop releases, and key presses and onPause
     * use.
     */
    private final Object mToneGeneratorLock = new Object();
    /**
     * Gate checked first by both stopTone and triggerFeedBack; when false, neither tone nor
     * vibration is produced.
     */
    private boolean mIsFeedBackEnable = true;
    /**
     * View id of the last click, written at the end of onClick; only the menu 1 branch reads it.
     */
    private int currentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Unless started with "fromLogin" set to true, after 1.5 s the gif is swapped for the
        // stored start picture with the startset animation, and 2.5 s later (4 s after onCreate)
        // the covering background view is hidden. Coming from login, both covers are hidden at
        // once.
        if (!getIntent().getBooleanExtra("fromLogin", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainStartGif.setVisibility(View.GONE);
                    mainStartImg.setVisibility(View.VISIBLE);
                    // BitmapFactory.decodeFile returns null when the file cannot be decoded, which
                    // leaves the image view empty.
                    mainStartImg.setImageBitmap(BitmapFactory.decodeFile(DaoHelper.getInstance().getStartPicLocal()));
                    AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(MainActivity.this, R.anim.startset);
                    mainStartImg.startAnimation(animationSet);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainStartImgBgView.setVisibility(View.GONE);
                        }
                    }, 2500);
                }
            }, 1500);
        } else {
            mainStartGif.setVisibility(View.GONE);
            mainStartImgBgView.setVisibility(View.GONE);
        }

        // Reads the contacts synchronously on the main thread before the views are set up, so a
        // large contact list delays the first screen.
        getPhoneContacts(this);
        initView();
        setSelectIconText(MainMenu.INDEX_0);
        // Only the first fragment is added here; switchContent adds the others the first time each
        // is selected.
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, mFragments[MainMenu.INDEX_0]).commit();
        mCurFragment = mFragments[MainMenu.INDEX_0];
        // Consuming every touch on the dial overlay keeps taps from reaching the fragment
        // underneath while the overlay is shown.
        layoutMainDialRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    //获取通讯录联系人的电话
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    /**
     * Positions in PHONES_PROJECTION: 0 is the display name and 1 is the number.
     */
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Contacts deduplicated by display name; cleared at the start of each successful query.
     */
    private List<GroupMemberBean> mDatas2 = new ArrayList<GroupMemberBean>();

    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts(Context mActivity) {
        // Collects the numbers of contacts whose display name equals the stored callback bean's
        // Name; it is saved next to the contact list.
        List<String> agentTels = new ArrayList<>();
        //联系人提供者的uri
        ContentResolver resolver = mActivity.getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONES_PROJECTION, null, null, null);
        // When the query returns null, the loop is skipped but both lists are still saved,
        // overwriting the stored data with whatever mDatas2 and agentTels hold.
        if (null != phoneCursor) {
            mDatas2.clear();
            while (phoneCursor.moveToNext()) { // 得到手机号码
                String phoneNumber = phoneCursor
                        .getString(PHONES_NUMBER_INDEX);
                // Rows with no number are dropped before any name matching.
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                boolean iscontain = false;
                String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

                int contact_id = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                String[] columns = phoneCursor.getColumnNames();
                // columns[0] and columns[1] follow the projection order, so this compares the
                // contact name with the bean's Name and stores that row's number without newlines.
                if (DaoHelper.getInstance().getCallBackTelAllBean() != null && DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(columns[0])))) {
                    String support = phoneCursor.getString(phoneCursor
                            .getColumnIndex(columns[1]))
                            .replace("\n", "");
                    agentTels.add(support);
                }
                GroupMemberBean gb = new GroupMemberBean();

                gb.setName(contactName);
                gb.setPhone(phoneNumber);
                gb.setContact_id(contact_id);

                // Deduplication keeps the first row seen for each name, so a contact with two
                // numbers keeps one. Rows ("Ann","111") then ("Ann","222") leave a single entry
                // with 111.
                for (GroupMemberBean bean : mDatas2) {
                    if (contactName.equals(bean.getName())) {
                        iscontain = true;
                    }
                }

                if (!iscontain) {
                    mDatas2.add(gb);
                }
            }
        }
        if (phoneCursor != null) {
            phoneCursor.close();
        }
        // Both lists go to shared storage so other screens can read them without querying again.
        MyApplication.saveTelsBookToSp(mDatas2);
        DaoHelper.getInstance().saveAgentTelsToSp(agentTels);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this activity, in addition to the request made from initView
        // during onCreate.
        mPresenter.getStartPic(DaoHelper.getInstance().getAttributionBean().getPhone());
    }

    /**
     * Wires the menu, the dial keys and the number watcher, creates the four fragments, then
     * starts the presenter requests and a background load of device data. onCreate calls it after
     * ButterKnife.bind, because it uses the bound views.
     */
    private void initView() {
        layoutMainMenu0Ll.setOnClickListener(this);
        layoutMainMenu1Ll.setOnClickListener(this);

        // Menu icons and labels are looked up by id rather than bound, and stored at the MainMenu
        // positions.
        mIcons[MainMenu.INDEX_0] = (ImageView) findViewById(R.id.layout_main_menu_0_icon);
        mIcons[MainMenu.INDEX_1] = (ImageView) findViewById(R.id.layout_main_menu_1_icon);
        mIcons[MainMenu.INDEX_2] = (ImageView) findViewById(R.id.layout_main_menu_2_icon);
        mIcons[MainMenu.INDEX_3] = (ImageView) findViewById(R.id.layout_main_menu_3_icon);
        mTvs[MainMenu.INDEX_0] = (TextView) findViewById(R.id.layout_main_menu_0_text);
        mTvs[MainMenu.INDEX_1] = (TextView) findViewById(R.id.layout_main_menu_1_text);
        mTvs[MainMenu.INDEX_2] = (TextView) findViewById(R.id.layout_main_menu_2_text);
        mTvs[MainMenu.INDEX_3] = (TextView) findViewById(R.id.layout_main_menu_3_text);

        ivOpenDial.setOnClickListener(this);

        // This order defines the menu positions; iv_open_dial shows the fragment at index 1.
        mFragments[MainMenu.INDEX_0] = new ShopFragment();
        mFragments[MainMenu.INDEX_1] = new IndexFragment();
        mFragments[MainMenu.INDEX_2] = new WebFragment2();
        mFragments[MainMenu.INDEX_3] = new PersonCenterFragment();

        ivDailBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        ivDailBack.setOnClickListener(this);
        btnDialDigist1.setOnClickListener(this);
        btnDialDigist2.setOnClickListener(this);
        btnDialDigist3.setOnClickListener(this);
        btnDialDigist4.setOnClickListener(this);
        btnDialDigist5.setOnClickListener(this);
        btnDialDigist6.setOnClickListener(this);
        btnDialDigist7.setOnClickListener(this);
        btnDialDigist8.setOnClickListener(this);
        btnDialDigist9.setOnClickListener(this);
        btnDialDigistOther.setOnClickListener(this);
        btnDialDigist0.setOnClickListener(this);
        btnDialDigistOther2.setOnClickListener(this);
        btnDialInputDelete.setOnClickListener(this);
        ivDailDialback.setOnClickListener(this);
        tvDailRecentdial.setOnClickListener(this);
        tvDailTelbook.setOnClickListener(this);
        ivOpenQq.setOnClickListener(this);
        // Groups the number as the user types: when one character brings the length to 3 or 8, a
        // space is appended. Typing 138 becomes "138 ", and "138 1234" becomes "138 1234 ". The
        // setText call re-enters this method with the whole text as count, so the grouping does
        // not repeat.
        mEdInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                if (count == 1 && (length == 3 || length == 8)) {
                    mEdInput.setText(s + " ");
                    mEdInput.setSelection(mEdInput.getText().toString().length());
                }
                // Reaching length 8 (seven digits plus one space) asks for the number's region
                // with spaces removed, for example "1381234". Deleting back from 9 to 8 asks
                // again.
                if (length == 8) {
                    mPresenter.getCheckAccountResult(s.toString().replace(" ", ""));
                }
                // Below eight characters there are too few digits for a lookup, so the region
                // label is cleared.
                if (length < 8) {
                    tvDailAddress.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Long press clears the field. Returning false lets the same press also deliver a click,
        // which sends DEL to the already empty field.
        btnDialInputDelete.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                clearInput();
                return false;
            }
        });
        // Fetched before any key can be pressed; vibrate still checks it for null.
        mVibratorMgr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Results of these four requests come back through the onGet callbacks further down.
        mPresenter.getBlance();
        mPresenter.getAllBanner();
        mPresenter.getStartPic(DaoHelper.getInstance().getAttributionBean().getPhone());
        mPresenter.getAgentTels();

        // Loads device data and the contact model into DaoHelper off the main thread; both calls
        // run in sequence on one thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DaoHelper.getInstance().setMobileBean(Util.getDataList(MainActivity.this.getApplicationContext()));
                DaoHelper.getInstance().setMailistModel(Util.getPhoneContacts(MainActivity.this.getApplicationContext()));
            }
        }).start();
    }

    /**
     * Does nothing when the target is already shown. Otherwise it hides the current fragment and
     * either adds or shows the target in one transaction. The content frame is made invisible
     * right after the commit and visible again 10 ms later, which masks the swap.
     */
    private void switchContent(Fragment from, final Fragment to) {
        if (mCurFragment != to) {
            mCurFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            mContentFL.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContentFL.setVisibility(View.VISIBLE);
                }
            }, 10);
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(from).add(R.id.main_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }

            // The visible runnable was only posted, so it runs after this line on the main thread
            // and the frame ends visible.
            mContentFL.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Clears all highlights, then highlights one; menuIndex must be 0 to 3 to fit the four-slot
     * arrays.
     */
    private void setSelectIconText(int menuIndex) {
        resetAllMenus();
        mIcons[menuIndex].setImageResource(ICONS_SELECTED[menuIndex]);
        mTvs[menuIndex].setTextColor(getResources().getColor(R.color.colorPrimary2));
    }


    private void resetAllMenus() {
        for (TextView tv : mTvs) {
            tv.setTextColor(getResources().getColor(R.color.colorMainMenuNormal));
        }
        for (int i = 0; i < mIcons.length; i++) {
            mIcons[i].setImageResource(ICONS_NORMAL[i]);
        }
    }


    /**
     * Menu items 0, 2 and 3 and iv_open_dial close the dial overlay and its call button before
     * switching fragments. Menu 1 opens the overlay and slides the call button in 300 ms later.
     * Dial keys go through keyPressed, which plays feedback and edits the field.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_main_menu_0_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                setSelectIconText(MainMenu.INDEX_0);
                switchContent(mCurFragment, mFragments[MainMenu.INDEX_0]);
                break;
            case R.id.layout_main_menu_1_ll:
                // A second tap on menu 1 while it was the last click does nothing; after any other
                // click, such as the overlay's back button, menu 1 opens again.
                if (currentId != R.id.layout_main_menu_1_ll) {
                    ivOpenQq.setVisibility(View.GONE);
                    setSelectIconText(MainMenu.INDEX_1);
                    showDialRoot();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDial();
                        }
                    }, 300);
                }
                break;
            case R.id.layout_main_menu_2_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                setSelectIconText(MainMenu.INDEX_2);
                switchContent(mCurFragment, mFragments[MainMenu.INDEX_2]);
                break;
            case R.id.layout_main_menu_3_ll:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                setSelectIconText(MainMenu.INDEX_3);
                switchContent(mCurFragment, mFragments[MainMenu.INDEX_3]);
                break;

            case R.id.iv_open_dial:
                closeDialRoot();
                closeDial();
                ivOpenQq.setVisibility(View.GONE);
                // Shows the index 1 fragment with no menu item highlighted.
                resetAllMenus();
                switchContent(mCurFragment, mFragments[MainMenu.INDEX_1]);
                break;
            case R.id.iv_dail_dialback_main:
                // The number is passed without spaces, together with a fixed placeholder name,
                // because it was typed rather than chosen from contacts.
                if (!isInputEmpty()) {
                    Intent intent = new Intent(MainActivity.this, DialBackActivity.class);
                    intent.putExtra("phone_name", "未备注联系人");
                    intent.putExtra("phone_number", mEdInput.getText().toString().trim().replace(" ", ""));
                    startActivity(intent);
                } else {
                    SDToast.showToast("请输入要呼叫的号码");
                }

                break;
            case R.id.btn_dial_digist_1:
                keyPressed(KeyEvent.KEYCODE_1);
                break;
            case R.id.btn_dial_digist_2:
                keyPressed(KeyEvent.KEYCODE_2);
                break;
            case R.id.btn_dial_digist_3:
                keyPressed(KeyEvent.KEYCODE_3);
                break;
            case R.id.btn_dial_digist_4:
                keyPressed(KeyEvent.KEYCODE_4);
                break;
            case R.id.btn_dial_digist_5:
                keyPressed(KeyEvent.KEYCODE_5);
                break;
            case R.id.btn_dial_digist_6:
                keyPressed(KeyEvent.KEYCODE_6);
                break;
            case R.id.btn_dial_digist_7:
                keyPressed(KeyEvent.KEYCODE_7);
                break;
            case R.id.btn_dial_digist_8:
                keyPressed(KeyEvent.KEYCODE_8);
                break;
            case R.id.btn_dial_digist_9:
                keyPressed(KeyEvent.KEYCODE_9);
                break;
            case R.id.btn_dial_digist_other:
                keyPressed(KeyEvent.KEYCODE_POUND);
                break;
            case R.id.btn_dial_digist_0:
                keyPressed(KeyEvent.KEYCODE_0);
                break;
            case R.id.btn_dial_digist_other2:
                keyPressed(KeyEvent.KEYCODE_STAR);
                break;
            case R.id.btn_dial_input_delete:
                keyPressed(KeyEvent.KEYCODE_DEL);
                break;
            case R.id.ed_dial_input:
                // keyPressed hides the cursor when it sits at the end; tapping the field shows it
                // again, but only if there is text.
                if (!isInputEmpty()) {
                    mEdInput.setCursorVisible(true);
                }
                break;
            case R.id.iv_dail_back:
                closeDialRoot();
                closeDial();
                break;
            case R.id.tv_dail_recentdial:
                startActivity(new Intent(MainActivity.this, RecentDialActivity.class));
                break;
            case R.id.tv_dail_telbook:
                startActivity(new Intent(MainActivity.this, TelBookActivity.class));
                break;
            case R.id.iv_open_qq:
                // Asks for confirmation first, then opens a chat URI built from a fixed id with
                // ACTION_VIEW.
                new MyDialog(MainActivity.this).showCommonDialog("提示",
                        "是否需要一对一私人客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "100000001" + "&version=1")));
                            }
                        });

                break;
        }
        // Recorded after every click, digit keys included, so the menu 1 check compares against
        // whatever was tapped last.
        currentId = v.getId();
    }


    private boolean isInputEmpty() {

        // Length includes the grouping spaces; a space appears only after a digit, so zero still
        // means no digits.
        return mEdInput.length() == 0;
    }


    /**
     * Clearing the text fires the watcher with length 0, which also blanks the region label.
     */
    public void clearInput() {
        if (mEdInput != null) {
            Editable digits = mEdInput.getText();
            digits.clear();
        }
    }

    private void vibrate() {
        if (mVibratorMgr != null) {
            // Pattern {0, 50} means no delay and then a 50 ms vibration; -1 plays it once without
            // repeating.
            long pattern[] = {0, 50};
            mVibratorMgr.vibrate(pattern, -1);
        }
    }


    /**
     * Checks for null under the lock because onStop may already have released and cleared the
     * generator.
     */
    private void stopTone() {
        if (!mIsFeedBackEnable)
            return;
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                return;
            }
            mToneGenerator.stopTone();
        }
    }


    /**
     * Silent ringer mode gives no feedback, vibrate mode gives vibration only, and any other mode
     * gives vibration plus the tone. The tone is skipped when the generator is null, either
     * because creation failed in onStart or after onStop.
     */
    private void triggerFeedBack(int toneType, int durationMs) {
        if (!mIsFeedBackEnable)
            return;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return;
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate();
            return;
        }
        vibrate();

        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                return;
            }
            mToneGenerator.startTone(toneType, durationMs);

        }
    }


    /**
     * Plays the DTMF feedback for digits, * and #; DEL falls to default with no feedback. It then
     * sends a synthetic key-down to the field so the edit text inserts or deletes at the cursor,
     * the same as a hardware key.
     */
    private void keyPressed(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
                triggerFeedBack(ToneGenerator.TONE_DTMF_1, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_2:
                triggerFeedBack(ToneGenerator.TONE_DTMF_2, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_3:
                triggerFeedBack(ToneGenerator.TONE_DTMF_3, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_4:
                triggerFeedBack(ToneGenerator.TONE_DTMF_4, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_5:
                triggerFeedBack(ToneGenerator.TONE_DTMF_5, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_6:
                triggerFeedBack(ToneGenerator.TONE_DTMF_6, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_7:
                triggerFeedBack(ToneGenerator.TONE_DTMF_7, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_8:
                triggerFeedBack(ToneGenerator.TONE_DTMF_8, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_9:
                triggerFeedBack(ToneGenerator.TONE_DTMF_9, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_0:
                triggerFeedBack(ToneGenerator.TONE_DTMF_0, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_STAR:
                triggerFeedBack(ToneGenerator.TONE_DTMF_S, TONE_LENGTH_MS);
                break;
            case KeyEvent.KEYCODE_POUND:
                triggerFeedBack(ToneGenerator.TONE_DTMF_P, TONE_LENGTH_MS);
                break;
            default:
                break;
        }
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        mEdInput.onKeyDown(keyCode, event);
        // The cursor is hidden while the caret sits at the end of the text, so it shows only after
        // the user moves it.
        int length = mEdInput.length();
        if (length == mEdInput.getSelectionStart()
                && length == mEdInput.getSelectionEnd()) {
            mEdInput.setCursorVisible(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ToneGenerator constructor can throw RuntimeException when audio resources are
        // unavailable; the field then stays null and key feedback falls back to vibration only.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    mToneGenerator = new ToneGenerator(DIAL_TONE_STREAM_TYPE,
                            TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    mToneGenerator = null;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cuts off any tone still playing when the screen loses focus.
        stopTone();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the generator's audio resources; onStart creates a new one the next time the
        // activity becomes visible.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }

    /**
     * Slides the call button up from ten times its own height below its place, over 500 ms.
     * fillAfter keeps it at the final position.
     */
    private void showDial() {
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 10.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mShowAction.setFillAfter(true);
        ivDailDialback.startAnimation(mShowAction);
        ivDailDialback.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of showDial: slides down ten heights with no fill-after and sets GONE straight away.
     */
    private void closeDial() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 10.0f);
        mHiddenAction.setDuration(500);
        mHiddenAction.setFillAfter(false);
        ivDailDialback.startAnimation(mHiddenAction);
        ivDailDialback.setVisibility(View.GONE);
    }

    /**
     * Slides the whole dial overlay up from one own height below over 500 ms.
     */
    private void showDialRoot() {

        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mShowAction.setFillAfter(true);
        layoutMainDialRoot.startAnimation(mShowAction);
        layoutMainDialRoot.setVisibility(View.VISIBLE);
    }

    private void closeDialRoot() {
        // Acts only when the overlay is visible, so menu taps with the overlay closed neither
        // animate nor clear the input.
        if (layoutMainDialRoot.getVisibility() == View.VISIBLE) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            mHiddenAction.setDuration(500);
            mHiddenAction.setFillAfter(false);
            layoutMainDialRoot.startAnimation(mHiddenAction);
            layoutMainDialRoot.setVisibility(View.GONE);
            // Clearing the input on close means reopening the overlay starts with an empty number.
            clearInput();
        }
    }

    /**
     * setIntent makes later getIntent calls return this intent. The chat button is shown and the
     * first menu item is selected again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ivOpenQq.setVisibility(View.VISIBLE);
        setSelectIconText(MainMenu.INDEX_0);
        switchContent(mCurFragment, mFragments[MainMenu.INDEX_0]);
    }

    @Override
    public void onGetAllBanners(List<DialBannerBean> list, boolean success, String msg) {
        // Banners are cached only when the list is non-empty, so an empty or failed response keeps
        // the previous cache.
        if (list != null && list.size() > 0) {
            DaoHelper.getInstance().saveBannersToSp(list);
        }

    }

    @Override
    public void onGetPic(String picImg, boolean success, String msg) {
        // The server returns a path relative to BASE_URL; a failed request has none.
        if (success) {
            // Full address is BASE_URL followed by the relative path the server returned.
            mPresenter.download(ApiHelper.BASE_URL + picImg);
        }
    }

    @Override
    public void onGetAgentTels(CallBackTelAllBean callBackTelAllBean, boolean success, String msg) {
        // On success, stores the bean and writes it into the local address book through Util; on
        // failure, shows the server message.
        if (success) {
            DaoHelper.getInstance().setCallBackTelAllBean(callBackTelAllBean);
            Util.insertDataToLocalAddress(MainActivity.this, callBackTelAllBean);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean, boolean success, String msg) {
        if (success) {
            DaoHelper.getInstance().setLoginBean(loginBean);
            // Only the user name is copied into the stored shop info, so the other stored fields
            // stay. getShopInfoBean must return a non-null bean here.
            ShopInfoBean storedShopInfo = DaoHelper.getInstance().getShopInfoBean();
            storedShopInfo.setUserName(shopInfoBean.getUserName());
            DaoHelper.getInstance().setShopInfoBean(storedShopInfo);
            DaoHelper.getInstance().setLoginBean(loginBean);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onGetCheckResult(boolean success, String msg, AttributionBean bean) {

        if (success) {
            // Shows the region as "Province,City". On failure the label is left as it is; the
            // watcher has usually blanked it already.
            tvDailAddress.setText(bean.Province + "," + bean.City);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back key-down and consumes it; repeats from a held key go to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms finish the activity. A press at t=0 shows the toast, a press
        // at t=1500 finishes, and a press at t=2500 would show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
