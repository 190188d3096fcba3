package com.cysarix.onlineschool.utils;

import com.cysarix.onlineschool.ui.curriculum.model.FindClassVideoList;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The app's event bus (the default EventBus) and the event objects posted on it.
 */
public class RangerEvent {
    private static RangerEvent instance;

    public static void init() {
        getInstance();
    }

    public static synchronized RangerEvent getInstance() {
        if (instance == null) {
            instance = new RangerEvent();
        }
        return instance;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /**
     * Asks the screens to reload: "5" with new classify ids, "3" from the stored user, "4" and
     * "6" to switch tabs.
     */
    public static class RefreshData {
        public String type;
        public String oneClassifyId;
        public String twoClassifyId;

        public static RefreshData obtain(String type) {
            return obtain(type, "", "");
        }

        public static RefreshData obtain(String type, String oneClassifyId, String twoClassifyId) {
            RefreshData data = new RefreshData();
            data.type = type;
            data.oneClassifyId = oneClassifyId;
            data.twoClassifyId = twoClassifyId;
            return data;
        }
    }

    /**
     * Classify ids chosen on the search screen, carried as an EventMessage payload.
     */
    public static class RefreshCulumData {
        public String type;
        public String oneClassifyId;
        public String twoClassifyId;

        public RefreshCulumData(String type, String oneClassifyId, String twoClassifyId) {
            this.type = type;
            this.oneClassifyId = oneClassifyId;
            this.twoClassifyId = twoClassifyId;
        }
    }

    /**
     * A lesson picked in a catalogue: "1" recorded, "2" switch video, "3" live, "4" replay or
     * a chosen subject (threeClassifyName, position and its list).
     */
    public static class CurriculumDetails {
        public String type;
        public String dictVideoInfoId;
        public FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean bean;
        public String threeClassifyName;
        public int position;
        public List<FindClassVideoList.DataBean.FourClassifyVOListBean> fourClassifyVOList;

        public static CurriculumDetails obtain(String type, String dictVideoInfoId,
                FindClassVideoList.DataBean.FourClassifyVOListBean.ClassVideoPackageListVOListBean.ClassVideoInfoVOListBean bean) {
            CurriculumDetails details = new CurriculumDetails();
            details.type = type;
            details.dictVideoInfoId = dictVideoInfoId;
            details.bean = bean;
            return details;
        }

        public static CurriculumDetails obtain(String type, String threeClassifyName, int position,
                List<FindClassVideoList.DataBean.FourClassifyVOListBean> fourClassifyVOList) {
            CurriculumDetails details = new CurriculumDetails();
            details.type = type;
            details.threeClassifyName = threeClassifyName;
            details.position = position;
            details.fourClassifyVOList = fourClassifyVOList;
            return details;
        }
    }
}
