/*
 * Shows the study tab: a list of live sessions and a list of the user's courses, both filled by
 * presenter requests whose replies arrive in onSuccess and are told apart by request path. Taps on
 * live rows open a live room through getLiveUrl or book a reminder through setReminders. Taps on
 * course rows first post findUserLookClass, then either show a UserAgreementDialog or go straight
 * to toActivity or tostudy. Click handlers store the tapped row in fields (homeLiveBean,
 * livePostion, datasBean, curriculumPostion, type) that later callbacks read back: the permission
 * result, the subscribe reply and the dialog. Those callbacks therefore act on whichever row was
 * tapped last. The fragment registers with EventBus in init, unregisters in onDestroy, and reloads
 * both lists on two event keys.
 */
package com.cysarix.onlineschool.ui.study;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jiangjun.library.api.NovateUtils;
import com.jiangjun.library.contract.BaseContract;
import com.jiangjun.library.event.EventKeys;
import com.jiangjun.library.event.EventMessage;
import com.jiangjun.library.presenter.BasePresenter;
import com.jiangjun.library.ui.base.BaseLazyLoadFragment;
import com.jiangjun.library.user.UserConfig;
import com.jiangjun.library.utils.ButtonUtils;
import com.jiangjun.library.utils.GlideUtils;
import com.jiangjun.library.utils.SharedPreferencesUtil;
import com.jiangjun.library.utils.ToastUtils;
import com.jiangjun.library.utils.Validate;
import com.jiangjun.library.widget.UserAgreementDialog;
import com.kproduce.roundcorners.RoundTextView;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.api.BaseUrl;
import com.cysarix.onlineschool.ui.curriculum.activity.CurriculumDetailsActivity;
import com.cysarix.onlineschool.ui.home.activity.MyCourseDetailsActivity1;
import com.cysarix.onlineschool.ui.home.model.FindOfficeLivePageList;
import com.cysarix.onlineschool.ui.home.model.GetLiveUrl;
import com.cysarix.onlineschool.ui.home.model.HomeLiveBean;
import com.cysarix.onlineschool.ui.home.model.LiveInfoBean;
import com.cysarix.onlineschool.ui.my.activity.MyAgreementDetailsActivity;
import com.cysarix.onlineschool.ui.my.activity.StudyReportActivity;
import com.cysarix.onlineschool.ui.my.adaper.MyLiveListAdapter;
import com.cysarix.onlineschool.ui.study.activity.LiveCalendarActivity;
import com.cysarix.onlineschool.ui.study.adapter.NearliveAdapter;
import com.cysarix.onlineschool.ui.study.model.UserLookClassInfo;
import com.cysarix.onlineschool.utils.ActivityUtils;
import com.cysarix.onlineschool.utils.PolyvLoginUtils;
import com.cysarix.onlineschool.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends BaseLazyLoadFragment implements BaseContract.View {

    @BindView(R.id.recy_nearlive)
    RecyclerView recyNearlive;
    @BindView(R.id.my_recyclerView)
    RecyclerView recyMycurriculum;
    @BindView(R.id.tev_rili)
    RoundTextView tevRili;
    @BindView(R.id.tev_nolive)
    TextView tevNolive;
    @BindView(R.id.tev_nocontent)
    TextView tevNocontent;
    @BindView(R.id.img_nocontent)
    ImageView imgNocontent;
    @BindView(R.id.lay_noorder)
    LinearLayout layNoorder;
    @BindView(R.id.scoll)
    ScrollView scoll;


    /**
     * Course list adapter; the click handlers and toActivity read its rows back by index as
     * DatasBean entries.
     */
    private MyLiveListAdapter myLiveListAdapter;
    NearliveAdapter nAdapter;
    /**
     * The live row tapped last. Permission retries, the permission result and the subscribe reply
     * all read it, so a live-row tap must set it before any of them run.
     */
    HomeLiveBean homeLiveBean;

    /**
     * Index of the last tapped course row; toActivity compares it with the current list size.
     */
    private int curriculumPostion;
    /**
     * Index of the last tapped live row; it is redrawn in the adapter once a subscribe reply
     * arrives.
     */
    private int livePostion;
    BasePresenter basePresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void init() {
        // The isRegistered guard keeps a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The placeholder text and image for an empty course list are set once here; onSuccess
        // only toggles layNoorder.
        tevNocontent.setText("您还没有购买任何课程～");
        GlideUtils.loadIMG(mContext, imgNocontent, R.drawable.nocourse);


        // getData, setReminders, findUserLookClass and the dialog all post through this presenter,
        // and its replies come back to onSuccess and onFail.
        basePresenter = new BasePresenter(this);


        //最近直播
        recyNearlive.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive from the nearSevenDayMyLive reply.
        nAdapter = new NearliveAdapter(R.layout.item_nearlive, new ArrayList<>());
        recyNearlive.setAdapter(nAdapter);

        // In a live row, tev_state1 and tev_state4 both open the live room and tev_state2 books a
        // reminder. Any other child id only updates the stored row and index.
        nAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A fast repeat tap on the same view id returns before the stored row and index
                // change.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }

                livePostion = position;
                // The bean is the same object the adapter holds, so a later setSubscribeStatus on
                // it changes the row that is shown.
                homeLiveBean = (HomeLiveBean) adapter.getData().get(position);
                if (view.getId() == R.id.tev_state1) {
                    //观看（直播）
                    getLiveUrl(homeLiveBean.getId());
                } else if (view.getId() == R.id.tev_state2) {
                    //提醒（直播）
                    setReminders(homeLiveBean.getId(), homeLiveBean.getTimeStart(), homeLiveBean.getTimeEnd(), homeLiveBean.getLiveName());

                } else if (view.getId() == R.id.tev_state4) {
                    getLiveUrl(homeLiveBean.getId());

                }

            }

        });

        //我的课程
        recyMycurriculum.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the course list moves with the surrounding ScrollView
        // instead of scrolling on its own.
        recyMycurriculum.setNestedScrollingEnabled(false);
        myLiveListAdapter = new MyLiveListAdapter(R.layout.item_mylivelist, new ArrayList<>());
        recyMycurriculum.setAdapter(myLiveListAdapter);

        // Row taps have no fast-double-click check. They set type to "1", so a confirmed dialog
        // continues through toActivity.
        myLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                type = "1";
                datasBean = (FindOfficeLivePageList.DataBean.DatasBean) adapter.getData().get(position);
                curriculumPostion = position;
                HashMap<String, Object> map = new HashMap<>();
                map.put("classParentId", datasBean.getClassParentId());
                // Posts findUserLookClass for this class. A reply state of "0" shows the dialog
                // with the reply's title and content, any other state navigates at once, and empty
                // data does nothing.
                NovateUtils.getInstance().Post(mContext, BaseUrl.findUserLookClass, map, false, new NovateUtils.setRequestReturn<UserLookClassInfo>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // A request error only shows a toast; no screen is opened.
                        ToastUtils.Toast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccee(UserLookClassInfo userLookClassInfo) {
                        if (!Validate.isEmptyOrStrEmpty(userLookClassInfo.getData())) {
                            if ("0".equals(userLookClassInfo.getData().getState())) {
                                dialogShow(userLookClassInfo.getData().getTitle(), userLookClassInfo.getData().getContent(), datasBean.getClassParentId());
                            } else {
                                toActivity(datasBean);
                            }
                        }

                    }
                });

            }
        });


        myLiveListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The double-click check runs first, so a rejected tap leaves the fields below
                // untouched.
                if (ButtonUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // Type "2" makes a confirmed dialog continue through tostudy instead of
                // toActivity.
                type = "2";
                datasBean = (FindOfficeLivePageList.DataBean.DatasBean) adapter.getData().get(position);
                curriculumPostion = position;
                switch (view.getId()) {
                    case R.id.rel_havexy:
                        // For classParentType 0, the row id is sent with request code 100; for any
                        // other type, userClassId is sent with 110. The two cases therefore use
                        // distinct request codes, and isSign is passed as is in both.
                        if (myLiveListAdapter.getData().get(position).getClassParentType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("isSign", datasBean.getIsSign());
                            bundle.putString("id", datasBean.getId());
                            ActivityUtils.jump(mContext, MyAgreementDetailsActivity.class, 100, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("isSign", datasBean.getIsSign());
                            bundle.putString("id", datasBean.getUserClassId());
                            ActivityUtils.jump(mContext, MyAgreementDetailsActivity.class, 110, bundle);
                        }


                        break;
                    // Runs the same look-class check as a row tap, but a state other than "0" goes
                    // to tostudy.
                    case R.id.rel_tostudy:
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("classParentId", datasBean.getClassParentId());
                        NovateUtils.getInstance().Post(mContext, BaseUrl.findUserLookClass, map, false, new NovateUtils.setRequestReturn<UserLookClassInfo>() {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                ToastUtils.Toast(mContext, e.getMessage());
                            }

                            @Override
                            public void onSuccee(UserLookClassInfo userLookClassInfo) {
                                if (!Validate.isEmptyOrStrEmpty(userLookClassInfo.getData())) {
                                    if ("0".equals(userLookClassInfo.getData().getState())) {
                                        dialogShow(userLookClassInfo.getData().getTitle(), userLookClassInfo.getData().getContent(), datasBean.getClassParentId());
                                    } else {
                                        tostudy(datasBean);
                                    }
                                }

                            }
                        });

                        break;
                    case R.id.tev_xxbg:
                        // Type 0 always sends classtype "10"; other types send liveAndRecord as
                        // text, so 2 becomes "2".
                        if (myLiveListAdapter.getData().get(position).getClassParentType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("classid", datasBean.getClassParentId());
                            bundle.putString("classtype", "10");
                            ActivityUtils.jump(mContext, StudyReportActivity.class, -1, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("classid", datasBean.getClassParentId());
                            bundle.putString("classtype", String.valueOf(datasBean.getLiveAndRecord()));
                            ActivityUtils.jump(mContext, StudyReportActivity.class, -1, bundle);
                        }


                        break;
                }

            }
        });
    }



    /**
     * Opens a tapped course. Type 0 goes to MyCourseDetailsActivity1 with the resume point. Other
     * types store userBuyType 1 and the current video id in shared preferences, then open
     * CurriculumDetailsActivity in mode "0".
     */
    public void toActivity(FindOfficeLivePageList.DataBean.DatasBean datasBean) {
        if (datasBean.getClassParentType() == 0) {
            MyCourseDetailsActivity1.startActivity(mContext, datasBean.getClassParentId(), datasBean.getCurrentClassifyId(), datasBean.getCurrentLearningVideoId(),
                    datasBean.getCurrentLearningVideoLength(), datasBean.getCurrentLearningVideoName());
        } else {
            // Launches only when the stored index differs from the current list size; with 5 rows,
            // indices 0 to 4 all pass.
            if (curriculumPostion != myLiveListAdapter.getData().size()) {
                SharedPreferencesUtil.saveData(mContext, "userBuyType", 1);
                SharedPreferencesUtil.saveData(mContext, "currentLearningVideoId", datasBean.getCurrentLearningVideoId());
                // Passes null and empty strings where tostudy passes the classify id and the video
                // id, length and name.
                CurriculumDetailsActivity.startActivity(mContext, "0", datasBean.getClassParentId(), datasBean.getLiveAndRecord(), null, "", "", "");
            }
        }

    }

    /**
     * Continues studying a course. Type 0 takes the same route as toActivity. Other types save
     * userBuyType, isshowbut and the current video id before opening CurriculumDetailsActivity
     * with the full resume point.
     */
    public void tostudy(FindOfficeLivePageList.DataBean.DatasBean datasBean) {
        if (datasBean.getClassParentType() == 0) {
            MyCourseDetailsActivity1.startActivity(mContext, datasBean.getClassParentId(), datasBean.getCurrentClassifyId(), datasBean.getCurrentLearningVideoId(),
                    datasBean.getCurrentLearningVideoLength(), datasBean.getCurrentLearningVideoName());
        } else {
            SharedPreferencesUtil.saveData(mContext, "userBuyType", 1);
            SharedPreferencesUtil.saveData(mContext, "isshowbut", "1");
            SharedPreferencesUtil.saveData(mContext, "currentLearningVideoId", datasBean.getCurrentLearningVideoId());
            // A learnRateType of 0 opens the details in mode "1"; any other value uses mode "0".
            if (datasBean.getLearnRateType() == 0) {
                CurriculumDetailsActivity.startActivity(mContext, "1", datasBean.getClassParentId(), datasBean.getLiveAndRecord(),
                        datasBean.getCurrentClassifyId(), datasBean.getCurrentLearningVideoId(), datasBean.getCurrentLearningVideoLength(), datasBean.getCurrentLearningVideoName());

            } else {
                CurriculumDetailsActivity.startActivity(mContext, "0", datasBean.getClassParentId(), datasBean.getLiveAndRecord(),
                        datasBean.getCurrentClassifyId(), datasBean.getCurrentLearningVideoId(), datasBean.getCurrentLearningVideoLength(), datasBean.getCurrentLearningVideoName());

            }
        }
    }

    public void findUserLookClass(String classParentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("classParentId", classParentId);
        basePresenter.getPostData(getActivity(), BaseUrl.findUserLookClass, map, false);

    }

    /**
     * 获取直播详情
     */
    private void getLiveUrl(String liveId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);
        NovateUtils.getInstance().Post(mContext, "api/live/getLiveUrl", map, false, new NovateUtils.setRequestReturn<GetLiveUrl>() {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.Toast(mContext, e.getMessage());
            }

            @Override
            public void onSuccee(GetLiveUrl getLiveUrl) {
                LiveInfoBean liveInfoBean = getLiveUrl.getData();
                // The mobile number and nickname come from the signed-in user in UserConfig and go
                // to PolyvLoginUtils.requestLiveStatus, together with the live info and the host
                // activity.
                String phone = UserConfig.getUser().getMobile();
                String userName = UserConfig.getUser().getNickName();
                PolyvLoginUtils.requestLiveStatus(getActivity(), phone, userName, liveInfoBean);
            }
        });
    }

    /**
     * 预约
     */
    public void setReminders(String liveId, String timeStart, String timeEnd, String liveName) {
        // Both calendar permissions must be granted before booking. The local calendar event is
        // then written right away, without waiting for the subscribe reply.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("liveId", liveId);
            basePresenter.getPostData(mContext, "/api/live/userLiveSubscribe", map, false);
            Utils.setReminders(getContext(), timeStart, timeEnd, liveName);

        } else {
            // Request code 12305 ties this request to onRequestPermissionsResult, which retries
            // with the stored homeLiveBean.
            requestPermissions(new String[]{
                    Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 12305);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12305) {
            // Only the first result, READ_CALENDAR, is checked here; setReminders then checks both
            // permissions again itself.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意使用该权限
                setReminders(homeLiveBean.getId(), homeLiveBean.getTimeStart(), homeLiveBean.getTimeEnd(), homeLiveBean.getLiveName());
            } else {
                Toast.makeText(mContext, "请授予权限！", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Starts both list requests. Their replies may arrive in either order and are told apart by
     * path in onSuccess.
     */
    public void getData() {
        HashMap<String, Object> map = new HashMap<>();
        basePresenter.getPostData(getActivity(), BaseUrl.myClass, map, false);
        HashMap<String, Object> map1 = new HashMap<>();
        basePresenter.getPostData(getActivity(), BaseUrl.nearSevenDayMyLive, map1, false);

    }

    @Override
    protected void loadData() {
        // The base fragment's load hook just reloads both lists.
        getData();


    }

    /**
     * Set to "1" by course row taps and "2" by the study button; the dialog reads it to choose
     * between toActivity and tostudy.
     */
    String type;
    /**
     * Starts as an empty bean so the field is never null before the first course tap.
     */
    FindOfficeLivePageList.DataBean.DatasBean datasBean = new FindOfficeLivePageList.DataBean.DatasBean();

    @Override
    public void onSuccess(String path, Object data) {
        // The presenter hands back an already parsed object, so it is serialized to JSON again and
        // rebuilt as a typed list through TypeToken.
        String json = new Gson().toJson(data);
        if (path.equals(BaseUrl.myClass)) {


            // This local Type shadows the String field type, which onSuccess never reads.
            Type type = new TypeToken<List<FindOfficeLivePageList.DataBean.DatasBean>>() {
            }.getType();
            List<FindOfficeLivePageList.DataBean.DatasBean> myCurriculumListBeans = new Gson().fromJson(json, type);
            // An empty course list shows the placeholder and clears the adapter's earlier rows.
            if (Validate.isNotEmpty(myCurriculumListBeans)) {
                layNoorder.setVisibility(View.GONE);
                myLiveListAdapter.setNewData(myCurriculumListBeans);

            } else {
                layNoorder.setVisibility(View.VISIBLE);
                myLiveListAdapter.setNewData(new ArrayList<>());
            }

        } else if (BaseUrl.nearSevenDayMyLive.equals(path)) {
            Type type = new TypeToken<List<HomeLiveBean>>() {
            }.getType();
            List<HomeLiveBean> homeLiveBeans = new Gson().fromJson(json, type);
            // An empty reply shows the no-live text and clears the adapter's earlier rows.
            if (Validate.isNotEmpty(homeLiveBeans)) {
                tevNolive.setVisibility(View.GONE);
                nAdapter.replaceData(homeLiveBeans);
            } else {
                tevNolive.setVisibility(View.VISIBLE);
                nAdapter.setNewData(new ArrayList<>());
            }
            // Each live reply scrolls the page back to the top, so a refresh does not leave the
            // view partway down.
            scoll.scrollTo(0, 0);

        } else if ("/api/live/userLiveSubscribe".equals(path)) {
            //预约
            homeLiveBean.setSubscribeStatus(0);
            nAdapter.notifyItemChanged(livePostion);
        }
    }

    /**
     * Presenter failures get no handling here; both lists keep their current rows.
     */
    @Override
    public void onFail(String msg) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init; the guard skips unregistering when no registration
        // was made.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Both keys reload the course and live lists in the same way.
        if (message.getKeysEnum() == EventKeys.UPDATE_STUDY_DATA) {
            getData();

        } else if (message.getKeysEnum() == EventKeys.UPDATE_SEEKTO) {
            getData();
        }
    }


    @OnClick(R.id.tev_rili)
    public void onViewClicked() {
        // Opens LiveCalendarActivity with -1, the same value used when opening the study report.
        ActivityUtils.jump(mContext, LiveCalendarActivity.class, -1);

    }


    private UserAgreementDialog dialog;

    /**
     * The dialog is set not cancelable and is not closed by outside taps. Only flag_close 1 acts:
     * it posts editLookClassState for the class and continues with the stored type and datasBean,
     * while 0 and other values do nothing.
     */
    public void dialogShow(String title, String content, String classParentId) {//state ==0
        dialog = new UserAgreementDialog(mContext, new UserAgreementDialog.OnDialogClickListener() {
            @Override
            public void clickUserAgreementListener() {

            }

            @Override
            public void clickAgreementListener() {

            }

            @Override
            public void clickListener(String account, int flag_close) {
                switch (flag_close) {
                    case 0:
                        break;
                    case 1:
                        HashMap<String, Object> mapInfo = new HashMap<>();
                        mapInfo.put("classParentId", classParentId);
                        // The state update is posted and navigation starts at once, without
                        // waiting for its reply.
                        basePresenter.getPostData(getActivity(), BaseUrl.editLookClassState, mapInfo, false);
                        if ("1".equals(type)) {
                            toActivity(datasBean);
                        } else {
                            tostudy(datasBean);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.setContentText(content);
        dialog.setTitleText(title);
        dialog.setTextCancleBtn("取消");
        dialog.showDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }


}
