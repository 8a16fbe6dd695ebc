/*
 * Groups the finer CmasArticleType values into top-level content categories, and each constant
 * gives the constructor a boolean flag and a varargs list of its types. The constructor stores
 * both in public final fields. Callers can read a category's flag and its member types directly,
 * with no lookup methods. Most categories wrap a single type of the same name, while
 * HOSPITAL_SERVICE, REGISTRATION_NOTE and HOSPITAL_MODULE_INTRODUCE bundle several. MESSAGE_CENTER
 * and REGISTERED_AGREEMENT are the only categories whose flag is false.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * App内容分类
 */
public enum CmasArticleCategory {

    /**
     * Its one member type, MESSAGE_CENTER, is one of the two article types whose singleton flag is
     * false.
     */
    @AutoJavadoc(desc = "", name = "消息中心")
    MESSAGE_CENTER(false, CmasArticleType.MESSAGE_CENTER),

    @AutoJavadoc(desc = "", name = "通知公告")
    ANNOUNCEMENT(true, CmasArticleType.ANNOUNCEMENT),

    /**
     * Bundles twelve facility and procedure types. HOSPITAL_INTRODUCE here is a different constant
     * from the type held by the HOSPITAL_INTRODUCTION category, although both carry the display
     * name 医院简介.
     */
    @AutoJavadoc(desc = "", name = "医院服务")
    HOSPITAL_SERVICE(true
            , CmasArticleType.HOSPITAL_INTRODUCE
            , CmasArticleType.HOSPITAL_ADDRESS
            , CmasArticleType.INTERROGATION_PROCESS
            , CmasArticleType.DISTRIBUTION_DEPARTMENT
            , CmasArticleType.PRE_TRIAGE
            , CmasArticleType.REGISTERED_FEE
            , CmasArticleType.AUTOMATIC_REGISTRATION_MACHINE
            , CmasArticleType.WHEELCHAI
            , CmasArticleType.PUBLIC_TELEPHONE
            , CmasArticleType.ATM_MACHINE
            , CmasArticleType.ELEVATOR
            , CmasArticleType.SUPERMARKET_VENDING_MACHINE),

    @AutoJavadoc(desc = "", name = "注册协议")
    REGISTERED_AGREEMENT(false, CmasArticleType.REGISTERED_AGREEMENT),

    /**
     * Bundles the four registration-note types, which share one display name and differ only in
     * their desc.
     */
    @AutoJavadoc(desc = "", name = "挂号须知")
    REGISTRATION_NOTE(true
            , CmasArticleType.REGISTRATION_NOTE
            , CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME
            , CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME
            , CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME),

    @AutoJavadoc(desc = "", name = "绑定诊疗卡提示")
    BIND_CARD_NOTE(true, CmasArticleType.BIND_CARD_NOTE),

    /**
     * Bundles all eight INTRODUCE_* types, one for each app module whose introduction text is
     * edited.
     */
    @AutoJavadoc(
            desc = "保存医院模块简介内容"
            , name = "医院模块简介")
    HOSPITAL_MODULE_INTRODUCE(true
            , CmasArticleType.INTRODUCE_CARD_MANAGEMENT
            , CmasArticleType.INTRODUCE_DOCTOR_PRESCRIPTION
            , CmasArticleType.INTRODUCE_INSPECTION_REPORT
            , CmasArticleType.INTRODUCE_QUEUING_CALLING
            , CmasArticleType.INTRODUCE_RECHARGE_PAYMENT
            , CmasArticleType.INTRODUCE_RESERVATION_REGISTRATION
            , CmasArticleType.INTRODUCE_PAYMENT_DETAIL
            , CmasArticleType.INTRODUCE_RESERVATION_MANAGEMENT),

    /**
     * From here to the end, each category holds exactly one type with the same constant name.
     */
    @AutoJavadoc(desc = "", name = "就诊指南")
    TREATMENT_GUIDE(true, CmasArticleType.TREATMENT_GUIDE),

    @AutoJavadoc(desc = "", name = "专家介绍")
    EXPERTS_INTRODUCTION(true, CmasArticleType.EXPERTS_INTRODUCTION),

    @AutoJavadoc(desc = "", name = "特色科室")
    FEATURES_DEPARTMENTS(true, CmasArticleType.FEATURES_DEPARTMENTS),

    @AutoJavadoc(desc = "", name = "医院简介")
    HOSPITAL_INTRODUCTION(true, CmasArticleType.HOSPITAL_INTRODUCTION),

    @AutoJavadoc(desc = "", name = "医院文化")
    HOSPITAL_CULTURE(true, CmasArticleType.HOSPITAL_CULTURE),

    @AutoJavadoc(desc = "", name = "事务公开")
    PUBLIC_AFFAIRS(true, CmasArticleType.PUBLIC_AFFAIRS),

    @AutoJavadoc(desc = "", name = "健康教育")
    HEALTH_EDUCATION(true, CmasArticleType.HEALTH_EDUCATION),

    @AutoJavadoc(desc = "", name = "科研动态")
    DYNAMIC_RESEARCH(true, CmasArticleType.DYNAMIC_RESEARCH),

    @AutoJavadoc(desc = "", name = "联系我们")
    CONTACT_US(true, CmasArticleType.CONTACT_US),

    @AutoJavadoc(desc = "", name = "附属医院")
    AFFILIATED_HOSPITAL(true, CmasArticleType.AFFILIATED_HOSPITAL),

    @AutoJavadoc(desc = "", name = "理疗康复")
    PHYSIOTHERAPY(true, CmasArticleType.PHYSIOTHERAPY),

    @AutoJavadoc(desc = "", name = "知识库")
    KNOWLEDGE_LIBRARY(true, CmasArticleType.KNOWLEDGE_LIBRARY),

    @AutoJavadoc(desc = "", name = "健康之家")
    HEALTH_FAMILY(true, CmasArticleType.HEALTH_FAMILY),

    @AutoJavadoc(desc = "", name = "名中医馆")
    CHINESE_MEDICINE_LIBRARY(true, CmasArticleType.CHINESE_MEDICINE_LIBRARY)


    ;

    /**
     * Set per constant at declaration. It is false only for MESSAGE_CENTER and
     * REGISTERED_AGREEMENT, and is fixed for the life of the program.
     */
    public final boolean belongHospital;
    /**
     * The member types in the order the constant lists them. Every category shown has at least
     * one, so types[0] always exists.
     */
    public final CmasArticleType[] types;

    /**
     * The varargs parameter lets a constant list any number of types after the flag.
     */
    CmasArticleCategory(boolean belongHospital, CmasArticleType... types) {
        this.belongHospital = belongHospital;
        this.types = types;
    }
}
