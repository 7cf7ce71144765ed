package com.cyraren.yyjk.doctor.ui.community.bean;

import java.util.List;

/**
 * The community video list read from R.raw.video: {"video": [{flashUrl, imgUrl, title}]}.
 */
public class Video {
    private List<VideoBean> video;

    public List<VideoBean> getVideo() {
        return video;
    }

    public static class VideoBean {
        private String flashUrl;
        private String imgUrl;
        private String title;

        public String getFlashUrl() {
            return flashUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
