package com.cyraren.yyjk.doctor.ui.home.bean;

import com.cyraren.yyjk.doctor.base.net.AppConstants;

import java.util.List;

/**
 * The community banner read from R.raw.lunbo: {"data": [{title, path, url}]}; path is the image
 * address, url the page a tap opens.
 */
public class BannerBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String path;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPath() {
            return path;
        }

        // the page's path on the backend
        public String getUrl() {
            return AppConstants.BASE + url;
        }
    }
}
