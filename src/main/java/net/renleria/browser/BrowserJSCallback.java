/*
 * Callbacks an implementer supplies to set the add button title, end the page refresh and refresh
 * the message count.
 */
package net.renleria.browser;

public interface BrowserJSCallback {

    void updateAddBtn(String title);

    void finishCurrentPageRefresh();

    void refreshMessageCount();

}
