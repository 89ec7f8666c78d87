/*
 * Receives page events forwarded by the JavaScript bridge on the UI thread: selections, closing,
 * and links to open.
 */
package net.renleria.browser;

public interface WebFilterBrowserJSCallback {
    void onSelectOtherProjectInfoConfirm(WebFilterBrowserJSInterface.SelectOtherProjectInfoConfirm selectOtherProjectInfoConfirm);
    void onSelectLeagueConfirm(long leagueId,long leagueSeasonId);
    void close();
    void toServer(String href);
}
