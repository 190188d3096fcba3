package com.cysarix.onlineschool.ui.home.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cysarix.onlineschool.ui.curriculum.adapter.ClassScheduleAdapter;

import java.util.List;

/**
 * The catalogue of a bought course; rows and clicks as in ClassScheduleAdapter.
 */
public class MyClassScheduleAdapter extends ClassScheduleAdapter {

    public MyClassScheduleAdapter(List<MultiItemEntity> data) {
        super(data);
    }
}
