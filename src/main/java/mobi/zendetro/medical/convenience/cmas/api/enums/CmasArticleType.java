/*
 * Lists the leaf article types that CmasArticleCategory groups, each with a singleton flag.
 * Constants declared without arguments use the no-arg constructor, which delegates to the boolean
 * constructor with true. As a result, only MESSAGE_CENTER and ANNOUNCEMENT, which pass false
 * explicitly, are non-singleton. Each constant's AutoJavadoc name gives its display label, and
 * desc tells apart types that share one label.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * APP内容分类的下级类别
 */
public enum CmasArticleType {

    /**
     * App内容
     */
    @AutoJavadoc(desc = "", name = "消息中心")
    MESSAGE_CENTER(false),

    /**
     * Non-singleton like MESSAGE_CENTER, although its category ANNOUNCEMENT has belongHospital
     * true.
     */
    @AutoJavadoc(desc = "", name = "通知公告")
    ANNOUNCEMENT(false),

    /**
     * This and every later constant omits arguments, so it takes singleton true through the no-arg
     * constructor.
     */
    @AutoJavadoc(desc = "", name = "注册协议")
    REGISTERED_AGREEMENT,

    /**
     * Distinct from HOSPITAL_INTRODUCTION even though both carry the name 医院简介. This one belongs
     * to HOSPITAL_SERVICE, and the other has its own category.
     */
    @AutoJavadoc(desc = "", name = "医院简介")
    HOSPITAL_INTRODUCE,

    @AutoJavadoc(desc = "", name = "医院地址")
    HOSPITAL_ADDRESS,

    @AutoJavadoc(desc = "", name = "问诊流程")
    INTERROGATION_PROCESS,

    @AutoJavadoc(desc = "", name = "科室分布")
    DISTRIBUTION_DEPARTMENT,

    @AutoJavadoc(desc = "", name = "预检分诊")
    PRE_TRIAGE,

    @AutoJavadoc(desc = "", name = "挂号-收费")
    REGISTERED_FEE,

    @AutoJavadoc(desc = "", name = "自动挂号机")
    AUTOMATIC_REGISTRATION_MACHINE,

    @AutoJavadoc(desc = "", name = "轮椅车")
    WHEELCHAI,

    @AutoJavadoc(desc = "", name = "公用电话")
    PUBLIC_TELEPHONE,

    @AutoJavadoc(desc = "", name = "ATM机")
    ATM_MACHINE,

    @AutoJavadoc(desc = "", name = "电梯")
    ELEVATOR,

    @AutoJavadoc(desc = "", name = "超市、自动售卖机")
    SUPERMARKET_VENDING_MACHINE,

    /**
     * The four REGISTRATION_NOTE* constants share the name 挂号须知, and only desc separates them:
     * advance booking, real-time, real-time general, and real-time expert.
     */
    @AutoJavadoc(
            desc = "预约挂号"
            , name = "挂号须知")
    REGISTRATION_NOTE,

    @AutoJavadoc(
            desc = "实时挂号"
            , name = "挂号须知")
    REGISTRATION_NOTE_FOR_REAL_TIME,

    @AutoJavadoc(
            desc = "实时挂普通号"
            , name = "挂号须知")
    REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME,

    @AutoJavadoc(
            desc = "实时挂专家号"
            , name = "挂号须知")
    REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME,

    @AutoJavadoc(
            desc = "", name = "绑定诊疗卡提示")
    BIND_CARD_NOTE,

    /**
     * The eight INTRODUCE_* constants all have desc saying their text must be edited, and all
     * belong to HOSPITAL_MODULE_INTRODUCE.
     */
    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“诊疗卡管理”简介")
    INTRODUCE_CARD_MANAGEMENT,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“处方医嘱”简介")
    INTRODUCE_DOCTOR_PRESCRIPTION,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“检查报告”简介")
    INTRODUCE_INSPECTION_REPORT,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“排队叫号”简介")
    INTRODUCE_QUEUING_CALLING,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“充值缴费”简介")
    INTRODUCE_RECHARGE_PAYMENT,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“预约挂号”简介")
    INTRODUCE_RESERVATION_REGISTRATION,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“缴费明细”简介")
    INTRODUCE_PAYMENT_DETAIL,

    @AutoJavadoc(
            desc = "需要编辑简介内容"
            , name = "对“预约管理”简介")
    INTRODUCE_RESERVATION_MANAGEMENT,

    @AutoJavadoc(desc = "", name = "就诊指南")
    TREATMENT_GUIDE,

    @AutoJavadoc(desc = "", name = "专家介绍")
    EXPERTS_INTRODUCTION,

    @AutoJavadoc(desc = "", name = "特色科室")
    FEATURES_DEPARTMENTS,

    @AutoJavadoc(desc = "", name = "医院简介")
    HOSPITAL_INTRODUCTION,

    @AutoJavadoc(desc = "", name = "医院文化")
    HOSPITAL_CULTURE,

    @AutoJavadoc(desc = "", name = "事务公开")
    PUBLIC_AFFAIRS,

    @AutoJavadoc(desc = "", name = "健康教育")
    HEALTH_EDUCATION,

    @AutoJavadoc(desc = "", name = "科研动态")
    DYNAMIC_RESEARCH,

    @AutoJavadoc(desc = "", name = "联系我们")
    CONTACT_US,

    @AutoJavadoc(desc = "", name = "附属医院")
    AFFILIATED_HOSPITAL,

    @AutoJavadoc(desc = "", name = "理疗康复")
    PHYSIOTHERAPY,

    @AutoJavadoc(desc = "", name = "知识库")
    KNOWLEDGE_LIBRARY,

    @AutoJavadoc(desc = "", name = "健康之家")
    HEALTH_FAMILY,

    @AutoJavadoc(desc = "", name = "名中医馆")
    CHINESE_MEDICINE_LIBRARY

    ;

    /**
     * True for every constant except MESSAGE_CENTER and ANNOUNCEMENT.
     */
    public final boolean singleton;

    /**
     * Defaulting to true means a new constant written without arguments becomes singleton.
     */
    CmasArticleType() {
        this(true);
    }

    CmasArticleType(boolean singleton) {
        this.singleton = singleton;
    }
}
