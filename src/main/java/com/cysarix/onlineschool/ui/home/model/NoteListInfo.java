/*
 * Gson target whose notes sit under dataList. Each note has an id plus the catalogue entry,
 * content and time that NoteAdapter shows. Without the key, getDataList returns null rather than
 * an empty list.
 */
package com.cysarix.onlineschool.ui.home.model;

import java.util.List;

/**
 * Reply of api/class/findNote.
 */
public class NoteListInfo {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {
        private String id;
        private String videoCatalog;
        private String noteContent;
        private String intime;

        public String getId() {
            return id;
        }

        public String getVideoCatalog() {
            return videoCatalog;
        }

        public String getNoteContent() {
            return noteContent;
        }

        public String getIntime() {
            return intime;
        }
    }
}
