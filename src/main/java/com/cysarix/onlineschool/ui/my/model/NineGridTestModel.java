package com.cysarix.onlineschool.ui.my.model;

/**
 * Named only as the element type of an unused list in FeedbackRecordActivity.
 */
public class NineGridTestModel {
}
