// Stand-in for OkGo 3 (com.lzy.okgo, not served): request parameters and files, in the order they were put.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /**
     * Appends to the key's list, so a repeated key keeps every value; OkGo's HttpParams.put
     * replaces the key's earlier values unless told not to.
     */
    public void put(String key, String value) {
        list(urlParamsMap, key).add(value);
    }

    public void put(String key, File file) {
        list(fileParamsMap, key).add(file);
    }

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                list(urlParamsMap, e.getKey()).addAll(e.getValue());
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                list(fileParamsMap, e.getKey()).addAll(e.getValue());
            }
        }
    }

    private static <V> List<V> list(Map<String, List<V>> map, String key) {
        List<V> list = map.get(key);
        if (list == null) {
            map.put(key, list = new ArrayList<>());
        }
        return list;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, List<String>> e : urlParamsMap.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
        }
        for (Map.Entry<String, List<File>> e : fileParamsMap.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append("=").append(e.getValue());
        }
        return s.toString();
    }
}
