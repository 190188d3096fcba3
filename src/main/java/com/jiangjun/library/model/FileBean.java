/*
 * Name and path of one local file, fixed at construction; FileUtils.getAllFiles fills it with the
 * absolute path.
 */
package com.jiangjun.library.model;

/**
 * 本地文件
 */
public class FileBean {
    private String name;
    private String path;

    public FileBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
