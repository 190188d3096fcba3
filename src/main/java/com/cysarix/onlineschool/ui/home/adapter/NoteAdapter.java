/*
 * Each note row shows the catalogue entry it belongs to, its content and its time. tev_del is
 * registered so the hosting screen's child-click listener receives delete taps with the row
 * position, from which it can read the note.
 */
package com.cysarix.onlineschool.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysarix.onlineschool.R;
import com.cysarix.onlineschool.ui.home.model.NoteListInfo;

import java.util.List;

/**
 * The user's notes on a course; tev_del deletes one.
 */
public class NoteAdapter extends BaseQuickAdapter<NoteListInfo.DataListBean, BaseViewHolder> {

    public NoteAdapter(int layoutResId, List<NoteListInfo.DataListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteListInfo.DataListBean item) {
        helper.setText(R.id.tev_catalog, item.getVideoCatalog());
        helper.setText(R.id.tev_content, item.getNoteContent());
        helper.setText(R.id.tev_time, item.getIntime());
        helper.addOnClickListener(R.id.tev_del);
    }
}
