/*
 * Holds the doctor's comment threads as nested beans filled by parsing. data has one entry per
 * thread, carrying its time, average grade, doctor name and a list of content items. There are
 * only getters, so every value comes from the parsed JSON. A field absent from the reply stays
 * null for objects and 0 for numbers, so getData and getContentList can return null.
 */
package com.cyraren.yyjk.doctor.ui.home.bean;

import java.util.List;

/**
 * Patients' comments on the doctor (Gson from the comment list's resBusinessStr). In each entry,
 * contentList.get(0) is the patient's comment and the rest are replies.
 */
public class CommentDoctor {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private long createTime;
        /**
         * A double, so a fractional average such as 4.5 survives parsing.
         */
        private double gradesAvg;
        private String doctorName;
        /**
         * Index 0 is the patient's own comment, so a caller reading it must first check that the
         * list is non-null and non-empty.
         */
        private List<ContentListBean> contentList;

        public String getId() {
            return id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getGradesAvg() {
            return gradesAvg;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean {
            private String id;
            private String fatherId;
            private String typeId;
            private String typeName;
            private String typePhotos;
            private String photos;
            private String content;
            private String replyName;
            /**
             * The int fields replyNum, contentState and fast read as 0 when the reply leaves them
             * out, the same as an explicit 0.
             */
            private int replyNum;
            private long createTime;
            private int contentState;
            private int fast;

            public String getId() {
                return id;
            }

            public String getFatherId() {
                return fatherId;
            }

            public String getTypeId() {
                return typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getTypePhotos() {
                return typePhotos;
            }

            public String getPhotos() {
                return photos;
            }

            public String getContent() {
                return content;
            }

            public String getReplyName() {
                return replyName;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getContentState() {
                return contentState;
            }

            public int getFast() {
                return fast;
            }
        }
    }
}
