package com.cyraren.yyjk.doctor.ui.community.bean;

import com.cyraren.yyjk.doctor.base.net.AppConstants;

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

        // the video's path on the backend
        public String getFlashUrl() {
            return AppConstants.BASE + flashUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }
    }
}
