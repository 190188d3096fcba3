/*
 * Models a chapter row in a two-level list: a chapter name plus its papers, used as the top-level
 * expandable entry of the adapter library.
 */
package com.cysarix.onlineschool.ui.newquestionbank.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A chapter header (item type 1) whose papers in chaildList become its expandable sub-items.
 */
public class NewUserQuestionTitleListInfo extends AbstractExpandableItem<UserQuestionTitleListInfo> implements MultiItemEntity {

    private String name;
    private List<UserQuestionTitleListInfo> chaildList;

    /**
     * Fixed at 1 so a multi-type adapter can tell chapter rows apart from paper rows, which report
     * 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public List<UserQuestionTitleListInfo> getChaildList() {
        return chaildList;
    }
}
