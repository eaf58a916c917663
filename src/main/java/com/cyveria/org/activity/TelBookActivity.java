/*
 * Shows the phone's contacts as a searchable list with a side index bar, under a promotional
 * banner. On creation it loads the saved contact list from MyApplication and gives that same list
 * to the adapter and the floating section header decoration. It then pushes the list again,
 * together with the index bar, through loadData. Typing in the search box rebuilds a filtered list
 * and swaps it into all three consumers, and pressing the index bar scrolls to the first row with
 * the pressed tag. Returning from the add-contact screen re-reads every phone number from the
 * contacts provider, saves the new list and refreshes the view.
 */
package com.cyveria.org.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cyveria.org.MyApplication;
import com.cyveria.org.R;
import com.cyveria.org.telebook.CharacterParser;
import com.cyveria.org.telebook.ClearEditText;
import com.cyveria.org.telebook.FirstLetterUtil;
import com.cyveria.org.telebook.GroupMemberBean;
import com.cyveria.org.telebook.SortGroupMemberAdapter;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.web.TinyWebView;
import com.cyveria.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

public class TelBookActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.maillist_banner)
    BannerView mBannerView;
    @BindView(R.id.maillist_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tel_book_progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.comres_toolbar_layout_view)
    RelativeLayout comresToolbarLayoutView;
    @BindView(R.id.comres_toolbar_back_icon)
    ImageView ivBack;
    @BindView(R.id.comres_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.comres_toolbar_right_menu_icon)
    ImageView ivRight;

    /**
     * Full unfiltered contact list; onCreate replaces it with the saved list, getPhoneContacts
     * refills it in place, and filterData hands this same object to the adapter when the filter is
     * empty.
     */
    private List<GroupMemberBean> mDatas = new ArrayList<>();
    /**
     * Kept so that filterData and loadData can give the section header decoration the same list
     * the adapter shows, so headers follow the rows being displayed.
     */
    private SuspensionDecoration mDecoration;
    /**
     * 搜索
     */
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llsearch)
    LinearLayout llsearch;

    /**
     * Created once in onCreate; its current list is what getPosByTag searches, so index positions
     * match the filtered rows.
     */
    private SortGroupMemberAdapter mAdapter;
    /**
     * Matches a search string against a contact name, always literally and case-insensitively, so
     * characters such as '.' or '+' in the filter are not treated as regex syntax. A filter
     * shorter than 6 characters is first looked for in the name's first letters from
     * FirstLetterUtil. If that fails, or the filter is 6 or more characters long, it is looked for
     * in the full spelling from CharacterParser. An empty name returns false before either test.
     */
    public static boolean contains(String name, String filter) {

        if (TextUtils.isEmpty(name)) {
            return false;
        }
        boolean isContains = false;
        if (filter.length() < 6) {
            String firstLetters = FirstLetterUtil.getFirstLetter(name);
            isContains = Pattern.compile(filter, Pattern.CASE_INSENSITIVE | Pattern.LITERAL).matcher(firstLetters).find();
        }
        if (!isContains){
            // CharacterParser is one shared instance whose input is set by setResource, so the set
            // must come right before getSpelling is read.
            CharacterParser mCharacterParser = CharacterParser.getInstance();
            mCharacterParser.setResource(name);
            isContains = Pattern.compile(filter, Pattern.CASE_INSENSITIVE | Pattern.LITERAL).matcher(mCharacterParser.getSpelling()).find();
        }
        return isContains;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_book);
        ButterKnife.bind(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        comresToolbarLayoutView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        ivBack.setImageResource(R.drawable.comres_ic_back_white_normal);
        tvTitle.setText("通讯录");
        tvTitle.setTextColor(getResources().getColor(R.color.comres_white));
        ivBack.setOnClickListener(this);
        ivRight.setImageResource(R.drawable.ic_tel_add);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
        // The adapter and decoration below receive this very list object, so it must be assigned
        // before they are created.
        mDatas = MyApplication.getTelsBookFromSp();

        initBanner();
        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke hides title_layout and refilters from the full mDatas, not from
                // the previous result, so deleting characters widens the results again.
                title_layout.setVisibility(View.GONE);

                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SortGroupMemberAdapter(this, mDatas);
        mRv.setAdapter(mAdapter);

        // The decoration reference is stored because filterData and loadData later replace its
        // data.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas));
        //添加分割线；如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(TelBookActivity.this, DividerItemDecoration.VERTICAL));


        //indexBar初始化
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(this));
        // Pressing an index shows its text in the hint view and scrolls so the first row with that
        // tag sits at the top with offset 0; the hint is hidden again when the touch ends.
        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.VISIBLE);
                    mTvSideBarHint.setText(text);
                }
                int pos = getPosByTag(text);
                // -1 means no shown row has that tag, for example after a filter removed them all,
                // so the list stays where it is.
                if (pos != -1) {
                    ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(pos, 0);

                }

            }

            @Override
            public void onMotionEventEnd() {
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.GONE);
                }
            }
        });

        loadData();
    }
    /**
     * Keeps only the stored banners whose AdType is 7. If the first kept banner's Path ends in
     * ".gif", the web view loads ApiHelper.BASE_URL plus that path, and a tap opens its Url in
     * WebViewActivity when the Url is not empty. With no kept banner, or a first one that is not a
     * GIF, the web view is hidden. Every kept banner, GIF or not, also becomes a page of the
     * paging banner.
     */
    private void initBanner() {

        List<DialBannerBean> lists = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).AdType == 7) {
                datas.add(lists.get(i));
            }
        }

            if (datas.size() > 0) {
                if (datas.get(0).Path.endsWith(".gif")) {
                    progressWebview.setVisibility(View.VISIBLE);
                    progressWebview.setProgressBarIsVisible(View.GONE);
                    progressWebview.loadUrl(ApiHelper.BASE_URL + datas.get(0).Path);
                    progressWebview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener reads the first entry because that is the one whose
                            // image was loaded above.
                            if (!TextUtils.isEmpty(datas.get(0).getUrl()))
                                WebViewActivity.skip(TelBookActivity.this, datas.get(0).getUrl(), "");

                        }
                    });
                } else {
                    progressWebview.setVisibility(View.GONE);
                }
            } else {
                progressWebview.setVisibility(View.GONE);
            }

        mBannerView.setPages(new DialNetworkImageHolderView(), datas).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts at the first page, and the isTurning check skips startTurning(5000) when the
        // banner is already turning.
        mBannerView.setcurrentitem(0);
        //开始自动翻页
        if (!mBannerView.isTurning()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is tied to the banner's inner ViewPager so its dots follow page changes.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    /**
     * Returns the adapter position of the first shown row whose base index tag equals tag, plus
     * the index bar's header count. For example, with rows tagged A, A, B and 0 headers, "B" gives
     * 2. Returns -1 for an empty list, an empty tag or no match.
     */
    private int getPosByTag(String tag) {
        // The rows shown, filtered or not.
        List<GroupMemberBean> shown = mAdapter.getDatas();
        if (shown == null || shown.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        for (int i = 0; i < shown.size(); i++) {
            if (tag.equals(shown.get(i).getBaseIndexTag())) {
                return i + mIndexBar.getHeaderViewCount();
            }
        }
        return -1;
    }

    /**
     * Gives the full list to the adapter, the index bar and the decoration together so their
     * positions and tags agree; called at the end of onCreate and after contacts are re-read.
     */
    private void loadData() {
                mAdapter.setDatas(mDatas);
                mAdapter.notifyDataSetChanged();

                mIndexBar.setmSourceDatas(mDatas).invalidate();
                mDecoration.setmDatas(mDatas);

    }

    /**
     * 过滤数据源
     */
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<>();
        // An empty filter shows mDatas itself, not a copy, and hides the no-result text.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
            tvNofriends.setVisibility(View.GONE);

        } else {
            filterDateList.clear();

            for (GroupMemberBean sortModel : mDatas) {

                String name = sortModel.getName();
                String phone = sortModel.getPhone();

                // Spaces are removed from the number before matching, so a stored "138 1234"
                // becomes "1381234" and the filter "81" finds it.
                if (phone.contains(" "))
                    phone = phone.replace(" ", "");

                // A row is kept if the raw name contains the filter (case-sensitive), if
                // contains() matches its letters or spelling, or if the space-free number contains
                // the filter.
                if (name.indexOf(filterStr) != -1 || contains(name, filterStr) || phone.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }

            }
        }

        // The index bar is set up again, with a new LinearLayoutManager, before its data is
        // replaced.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(this));
        mAdapter.setDatas(filterDateList);
        mAdapter.notifyDataSetChanged();

        // Adapter, index bar and decoration all receive the same filtered list so tags and headers
        // line up with the visible rows.
        mIndexBar.setmSourceDatas(filterDateList).invalidate();
        mDecoration.setmDatas(filterDateList);
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else
            tvNofriends.setVisibility(View.GONE);
    }


    /**
     * 得到手机通讯录联系人信息
     **/
    private void getPhoneContacts() {
        // Rebuilds mDatas from the phone rows of the contacts provider and keeps the first number
        // seen for each display name, so a later row with the same name is dropped even if its
        // number differs. Rows with an empty number are skipped. Numbers from rows whose name
        // equals the stored CallBackTelAllBean's Name are collected with newlines removed. That
        // list is saved through saveAgentTelsToSp after mDatas is saved and reloaded.
        mDatas.clear();
        List<String> lists = new ArrayList<>();

        ContentResolver resolver = getContentResolver();// 得到ContentResolver对象
        // 取得电话本中开始一项的光标
        Cursor cursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        // A null cursor leaves mDatas empty, and that empty list is still saved and shown.
        if (cursor != null) {
            mDatas.clear();
            while (cursor.moveToNext()) {
                // 取得联系人名字
                String phoneName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
                String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);



                if (TextUtils.isEmpty(phoneNumber))
                    continue;
                int  contact_id=  cursor.getInt(cursor.getColumnIndex(Phone.CONTACT_ID));
                String[] columns = cursor.getColumnNames();

                if (DaoHelper.getInstance().getCallBackTelAllBean() != null) {
                    String containName = DaoHelper.getInstance().getCallBackTelAllBean().Name;
                    // columns[0] and columns[1] follow the order of PHONES_PROJECTION, so they
                    // hold the display name and the number.
                    String phoneName1 = cursor.getString(cursor.getColumnIndex(columns[0]));
                    if (containName.equals(phoneName1)) {
                        String containPhone = cursor.getString(cursor.getColumnIndex(columns[1]));
                        containPhone = containPhone.replace("\n", "");
                        lists.add(containPhone);
                    }
                }
                GroupMemberBean item = new GroupMemberBean();
                item.setName(phoneName);
                item.setPhone(phoneNumber);
                item.setContact_id(contact_id);
                // Scans every name added so far, so building the list grows with the square of the
                // number of rows.
                boolean tag = false;
                for (GroupMemberBean item2 : mDatas) {
                    if (phoneName.equals(item2.getName())) {
                        tag = true;
                    }
                }
                if (!tag)
                    mDatas.add(item);
            }

            cursor.close();
        }

        // The list is saved before loadData so the stored copy and the screen show the same
        // contacts.
        MyApplication.saveTelsBookToSp(mDatas);
        loadData();
        DaoHelper.getInstance().saveAgentTelsToSp(lists);
    }


    /**
     * 联系人显示名称
     **/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    /**
     * 电话号码
     **/
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * 查询的联系人字段
     **/
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID,
            Phone.CONTACT_ID};

    @Override
    public void onClick(View view) {
        // The back icon closes the screen; the right icon opens the system insert-contact screen
        // with request code 1.
        switch (view.getId()) {
            case R.id.comres_toolbar_back_icon:
                finish();
                break;
            case R.id.comres_toolbar_right_menu_icon:
                Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                // setType replaces any type set before it, so the last of these calls decides the
                // type sent.
                intent.setType("vnd.android.cursor.dir/person");
                intent.setType("vnd.android.cursor.dir/contact");
                intent.setType("vnd.android.cursor.dir/raw_contact");
                startActivityForResult(intent, 1);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Contacts are re-read whatever the request code or result, so cancelling the add screen
        // still rebuilds the list from the provider.
        getPhoneContacts();

    }
}
