package com.cysarix.onlineschool.ui;

/**
 * A picture from the "url" extra (a local path or a web address), shown as
 * PreViewImageViewActivity shows it.
 */
public class PicActivity extends PreViewImageViewActivity {
}
