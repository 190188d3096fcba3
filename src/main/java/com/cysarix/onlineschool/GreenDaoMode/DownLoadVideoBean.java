package com.cysarix.onlineschool.GreenDaoMode;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class DownLoadVideoBean {
}
