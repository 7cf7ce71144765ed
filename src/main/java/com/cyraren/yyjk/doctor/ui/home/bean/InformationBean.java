/*
 * Mirrors the article JSON in three nested levels: message, then list, then entries of title,
 * created and thumbnail strings. All of it is filled by parsing, with no setters.
 */
package com.cyraren.yyjk.doctor.ui.home.bean;

import java.util.List;

/**
 * The article list read from R.raw.zs: {"message": {"list": [{title, created, thumbnail}]}}.
 */
public class InformationBean {
    private MessageBean message;

    public MessageBean getMessage() {
        return message;
    }

    public static class MessageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            /**
             * Kept as the raw string from the JSON; no date parsing happens here.
             */
            private String created;
            private String thumbnail;

            public String getTitle() {
                return title;
            }

            public String getCreated() {
                return created;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
