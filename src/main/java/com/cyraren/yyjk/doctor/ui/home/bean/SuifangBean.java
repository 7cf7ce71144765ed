package com.cyraren.yyjk.doctor.ui.home.bean;

import java.io.Serializable;

/**
 * One follow-up from expindex.gl op=i. state 1 is answered, 0 is waiting; ets is when it was
 * asked, ts when it was answered.
 */
public class SuifangBean implements Serializable {
    private String userid;
    private String ets;
    private String problem;
    private String ts;
    private String answer;
    private int state;

    public String getUserid() {
        return userid;
    }

    public String getEts() {
        return ets;
    }

    public String getProblem() {
        return problem;
    }

    public String getTs() {
        return ts;
    }

    public String getAnswer() {
        return answer;
    }

    public int getState() {
        return state;
    }
}
