package com.cyraren.yyjk.doctor.ui.home.bean;

/**
 * Article list type; only its element type is named (HomeFragment keeps an unused list of it).
 */
public class ArticleBean {

    public static class MessageBean {

        public static class ListBean {
        }
    }
}
