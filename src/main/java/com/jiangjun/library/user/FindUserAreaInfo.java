/*
 * Id and name of the user's area; UserConfig stores it as JSON and returns an empty instance when
 * none is saved.
 */
package com.jiangjun.library.user;

/**
 * 用户所在地区
 */
public class FindUserAreaInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
