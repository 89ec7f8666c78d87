package net.renleria.mvp.scheduleIntro.dynamicWebView;

import java.io.Serializable;

/**
 * Host and query of a web page; {%} in the query stands for the id.
 */
public class WebUrl implements Serializable {

    private String host;
    private String requestQuery;

    public String getHost() {
        return host;
    }

    public String getRequestQuery() {
        return requestQuery;
    }
}
