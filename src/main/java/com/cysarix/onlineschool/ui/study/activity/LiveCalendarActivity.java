/*
 * Shows a month calendar with the days that have live sessions marked, and below it the list of
 * live sessions for the selected day. From that list the user can open a live session or subscribe
 * to a reminder. onCreate binds the views, then init sets up the adapter and presenter and loads
 * the current month's marks and today's list. Every server call except the live URL fetch goes
 * through basePresenter, and onSuccess tells its replies apart by request path. homeLiveBean and
 * livePostion carry the tapped item to later callbacks.
 */
package com.cysarix.onlineschool.ui.study.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseActivity1;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.home.model.GetLiveUrl;
import com.cysarix.onlineschool.ui.home.model.HomeLiveBean;
import com.cysarix.onlineschool.ui.home.model.LiveInfoBean;
import com.cysarix.onlineschool.ui.study.adapter.NearliveAdapter;
import com.cysarix.onlineschool.utils.PolyvLoginUtils;
import com.cysarix.onlineschool.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCalendarActivity extends BaseActivity1 implements BaseContract.View, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.tev_left)
    ImageView tevLeft;
    @BindView(R.id.tev_date)
    TextView tevDate;
    @BindView(R.id.tev_right)
    ImageView tevRight;
    @BindView(R.id.tev_today)
    RoundTextView tevToday;

    /**
     * Its data is fully replaced on each day reply, so a position always refers to the list of the
     * day currently selected.
     */
    NearliveAdapter nAdapter;

    /**
     * Built with this activity as its view, so its results come back through onSuccess and onFail.
     */
    BasePresenter basePresenter;
    @Override
    protected boolean isShowTitleView() {
        // Sets the title text as a side effect, then reports that the title bar should be shown.
        commonTitleView.setLeftString("直播日历");
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_livecalendar);
        // Binding must come before init, which reads the bound views, including mCalendarView for
        // the current date.
        ButterKnife.bind(this);
        init();
        initData();
    }

    public void init(){
        GlideUtils.loadIMG(this,imgNocontent,R.drawable.zhibos);
        tevNocontent.setText("今天没有直播课程～");
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        basePresenter = new BasePresenter(this);
        // Hidden at first because the calendar opens on today; onCalendarSelect shows it once
        // another day is chosen.
        tevToday.setVisibility(View.GONE);
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        nAdapter = new NearliveAdapter(R.layout.item_nearlive1,new ArrayList<>());
        myRecyclerView.setAdapter(nAdapter);

        nAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Taps that ButtonUtils.isFastDoubleClick reports for this view id are ignored.
                if (!ButtonUtils.isFastDoubleClick(view.getId())){
                    // Stored in fields because the permission callback and the subscribe reply in
                    // onSuccess act on this same item later.
                    livePostion = position;
                    homeLiveBean = (HomeLiveBean) adapter.getData().get(position);
                    // tev_state1 and tev_state4 both open the live session through getLiveUrl,
                    // while tev_state2 subscribes to a reminder.
                    if (view.getId() == R.id.tev_state1){
                        getLiveUrl(homeLiveBean.getId());
                    }else if (view.getId() == R.id.tev_state2){
                        setReminders(homeLiveBean.getId(),homeLiveBean.getTimeStart(),homeLiveBean.getTimeEnd(),homeLiveBean.getLiveName());
                    }else if (view.getId() == R.id.tev_state4){
                        getLiveUrl(homeLiveBean.getId());
                    }
                }
            }
        });

        getCalendarLive(mCalendarView.getCurYear(),mCalendarView.getCurMonth());
        getDateLive(mCalendarView.getCurYear(), mCalendarView.getCurMonth(),mCalendarView.getCurDay());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering mirrors the guarded register in init, so the bus holds no reference to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void initData() {
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        tevDate.setText(year + "年" + month + "月");
    }

    /**
     * 生成带标记的日历日期
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        // Besides the given colour and text, the result carries an empty Scheme and two schemes
        // with a fixed colour. setcalendarLiveData uses its toString as the map key.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    private void getLiveUrl(String liveId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        // Posted through NovateUtils rather than basePresenter, so the reply reaches this callback
        // and not onSuccess. Errors show the exception message as a toast.
        NovateUtils.getInstance().Post(mContext, "api/live/getLiveUrl", map, false, new NovateUtils.setRequestReturn<GetLiveUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext,e.getMessage());
            }

            @Override
            public void onSuccee(GetLiveUrl bean) {
                LiveInfoBean liveInfoBean = bean.getData();
                // Needs UserConfig.getUser() to return the logged-in user, whose mobile number and
                // nickname go with the live info.
                PolyvLoginUtils.requestLiveStatus(LiveCalendarActivity.this, UserConfig.getUser().getMobile(), UserConfig.getUser().getNickName(), liveInfoBean);
            }
        });
    }

    public void setReminders(String liveId, String timeStart, String timeEnd, String liveName){
        // Both calendar permissions must already be granted. If not, nothing is sent and
        // permission is requested with code 123, after which onRequestPermissionsResult retries
        // with the saved homeLiveBean.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR)
                        == PackageManager.PERMISSION_GRANTED) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("liveId", liveId);
            // The subscribe reply is matched by this same path in onSuccess, where the tapped row
            // is updated. Utils.setReminders then gets the session's start, end and name.
            basePresenter.getPostData(mContext, "/api/live/userLiveSubscribe", map,false);
            Utils.setReminders(this,timeStart,timeEnd,liveName);
        } else {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR}, 123);
        }
    }

    HomeLiveBean homeLiveBean;
    private int livePostion;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 123, the one setReminders uses, and looks at the first result
        // only.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setReminders(homeLiveBean.getId(),homeLiveBean.getTimeStart(),homeLiveBean.getTimeEnd(),homeLiveBean.getLiveName());
            } else {
                Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(String url,Object json) {
        // The reply object is turned back into JSON so that it can be parsed into a typed list
        // through a TypeToken.
        Gson gson = new Gson();
        String string = gson.toJson(json);
        // The path given to getPostData decides which branch handles the reply.
        if (BaseUrl.findCalendarLive.equals(url)){
            Type role = new TypeToken<List<CalendarLiveInfo>>(){}.getType();
            List<CalendarLiveInfo> calendarLiveInfoList = gson.fromJson(string,role);
            setcalendarLiveData(calendarLiveInfoList);

        }else if (BaseUrl.findDateLive.equals(url)){
            Type role = new TypeToken<List<HomeLiveBean>>(){}.getType();
            List<HomeLiveBean> homeLiveBeanList = gson.fromJson(string,role);
            nAdapter.replaceData(homeLiveBeanList);
            // When the day's list is not empty the empty-state layout is hidden; otherwise it is
            // shown over the empty list.
            if (Validate.isNotEmpty(homeLiveBeanList)){
                layNoorder.setVisibility(View.GONE);
            }else {
                layNoorder.setVisibility(View.VISIBLE);
            }

        }else if ("/api/live/userLiveSubscribe".equals(url)){//点击提醒
            // Sets subscribe status 0 on the item saved at click time and redraws only that row,
            // at the saved position.
            homeLiveBean.setSubscribeStatus(0);
            nAdapter.notifyItemChanged(livePostion);
        }
    }

    public void setcalendarLiveData(List<CalendarLiveInfo> calendarLiveInfoList){
        Map<String, Calendar> map = new HashMap<>();
        for (int i=0;i<calendarLiveInfoList.size();i++){
            CalendarLiveInfo calendarLiveInfo = calendarLiveInfoList.get(i);
            // An entry is marked only if its state is the literal string "true" and its date
            // splits on '-' into exactly three parts. Each part is parsed as year, month and day.
            // parseInt accepts a leading zero, so "05" gives 5, but a part that is not a number
            // throws.
            if ("true".equals(calendarLiveInfo.getState())){
                if (calendarLiveInfo.getDate().split("-").length == 3){
                    // Each marked day is keyed by the Calendar's own toString, and the value is an
                    // equal Calendar built a second time.
                    map.put(getSchemeCalendar(Integer.parseInt(calendarLiveInfo.getDate().split("-")[0]), Integer.parseInt(calendarLiveInfo.getDate().split("-")[1]),
                            Integer.parseInt(calendarLiveInfo.getDate().split("-")[2]), 0xFF13ACF0, "直播").toString(),
                            getSchemeCalendar(Integer.parseInt(calendarLiveInfo.getDate().split("-")[0]), Integer.parseInt(calendarLiveInfo.getDate().split("-")[1]),
                                    Integer.parseInt(calendarLiveInfo.getDate().split("-")[2]), 0xFF13ACF0, "直播"));
                }
            }
        }
        // An empty reply gives an empty map here.
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void onFail(String errorMsg) {

    }

    @Override
    public void onYearChange(int year) {

    }

    @OnClick({R.id.tev_left, R.id.tev_right, R.id.tev_today})
    public void onViewClicked(View view) {
        // tev_left and tev_right page the calendar by one month, and onMonthChange then reloads
        // the marks. tev_today returns to the current day and resets the header directly.
        switch (view.getId()) {
            case R.id.tev_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.tev_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.tev_today:
                mCalendarView.scrollToCurrent();
                tevDate.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Each selection updates the header and loads that day's list. The today button shows only
        // when the selected day is not the current day.
        tevDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        if (calendar.isCurrentDay()) {
            tevToday.setVisibility(View.GONE);
        } else {
            tevToday.setVisibility(View.VISIBLE);
        }
        getDateLive(calendar.getYear(), calendar.getMonth(),calendar.getDay());
    }

    public void getDateLive(int year,int month,int day){
        // Month and day are padded to two digits, so month 3 and day 7 give "-03-07" after the
        // year, while values of 10 or more are kept as they are.
        String monthStr = month < 10 ? "0" + month : month + "";
        String dayStr = day < 10 ? "0" + day : day + "";
        String date = year + "-" + monthStr + "-" + dayStr;
        HashMap<String, Object> map = new HashMap<>();
        map.put("date", date);
        basePresenter.getPostData(this, BaseUrl.findDateLive, map,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        EventKeys keys = msg.getKeysEnum();
        if (keys == EventKeys.UPDATE_CALENDEAR) {

        }
    }

    //月分改变
    @Override
    public void onMonthChange(int year, int month) {
        // Reloads the marked days whenever the calendar moves to another month, whether by swipe
        // or by the arrow views.
        getCalendarLive(year,month);
    }

    public void getCalendarLive(int year,int month){
        // Sends only the year and padded month as selectDate; for example, month 3 becomes "03"
        // and month 11 stays "11".
        String monthStr = month < 10 ? "0" + month : month + "";
        String selectDate = year +"-"+ monthStr;
        HashMap<String, Object> map = new HashMap<>();
        map.put("selectDate", selectDate);
        basePresenter.getPostData(this, BaseUrl.findCalendarLive, map,false);
    }
    //有直播课程的日期
    public class CalendarLiveInfo{

        /**
         * Expected to hold three numeric parts joined by '-'; setcalendarLiveData skips any other
         * form.
         */
        private String date;
        /**
         * Compared with the literal "true"; any other value, including null, leaves the day
         * unmarked.
         */
        private String state;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

}
