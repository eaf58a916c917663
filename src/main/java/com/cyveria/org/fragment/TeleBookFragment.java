/*
 * Reads the phone's contacts into a list, shows them in a RecyclerView with a letter index bar and
 * section headers, and narrows the list as the user types. It also fills a banner from cached ads
 * of type 7, showing the first one in a web view when its path ends in ".gif". onActivityCreated
 * reads contacts before it builds the adapter and decoration, so both start with a filled list.
 * loadData and filterData then hand one list to the adapter, the index bar and the decoration,
 * which keeps rows, letters and headers in step. onResume rebuilds the banner each time the
 * fragment returns.
 */
package com.cyveria.org.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telrotro.andbase.mvpbase.AndBasePresenter;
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

public class TeleBookFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.maillist_banner)
    BannerView mBannerView;
    @BindView(R.id.maillist_banner_indicator)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llsearch)
    LinearLayout llsearch;
    @BindView(R.id.title_layout)
    LinearLayout title_layout;

    /**
     * The full contact list, filled by getPhoneContacts. filterData never changes it; it only
     * hands subsets of it to the adapter, index bar and decoration.
     */
    private List<GroupMemberBean> mDatas = new ArrayList<>();
    private SortGroupMemberAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.title_layout_no_friends)
    TextView tvNofriends;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    private SuspensionDecoration mDecoration;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_address_book, null);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Contacts are read first so that mDatas already holds them when the adapter and
        // decoration receive it below.
        getPhoneContacts();
        initBanner();
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides title_layout, and nothing in this class shows it again.
                title_layout.setVisibility(View.GONE);
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SortGroupMemberAdapter(getContext(), mDatas);
        mRv.setAdapter(mAdapter);
        // The decoration is kept in a field so that loadData and filterData can swap its data
        // later.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(getContext(), mDatas));
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getContext()));//设置RecyclerView的LayoutManager

        mIndexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                // The hint shows the pressed letter while the finger is on the bar;
                // onMotionEventEnd hides it again.
                if (mTvSideBarHint != null) {
                    mTvSideBarHint.setVisibility(View.VISIBLE);
                    mTvSideBarHint.setText(text);
                }
                // A result of -1 means no row carries that letter, so the list is not moved.
                int pos = getPosByTag(text);
                if (pos != -1) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRv.getLayoutManager();
                    // An offset of 0 puts the first row of the section at the top of the list.
                    mLayoutManager.scrollToPositionWithOffset(pos, 0);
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
     * Copies only cached banners with AdType 7 into a new list. Because onActivityCreated and
     * onResume both call this, it runs twice when the fragment first appears.
     */
    private void initBanner() {

        final List<DialBannerBean> datas2 = new ArrayList<>();
        List<DialBannerBean> datas = DaoHelper.getInstance().getBannersFromSp();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).AdType == 7) {
                datas2.add(datas.get(i));
            }
        }

        // Only the first type-7 entry is checked. When there are none, the web view is hidden and
        // the banner gets an empty list.
        if (datas2.size() > 0 && datas2.get(0).Path.endsWith(".gif")) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressBarIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL + datas2.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click opens the entry's Url only when it is not empty.
                    if (!TextUtils.isEmpty(datas2.get(0).getUrl())) {
                        WebViewActivity.skip(getActivity(), datas2.get(0).getUrl(), "");
                    }
                }
            });
        } else {
            progressWebview.setVisibility(View.GONE);
        }


        // The pager still receives every type-7 entry, including one already shown as a GIF.
        mBannerView.setPages(new DialNetworkImageHolderView(), datas2)
                .addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        mBannerView.setcurrentitem(0);
        // Auto-turning starts with 5000 only when the banner is not already turning and the
        // fragment is visible to the user, so repeated calls do not start it twice.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        // The indicator is attached after the pages are set, so it reads the pager's current
        // pages.
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }


    /**
     * Returns the adapter position of the first shown contact (the filtered list while a filter is
     * typed) whose index tag equals the letter, or -1 when the list or tag is empty or nothing
     * matches. The index bar's header count is added so rows sit below any header views.
     */
    private int getPosByTag(String tag) {
        List<GroupMemberBean> shown = mAdapter.getDatas();
        if (shown == null || shown.isEmpty()) return -1;
        if (TextUtils.isEmpty(tag)) return -1;
        for (int i = 0; i < shown.size(); i++) {
            if (tag.equals(shown.get(i).getBaseIndexTag())) {
                // With one header view and a match at i = 3, the returned position is 4.
                return i + mIndexBar.getHeaderViewCount();
            }
        }
        return -1;

    }

    /**
     * Feeds the same full list to the adapter, the index bar and the decoration, so section
     * letters line up with the rows.
     */
    private void loadData() {
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();

        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }

    /**
     * With an empty filter the full list comes back and the no-match text is hidden. Otherwise a
     * contact is kept when its name holds the filter exactly (case-sensitive), when contains()
     * finds it in the name's initials or spelling, or when the space-free phone holds it.
     */
    private void filterData(String filterStr) {
        List<GroupMemberBean> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = mDatas;
            tvNofriends.setVisibility(View.GONE);
        } else {
            filterDateList.clear();
            for (GroupMemberBean sortModel : mDatas) {
                String name = sortModel.getName();
                String phone = sortModel.getPhone();
                // Spaces are removed so a number such as "138 0000 1234" matches the typed filter
                // "1380000". Phones are never empty here, because getPhoneContacts skips rows
                // without a number.
                if(phone.contains(" ")){
                    phone = phone.replace(" ","");
                }
                if (name.indexOf(filterStr.toString()) != -1 || contains(name, filterStr)||phone.contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setDatas(filterDateList);
        mAdapter.notifyDataSetChanged();

        mIndexBar.setmSourceDatas(filterDateList)//设置数据
                .invalidate();
        mDecoration.setmDatas(filterDateList);

        // The no-match text appears only when the filter leaves no contact.
        if (filterDateList.size() == 0) {
            tvNofriends.setVisibility(View.VISIBLE);
        } else {
            tvNofriends.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when searchStr occurs, ignoring case, in the first letters of str or in its
     * full spelling. It returns false for an empty str. A search of "abc" (length 3) tries the
     * initials first, while "abcdef" (length 6) skips them and checks only the spelling.
     */
    public static boolean contains(String str, String searchStr) {
        if (TextUtils.isEmpty(str)) return false;
        // The search text is matched literally, ignoring case
        Pattern pattern = Pattern.compile(Pattern.quote(searchStr), Pattern.CASE_INSENSITIVE);
        boolean b = false;
        if (searchStr.length() < 6) {
            String hanyu = FirstLetterUtil.getFirstLetter(str);
            b = pattern.matcher(hanyu).find();
        }

        if (b) return true;
        // The parser is a shared instance, so setResource must come before getSpelling on each
        // call.
        CharacterParser characterParser = CharacterParser.getInstance();
        characterParser.setResource(str);
        return pattern.matcher(characterParser.getSpelling()).find();

    }

    /**
     * The column order fixes the cursor indices: 0 is the display name and 1 is the number, as the
     * constants below expect.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };


    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * 得到手机通讯录联系人信息
     */
    private void getPhoneContacts() {
        // Collects the numbers of contacts whose name equals the stored call-back entry's Name.
        // The list is saved even when the query returns no cursor, in which case it is empty.
        List<String> agentTels = new ArrayList<>();
        ContentResolver resolver = getActivity().getContentResolver();
        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        // A null cursor leaves mDatas as it was.
        if (phoneCursor != null) {
            // Clearing first keeps a repeated call from appending the same contacts again.
            mDatas.clear();
            while (phoneCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空或者为空字段 跳过当前循环

                if (TextUtils.isEmpty(phoneNumber)) continue;
                // 得到联系人名称
                String contactName = phoneCursor
                        .getString(PHONES_DISPLAY_NAME_INDEX);
                // 通过ContactsContract.CommonDataKinds.Phone.CONTACT_ID获取联系人Id
                int contactId = phoneCursor
                        .getInt(phoneCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                String[] columnNames = phoneCursor.getColumnNames();

                // columnNames[0] and [1] are the display name and the number, by the projection
                // order. So this compares the contact name with the stored Name and keeps the
                // number with line breaks removed.
                if (DaoHelper.getInstance().getCallBackTelAllBean() != null && DaoHelper.getInstance().getCallBackTelAllBean().Name.equals(phoneCursor.getString(phoneCursor.getColumnIndex(columnNames[0])))) {
                    String tel = phoneCursor.getString(phoneCursor.getColumnIndex(columnNames[1])).replace("\n", "");
                    agentTels.add(tel);
                }
                GroupMemberBean bean = new GroupMemberBean();
                bean.setName(contactName);
                bean.setPhone(phoneNumber);
                bean.setContact_id(contactId);

                // Contacts are matched by display name, so a contact with a home and a mobile
                // number keeps only the first row's number. The scan covers the whole list for
                // every row.
                boolean cunzai = false;
                for (GroupMemberBean bean1 : mDatas) {
                    if (contactName.equals(bean1.getName())) {
                        cunzai = true;
                    }
                }
                if (!cunzai) {
                    mDatas.add(bean);
                }

            }
            phoneCursor.close();
        }
        //保存到Sp里
        DaoHelper.getInstance().saveAgentTelsToSp(agentTels);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up changed cached banners and restarts turning when the
        // fragment is visible.
        initBanner();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * No presenter is created for this fragment.
     */
    @Override
    protected AndBasePresenter createPresenter() {
        return null;
    }
}
