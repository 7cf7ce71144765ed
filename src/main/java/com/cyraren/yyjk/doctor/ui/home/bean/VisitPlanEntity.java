/*
 * Mirrors the workspace data in two parts. schedules lists the fixed sessions, and plan's list
 * holds the plans the doctor added. Both are filled by parsing, have only getters and are null
 * when the reply leaves them out. Dates in both parts are yyyy-MM-dd strings, which sort correctly
 * as plain strings.
 */
package com.cyraren.yyjk.doctor.ui.home.bean;

import java.util.List;

/**
 * The workspace reply's "data": the fixed schedules and the doctor's own added plans.
 */
public class VisitPlanEntity {
    private List<SchedulesBean> schedules;
    private PlanBean plan;

    public List<SchedulesBean> getSchedules() {
        return schedules;
    }

    public PlanBean getPlan() {
        return plan;
    }

    /**
     * A schedule: jztime is its date (yyyy-MM-dd), endtime its end ("H:mm"); state 0 is open.
     */
    public static class SchedulesBean {
        private String schemaid;
        private String expert;
        private String jztime;
        /**
         * In "H:mm" the hour has no zero padding, so string order fails here: "9:30" sorts after
         * "10:00".
         */
        private String endtime;
        private int state;

        public String getSchemaid() {
            return schemaid;
        }

        public String getExpert() {
            return expert;
        }

        public String getJztime() {
            return jztime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getState() {
            return state;
        }
    }

    public static class PlanBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An added plan: noon "1"/"2"/"3" (morning, afternoon, night), date yyyy-MM-dd, type
         * "red"/"blue"/"done".
         */
        public static class ListBean {
            private String id;
            private String expert;
            private String date;
            /**
             * A string, so it must be compared with "1", "2" or "3", never with ints.
             */
            private String noon;
            private String type;
            private String placeName;

            public String getId() {
                return id;
            }

            public String getExpert() {
                return expert;
            }

            public String getDate() {
                return date;
            }

            public String getNoon() {
                return noon;
            }

            public String getType() {
                return type;
            }

            public String getPlaceName() {
                return placeName;
            }
        }
    }
}
