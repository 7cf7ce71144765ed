package com.cyraren.yyjk.doctor.ui.home.bean;

/**
 * Element type of the consultation list, which has no data yet.
 */
public class ConsultBean {
}
