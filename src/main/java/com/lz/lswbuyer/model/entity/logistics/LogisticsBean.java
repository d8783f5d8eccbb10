/*
 * Data holder that pairs three strings with a list of time and context entries.
 */
package com.lz.lswbuyer.model.entity.logistics;

import java.util.List;

public class LogisticsBean {

    public String cn;
    public String sn;
    public String status;

    public List<Info> items;

    public class Info{
        public String time;
        public String context;
    }
}
