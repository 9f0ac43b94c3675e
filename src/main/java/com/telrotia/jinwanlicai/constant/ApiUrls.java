package com.telrotia.jinwanlicai.constant;

/**
 * 存放http的接口地址
 */
public class ApiUrls {
    /**
     * All REST endpoints below sit on the API host, except the account calls on the registration
     * host and the HTML pages on a separate web host.
     */
    public static final String POPUT_INVEST_URL = "https://api.lending.example/rest/poputInvestH";
    public static final String RECHARGE_TO_URL = "https://api.lending.example/rest/rechargeTo";
    public static final String USER_URL = "https://api.lending.example/rest/user";
    public static final String INVEST_URL = "https://api.lending.example/rest/investDoH";
    public static final String BANK_TO_URL = "https://api.lending.example/rest/bankTo";
    /**
     * Same address as BANK_TO_URL. Changing one constant does not change the other.
     */
    public static final String BANK_TO_ALT_URL="https://api.lending.example/rest/bankTo";
    public static final String BANK_SIGN_SAVE_URL="https://api.lending.example/rest/bankSignSaveHnew";
    /**
     * An HTML page, not a REST path; it is meant to be loaded as a web page.
     */
    public static final String LIMIT_MONEY_URL = "https://m.lending.example/html/app/limitMoney/limit.html";

    //充值保存接口
    public static final String RECHARGE_SAVE_URL = "https://api.lending.example/rest/rechargeSaveHnew";

    public static final String PAY_ORDER_URL = "https://api.lending.example/rest/payOrder";
    public static final String PAY_RONGBAO_URL = "https://api.lending.example/rest/toPayRongbao";
    public static final String PAY_RESULT_URL = "https://api.lending.example/rest/payResult";
    public static final String ACTIVITY_URL = "https://api.lending.example/rest/activity";

    public static final String NOTICE_LIST_URL = "https://api.lending.example/rest/articleList/app_site_notice";
    /**
     * The trailing slash lets callers append an article id directly.
     */
    public static final String ARTICLE_URL = "https://api.lending.example/rest/article/";
    //获取版本数据
    public static final String VERSION_URL = "https://api.lending.example/rest/version";
    public static final String AJAX_INDEX_URL = "https://api.lending.example/rest/ajaxIndex";
    public static final String SCROLL_PIC_START_URL = "https://api.lending.example/rest/scrollpicToStartPage";
    public static final String BOTTOM_TAG_URL = "https://api.lending.example/rest/getBottomTag";
    public static final String USER_ADDRESS_URL = "https://api.lending.example/rest/userAddress";
    //添加收货地址
    public static final String USER_ADDRESS_SAVE_URL = "https://api.lending.example/rest/userAddressSave";
    //删除收货地址
    public static final String USER_ADDRESS_DEL_URL = "https://api.lending.example/rest/userAddressDel";
    /**
     * The constants built from these bases by concatenation are compile-time constants, so Java
     * inlines them into calling classes. Code using them must be recompiled after a change.
     */
    public static final String API_BASE_URL = "https://api.lending.example";
    public static final String REG_BASE_URL = "https://reg.lending.example";
    /**
     * This already carries a query string, so any extra parameter has to start with "&".
     */
    public static final String SCROLL_PIC_URL = "https://api.lending.example/rest/scrollpic?way=4";
    public static final String ARTICLE_PREFIX_URL = "https://api.lending.example/rest/article/";
    public static final String ACTIVITY_PREFIX_URL = "https://api.lending.example/rest/activity/";
    public static final String INDEX_URL = "https://api.lending.example/rest/indexH";
    public static final String INDEX_BORROW_URL = "https://api.lending.example/rest/indexBorrow";

    /**
     * Account existence, SMS, login and logout go to the registration host, not the API host.
     */
    public static final String USER_EXIST_URL = REG_BASE_URL + "/user/v1/exist.do";

    public static final String SEND_CODE_URL = API_BASE_URL + "/rest/sendPCodeb";

    public static final String SEND_MESSAGE_URL = REG_BASE_URL + "/user/v1/sendMiniMessage.do";

    public static final String LOGIN_URL = REG_BASE_URL + "/user/v1/login.do";

    public static final String LOGOUT_URL = REG_BASE_URL + "/user/v1/logout.do";

    public static final int DEFAULT_PORT = 9092;

    public static final String BORROW_URL = API_BASE_URL + "/rest/borrow";

    public static final String BORROW_SINGLE_LIST_URL = API_BASE_URL + "/rest/borrowSingleList";

    //更多标接口
    public static final String BORROW_MORE_URL = API_BASE_URL + "/rest/borrowMore";
    public static final String HISTORY_PROJECT_URL = API_BASE_URL + "/rest/historyProject";
    /**
     * Same address as BORROW_URL, but written as a literal, so it does not follow changes to
     * API_BASE_URL.
     */
    public static final String BORROW_DETAIL_URL = "https://api.lending.example/rest/borrow";

    public static final String REWARD_URL = API_BASE_URL +"/rest/reward";

    public static final String CHECK_TENDER_URL = "https://api.lending.example/rest/userCheckTenderH";

    public static final String WELFARE_INVESTMENT_URL="https://m.lending.example/html/app/welfare_investment/index.html";

    //获取待收本息
    public static final String REPAYMENT_INFO_URL = "https://api.lending.example/rest/repaymentInfo/";

    //更新提示信息
    public static final String UPDATE_PROMPT_URL = API_BASE_URL + "/rest/updatePrompt";
    //获取提示信息
    public static final String GET_PROMPT_URL = API_BASE_URL + "/rest/getPrompt";

    public static final String TENDER_LIST_URL = "https://api.lending.example/rest/borrowTenderList";

    public static final String ENSURE_URL="https://m.lending.example/html/app/ensure/index.html";
}
