/*
 * Runs the dial keypad page: a DialPadView keypad, a contacts list filtered by the typed digits, a
 * list of recent numbers and a banner area. The banner area is an image carousel, or also a web
 * view when the first type-3 banner's path ends in ".gif". Typing hides the banner and refilters
 * mMailList into mapMailList by number substring, and clearing the input brings the banner back.
 * Placing a call or tapping a row in any of the lists opens DialBackActivity with the name and
 * number as extras. An EventBusModel on the EventBus shows or hides keypad, banner and contacts
 * list, and closing the keypad posts one.
 */
package com.cyveria.org.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.ApiHelper;
import com.evlaza.library_comres.base.BaseFragment;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.MailistModel;
import com.evlaza.library_comres.bean.MobileBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.cyveria.org.Dial.AnimationController;
import com.cyveria.org.Dial.DialPadView;
import com.cyveria.org.Dial.DialPresenter;
import com.cyveria.org.Dial.DialView;
import com.cyveria.org.Dial.ICloseListener;
import com.cyveria.org.Dial.ITextListener;
import com.cyveria.org.Dial.adapter.DialSearchAdapter;
import com.cyveria.org.Dial.adapter.MailistAdapter;
import com.cyveria.org.Dial.adapter.MobileAdapter;
import com.cyveria.org.Dial.adapter.RcvHolder;
import com.cyveria.org.Dial.adapter.RcvMutilAdapter;
import com.cyveria.org.Dial.bean.UserBean;
import com.cyveria.org.Dial.sp.SpSetting;
import com.cyveria.org.EventBusModel;
import com.cyveria.org.R;
import com.cyveria.org.activity.DialBackActivity;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.presenters.DialRxPresenter;
import com.cyveria.org.views.DialNetworkImageHolderView;
import com.cyveria.org.views.IDialView;
import com.cyveria.org.web.TinyWebView;
import com.cyveria.org.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialKeyFragment extends BaseFragment<IDialView, DialRxPresenter>
        implements DialView, DialPadView.onCallListener,
        DialPadView.onTextChangedListener,
        RcvMutilAdapter.onItemClickListener<UserBean>,
        ITextListener, IDialView, ICloseListener {


    @BindView(R.id.list_maillist)
    ListView mLvShow;
    @BindView(R.id.dialpad)
    DialPadView mDialPadView;
    @BindView(R.id.list_recent_tel)
    ListView mLvRecentShow;
    /**
     * Adapter over mapMailList, the filtered list that is actually shown.
     */
    private MailistAdapter mListAdapter;
    /**
     * Built with this fragment as its view; onTextChanged hands each new input to its searchUsers.
     */
    private DialPresenter mDialPresenter;

    private DialSearchAdapter mAdapter;
    private AnimationController mAnimController;
    private View mFootView;
    /**
     * Whether mFootView is currently in mAdapter, so it is added at most once and cleared only
     * when present.
     */
    private boolean mHasAddFootView;

    //手机黄页的数据源
    List<MailistModel> mapMailList = new ArrayList<>();
    /**
     * All stored contacts, loaded from DaoHelper in onActivityCreated; textChange filters it into
     * mapMailList.
     */
    List<MailistModel> mMailList = new ArrayList<>();

    private List<MobileBean> dataList = new ArrayList<>();
    private MobileAdapter adapter;

    @BindView(R.id.progress_webview)
    TinyWebView progressWebview;
    @BindView(R.id.layout_dial_banner_bannerview)
    BannerView mBannerView;
    @BindView(R.id.layout_dial_banner_indicator)
    CircleIndicator mCircleIndicator;

    /**
     * True when the first type-3 banner is a GIF shown in progressWebview; showBanner and
     * hideBanner then animate that web view together with the carousel.
     */
    boolean isTurn;


    /**
     * Query columns for getPhoneContacts; the index constants below must match their positions,
     * name at 0 and number at 1.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Photo.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    private static final int PHONES_NUMBER_INDEX = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events can arrive after the view is
        // gone; a recreated view finds it still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_dial, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        mDialPresenter = new DialPresenter(this);
        mAnimController = new AnimationController();
        mAdapter = new DialSearchAdapter(getActivity(), null);
        mAdapter.setOnItemClickListener(this);
        mDialPadView.setOnCallListener(this);
        mDialPadView.setITextListener(this);
        mDialPadView.setOnICloseListener(this);
        // Inflated against the activity's content view for layout parameters but not attached;
        // showAddContact later adds it as the list footer.
        mFootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dial_search_add_contact, (ViewGroup) getActivity().findViewById(android.R.id.content), false);


        //初始化Banner
        initBanner();

        // mapMailList starts empty, so the contacts list shows nothing until textChange fills it.
        mListAdapter = new MailistAdapter(mapMailList, getActivity());
        mLvShow.setAdapter(mListAdapter);

        mLvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DialBackActivity.class);
                // The position indexes mapMailList, the same list the adapter shows.
                intent.putExtra("phone_name", mapMailList.get(position).getMailname());
                intent.putExtra("phone_number", mapMailList.get(position).getMailnumber());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        // Replaces the initial empty list; textChange reads from this one.
        mMailList = DaoHelper.getInstance().getMailistModel();

        initDataList();
    }

    private void initBanner() {

        // Keeps only banners with AdType 3, in stored order; stored types 1, 3, 3 give a two-page
        // carousel.
        final List<DialBannerBean> banner = DaoHelper.getInstance().getBannersFromSp();
        final List<DialBannerBean> datas = new ArrayList<>();
        for (int i = 0; i < banner.size(); i++) {
            if (banner.get(i).AdType == 3) {
                datas.add(banner.get(i));
            }
        }

        // Only the first kept banner decides GIF mode, and the size check comes first so an empty
        // list never reaches get(0). A first path ending in ".gif" shows the web view loading
        // BASE_URL followed by that path.
        if (datas.size()>0&&datas.get(0).Path.endsWith(".gif")) {
            isTurn = true;
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.setProgressBarIsVisible(View.GONE);
            progressWebview.loadUrl(ApiHelper.BASE_URL+datas.get(0).Path);
            progressWebview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap opens a page only when the banner carries a target URL.
                    if (!TextUtils.isEmpty(datas.get(0).getUrl())){
                        WebViewActivity.skip(getActivity(), datas.get(0).getUrl(), "");
                    }
                }
            });

        }else {
            isTurn = false;
            progressWebview.setVisibility(View.GONE);

        }
        // The carousel gets the same filtered list in either mode.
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
        mBannerView.setcurrentitem(0);
        // Starts turning every 5000 ms only when not already turning and the fragment is visible
        // to the user.
        if (!mBannerView.isTurning() && getUserVisibleHint()) {
            mBannerView.startTurning(5000);
        }
        mCircleIndicator.setViewPager(mBannerView.getViewPager());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialPadView.onStart();
        // The feedback setting is read again on each start, so a change made elsewhere takes
        // effect on return.
        mDialPadView.setFeedBackEnable(SpSetting.isDialFeedBackEnable(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
        mDialPadView.onPause();
        // Input is cleared on pause and on stop, so the pad is empty when the page comes back.
        mDialPadView.clearInput();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDialPadView.onStop();
        mDialPadView.clearInput();
    }

    public void showKeyBoard() {
        // mAnimController is null before onActivityCreated, and the visibility check keeps
        // repeated calls from animating again.
        if (mDialPadView.getVisibility() == View.GONE && mAnimController != null) {
            mDialPadView.setVisibility(View.VISIBLE);
            mAnimController.slideTranslateInFromVBottom(mDialPadView, 250L, 75L);
        }
    }

    public void hideKeyBoard() {
        if (mDialPadView.getVisibility() == View.VISIBLE && mAnimController != null) {
            mDialPadView.setVisibility(View.GONE);
            mAnimController.slideTranslateOutToBottom(mDialPadView, 250L, 0L);
        }
    }


    public void showBanner() {
        // Acts only when the carousel is hidden, so a second call does nothing.
        if (mAnimController != null && mBannerView.getVisibility() == View.GONE) {
            mBannerView.setVisibility(View.VISIBLE);
            mCircleIndicator.setVisibility(View.VISIBLE);
            mAnimController.slideFadeInFromTop(mBannerView, 250, 0);
            // Showing the banner also empties the dial input.
            mDialPadView.clearInput();
            if (isTurn){
                if (progressWebview.getVisibility()==View.GONE) {
                    progressWebview.setVisibility(View.VISIBLE);
                    mAnimController.slideFadeInFromTop(progressWebview, 250, 0);
                }
            }
        }
    }

    public void hideBanner() {
        if (mAnimController != null && mBannerView.getVisibility() == View.VISIBLE) {
            mAnimController.slideTranslateOutToTop(mBannerView, 250, 0);
            mBannerView.setVisibility(View.GONE);
            mCircleIndicator.setVisibility(View.GONE);

        }
        // This check sits outside the carousel check, so the GIF view is hidden even when the
        // carousel was already gone.
        if (isTurn){
            if (progressWebview.getVisibility()==View.VISIBLE) {
                mAnimController.slideTranslateOutToTop(progressWebview, 250, 0);
                progressWebview.setVisibility(View.GONE);

            }

        }

    }


    @Override
    public void onCall(String num) {
        // An empty number shows a toast instead of opening the call screen.
        if (Util.isEmpty(num)) {
            ((MainActivity) getActivity()).showToast("请输入号码");
        } else {
            Intent intent = new Intent(getActivity(), DialBackActivity.class);
            intent.putExtra("phone_name", "未备注联系人");
            // Trims the number and removes all spaces, so " 12 34 56 " becomes "123456".
            intent.putExtra("phone_number", num.trim().replace(" ", ""));
            startActivity(intent);
        }
    }

    @Override
    public void onTextChanged(String newText) {
        // Every change of the typed text starts a new presenter search.
        mDialPresenter.searchUsers(newText);
    }

    @Override
    public void resetSearchResult() {
        mAdapter.refreshDatas(null);
    }

    @Override
    public synchronized void showAddContact(String phoneNum) {
        // Synchronized together with closeAddContact, since both read and write mHasAddFootView.
        if (!mHasAddFootView) {
            mAdapter.addFootView(mFootView);
            mHasAddFootView = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void closeAddContact() {
        if (mHasAddFootView) {
            mAdapter.clearFootViews();
            mHasAddFootView = false;
        }
    }

    @Override
    public void onSearchResultEmpty(String query) {
        mAdapter.refreshDatas(null);
    }

    @Override
    public void onSearchResultSuccess(List<UserBean> data) {
        mAdapter.refreshDatas(data);
    }

    @Override
    public void onItemClick(View v, RcvHolder holder, UserBean bean, int position) {
        // A result without a phone number is ignored.
        if (Util.isNotEmpty(bean.getPhone())) {
            Intent intent = new Intent(getActivity(), DialBackActivity.class);
            intent.putExtra("phone_name", bean.getName());
            intent.putExtra("phone_number", bean.getPhone());
            startActivity(intent);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it starts with an empty input.
        if (!hidden) {
            if (mDialPadView != null) {
                mDialPadView.clearInput();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initBanner again on each resume, so banners are reloaded from storage and the
        // display reflects the current stored list.
        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDialPadView.clearInput();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected DialRxPresenter createPresenter() {
        return new DialRxPresenter();
    }


    @Override
    public void textChange(String s) {
        // Empty input shows the banner and keypad; any text hides the banner and keeps the keypad
        // shown.
        if (TextUtils.isEmpty(s)) {
            showBanner();
            showKeyBoard();
        } else {
            hideBanner();
            showKeyBoard();

        }


        // Rebuilds the shown list by substring match on the number: typing "13" keeps "0138" and
        // "5513". Empty input matches every entry, so clearing the pad shows all stored contacts.
        mapMailList.clear();
        for (MailistModel model : mMailList) {
            if (model.getMailnumber().contains(s)) {
                mapMailList.add(model);
            }
        }


        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void Iclose() {
        // Posting false also reaches this fragment's own onMessageEvent, which hides the keypad,
        // banner and contacts list.
        EventBus.getDefault().post(new EventBusModel(false));
        if (mBannerView.getVisibility() == View.VISIBLE) {
            hideBanner();
        }
        if (mDialPadView.getVisibility() == View.VISIBLE) {
            hideKeyBoard();
        }
    }


    /**
     * 查询手机通讯录中的人和号码列表
     */
    private void getPhoneContacts() {
        // Reads every phone row, skips rows with an empty number, strips newlines from the number
        // and appends each entry to mMailList.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String phoneNumber = cursor.getString(PHONES_NUMBER_INDEX);

                //得到手机号码
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                //得到联系人名称
                String contactName = cursor.getString(PHONES_DISPLAY_NAME_INDEX);
                MailistModel myContacts = new MailistModel();
                myContacts.setMailname(contactName);
                myContacts.setMailnumber(phoneNumber.replace("\n", ""));


                mMailList.add(myContacts);
            }
            cursor.close();
        }

    }

    @Override
    public void onGetDialBanners(List<DialBannerBean> beans, boolean success, String error) {

        // Only a failure produces a toast with the error text; the banners passed in are not used
        // here.
        if (!success)
            ((MainActivity) getActivity()).showToast(error);
        return;

    }


    /**
     * Delivered on the main thread, so the view changes below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusModel message) {
        // true shows keypad, banner and contacts list; false hides all three.
        if (message.isVisible()) {
            showKeyBoard();
            showBanner();
            mLvShow.setVisibility(View.VISIBLE);
        } else {
            hideKeyBoard();
            hideBanner();
            mLvShow.setVisibility(View.GONE);

        }
    }

    private void initDataList() {
        // dataList is replaced by the stored recent numbers; the click listener reads the same
        // list, so row positions match.
        dataList = DaoHelper.getInstance().getMobileBean();
        adapter = new MobileAdapter(getActivity());
        mLvRecentShow.setAdapter(adapter);
        adapter.setmDatas(dataList);
        adapter.notifyDataSetChanged();
        mLvRecentShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DialBackActivity.class);
                intent.putExtra("phone_name", dataList.get(position).getName());
                intent.putExtra("phone_number", dataList.get(position).getPhone());
                startActivity(intent);
            }
        });
    }
}
