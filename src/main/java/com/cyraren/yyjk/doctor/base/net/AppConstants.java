/*
 * Builds each server address by plain string concatenation when the class initializes, so the
 * endpoints are fixed for the life of the process. The JSON endpoints hang off YJ_IP, the session
 * calls off IP, and the push, video and article pages off BASE itself.
 */
package com.cyraren.yyjk.doctor.base.net;

/**
 * Server addresses. Every address derives from BASE, which the system property
 * "doctor.server.url" overrides.
 */
public class AppConstants {
    /**
     * The property is read only once, at class initialization, and must end with "/" because every
     * address below is appended with no separator.
     */
    public static final String BASE = System.getProperty("doctor.server.url", "http://127.0.0.1:8086/");
    public static final String YJ_IP = BASE + "yj/";          // JSON API
    public static final String IP = BASE + "jk/";             // older session API (expindex.gl, health/tvindex.gl)
    public static final String IMG_IP = BASE + "img/";        // prefix of DoctorEntity.getImage()
    public static final String COMMENT = YJ_IP + "interface/comment/list";
    public static final String REPLY_COMMENT = YJ_IP + "interface/comment/reply";
    public static final String URL_CODE = YJ_IP + "interface/doctor/qrcode";
    public static final String URL_VIDEO = BASE + "video/list";
    public static final String CREATE_ALBUM = YJ_IP + "interface/album/create";
    public static final String UPDATE_ALBUM_LIST = YJ_IP + "interface/album/update";
    public static final String DELETE_ALBUM = YJ_IP + "interface/album/delete";
    public static final String LOADE_ALBUM_LIST = YJ_IP + "interface/album/list";
    public static final String LOAD_PHOTO_LIST = YJ_IP + "interface/album/photos";
    public static final String UPLOAD_ALBUM = YJ_IP + "interface/album/upload";
    public static final String DELETE_ALBUM_PHOTO = YJ_IP + "interface/album/deletePhoto";
    public static final String PUSH_URL = BASE + "push/v3/push";   // SendMessage POSTs here; GET lists stored pushes
    public static final String ADD_WORKSPACE = YJ_IP + "interface/addWorkspace";   // AddPlanActivity
    public static final String SEND_CODE = YJ_IP + "interface/sendCode";          // CheckMobileActivity
    public static final String CHECK_CODE = YJ_IP + "interface/checkCode";        // CheckMobileActivity
    public static final String FEEDBACK = YJ_IP + "interface/feedback";           // AdviceFeedbackActivity
    public static final String ARTICLES = BASE + "web/articles.html";             // WebShowActivity type 1
}
