package com.fenvorix.xiuyan.base;

public class Cons {
    public static final String FLAG_USER_PRIVACY = "flag_user_privacy";
    public static final String APPEXPID = "xiuyan";
    public static final int SUCCESS_CODE = 200;
    /** The backend, a setting: system property xiuyan.base_url, by default the backend stand-in on this machine. */
    public static final String BASE_URL = System.getProperty("xiuyan.base_url", "http://127.0.0.1:18080/");
    public static final String SIGN_ARG = "xiuyan-sign-2026";
    public static final String USER_INFO = "user_info";
    public static final String paySuccessWx = "com.fenvorix.xiuyan.PAY_SUCCESS_WX";
    public static final String WXAPI = "wx5f0e1a2b3c4d5e6f";
}
