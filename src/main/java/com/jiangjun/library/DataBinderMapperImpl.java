package com.jiangjun.library;

/**
 * 本模块没有 data binding 布局, 所有查找都返回空
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
